/*
 * Registers once for GPS updates and writes each reported latitude and longitude into shared
 * preferences as strings. start can be called any number of times: it does nothing until
 * permission is granted and nothing after the first successful registration. The last known fix is
 * written at once, so stored coordinates exist before the first new update.
 */
package com.hs.persion.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.hs.persion.common.constant.SharedKeyConstant;
import com.hs.persion.common.util.MySharedPreference;

/**
* 说明 ：定位，把设备报告的经纬度（字符串）保存到共享数据中
* @ClassName: LocationAction
*/

public class LocationAction implements LocationListener {

	private final Context context;

	/**
	 * Set only after the permission check passes, so a call made without permission can be retried
	 * later.
	 */
	private boolean started = false;

	public LocationAction(Context context) {
		this.context = context;
	}

	/**
	 * 注册GPS定位监听，只注册一次
	 */
	public void start() {
		if (started || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			return;
		}
		started = true;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Minimum time and distance of 0 ask for every fix, and the main Looper makes
		// onLocationChanged run on the main thread.
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
		// May be null when the GPS provider has no cached fix.
		Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null) {
			onLocationChanged(last);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Written as strings because MySharedPreference stores strings; each update overwrites the
		// previous pair.
		MySharedPreference.save(SharedKeyConstant.LATITUDE, String.valueOf(location.getLatitude()), context);
		MySharedPreference.save(SharedKeyConstant.LONGITUDE, String.valueOf(location.getLongitude()), context);
	}
}
