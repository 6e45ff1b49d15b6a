package com.hs.persion.service.listener;

import com.google.gson.JsonSyntaxException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Low-level callbacks for one HTTP request. success gets the parsed body, fail gets a coded
 * rejection, and error gets a transport or parse failure.
 */
public interface ResponseListener {
    /**
     * 成功回调
     * @param jsonObject
     * @throws JsonSyntaxException
     * @throws JSONException
     */
     void success(final JSONObject jsonObject) throws JsonSyntaxException, JSONException;

    /**
     * 失败回调
     * @param code
     * @param msg
     */
     void fail(String code, String msg);

    /**
     * error 回调
     * @param response
     * @param e
     */
     void error(Response response, Exception e);

    /**
     * 根据http状态码判断是否显示toast
     * @return
     */
     boolean showToast();

    /**
     * Decides whether a loading indicator is shown while the request runs.
     */
    boolean showLoading();
}
