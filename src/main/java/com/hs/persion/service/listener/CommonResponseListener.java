/*
 * Success handler that parses the reply's "data" into T with Gson and passes it to the caller's
 * successHandle.
 */
package com.hs.persion.service.listener;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hs.persion.base.Viewable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the answer's "data" into T with Gson and hands it to the caller.
 */
public class CommonResponseListener<T> extends BaseResponseListener {

    /**
     * Holds the full generic type, such as a list of beans, which T alone loses through erasure.
     */
    private TypeToken<T> typeToken;

    public CommonResponseListener(Viewable viewable, ResultListener<T> resultListener, TypeToken<T> typeToken) {
        super(viewable, resultListener);
        this.typeToken = typeToken;
    }

    @Override
    public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
        // get throws JSONException when "data" is missing, and toString turns the value back into
        // JSON text for Gson; BaseService reports both that and a Gson mismatch as an error.
        T data = new Gson().fromJson(jsonObject.get("data").toString(), typeToken.getType());
        resultListener.successHandle(data);
    }
}
