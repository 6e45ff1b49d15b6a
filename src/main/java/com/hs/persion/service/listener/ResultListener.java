package com.hs.persion.service.listener;

import okhttp3.Response;

import org.json.JSONException;

/**
 * Caller-facing result of a request. T is the value the service extracted from the response.
 */
public interface ResultListener<T> {
    /**
     * 成功回调
     *
     * @param result
     */
    public void successHandle(T result) throws JSONException;

    /**
     * 失败回调
     *
     * @param code
     * @param msg
     */
    public void failHandle(String code, String msg);

    /**
     * 代码出错回调
     *
     * @param e
     */
    public void errorHandle(Response response, Exception e);
}
