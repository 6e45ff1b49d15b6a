/*
 * A ResultListener that also reports whether to show a toast and a loading indicator.
 */
package com.hs.persion.service.listener;

public interface ShowableResultListener<T> extends ResultListener<T> {
    public boolean isShowToast();

    public boolean isShowLoading();
}
