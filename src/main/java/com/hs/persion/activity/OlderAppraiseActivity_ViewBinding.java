/*
 * Fills the header and list fields of OlderAppraiseActivity from the inflated layout, and unbind
 * nulls them again.
 */
package com.hs.persion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hs.persion.R;
import com.hs.persion.common.view.HeadView;

/**
 * Binds the rating list screen's header and list into the activity. It has no clicks to wire.
 */
public class OlderAppraiseActivity_ViewBinding<T extends OlderAppraiseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OlderAppraiseActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The fields are written directly, so they must not be private in the activity;
        // findRequiredViewAsType throws if an id is missing or its view has another type.
        target.hvHead = Utils.findRequiredViewAsType(source, R.id.hv_head, "field 'hvHead'", HeadView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.older_appraise_list, "field 'mListView'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hvHead = null;
        target.mListView = null;

        this.target = null;
    }
}
