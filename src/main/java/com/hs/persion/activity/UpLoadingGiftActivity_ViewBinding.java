/*
 * Fills the fields of UpLoadingGiftActivity from the inflated layout and sends clicks on the pick
 * and upload buttons to its onClick. The button views are kept in fields here so that unbind can
 * detach their listeners, and unbind also nulls every activity field. Both steps must run in one
 * unbind call, and a second call throws.
 */
package com.hs.persion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hs.persion.R;
import com.hs.persion.common.view.HeadView;

/**
 * Binds the gift upload screen's views into the activity. The pick and upload clicks both go to
 * its onClick, which tells them apart by view id.
 */
public class UpLoadingGiftActivity_ViewBinding<T extends UpLoadingGiftActivity> implements Unbinder {
    protected T target;

    private View viewBtnPick;
    private View viewBtnUpload;

    @UiThread
    public UpLoadingGiftActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view is not of the given type,
        // and the fields are assigned directly, so they cannot be private in the activity.
        target.hvHead = Utils.findRequiredViewAsType(source, R.id.hv_head, "field 'hvHead'", HeadView.class);
        target.mIdCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'mIdCard'", EditText.class);
        target.mPicked = Utils.findRequiredViewAsType(source, R.id.txt_picked, "field 'mPicked'", TextView.class);
        View view;
        // The pick button is both a bound field and a click source, so it is found once as a View
        // and then cast; the description string only appears in the exception message if the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.btn_pick, "field 'mPick' and method 'onClick'");
        target.mPick = Utils.castView(view, R.id.btn_pick, "field 'mPick'", Button.class);
        viewBtnPick = view;
        // A debounced listener, like the one on the upload button, so a fast double tap opens the
        // picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity tells the two buttons apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mUpload' and method 'onClick'");
        target.mUpload = Utils.castView(view, R.id.btn_upload, "field 'mUpload'", Button.class);
        viewBtnUpload = view;
        // Debounced, so a double tap sends the photos once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the views after unbind.
        target.hvHead = null;
        target.mIdCard = null;
        target.mPick = null;
        target.mPicked = null;
        target.mUpload = null;

        // Removing the listeners breaks the reference from each button back to the activity held
        // by the anonymous listener.
        viewBtnPick.setOnClickListener(null);
        viewBtnPick = null;
        viewBtnUpload.setOnClickListener(null);
        viewBtnUpload = null;

        this.target = null;
    }
}
