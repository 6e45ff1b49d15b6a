/*
 * Walks through a gift upload. The pick button starts a GET_CONTENT chooser, and the test answers
 * with a content URI whose bytes it has registered on the resolver. Upload then sends the photo
 * with the typed id card number. The test checks the server's reply toast and that the stored
 * bytes are exactly the five given.
 */
package com.hs.persion.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UpLoadingGiftActivityTest extends WithServer {

    @Test
    public void aPickedPhotoReachesTheServerAndItsAnswerShows() {
        HomePageActivity home = logIn();
        UpLoadingGiftActivity gift = open(home, home.mUpLoading, UpLoadingGiftActivity.class);
        assertEquals("上传礼品", gift.hvHead.getText().toString());

        gift.mPick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(gift).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        byte[] photo = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/1");
        // Registering before receiveResult lets the screen read the bytes while it handles the
        // result.
        shadowOf(gift.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(gift).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("已选 1 张照片", gift.mPicked.getText().toString());

        gift.mIdCard.setText("110101194501011234");
        gift.mUpload.performClick();
        // A count of one means the reply is the only toast shown after picking.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("已收到张建国的礼品照片1张", ShadowToast.getTextOfLatestToast());
        // gifts lists the photos stored for that id card, and index 0 is this upload.
        assertArrayEquals(photo, server.gifts("110101194501011234").get(0));
    }
}
