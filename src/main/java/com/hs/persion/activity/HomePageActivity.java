/*
 * The home screen. Five bound views send taps through onClick to logout, QR scanning, service
 * records, gift upload or appraisals. A scan comes back in onActivityResult. There, a code with
 * the service prefix, together with a stored location, is sent to UserService.recordMsg, and the
 * reply's resultCode opens one of two dialogs. One is a picker of service contents that leads to
 * recordStart. The other is a confirmation that leads to recordEnd, whose returned id is kept in
 * the field id for showRatingDialog to submit through evalOlder. The picker's list, its tap flag
 * and the chosen content are fields shared between getData and the dialog listeners.
 */
package com.hs.persion.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hs.persion.R;
import com.hs.persion.adapter.ServiceContentAdapter;
import com.hs.persion.bean.ServiceContentBean;
import com.hs.persion.common.constant.SharedKeyConstant;
import com.hs.persion.common.util.MySharedPreference;
import com.hs.persion.common.util.image.MyImageLoader;
import com.hs.persion.helper.LoginAction;
import com.hs.persion.service.impl.OldManMessageService;
import com.hs.persion.service.impl.UserService;
import com.hs.persion.service.listener.CommonResultListener;
import com.hs.persion.view.RatingStarDialog;
import com.hs.persion.view.ratingstart.RatingStarView;
import com.hykj.dialoglib.MyDialog;
import com.hykj.dialoglib.MyDialogOnClick;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomePageActivity extends BaseActivity {
    /**
     * Bound by HomePageActivity_ViewBinding. The logout image and the four RelativeLayout rows are
     * the click targets routed to onClick; the icons, texts and arrow images are only held.
     */
    @BindView(R.id.img_login_out)
    ImageView mLoginOut;
    @BindView(R.id.rl_scan_code)
    RelativeLayout mScanCode;
    @BindView(R.id.img_scan_code)
    ImageView imgScanCode;
    @BindView(R.id.txt_scan_code)
    TextView txtScanCode;
    @BindView(R.id.img_go1)
    ImageView imgGo1;
    @BindView(R.id.rl_message)
    RelativeLayout mMessage;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.img_go2)
    ImageView imgGo2;
    @BindView(R.id.rl_up_loading)
    RelativeLayout mUpLoading;
    @BindView(R.id.img_up_loading)
    ImageView imgUpLoading;
    @BindView(R.id.txt_up_loading)
    TextView txtUpLoading;
    @BindView(R.id.img_go3)
    ImageView imgGo3;
    @BindView(R.id.rl_old_man)
    RelativeLayout mOldMan;
    @BindView(R.id.img_old_man)
    ImageView imgOldMan;
    @BindView(R.id.txt_old_man)
    TextView txtOldMan;
    @BindView(R.id.img_go4)
    ImageView imgGo4;

    /**
     * Last QR code saved in preferences, reread at every click. The record screen therefore gets
     * the most recent scan, including one that failed the prefix check in onActivityResult.
     */
    private String qrCode;
    private UserService userService;
    /**
     * Request code that onActivityResult matches to know the result came from the scanner started
     * in onClick.
     */
    private static final int REQUEST_QR_CODE = 100;
    /**
     * Server resultCode values are compared as strings. resultCodeStart opens the service-content
     * picker, resultCodeEnd opens the end-of-record confirmation, and any other code shows nothing.
     */
    private String resultCodeStart = "101";
    private String resultCodeEnd = "401";
    private OldManMessageService oldManMessageService;
    /**
     * Created once in initView and reused by every showRatingDialog call. Its star and text views
     * keep their contents between showings until a successful submit clears them.
     */
    private RatingStarDialog mRatingStarDialog;
    /**
     * Lets the length-limit toast appear once each time the text reaches 70 characters;
     * onTextChanged clears it at 70 and sets it again at 69.
     */
    private boolean canShowMaxCountToast = true;
    /**
     * Backing list for the service-content picker. getData refills this same instance and the
     * item-click loop flips its selected flags, so the adapter built on it sees every change.
     */
    private List<ServiceContentBean> mList = new ArrayList<ServiceContentBean>();
    /**
     * True once an item in the currently open picker has been tapped. It is reset whenever a
     * picker opens and is checked by that picker's confirm button.
     */
    private boolean isClicked = false;
    /**
     * Content of the last tapped picker item, sent to recordStart on confirm.
     */
    private String serveContent;
    /**
     * Record id parsed from the recordEnd reply and passed to evalOlder when a rating is
     * submitted. It stays 0 until a record has ended.
     */
    private int id ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initView() {
        super.initView();
        // Creates the two services and the shared rating dialog used by the handlers below. The
        // int array gives the dialog its title, stars, text box and confirm button ids.
        userService = new UserService(this);
        oldManMessageService = new OldManMessageService(this);
        mRatingStarDialog = new RatingStarDialog(this, R.layout.dialog_rating_start,
                new int[]{R.id.txt_title, R.id.rv_rating, R.id.edt_appraise, R.id.btn_confirm});

    }

    @OnClick({
            R.id.img_login_out,
            R.id.rl_scan_code,
            R.id.rl_message,
            R.id.rl_up_loading,
            R.id.rl_old_man})
    public void onClick(View view) {
        // Read before the switch on each click, so the record screen gets the latest stored scan,
        // or an empty string if none was ever saved.
        qrCode = MySharedPreference.get(SharedKeyConstant.QR_CODE, "", this);
        switch (view.getId()) {
            case R.id.img_login_out:
                // 退出登录
                LoginAction.logout(this);
                MyImageLoader.getMyHead();
                // Opens login and finishes this screen, so Back does not return to the home page
                // after logout.
                startActivity(LoginActivity.class);
                finish();

                break;

            case R.id.rl_scan_code://扫一扫
                Intent intent = new Intent(this, CaptureActivity.class);
                // The scanner's answer arrives in onActivityResult under REQUEST_QR_CODE.
                startActivityForResult(intent, REQUEST_QR_CODE);

                break;

            case R.id.rl_message:// 服务记录
                Intent recordMessage = new Intent(this, RecordMsgActivity.class);
                // Hands the stored code to the record screen under the extra key QR_CODE.
                recordMessage.putExtra("QR_CODE", qrCode);
                startActivity(recordMessage);
                break;

            case R.id.rl_up_loading://上传礼品
                Intent upLoading = new Intent(this, UpLoadingGiftActivity.class);
                startActivity(upLoading);

                break;

            case R.id.rl_old_man:// 我的评价
                Intent mOlderAppraise = new Intent(this, OlderAppraiseActivity.class);
                startActivity(mOlderAppraise);
                break;
        }

    }


    /**
     * 我的评级的弹出框
     */
    private void showRatingDialog() {

        // Shown first and its views looked up afterwards. This is reached only after recordEnd
        // succeeds, so id already holds the ended record.
        mRatingStarDialog.show();

        final EditText mEditContent = mRatingStarDialog.findViewById(R.id.edt_appraise);
        final TextView mTextFontNum = mRatingStarDialog.findViewById(R.id.txt_font_num);
        final RatingStarView mRatingStar = mRatingStarDialog.findViewById(R.id.rv_rating);

        // 显示字数，达到70字时提示
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the current length over 70. Example: typing to 70 characters
                // toasts once and clears the flag, and later edits at 70 stay quiet. Deleting back
                // to 69 sets the flag again, so reaching 70 once more toasts again.
                int detailLength = mEditContent.length();
                mTextFontNum.setText(detailLength + "/70");
                if (detailLength == 69) {
                    canShowMaxCountToast = true;
                }
                if (detailLength == 70) {
                    if (canShowMaxCountToast) {
                        showToast("字数超出限制");
                        canShowMaxCountToast = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        mRatingStar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mRatingStar.getRating();
            }
        });

        mRatingStarDialog.setOnCenterItemClickListener(new RatingStarDialog.OnCenterItemClickListener() {

            @Override
            public void OnCenterItemClick(RatingStarDialog dialog, View view) {

                switch (view.getId()) {
                    case R.id.btn_confirm:// 点击提交

                        // The rating is cast to int, so 3.5 stars sends 3; the remark may be
                        // empty.
                        int evalElderScore = (int) mRatingStar.getRating();
                        String evalElderRemark = mEditContent.getText().toString();
                        userService.evalOlder(id, evalElderScore, evalElderRemark, new CommonResultListener<JSONObject>(HomePageActivity.this) {
                            @Override
                            public void successHandle(JSONObject result) throws JSONException {
                                // The dialog is reset only inside this success handler. Clearing
                                // the text fires the watcher, which writes "0/70" before the next
                                // line replaces it with the resource string.
                                mRatingStar.setRating(0);
                                mEditContent.setText("");
                                mTextFontNum.setText(getBaseContext().getResources().getString(R.string.dialog_rating_font_limit));
                                mRatingStarDialog.dismiss();

                                showToast("提交成功");
                            }
                        });
                        break;
                }
            }
        });
    }

    // 扫描二维码 返回的地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the scanner is handled; cancelled scans and other request
        // codes fall through without a message.
        if (resultCode == RESULT_OK && requestCode == REQUEST_QR_CODE) {
            if (data != null) {
                String result = data.getStringExtra("result");
                // Saved before the prefix check, so even a rejected code becomes the value onClick
                // passes to the record screen.
                MySharedPreference.save(SharedKeyConstant.QR_CODE, result, this);
                // 判断是否是服务二维码
                if (!result.startsWith("##serve_")) {
                    showToast("请扫描正确的二维码");
                } else {
                    Log.i("HomePageActivity", "二维码正确");
                    // Location comes from preferences. If either value is empty the scan is only
                    // logged and nothing is sent.
                    final String longitude = MySharedPreference.get(SharedKeyConstant.LONGITUDE, "", this);
                    final String latitude = MySharedPreference.get(SharedKeyConstant.LATITUDE, "", this);
                    if (!"".equals(longitude) && !"".equals(latitude)) {
                        Log.i("HomePageActivity", "定位成功");
                        // The reply's resultCode decides the next step, compared as a string
                        // against resultCodeStart and resultCodeEnd; any other code opens nothing.
                        userService.recordMsg(result, latitude, longitude, new CommonResultListener<JSONObject>(this) {
                            @Override
                            public void successHandle(JSONObject mResult) throws JSONException {

                                String resultCode = mResult.getString("resultCode");
                                String resultMsg = mResult.getString("resultMsg");
                                if (resultCode.equals(resultCodeStart)) {
                                    // Start-service dialog made of a message, the picker filled by
                                    // getData, and cancel and confirm buttons.
                                    final AlertDialog builder = new AlertDialog.Builder(HomePageActivity.this, R.style.myPopupWindow).create();
                                    builder.show();
                                    builder.getWindow().setContentView(R.layout.popupwindow_sure_dialog);
                                    // 加载view
                                    View mView = LayoutInflater.from(HomePageActivity.this).inflate(R.layout.popupwindow_sure_dialog, null);
                                    builder.getWindow().setContentView(mView);
                                    // 对话框标题
                                    TextView mTitle = mView.findViewById(R.id.text);
                                    String title = "温馨提示";
                                    mTitle.setText(title);
                                    // 对话框内容
                                    TextView mDialogMsg = mView.findViewById(R.id.dialogMsg);
                                    mDialogMsg.setText(resultMsg);
                                    // 服务内容列表
                                    ListView mListView = mView.findViewById(R.id.lv_service_content);
                                    mListView.setVisibility(View.VISIBLE);
                                    // Reset each time the picker opens. getData also clears every
                                    // selected flag, so an earlier choice cannot be confirmed
                                    // without a new tap.
                                    isClicked = false;
                                    final ServiceContentAdapter mAdapter = new ServiceContentAdapter(getData(), HomePageActivity.this);
                                    mListView.setAdapter(mAdapter);
                                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            isClicked = true;
                                            ServiceContentBean mBean = (ServiceContentBean) mAdapter.getItem(position);
                                            serveContent = mBean.getServeContent();
                                            // Single selection: every entry whose content equals
                                            // the tapped one is marked and all others are
                                            // unmarked, then notifyDataSetChanged redraws the
                                            // list.
                                            for (ServiceContentBean info : mList) {
                                                if (info.getServeContent().equals(mBean.getServeContent())) {
                                                    info.setSelected(true);
                                                } else {
                                                    info.setSelected(false);
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });

                                    // 取消开始服务btn
                                    Button mBtnNo = mView.findViewById(R.id.dialog_no);
                                    mBtnNo.setText("取消");
                                    mBtnNo.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Cancel closes the dialog without calling the server.
                                            builder.dismiss();
                                            showToast("您取消了为客户提供居家服务");
                                        }

                                    });

                                    // 确定开始服务btn
                                    final Button mBtnYes = mView.findViewById(R.id.dialog_yes);
                                    mBtnYes.setText("确定");
                                    mBtnYes.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Confirm is refused until an item has been tapped,
                                            // and the dialog stays open until recordStart
                                            // succeeds.
                                            if (isClicked == false) {
                                                showToast("请选择服务内容");
                                            } else {
                                                userService.recordStart(result, latitude, longitude, serveContent, new CommonResultListener<String>(HomePageActivity.this) {
                                                    @Override
                                                    public void successHandle(String mResult) throws JSONException {
                                                        builder.dismiss();
                                                        showToast("开始");
                                                    }
                                                });

                                            }

                                        }
                                    });

                                } else if (resultCode.equals(resultCodeEnd)) {
                                    // End-of-record confirmation. On sure, recordEnd is called and
                                    // its reply string is parsed as the record id; a non-numeric
                                    // reply makes parseInt throw before the rating dialog opens.
                                    new MyDialog(HomePageActivity.this, -1, "温馨提示", resultMsg, new MyDialogOnClick() {
                                        @Override
                                        public void sureOnClick(View v) {
                                            userService.recordEnd(result, latitude, longitude, new CommonResultListener<String>(HomePageActivity.this) {
                                                @Override
                                                public void successHandle(String mResult) throws JSONException {

                                                    id = Integer.parseInt(mResult);

                                                    showRatingDialog();
                                                }
                                            });
                                        }

                                        @Override
                                        public void cancleOnClick(View v) {
                                            mRatingStarDialog.dismiss();
                                        }
                                    }).show();
                                }
                            }
                        });

                    } else {
                        Log.i("HomePageActivity", "定位失败");
                    }
                }
            } else {
                showToast("data为空");
            }
        }
    }


    /**
     * 服务类型数据源
     */
    private List<ServiceContentBean> getData() {

        // Each call empties the same list instance and refills it with four unselected entries.
        // The adapter and the click loop therefore work on one shared list, and any earlier
        // selection is lost.
        if (mList != null) {
            mList.clear();
        }

        mList.add(new ServiceContentBean("心灵慰藉", false));

        mList.add(new ServiceContentBean("家庭卫生服务", false));

        mList.add(new ServiceContentBean("护理服务", false));

        mList.add(new ServiceContentBean("维修服务", false));

        return mList;

    }
}
