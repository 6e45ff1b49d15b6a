/*
 * Login screen. Pressing the login button runs login, which checks that both fields are non-empty
 * and sends them through UserService.login. On success it records the login through LoginAction,
 * opens the home page and finishes. While the soft keyboard is shown, the KeyboardLayout listener
 * scrolls the form to its bottom.
 */
package com.hs.persion.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hs.persion.R;
import com.hs.persion.common.util.ToastUtils;
import com.hs.persion.helper.LoginAction;
import com.hs.persion.service.impl.UserService;
import com.hs.persion.service.listener.CommonResultListener;
import com.hs.persion.view.keyboard.KeyboardLayout;
import com.hs.persion.view.keyboard.SoftKeyInputHidWidget;

import org.json.JSONException;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_main)
    KeyboardLayout mLoginMain;
    @BindView(R.id.scv_login)
    ScrollView mScvLogin;

    @BindView(R.id.img_user_photo)
    public ImageView mUserPhoto;

    @BindView(R.id.ll_username)
    public LinearLayout mLLUsername;
    @BindView(R.id.edt_username)
    public EditText mEdtUsername;

    @BindView(R.id.rl_password)
    public RelativeLayout mRlPassword;
    @BindView(R.id.edt_password)
    public EditText mEdtPassword;
    @BindView(R.id.img_secret)
    public ImageView mImgSecret;

    @BindView(R.id.btn_login)
    public Button mBtnLogin;

    private UserService mUserService;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_login})
    public void performClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_login) {
            login();

        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Creates the service used by login and starts watching the keyboard.
        mUserService = new UserService(this);
        addLayoutListener();
    }

    /**
     * 添加监听键盘，在键盘弹出时，将界面滚动至底部
     */
    private void addLayoutListener() {

        mLoginMain.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                // Scrolls only when the keyboard opens; closing it leaves the scroll position as
                // it is.
                if (isActive) {
                    scrollToBottom();
                }
            }
        });

    }

    /**
     * 将界面滚动至底部
     */
    private void scrollToBottom() {
        // Posted 100 ms later on the button's queue, so the scroll runs after the layout has had
        // time to react to the keyboard. The target is the scroll view's bottom plus the status
        // bar height, which ScrollView clamps to its end.
        mBtnLogin.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScvLogin.smoothScrollTo(
                        0,
                        mScvLogin.getBottom()
                                + SoftKeyInputHidWidget.getStatusBarHeight(LoginActivity.this));

            }
        }, 100);
    }


    /**
     * 登录方法
     */
    private void login() {
        String mUsername = mEdtUsername.getText().toString();
        String mPassword = mEdtPassword.getText().toString();
        // 判断是否为空
        if ("".equals(mUsername) && "".equals(mPassword)) {
            ToastUtils.showCenter(this, "用户名或密码不能为空");
        } else if ("".equals(mUsername)) {
            ToastUtils.showCenter(this, "用户名不能为空");
        } else if ("".equals(mPassword)) {
            ToastUtils.showCenter(this, "密码不能为空");
        } else {
            mUserService.login(mUsername, mPassword, new CommonResultListener<String>(this) {
                @Override
                public void successHandle(String result) throws JSONException {
                    // 登录成功，保存本地登录状态
                    LoginAction.isLogin(LoginActivity.this);

                    LoginAction.login(result, LoginActivity.this);

                    startActivity(HomePageActivity.class);
                    finish();
                }
            });
        }
    }
}
