/*
 * Base class that gives each screen test a fresh PensionServer, plus helpers that play the user's
 * and the platform's part. startServer points AppConfig at the server and clears the static login
 * state, so tests never share a token or a remembered screen; stopServer drains the looper before
 * closing. logIn yields the home screen, and open and scan follow the intents that a click starts.
 * locate and tap feed location and touch input. waitFor and call poll until asynchronous answers
 * have been delivered on the main thread.
 */
package com.hs.persion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hs.persion.base.GlobalInfo;
import com.hs.persion.common.constant.AppConfig;
import com.hs.persion.service.listener.CommonResultListener;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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

    /**
     * The login PensionServer accepts; LoginActivityTest shows that the password 000000 gets the
     * wrong-password message.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";
    /** Elders in the stand-in's data file. */
    protected static final String CODE = "##serve_1001";
    /**
     * Two codes let a test tell one elder's visits from another's.
     */
    protected static final String OTHER_CODE = "##serve_1002";

    protected PensionServer server;

    @Before
    public void startServer() throws IOException {
        // url() carries the port that was actually bound, which is why BASE_URL is set from it
        // after construction.
        server = new PensionServer(0);
        AppConfig.BASE_URL = server.url();
        // These statics outlive a test in the same JVM, so both are reset; a leftover token would
        // let a test act as logged in.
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
        // The 10 second limit runs on the real clock, not on Robolectric's. The idle before the
        // first check lets answers that are already posted count.
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        // Each turn sleeps 10 ms of real time so that background threads can deliver, then idles
        // to run what they posted. done is read only on the test thread.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Makes a service request with a screen's listener and waits for its result.
     */
    protected static <T> T call(Consumer<CommonResultListener<T>> request, BaseActivity screen) {
        // The value is set when the looper runs and read on the test thread, hence the
        // AtomicReference. A success value of null never ends the wait and times out after 10
        // seconds.
        final AtomicReference<T> result = new AtomicReference<>();
        request.accept(new CommonResultListener<T>(screen) {
            @Override
            public void successHandle(T value) {
                result.set(value);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Logs in through the login screen and opens the screen that it starts.
     */
    protected HomePageActivity logIn() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEdtUsername.setText(PHONE);
        login.mEdtPassword.setText(PASSWORD);
        login.mBtnLogin.performClick();
        // peek leaves the intent queued, so the get below can take it for the checks.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Building home from the intent the login screen started passes on any extras it carries.
        return Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
    }

    /**
     * Taps a view of a screen and opens the screen that it starts.
     */
    protected static <T extends Activity> T open(Activity from, View button, Class<T> screen) {
        // The click and its posts run before the intent is read. getNextStartedActivity removes
        // the intent, so a later call sees the next one.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * The GPS reports a location, as the shadowed LocationManager hands it to the app.
     */
    public static void locate(double latitude, double longitude) {
        // The location carries the current time. simulateLocation hands it to the listeners
        // registered on the shadowed manager, and the idle runs whatever they posted.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the scan view of a screen and hands the code back as the scanner stand-in returns it.
     */
    protected static void scan(Activity screen, View scanView, String code) {
        scanView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(screen).getNextStartedActivity();
        // The click must have started the capture activity of the qrcodelib library. The code
        // comes back under the extra key result.
        assertEquals("io.github.xudaojie.qrcodelib.CaptureActivity", capture.getComponent().getClassName());
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    /**
     * A finger's tap on a view at x.
     */
    protected static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap. y is fixed at 1 and metaState at 0,
        // so x alone chooses the position.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }
}
