/*
 * Base for the app's screens: onCreate inflates the subclass's layout, binds its views, then runs
 * initView and initData, and either starts location or asks for location permission. It also
 * implements Viewable, so services can open other screens with string extras, show toasts, show a
 * centred loading indicator and rerun initData through refresh.
 */
package com.hs.persion.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.hs.persion.base.MyApplication;
import com.hs.persion.base.Viewable;
import com.hs.persion.common.util.ToastUtils;

import java.util.Map;

/**
 * 所有页面的基类：设置布局、绑定控件，然后依次调用 initView() 和 initData()
 */
public abstract class BaseActivity extends Activity implements Viewable {

    /**
     * Request code that ties the permission answer back to the request made in onCreate.
     */
    private static final int REQUEST_LOCATION = 1;

    /**
     * The only loading indicator; null whenever none is on screen.
     */
    private ProgressBar mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it,
        // and initView runs after binding so that subclasses find their fields filled.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
        // 定位需要运行时权限；已授权时开始定位
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            MyApplication.getInstance().startLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // startLocation runs whatever the user answered, because LocationAction.start checks
            // the permission itself, so a denial leaves location off.
            MyApplication.getInstance().startLocation();
        }
    }

    /**
     * Layout resource that onCreate inflates.
     */
    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public BaseActivity getTargetActivity() {
        return this;
    }

    @Override
    public void startActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void startActivity(Class clazz, Map<String, String> intValues) {
        Intent intent = new Intent(this, clazz);
        for (Map.Entry<String, String> entry : intValues.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        startActivity(intent);
    }

    @Override
    public String getIntentValue(String intValue) {
        // Returns null when the extra is absent.
        return getIntent().getStringExtra(intValue);
    }

    @Override
    public void refresh() {
        // Reloads by running initData again; initView is not repeated.
        initData();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showCenter(this, message);
    }

    @Override
    public void addLoading() {
        // However many times this is called, only one bar exists, and a single removeLoading call
        // takes it away.
        if (mLoading == null) {
            // android.R.id.content is a FrameLayout, so the gravity in FrameLayout.LayoutParams
            // centres the bar over the whole layout.
            mLoading = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mLoading,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @Override
    public void removeLoading() {
        if (mLoading != null) {
            ((ViewGroup) mLoading.getParent()).removeView(mLoading);
            // Cleared so that the next addLoading builds and adds a fresh bar.
            mLoading = null;
        }
    }
}
