/*
 * Application that stores itself in a static field and starts location once at launch;
 * startLocation is how later callers retry after permission is granted.
 */
package com.hs.persion.base;

import android.app.Application;

import com.hs.persion.helper.LocationAction;

/**
 * 应用入口：保存实例，启动定位
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private LocationAction mLocationAction;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that getInstance works for every activity, since activities
        // are created after this runs; before then it returns null.
        instance = this;
        mLocationAction = new LocationAction(this);
        startLocation();
    }

    /**
     * 开始定位；没有定位权限时什么也不做，授权后再调用
     */
    public void startLocation() {
        mLocationAction.start();
    }
}
