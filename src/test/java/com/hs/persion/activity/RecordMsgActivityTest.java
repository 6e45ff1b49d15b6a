/*
 * Checks the record screen. Without a location a scan is refused; with one, the screen shows the
 * coordinates and refuses to save before a scan. A scan fills in the elder's details, and saving
 * stores the coordinates on the server under that code.
 */
package com.hs.persion.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RecordMsgActivityTest extends WithServer {

    @Test
    public void aScanFillsTheElderAndSaveStoresTheCoordinates() {
        HomePageActivity home = logIn();
        // No locate call has run yet in this test, so the scan gets the location-failure toast.
        RecordMsgActivity unlocated = open(home, home.mMessage, RecordMsgActivity.class);
        scan(unlocated, unlocated.mScan, CODE);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());

        locate(30.5, 114.3);
        RecordMsgActivity record = open(home, home.mMessage, RecordMsgActivity.class);
        // The label is built when the screen starts, from the last reported location, longitude
        // first and one value per line.
        assertEquals("经度：114.3\n纬度：30.5", record.mLatLon.getText().toString());
        record.mSaveInfo.performClick();
        assertEquals("请先扫码获取老人信息", ShadowToast.getTextOfLatestToast());
        // Runs what the refused save posted, so the later save click is not debounced.
        shadowOf(Looper.getMainLooper()).idle();

        scan(record, record.mScan, CODE);
        waitFor(() -> record.mUserName.getText().length() > 0);
        assertEquals("张建国", record.mUserName.getText().toString());
        assertEquals("男", record.mSex.getText().toString());
        assertEquals("110101194501011234", record.mCardNum.getText().toString());

        record.mSaveInfo.performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the saved coordinates by code, as the same strings that locate's
        // doubles produced.
        assertEquals("30.5", server.coordinate(CODE).get("latitude").getAsString());
        assertEquals("114.3", server.coordinate(CODE).get("longitude").getAsString());
    }
}
