/*
 * Drives the home screen's scan flow against PensionServer. An unknown code is refused with a
 * toast and no dialog. A known code opens a dialog that lists the elder's service contents, and
 * confirming with a content chosen records a visit. Scanning the same code again ends that visit
 * through a MyDialog confirmation and then a RatingStarDialog. startVisit is the shared first
 * half: it leaves visit 1 open with the third content.
 */
package com.hs.persion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hs.persion.R;
import com.hs.persion.view.RatingStarDialog;
import com.hykj.dialoglib.MyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomePageActivityTest extends WithServer {

    /**
     * Scans the elder's code and starts a visit with the third service content.
     */
    private void startVisit(HomePageActivity home) {
        // scan returns once the result reaches the activity. The dialog appears only after the
        // server's answer is posted back, hence the wait.
        scan(home, home.mScanCode, CODE);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否开始为张建国服务？请选择服务内容", ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString());
        ListView contents = dialog.findViewById(R.id.lv_service_content);
        // This elder must offer four contents; position 2 below is the third.
        assertEquals(4, contents.getAdapter().getCount());

        // Confirming before choosing must be refused with a toast and send nothing, so visit 1
        // still does not exist on the server.
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertEquals("请选择服务内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.visit(1));

        // Position and id 2 select the third content, which the server then stores as the visit's
        // serveContent.
        contents.performItemClick(contents.getAdapter().getView(2, null, contents), 2, 2);
        dialog.findViewById(R.id.dialog_yes).performClick();
        waitFor(() -> "开始".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("护理服务", server.visit(1).get("serveContent").getAsString());
    }

    @Test
    public void aKnownCodeStartsAVisitAndAWrongOneSendsNothing() {
        HomePageActivity home = logIn();
        locate(30.5, 114.3);
        // A code in the wrong form must give a toast and open no dialog.
        scan(home, home.mScanCode, "http://example.invalid/1001");
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        startVisit(home);
        // The visit's start place takes its latitude from the earlier locate call, sent as the
        // string 30.5.
        assertEquals("30.5", server.visit(1).getAsJsonObject("startPlace").get("latitude").getAsString());

        // The next elder's dialog asks for a choice again, not the one picked for the first.
        scan(home, home.mScanCode, OTHER_CODE);
        // The first dialog stays the latest until the new one is shown. The wait therefore checks
        // that the message names the second elder, not just that a dialog exists.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogMsg) != null
                && ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogMsg)).getText().toString().contains("刘秀兰"));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_yes).performClick();
        assertEquals("请选择服务内容", ShadowToast.getTextOfLatestToast());
        // No content was picked in this dialog, so visit 2 must not exist.
        assertNull(server.visit(2));
    }

    @Test
    public void scanningAgainEndsTheVisitAndRatesTheElder() {
        HomePageActivity home = logIn();
        locate(30.5, 114.3);
        startVisit(home);

        // Scanning the same code while visit 1 is open brings up a MyDialog; button1 is its
        // confirm button.
        scan(home, home.mScanCode, CODE);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RatingStarDialog);
        RatingStarDialog rating = (RatingStarDialog) ShadowDialog.getLatestDialog();

        EditText remark = rating.findViewById(R.id.edt_appraise);
        TextView counter = rating.findViewById(R.id.txt_font_num);
        // A 70-character string is built by replacing each NUL of a zeroed char array. At 70 the
        // counter reads 70/70 and the over-limit toast is already shown, so the limit is met at
        // 70, not only above it.
        remark.setText(new String(new char[70]).replace('\0', '好'));
        assertEquals("70/70", counter.getText().toString());
        assertEquals("字数超出限制", ShadowToast.getTextOfLatestToast());
        remark.setText("老人很配合");
        // The counter counts characters, so the five-character remark shows 5/70.
        assertEquals("5/70", counter.getText().toString());
        // A tap at 70% of the rating bar's width must give 4 stars, checked below as
        // evalServeScore; OlderAppraiseActivityTest maps 50% to 3.
        tap(rating.findViewById(R.id.rv_rating), rating.findViewById(R.id.rv_rating).getWidth() * 0.7f);
        rating.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject visit = server.visit(1);
        // The visit must end in status 9, as it does in OlderAppraiseActivityTest after a rating.
        assertEquals(9, visit.get("status").getAsInt());
        assertEquals(4, visit.get("evalServeScore").getAsInt());
        assertEquals("老人很配合", visit.get("evalElderRemark").getAsString());
        assertTrue(!rating.isShowing());
    }
}
