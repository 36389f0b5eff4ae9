// Stands in for Baidu location (com.baidu.location): there is no location service here. start() reports, on the main
// thread, the position set in the app's preferences "baidu_location" (strings "latitude" and "longitude", taken as
// the option's coordinate type) as a network location (161); without that setting it reports a network failure (63).
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    public static final String SETTINGS = "baidu_location";

    private static boolean agreePrivacy;
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.setCoorType(option.getCoorType());
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        SharedPreferences settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        String latitude = settings.getString("latitude", null);
        String longitude = settings.getString("longitude", null);
        try {
            // Without setAgreePrivacy(true), this stub reports a failure (63) here. The Baidu SDK
            // refuses earlier: its LocationClient constructor throws when privacy has not been
            // agreed.
            if (!agreePrivacy || latitude == null || longitude == null) throw new NumberFormatException();
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            location.setLocType(BDLocation.TypeNetWorkLocation);
            location.setLocTypeDescription("NetWork location successful!");
        } catch (NumberFormatException e) {
            location.setLocType(BDLocation.TypeNetWorkException);
            location.setLocTypeDescription("NetWork location failed because of no location setting!");
        }
        return location;
    }
}
