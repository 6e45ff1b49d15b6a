/*
 * Standard ResultListener for screens, left to subclasses to supply successHandle. It turns on
 * both toasts and loading, so failures need no code of their own.
 */
package com.hs.persion.service.listener;

import com.hs.persion.base.Viewable;

import okhttp3.Response;

/**
 * The screens' listener: only successHandle is theirs to write. Rejections and failures are shown
 * as toasts, and a loading indicator shows on the screen while the request runs.
 */
public abstract class CommonResultListener<T> implements ShowableResultListener<T> {

    protected Viewable viewable;

    public CommonResultListener(Viewable viewable) {
        this.viewable = viewable;
    }

    /**
     * Empty, so the toast from BaseResponseListener is the only reaction to a rejection.
     */
    @Override
    public void failHandle(String code, String msg) {
    }

    /**
     * Empty, so the general failure toast is the only reaction to an error.
     */
    @Override
    public void errorHandle(Response response, Exception e) {
    }

    @Override
    public boolean isShowToast() {
        return true;
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }
}
