/*
 * Builds two finished visits directly through UserService and rates one of them. It then checks
 * that the appraisal list shows stars for the rated visit and a rate button for the other, and
 * that rating from the list reaches the server and survives reopening. visit starts and ends one
 * visit for a code and returns the id that recordEnd gives back. openList waits until the list has
 * laid out the expected number of rows.
 */
package com.hs.persion.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hs.persion.R;
import com.hs.persion.service.impl.UserService;
import com.hs.persion.view.RatingStarDialog;
import com.hs.persion.view.ratingstart.RatingStarView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OlderAppraiseActivityTest extends WithServer {

    private int visit(UserService service, HomePageActivity home, String code) {
        WithServer.<String>call(listener -> service.recordStart(code, "30.5", "114.3", "心灵慰藉", listener), home);
        // recordEnd's result must be the visit id as a decimal string, or parseInt throws
        // NumberFormatException.
        return Integer.parseInt(WithServer.<String>call(listener -> service.recordEnd(code, "30.5", "114.3", listener), home));
    }

    private OlderAppraiseActivity openList(HomePageActivity home, int rows) {
        OlderAppraiseActivity list = open(home, home.mOldMan, OlderAppraiseActivity.class);
        // getChildCount counts laid-out rows, not adapter items, so this wait also needs the list
        // laid out.
        waitFor(() -> list.mListView.getChildCount() == rows);
        return list;
    }

    /**
     * These assertions fail on an unrated row, so call this only for rows that have been rated.
     */
    private static float score(OlderAppraiseActivity list, int row) {
        View item = list.mListView.getChildAt(row);
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_score).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.img_is_appraise).getVisibility());
        return ((RatingStarView) item.findViewById(R.id.rv_rating)).getRating();
    }

    @Test
    public void theListShowsScoresAndRatesTheTappedVisit() {
        HomePageActivity home = logIn();
        final UserService service = new UserService(home);
        final int rated = visit(service, home, CODE);
        WithServer.<JSONObject>call(listener -> service.evalOlder(rated, 5, "很好", listener), home);
        int unrated = visit(service, home, OTHER_CODE);

        OlderAppraiseActivity list = openList(home, 2);
        // Row 0 is the first elder's rated visit and row 1 the unrated one, so the rows must come
        // in the order the visits were made.
        assertEquals("张建国", ((TextView) list.mListView.getChildAt(0).findViewById(R.id.txt_username)).getText().toString());
        assertEquals(5f, score(list, 0), 0);
        View rate = list.mListView.getChildAt(1).findViewById(R.id.img_is_appraise);
        assertEquals(View.VISIBLE, rate.getVisibility());

        rate.performClick();
        RatingStarDialog dialog = (RatingStarDialog) ShadowDialog.getLatestDialog();
        // The click shows the dialog, but it is laid out only when the looper runs, and the tap
        // below needs the rating view's width.
        shadowOf(Looper.getMainLooper()).idle();
        // Half the width gives 3 stars here, against 4 for 70% in HomePageActivityTest. The
        // earlier 5 must stay on the other visit.
        tap(dialog.findViewById(R.id.rv_rating), dialog.findViewById(R.id.rv_rating).getWidth() * 0.5f);
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3f, score(list, 1), 0);
        assertEquals(9, server.visit(unrated).get("status").getAsInt());
        assertEquals(3, server.visit(unrated).get("evalServeScore").getAsInt());
        assertEquals(5, server.visit(rated).get("evalServeScore").getAsInt());

        // Reopening loads the list from the server again, so the 3 must have been stored, not only
        // drawn.
        assertEquals(3f, score(openList(home, 2), 1), 0);
    }
}
