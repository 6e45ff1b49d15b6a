/*
 * Binds RecordMsgActivity's seven view fields from a source view. Taps on the scan image and the
 * save button both go to the activity's onClick, each through its own debouncing listener. unbind
 * nulls the fields, detaches both listeners and clears target, so a second call throws.
 */
package com.hs.persion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hs.persion.R;
import com.hs.persion.common.view.HeadView;

public class RecordMsgActivity_ViewBinding<T extends RecordMsgActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept in their own fields so unbind can remove their listeners
     * after the target fields are nulled.
     */
    private View viewImgScan;
    private View viewBtnSave;

    @UiThread
    public RecordMsgActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.hvHead = Utils.findRequiredViewAsType(source, R.id.hv_head, "field 'hvHead'", HeadView.class);
        View view;
        // The description names both the field and the method, so the error for a missing view
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.img_scan, "field 'mScan' and method 'onClick'");
        target.mScan = Utils.castView(view, R.id.img_scan, "field 'mScan'", ImageView.class);
        viewImgScan = view;
        // Both listeners call the same onClick, which tells scan from save by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCardNum = Utils.findRequiredViewAsType(source, R.id.txt_card_num, "field 'mCardNum'", TextView.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'mSex'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'mUserName'", TextView.class);
        target.mLatLon = Utils.findRequiredViewAsType(source, R.id.txt_lat_lng, "field 'mLatLon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSaveInfo' and method 'onClick'");
        target.mSaveInfo = Utils.castView(view, R.id.btn_save, "field 'mSaveInfo'", Button.class);
        viewBtnSave = view;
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
        // A repeated unbind fails here because target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hvHead = null;
        target.mScan = null;
        target.mCardNum = null;
        target.mSex = null;
        target.mUserName = null;
        target.mLatLon = null;
        target.mSaveInfo = null;

        // Removing each listener releases the anonymous class's hold on the activity before the
        // reference is dropped.
        viewImgScan.setOnClickListener(null);
        viewImgScan = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;

        this.target = null;
    }
}
