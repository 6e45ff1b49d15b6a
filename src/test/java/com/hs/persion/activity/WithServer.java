package com.hs.persion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.hs.persion.base.GlobalInfo;
import com.hs.persion.common.constant.AppConfig;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pension.stub.PensionServer;

/**
 * Tests against the server stand-in, started for each test on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {

    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";

    protected PensionServer server;

    @Before
    public void startServer() throws IOException {
        server = new PensionServer(0);
        AppConfig.BASE_URL = server.url();
        GlobalInfo.userToken = "";
        GlobalInfo.viewable = null;
        // Granted, so the screens start the location instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        // Runs what the last click posted: ButterKnife's debounce enables clicks again only then.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Idles the main looper until done holds: the answers come back from OkHttp's threads.
     */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Logs in through the login screen and opens the screen that it starts.
     */
    protected HomePageActivity logIn() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEdtUsername.setText(PHONE);
        login.mEdtPassword.setText(PASSWORD);
        login.mBtnLogin.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        return Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
    }
}
