/*
 * Sends POST requests for the services and turns each reply into one call on a ResponseListener.
 * postJson and postFile build the body, and send checks the network, shows loading if the listener
 * asks for it and queues the call on a shared OkHttp client. The reply is read on OkHttp's
 * background thread, and answer then moves to the main thread to hide loading and pick success,
 * fail or error.
 */
package com.hs.persion.service;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.hs.persion.activity.NoNetworkActivity;
import com.hs.persion.base.GlobalInfo;
import com.hs.persion.base.Viewable;
import com.hs.persion.common.constant.AppConfig;
import com.hs.persion.common.util.Tools;
import com.hs.persion.service.listener.ResponseListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to AppConfig.BASE_URL + path. An answer {"code", "msg", "data"} with code "0" goes to
 * success, any other code to fail (shown as a toast), and an HTTP or parse failure to error. The
 * listener is always called on the main thread.
 */
public class BaseService {

    /**
     * Content type of the postJson body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * A single client shared by every service instance, so all requests use one connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The screen that receives loading, toasts and navigation for every request made through this
     * service.
     */
    protected Viewable context;

    /**
     * Posts answer back onto the main thread, where views and listeners may be touched.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseService(Viewable context) {
        this.context = context;
    }

    /**
     * The params and the user's token as one JSON body.
     */
    protected void postJson(String path, Map<String, Object> params, ResponseListener listener) {
        // Copies params so the caller's map is not changed, and a "token" key in params is
        // replaced by the user's token; for example, {"idCard": "x"} is sent as {"idCard": "x",
        // "token": <userToken>}.
        Map<String, Object> body = new HashMap<>(params);
        body.put("token", GlobalInfo.userToken);
        send(path, RequestBody.create(JSON, new JSONObject(body).toString()), listener);
    }

    /**
     * A multipart form of the params, with every file under fileKey. The token is already in the
     * path's query.
     */
    protected void postFile(String path, Map<String, String> params, String fileKey, List<File> files, ResponseListener listener) {
        // FORM gives multipart/form-data, which is how the files are sent.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (File file : files) {
            // Every file goes under the same fieldKey with its own file name, and an empty list
            // sends only the params.
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        send(path, builder.build(), listener);
    }

    private void send(String path, RequestBody body, final ResponseListener listener) {
        // Without a network nothing is sent: the no-network screen opens and refreshes this
        // screen once the network is back.
        if (!Tools.isNetworkAvailable(context.getTargetActivity())) {
            // In this case the listener is never called, so the caller gets no success, fail or
            // error.
            GlobalInfo.viewable = context;
            context.startActivity(NoNetworkActivity.class);
            return;
        }
        // Must agree with the check in answer, which asks showLoading again, so that what is added
        // here is removed there.
        if (listener.showLoading()) {
            context.addLoading();
        }
        Request request = new Request.Builder().url(AppConfig.BASE_URL + path).post(body).build();
        // enqueue runs the call on OkHttp's background threads, so the callbacks below are not on
        // the main thread.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read here, off the main thread, because reading it can still
                    // wait on the network.
                    answer(listener, response, response.body().string(), null);
                } catch (IOException e) {
                    // A failed read still counts as an error, but the response is kept so the
                    // listener can inspect it.
                    answer(listener, response, null, e);
                }
            }
        });
    }

    private void answer(final ResponseListener listener, final Response response, final String body, final Exception failure) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Loading is hidden before branching, so every outcome removes it.
                if (listener.showLoading()) {
                    context.removeLoading();
                }
                // failure is set for network or read errors, where response may be null; a non-2xx
                // status also counts as an error.
                if (failure != null || !response.isSuccessful()) {
                    listener.error(response, failure);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // optString gives "" when "code" is missing, so such a reply goes to fail; for
                    // example, {"code":"1","msg":"x"} calls fail("1", "x").
                    String code = jsonObject.optString("code");
                    if ("0".equals(code)) {
                        listener.success(jsonObject);
                    } else {
                        listener.fail(code, jsonObject.optString("msg"));
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    // This also catches parse errors thrown by the listener's success, such as a
                    // Gson mismatch, and reports them as errors.
                    listener.error(response, e);
                }
            }
        });
    }
}
