/*
 * Fetches an elder's details and records a location on the elder's behalf, with the elder
 * identified by a QR code. Each method puts its arguments in a map, posts it as JSON with the
 * inherited postJson, and unwraps "data" in the success callback for the caller's ResultListener.
 */
package com.hs.persion.service.impl;

import com.google.gson.JsonSyntaxException;
import com.hs.persion.base.Viewable;
import com.hs.persion.common.constant.UrlConstant;
import com.hs.persion.service.BaseService;
import com.hs.persion.service.listener.BaseResponseListener;
import com.hs.persion.service.listener.ResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OldManMessageService extends BaseService {


    public OldManMessageService(Viewable context) {
        super(context);
    }


    /**
     * 服务器存储老人，老人信息接口
     * @param qrCode
     * @param resultListener
     */
    public void getOlderInfo(String qrCode, ResultListener<JSONObject> resultListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("qrCode",qrCode);
        // Only success is overridden here, with the caller's listener also handed to
        // BaseResponseListener. getJSONObject throws JSONException when "data" is missing or not
        // an object.
        postJson(UrlConstant.OLDER_INFO, params, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                resultListener.successHandle(jsonData);
            }
        });
    }

    /**
     * 替老人监测位置记录
     * @param latitude latitude
     * @param longitude longitude
     * @param resultListener
     */
    public void setOlderLocation(String qrCode,String latitude, String longitude, final ResultListener<String> resultListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("qrCode",qrCode);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        postJson(UrlConstant.OLDER_COORDINATE, params, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                // Unlike getOlderInfo, "data" is read as a string here and passed on as a message.
                String message = jsonObject.getString("data");
                resultListener.successHandle(message);
            }
        });
    }

}
