/*
 * Checks the app's entry point. The manifest's launch intent must name LoginActivity, and that
 * screen must show its hints, button and photo view. Once location is allowed, a position reported
 * through WithServer.locate must be written to shared preferences.
 */
package com.hs.persion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.hs.persion.activity.LoginActivity;
import com.hs.persion.activity.WithServer;
import com.hs.persion.common.constant.SharedKeyConstant;
import com.hs.persion.common.util.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchIntentOpensTheBoundLoginScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This pins the launcher activity to LoginActivity; AppStart starts whatever the same
        // intent names.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // The hints and button text come from the screen's resources, so changing those strings
        // breaks these checks. mUserPhoto only has to be bound.
        assertEquals("请输入用户名（手机号）", login.mEdtUsername.getHint().toString());
        assertEquals("请输入密码", login.mEdtPassword.getHint().toString());
        assertEquals("登录", login.mBtnLogin.getText().toString());
        assertNotNull(login.mUserPhoto);
    }

    @Test
    public void onceLocationIsGrantedTheReportedCoordinatesAreSaved() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // setup must already have asked for fine location as the first permission of its latest
        // request. That request's code is passed back below, so the activity recognises the answer
        // as its own.
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The grant is made on the application before the callback, so permission checks made
        // inside onRequestPermissionsResult already pass.
        shadowOf(login.getApplication()).grantPermissions(request.requestedPermissions);
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // locate idles the main looper after reporting, so the saved values are in place when the
        // assertions run. They are stored as strings, with the doubles written as 30.52 and
        // 114.31.
        WithServer.locate(30.52, 114.31);
        assertEquals("30.52", MySharedPreference.get(SharedKeyConstant.LATITUDE, "", login));
        assertEquals("114.31", MySharedPreference.get(SharedKeyConstant.LONGITUDE, "", login));
    }
}
