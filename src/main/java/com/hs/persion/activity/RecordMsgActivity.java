/*
 * Links an elder record to the device's stored location. The coordinates are read from
 * MySharedPreference at init and shown. A scan in CaptureActivity returns a string that must start
 * with "##serve_". That code is sent to getOlderInfo, which fills in the id card, sex and name.
 * Saving is allowed only after such a lookup succeeds. It sends the scanned code with the latitude
 * and longitude read at init to setOlderLocation.
 */
package com.hs.persion.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hs.persion.R;
import com.hs.persion.common.constant.SharedKeyConstant;
import com.hs.persion.common.util.MySharedPreference;
import com.hs.persion.common.view.HeadView;
import com.hs.persion.service.impl.OldManMessageService;
import com.hs.persion.service.listener.CommonResultListener;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息录入
 */

public class RecordMsgActivity extends BaseActivity {
    @BindView(R.id.hv_head)
    HeadView hvHead;
    @BindView(R.id.img_scan)
    ImageView mScan;
    @BindView(R.id.txt_card_num)
    TextView mCardNum;
    @BindView(R.id.txt_sex)
    TextView mSex;
    @BindView(R.id.txt_username)
    TextView mUserName;
    @BindView(R.id.txt_lat_lng)
    TextView mLatLon;
    @BindView(R.id.btn_save)
    Button mSaveInfo;
    /**
     * Request code used to start the scanner; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int REQUEST_QR_CODE = 100;
    /**
     * This and mLongitude are read once in initData and may be empty strings if no location was
     * stored.
     */
    private String mLatitude;//纬度
    private String mLongitude;//经度
    private OldManMessageService oldManMessageService;
    private String qrCode;
    /**
     * Set true only by a successful lookup; this class never clears it afterwards.
     */
    private boolean isGetOldInfoSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_msg;
    }

    @Override
    protected void initView() {
        super.initView();
        oldManMessageService = new OldManMessageService(this);
    }

    @Override
    protected void initData() {
        super.initData();

        hvHead.setTitle("信息录入");

        mLatitude = MySharedPreference.get(SharedKeyConstant.LATITUDE, "", this);
        mLongitude = MySharedPreference.get(SharedKeyConstant.LONGITUDE, "", this);
        mLatLon.setText("经度：" + mLongitude + "\n" + "纬度：" + mLatitude);
    }

    @OnClick({R.id.img_scan, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_QR_CODE);
                break;
            case R.id.btn_save:
                saveOlderInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and missing data are ignored.
        if (resultCode != RESULT_OK || requestCode != REQUEST_QR_CODE || data == null) return;
        // The scanner returns its text under the "result" extra.
        String result = data.getStringExtra("result");

        // Stored before the prefix check, so even a rejected code replaces the saved QR_CODE.
        MySharedPreference.save(SharedKeyConstant.QR_CODE, result, this);
        if (!result.startsWith("##serve_")) {
            showToast("请扫描正确的二维码");
        } else {
            // The location is read again here. An empty string for either value counts as no fix,
            // and both must be present before the lookup.
            String longitude = MySharedPreference.get(SharedKeyConstant.LONGITUDE, "", this);
            String latitude = MySharedPreference.get(SharedKeyConstant.LATITUDE, "", this);
            if (!"".equals(longitude) && !"".equals(latitude)) {
                // qrCode is assigned before the lookup returns, so it holds this code even if the
                // request fails.
                this.qrCode = result;
                oldManMessageService.getOlderInfo(result, new CommonResultListener<JSONObject>(this) {
                    @Override
                    public void successHandle(JSONObject mData) throws JSONException {
                        // getString throws JSONException when a key is missing, so the flag set
                        // below stays false in that case.
                        String idCard = mData.getString("idCard");
                        String sex = mData.getString("sex");
                        String name = mData.getString("name");
                        mCardNum.setText(idCard);
                        mSex.setText(sex);
                        mUserName.setText(name);

                        isGetOldInfoSuccess = true;
                    }

                });
            } else {
                showToast("定位失败");
            }
        }
    }

    private void saveOlderInfo() {
        if (!isGetOldInfoSuccess) {
            showToast("请先扫码获取老人信息");
        } else {
            mSaveInfo.setClickable(true);
            // This sends mLatitude and mLongitude from initData, not the values re-read during the
            // scan.
            oldManMessageService.setOlderLocation(qrCode, mLatitude, mLongitude, new CommonResultListener<String>(this) {
                @Override
                public void successHandle(String result) throws JSONException {
                    showToast("保存成功");
                }
            });
        }
    }

}
