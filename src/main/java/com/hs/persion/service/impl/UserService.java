/*
 * Wraps the server calls for login, QR scanning, starting and ending a service, listing service
 * records, ratings in both directions and gift photo upload. Most methods build a parameter map
 * and post it as JSON through the inherited postJson. Each passes a BaseResponseListener whose
 * success callback pulls one value out of the reply for the caller's ResultListener. getServerList
 * instead gives CommonResponseListener a TypeToken so the reply becomes a typed list, and
 * recordGift sends a multipart upload through postFile.
 */
package com.hs.persion.service.impl;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hs.persion.base.GlobalInfo;
import com.hs.persion.base.Viewable;
import com.hs.persion.common.constant.UrlConstant;
import com.hs.persion.bean.OlderAppraiseBean;
import com.hs.persion.service.BaseService;
import com.hs.persion.service.listener.BaseResponseListener;
import com.hs.persion.service.listener.CommonResponseListener;
import com.hs.persion.service.listener.ResultListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserService extends BaseService {

    public UserService(Viewable context) {
        super(context);
    }


    /**
     * 登录
     * @param phone 手机号
     * @param password 密码
     * @param resultListener
     */
    public void login(String phone, String password, final ResultListener<String> resultListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        postJson(UrlConstant.USER_LOGIN, params, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                // Only the token string from data.token reaches the listener; getJSONObject and
                // getString throw JSONException if either level is missing, and the success
                // signature lets that propagate.
                JSONObject jsonData = jsonObject.getJSONObject("data");
                String token = jsonData.getString("token");
                resultListener.successHandle(token);
            }
        });
    }


    /**
     * 扫描二维码（登录）
     * @param latitude latitude
     * @param longitude longitude
     * @param resultListener
     */
    public void scan(String qrCode, String latitude, String longitude, final ResultListener<String> resultListener) {
        Map<String, Object> params = new HashMap<>();
        // Sends the same qrCode, latitude and longitude keys as recordMsg, recordEnd and
        // OldManMessageService.setOlderLocation; only the endpoint differs.
        params.put("qrCode",qrCode);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        postJson(UrlConstant.USER_SCAN, params, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                String message = jsonObject.getString("data");
                resultListener.successHandle(message);
            }
        });
    }


    /**
     * 服务时字语音转文字
     * @param latitude
     * @param longitude
     * @param resultListener
     */
    public void recordMsg(String qrCode,String latitude, String longitude, ResultListener<JSONObject> resultListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("qrCode",qrCode);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        postJson(UrlConstant.SERVE_RECORD_MSG, params, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                // The whole data object is forwarded unparsed, so reading its fields is left to
                // the caller.
                JSONObject dataJson = jsonObject.getJSONObject("data");
                resultListener.successHandle(dataJson);
            }
        });
    }

    /**
     * 开始服务
     * @param latitude
     * @param longitude
     * @param resultListener
     */
    public void recordStart(String qrCode, String latitude,  String longitude, String serveContent,final ResultListener<String> resultListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("qrCode",qrCode);
        params.put("latitude",latitude);
        params.put("longitude", longitude);
        // recordStart is the only call here that adds serveContent to the location keys; its
        // reply's data comes back as a plain message string.
        params.put("serveContent", serveContent);
        postJson(UrlConstant.SERVE_RECORD_START, params, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                String message = jsonObject.getString("data");
                resultListener.successHandle(message);
            }
        });
    }

    /**
     * 结束服务
     * @param latitude
     * @param longitude
     * @param resultListener
     */
    public void recordEnd(String qrCode, String latitude, String longitude, final ResultListener<String> resultListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("qrCode",qrCode);
        params.put("latitude",latitude);
        params.put("longitude", longitude);

        postJson(UrlConstant.SERVE_RECORD_END, params, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                JSONObject jsonData = jsonObject.getJSONObject("data");
                // The id comes back as a String, whereas evalOlder and olderEvalServer take the id
                // as an int.
                String id = jsonData.getString("id");
                resultListener.successHandle(id);
            }
        });
    }

    /**
     * 服务记录查询
     * @param idCard 身份证号
     * @param resultListener
     */
    public void getServerList(String idCard, final ResultListener<List<OlderAppraiseBean>> resultListener) {
        Map<String, Object> params = new HashMap<>();
        // The anonymous TypeToken subclass keeps the generic type List<OlderAppraiseBean>, which
        // is otherwise erased at runtime, so CommonResponseListener can deserialise the reply into
        // that list.
        postJson(UrlConstant.SERVE_LIST, params,  new CommonResponseListener<List<OlderAppraiseBean>>(context, resultListener, new TypeToken<List<OlderAppraiseBean>>(){}));
    }

    /**
     * 服务者评价老人
     * @param id 服务id
     * @param evalElderScore 评价星级
     * @param evalElderRemark 评价
     * @param resultListener
     */
    public void evalOlder(int id, int evalElderScore, String evalElderRemark,final ResultListener<JSONObject> resultListener) {
        Map<String, Object> params = new HashMap<>();
        // Integer id and score go into the Object map as boxed values.
        params.put("id",id);
        params.put("evalElderScore",evalElderScore);
        params.put("evalElderRemark",evalElderRemark);
        postJson(UrlConstant.SERVE_EVAL_OLDER, params, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                // The whole reply is forwarded, not just its data field.
                resultListener.successHandle(jsonObject);
            }
        });
    }

    /**
     * 替老人记录送礼
     * @param idCard
     * @param imgFiles
     * @param resultListener
     */
    public void recordGift(String idCard ,List<File> imgFiles, final ResultListener<String> resultListener) {
        HashMap<String,String> map = new HashMap<>();
        // The token is read from the static GlobalInfo field at call time and appended to the URL
        // as a query parameter. The multipart form itself carries only idCard and the files.
        String token = GlobalInfo.userToken;
        if (TextUtils.isEmpty(token)){
            // A null or empty token is replaced by a literal pair of double-quote characters, so
            // the query parameter still has a value.
            token = "\"\"";
        }
        // idCard goes into the form only when non-empty, so a blank field is left out rather than
        // sent.
        if (!TextUtils.isEmpty(idCard)){
            map.put("idCard",idCard);
        }
        // Every file in imgFiles is sent under the single form field name imageUrl.
        postFile(UrlConstant.SERVE_RECORD_GIFT + "?token="+token, map, "imageUrl",imgFiles, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                // This success path reads "msg" instead of "data".
                String message = jsonObject.getString("msg");
                resultListener.successHandle(message);
            }
        });
    }

    /**
     * 老人评价服务者
     * @param id
     * @param evalElderRemark
     * @param evalElderScore
     * @param resultListener
     */
    public void olderEvalServer(int id, int evalElderScore, String evalElderRemark, final ResultListener<JSONObject> resultListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("evalElderScore",evalElderScore);
        params.put("evalElderRemark",evalElderRemark);
        // Uses the same id, evalElderScore and evalElderRemark keys as evalOlder, posted to
        // SERVE_OLDER_EVAL_SERVER.
        postJson(UrlConstant.SERVE_OLDER_EVAL_SERVER, params, new BaseResponseListener(context, resultListener) {
            @Override
            public void success(JSONObject jsonObject) throws JsonSyntaxException, JSONException {
                resultListener.successHandle(jsonObject);
            }
        });
    }

}
