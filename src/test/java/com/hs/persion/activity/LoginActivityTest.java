package com.hs.persion.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private String loginWith(LoginActivity login, String username, String password) {
        login.mEdtUsername.setText(username);
        login.mEdtPassword.setText(password);
        login.mBtnLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("用户名或密码不能为空", loginWith(login, "", ""));
        assertEquals("用户名不能为空", loginWith(login, "", "123456"));
        assertEquals("密码不能为空", loginWith(login, "13800000001", ""));
    }
}
