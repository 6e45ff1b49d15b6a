/*
 * Covers the login screen's input checks, its two server outcomes, and logout from home. loginWith
 * fills both fields, clicks, and runs what the click posted before reading the newest toast, so
 * local refusals show at once. Server answers need waitFor as well. The keyboard test lays out the
 * root by hand at two heights to imitate a window that resizes.
 */
package com.hs.persion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hs.persion.base.GlobalInfo;
import com.hs.persion.common.constant.SharedKeyConstant;
import com.hs.persion.common.util.MySharedPreference;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends WithServer {

    private String loginWith(LoginActivity login, String username, String password) {
        login.mEdtUsername.setText(username);
        login.mEdtPassword.setText(password);
        login.mBtnLogin.performClick();
        // Only the main looper runs here. A server answer that arrives later is not in the
        // returned toast, which is why the wrong-password test waits again.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyFieldsAreRefusedWithTheirMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("用户名或密码不能为空", loginWith(login, "", ""));
        assertEquals("用户名不能为空", loginWith(login, "", PASSWORD));
        assertEquals("密码不能为空", loginWith(login, PHONE, ""));
        // Three toasts in all means each empty case showed exactly one message.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void openingTheKeyboardScrollsTheFormToTheBottom() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An exact 480 by 800 measure and layout gives the scroll view real sizes; before the
        // change it must sit at the top.
        layout(login.mLoginMain, 800);
        assertEquals(0, login.mScvLogin.getScrollY());
        // adjustResize: the keyboard takes the lower part of the window
        layout(login.mLoginMain, 300);
        // Advancing the clock by a second also runs a scroll posted with any delay under a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View form = login.mScvLogin.getChildAt(0);
        // Scrolled to the bottom means scrollY equals the form's height minus the visible height.
        // For example, a 500 pixel form in a 300 pixel view gives 200.
        assertEquals(form.getHeight() - login.mScvLogin.getHeight(), login.mScvLogin.getScrollY());
    }

    /**
     * The width stays 480 and only the height varies. measure must come before layout so the
     * children get their sizes.
     */
    private static void layout(View root, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, height);
    }

    @Test
    public void rightPasswordSavesTheTokenAndOpensHome() {
        HomePageActivity home = logIn();
        // The token is read from shared preferences with home as context, and it must match the
        // copy held in GlobalInfo.
        String token = MySharedPreference.get(SharedKeyConstant.TOKEN, "", home);
        assertTrue(token.length() > 0);
        assertEquals(token, GlobalInfo.userToken);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginWith(login, PHONE, "000000");
        // The failure message comes from the server, so it must be waited for. A count of exactly
        // one shows that no local check fired first.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // No started screen and an empty token together show that a failed login leaves nothing
        // behind.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", MySharedPreference.get(SharedKeyConstant.TOKEN, "", login));
    }

    @Test
    public void logoutRemovesTheTokenAndOpensLogin() {
        HomePageActivity home = logIn();
        // The assertions follow the click with no waiting, so the token must be cleared in both
        // places synchronously.
        home.mLoginOut.performClick();
        assertEquals("", MySharedPreference.get(SharedKeyConstant.TOKEN, "", home));
        assertEquals("", GlobalInfo.userToken);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
