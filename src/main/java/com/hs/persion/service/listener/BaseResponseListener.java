/*
 * Base ResponseListener that sends each outcome on to the caller's ResultListener, first showing a
 * toast for a rejection or failure. Both the toast and the loading indicator are settings of the
 * ResultListener: one that is not a ShowableResultListener gets toasts and no loading.
 */
package com.hs.persion.service.listener;

import com.hs.persion.base.Viewable;

import okhttp3.Response;

/**
 * Hands a request's outcome to the caller's ResultListener. A rejection and a failure are shown as
 * a toast first, unless the caller's listener turns toasts off. Subclasses turn the answer into
 * the caller's value in success.
 */
public abstract class BaseResponseListener implements ResponseListener {

    protected Viewable viewable;
    protected ResultListener resultListener;

    public BaseResponseListener(Viewable viewable, ResultListener resultListener) {
        this.viewable = viewable;
        this.resultListener = resultListener;
    }

    @Override
    public void fail(String code, String msg) {
        if (showToast()) {
            viewable.showToast(msg);
        }
        // The toast is shown first, then the caller's handler runs, even when it is empty.
        resultListener.failHandle(code, msg);
    }

    @Override
    public void error(Response response, Exception e) {
        if (showToast()) {
            viewable.showToast("网络请求失败，请稍后重试");
        }
        resultListener.errorHandle(response, e);
    }

    @Override
    public boolean showToast() {
        // Toasts default to on: only a ShowableResultListener that returns false turns them off.
        return !(resultListener instanceof ShowableResultListener)
                || ((ShowableResultListener) resultListener).isShowToast();
    }

    @Override
    public boolean showLoading() {
        // Loading defaults to off: only a ShowableResultListener that returns true turns it on.
        return resultListener instanceof ShowableResultListener
                && ((ShowableResultListener) resultListener).isShowLoading();
    }
}
