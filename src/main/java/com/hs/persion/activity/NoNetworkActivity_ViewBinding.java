/*
 * Connects the reload view of the no-network screen to NoNetworkActivity.onClick through a
 * debounced listener, and unbind undoes that connection.
 */
package com.hs.persion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hs.persion.R;

/**
 * Wires the reload button to the activity's onClick. The view is not kept in a field of the
 * activity, only here, so unbind() can remove its listener.
 */
public class NoNetworkActivity_ViewBinding<T extends NoNetworkActivity> implements Unbinder {
    protected T target;

    private View viewTvReload;

    @UiThread
    public NoNetworkActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if tv_reload is missing from the layout, so the layout and the
        // binding must change together.
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onClick'");
        viewTvReload = view;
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
        // Unbinding twice is an error, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the listener stops the view from holding the activity through the anonymous
        // class.
        viewTvReload.setOnClickListener(null);
        viewTvReload = null;

        this.target = null;
    }
}
