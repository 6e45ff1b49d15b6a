/*
 * Checks what happens when a request is made with no active network. NoNetworkActivity opens and
 * remembers which screen was showing, and its reload button keeps it open until the network is
 * back. The connected NetworkInfo is saved before it is cleared so that it can be restored
 * afterwards.
 */
package com.hs.persion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.hs.persion.R;
import com.hs.persion.base.GlobalInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

public class NoNetworkActivityTest extends WithServer {

    @Test
    public void aRequestWithoutNetworkOpensTheScreenThatClosesOnceItIsBack() {
        HomePageActivity home = logIn();
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);

        // open already idles the looper, so by this point the list screen has found no network and
        // started the no-network screen.
        OlderAppraiseActivity list = open(home, home.mOldMan, OlderAppraiseActivity.class);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NoNetworkActivity.class.getName(), next.getComponent().getClassName());
        // GlobalInfo.viewable must hold this very list screen; WithServer resets it to null before
        // each test.
        assertSame(list, GlobalInfo.viewable);

        NoNetworkActivity noNetwork = Robolectric.buildActivity(NoNetworkActivity.class, next).setup().get();
        noNetwork.findViewById(R.id.tv_reload).performClick();
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertFalse(noNetwork.isFinishing());
        // Runs what the first click posted before clicking again, so the debounce does not swallow
        // the second click.
        shadowOf(Looper.getMainLooper()).idle();

        network.setActiveNetworkInfo(connected);
        noNetwork.findViewById(R.id.tv_reload).performClick();
        // With the network restored, the same button finishes the screen.
        assertTrue(noNetwork.isFinishing());
    }
}
