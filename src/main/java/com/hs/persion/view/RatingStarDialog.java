/*
 * Dialog in the myPopupWindow style whose layout and clickable view ids come from the caller.
 * Every click on one of those views goes to a single OnCenterItemClickListener, along with the
 * dialog and the view clicked, so the caller can tell the views apart by id and close the dialog
 * itself.
 */
package com.hs.persion.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.hs.persion.R;

/**
 * 评价弹出框：布局由调用者给出，ids 中每个控件的点击交给 OnCenterItemClickListener
 */
public class RatingStarDialog extends Dialog implements View.OnClickListener {

    private int layoutId;
    private int[] ids;
    private OnCenterItemClickListener listener;

    public RatingStarDialog(Context context, int layoutId, int[] ids) {
        // layoutId and ids are only read in onCreate, which runs when the dialog is first shown.
        super(context, R.style.myPopupWindow);
        this.layoutId = layoutId;
        this.ids = ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        for (int id : ids) {
            // Each id must exist in the layout, or findViewById returns null and this call fails.
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Read at click time, so it may be set before or after the dialog is shown.
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener clicks are ignored, and the dialog never dismisses itself.
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(RatingStarDialog dialog, View view);
    }
}
