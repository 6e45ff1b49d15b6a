/*
 * Checks two helpers under Robolectric: the width padding of AlignedTextUtils and the device id
 * lookup of AndroidTools.
 */
package com.hs.persion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.hs.persion.common.util.AndroidTools;
import com.hs.persion.utils.AlignedTextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void aFourCharacterNameIsPaddedWithShrunkFillers() {
        SpannableString text = AlignedTextUtils.formatText("欧阳明月");
        // A four-character name gets a filler after each of its first three characters, giving
        // seven characters and three spans. Each span shrinks its filler to 2/3 size, and the
        // first span starts at index 1, right after the first character.
        assertEquals("欧正阳正明正月", text.toString());
        RelativeSizeSpan[] spans = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        assertEquals(3, spans.length);
        assertEquals(2.0f / 3, spans[0].getSizeChange(), 0.001);
        assertEquals(1, text.getSpanStart(spans[0]));
        // An empty string gives null, not an empty SpannableString.
        assertNull(AlignedTextUtils.formatText(""));
    }

    @Test
    public void theDeviceIdComesFromTheTelephonyService() {
        Context app = RuntimeEnvironment.getApplication();
        // The permission is granted on the application before the id is set. getDeviceId takes no
        // Context, so it has to reach the telephony service without one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals("860000000000001", AndroidTools.getDeviceId());
    }
}
