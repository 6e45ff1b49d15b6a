/*
 * Wires a LoginActivity's view fields to views found under a source view, and sends taps on the
 * login button to the activity's performClick. The constructor does every lookup at once and
 * throws if a required id is missing. unbind undoes this: it nulls each field, detaches the click
 * listener and clears target. It can therefore run only once.
 */
package com.hs.persion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hs.persion.R;
import com.hs.persion.view.keyboard.KeyboardLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * This is kept apart from target.mBtnLogin so that unbind can still detach the listener after
     * that field has been nulled.
     */
    private View viewBtnLogin;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.img_user_photo, "field 'mUserPhoto'", ImageView.class);
        target.mLLUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'mLLUsername'", LinearLayout.class);
        target.mEdtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'mEdtUsername'", EditText.class);
        target.mRlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'mRlPassword'", RelativeLayout.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
        target.mImgSecret = Utils.findRequiredViewAsType(source, R.id.img_secret, "field 'mImgSecret'", ImageView.class);
        View view;
        // A single lookup serves both the field and the click binding, so the description names
        // both uses for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'performClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        viewBtnLogin = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a double tap does not call performClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performClick(p0);
            }
        });
        target.mLoginMain = Utils.findRequiredViewAsType(source, R.id.login_main, "field 'mLoginMain'", KeyboardLayout.class);
        target.mScvLogin = Utils.findRequiredViewAsType(source, R.id.scv_login, "field 'mScvLogin'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails here because the last step below sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserPhoto = null;
        target.mLLUsername = null;
        target.mEdtUsername = null;
        target.mRlPassword = null;
        target.mEdtPassword = null;
        target.mImgSecret = null;
        target.mBtnLogin = null;
        target.mLoginMain = null;
        target.mScvLogin = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;

        this.target = null;
    }
}
