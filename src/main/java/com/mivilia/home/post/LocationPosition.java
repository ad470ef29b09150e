/*
 * Tracks the device position through the platform LocationManager and passes each fix to at most
 * one listener. getInstance creates the shared object on first use and calls start with the
 * application context. start subscribes the GPS and network providers, when present, to updates
 * every 2 s with no minimum distance on the main looper. It then replays a cached fix, if any. lat
 * and lng read 0 until the first fix.
 */
package com.mivilia.home.post;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 定位：设备的当前位置（系统定位服务的 GPS 和网络定位），全应用一个实例。
 * getInstance 开始（或重新开始）定位，setStop 停止；每次位置更新都交给 ILocationChanged。
 */
public class LocationPosition implements LocationListener {

    private static LocationPosition ourInstance;

    private LocationManager mLocationManager;
    private ILocationChanged iLocationChanged;
    /**
     * Stays 0 until onLocationChanged first runs.
     */
    private double lat = 0;
    private double lng = 0;

    public LocationPosition() {
    }

    public static synchronized LocationPosition getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new LocationPosition();
        }
        ourInstance.start(context.getApplicationContext());
        return ourInstance;
    }

    /*开始定位，没有定位权限时不定位*/
    private void start(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // When the same manager is already registered, updates are running, so a repeat
        // getInstance does nothing. After setStop this field is null, so the next getInstance
        // registers again.
        if (manager == null || manager == mLocationManager) {
            return;
        }
        // Drops any earlier registration before subscribing with the new manager.
        setStop();
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, 2000, 0, this, Looper.getMainLooper());
                }
            }
            mLocationManager = manager;
            // Stops at the first non-null cached fix, so GPS is preferred over network. With no
            // cached fix, the listener hears nothing until a live update arrives.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                    break;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the request throws, and no manager is recorded.
            mLocationManager = null;
        }
    }

    /*停止定位*/
    public void setStop() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
            mLocationManager = null;
        }
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public ILocationChanged getiLocationChanged() {
        return iLocationChanged;
    }

    /**
     * Only one listener is held; setting a new one replaces the old. null silences callbacks but
     * keeps updates running.
     */
    public void setiLocationChanged(ILocationChanged iLocationChanged) {
        this.iLocationChanged = iLocationChanged;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored before notifying, so getLat and getLng inside the callback already return the new
        // fix.
        lat = location.getLatitude();
        lng = location.getLongitude();
        if (iLocationChanged != null) {
            iLocationChanged.locationChange(lat, lng);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public interface ILocationChanged {
        void locationChange(double lat, double lng);
    }
}
