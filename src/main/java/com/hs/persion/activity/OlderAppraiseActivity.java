/*
 * Shows elder records fetched through UserService and lets the user rate one in a star dialog with
 * a remark of up to 70 characters. Tapping a row's image opens the dialog for that row. Confirming
 * sends the score and remark through evalOlder; on success the dialog is reset and that row is
 * updated in place. mList is shared by the fetch callback and the adapter. onResume refetches and
 * rebuilds the adapter over the same list.
 */
package com.hs.persion.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hs.persion.R;
import com.hs.persion.adapter.OlderAppraiseListAdapter;
import com.hs.persion.bean.OlderAppraiseBean;
import com.hs.persion.common.view.HeadView;
import com.hs.persion.service.impl.UserService;
import com.hs.persion.service.listener.CommonResultListener;
import com.hs.persion.view.RatingStarDialog;
import com.hs.persion.view.ratingstart.RatingStarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老人评估
 */

public class OlderAppraiseActivity extends BaseActivity {
    @BindView(R.id.hv_head)
    HeadView hvHead;
    @BindView(R.id.older_appraise_list)
    ListView mListView;

    private RatingStarDialog mRatingStarDialog;
    /**
     * Record id of the row being rated. It is set each time the dialog opens and read when confirm
     * sends the rating.
     */
    private int id;
    /**
     * Lets the limit toast show once per arrival at 70 characters. It is re-armed when the length
     * falls back to 69.
     */
    private boolean canShowMaxCountToast = true;
    List<OlderAppraiseBean> mList;
    OlderAppraiseListAdapter mListAdapter;
    private UserService mUserService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_older_appraise;
    }

    @Override
    protected void initView() {
        super.initView();
        mUserService = new UserService(this);
        // Created before onResume so the adapter and the fetch callback share this single list
        // instance.
        mList=new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        hvHead.setTitle("老人评价");
        // btn_confirm in this id array is the id the confirm handler below switches on.
        mRatingStarDialog = new RatingStarDialog(this, R.layout.dialog_rating_start,
                new int[]{R.id.txt_title, R.id.rv_rating, R.id.edt_appraise, R.id.btn_confirm});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen reloads the list.
        getServerList();
        mListAdapter = new OlderAppraiseListAdapter(mList, this);
        mListView.setAdapter(mListAdapter);
        mListAdapter.setOnItemImgListener(new OlderAppraiseListAdapter.onItemImgAppraiseListener() {
            @Override
            public void onImgClick(int i) {
                showRatingDialog(i);
            }
        });
    }

    private void getServerList() {
        mUserService.getServerList("", new CommonResultListener<List<OlderAppraiseBean>>(this) {
            @Override
            public void successHandle(List<OlderAppraiseBean> result) throws JSONException {
                // Clearing and refilling keeps the same list object the adapter holds, instead of
                // replacing it.
                mList.clear();
                mList.addAll(result);
                mListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showRatingDialog(final int i) {

        // The rating is sent for the tapped row's record.
        id = mList.get(i).getId();
        mRatingStarDialog.show();

        final EditText mEditContent = mRatingStarDialog.findViewById(R.id.edt_appraise);
        final TextView mTextFontNum = mRatingStarDialog.findViewById(R.id.txt_font_num);
        final RatingStarView mRatingStar = mRatingStarDialog.findViewById(R.id.rv_rating);
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The length is read from the EditText itself and covers the whole text. For
                // example, typing the 70th character shows "70/70" and, if the flag is armed, the
                // toast.
                int detailLength = mEditContent.length();

                mTextFontNum.setText(detailLength + "/70");

                // Trace: at 70 the toast shows and the flag goes false. Deleting to 69 re-arms it,
                // and typing back to 70 shows the toast again.
                if (detailLength == 69) {
                    canShowMaxCountToast = true;
                }
                if (detailLength == 70 && canShowMaxCountToast) {
                    showToast("字数超出限制");
                    canShowMaxCountToast = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRatingStarDialog.setOnCenterItemClickListener(new RatingStarDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(RatingStarDialog dialog, View view) {
                // Only btn_confirm is acted on; clicks on any other id fall through.
                switch (view.getId()) {
                    case R.id.btn_confirm:
                        // The cast truncates a fractional rating, so 3.5 stars is sent as 3.
                        final int evalElderScore = (int) mRatingStar.getRating();
                        String evalElderRemark = mEditContent.getText().toString();
                        // id is the field set by the most recent showRatingDialog call, read at
                        // the moment confirm is tapped.
                        mUserService.evalOlder(id, evalElderScore, evalElderRemark, new CommonResultListener<JSONObject>(OlderAppraiseActivity.this) {
                            @Override
                            public void successHandle(JSONObject result) throws JSONException {
                                // The dialog is reset only on success, so a failed submission
                                // keeps the stars and text for another try.
                                mRatingStar.setRating(0);
                                mEditContent.setText("");
                                mTextFontNum.setText(getBaseContext().getResources().getString(R.string.dialog_rating_font_limit));
                                mRatingStarDialog.dismiss();
                                showToast("评论成功");
                                // updateView changes row i in place with the sent score instead of
                                // refetching the list.
                                mListAdapter.updateView(i, evalElderScore, mListView);
                            }
                        });
                        break;
                }
            }
        });
    }
}
