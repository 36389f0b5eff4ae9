/*
 * A single broadcast receiver that fans connectivity changes out to registered subscribers. On a
 * CONNECTIVITY_ACTION broadcast it reads the active network and calls every subscriber with WIFI,
 * MOBILE or NO_NET_WORK. Subscribers live in a static weak-key map, so one no longer referenced
 * elsewhere drops out without unSubscribe. The tag is stored as the map value but is not read
 * here. Registering the receiver with a context is left to callers of getInstance.
 */
package com.lorlania.starmate.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.WeakHashMap;

public class NetStateReceiver extends BroadcastReceiver {

    private static NetStateReceiver mNetStateReceiver;

    /**
     * Keys are held weakly, so an anonymous subscriber with no other reference may be collected
     * and stop receiving updates.
     */
    private static WeakHashMap<Subscriber,String> subscriberMap = new WeakHashMap<>();


    public static NetStateReceiver getInstance(){
        synchronized (NetStateReceiver.class){
            if(mNetStateReceiver == null) {
                mNetStateReceiver = new NetStateReceiver();
            }
        }

        return mNetStateReceiver;
    }

    private NetStateReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if(android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
            // Null network info counts as no network. Any connected type other than wifi is
            // reported as MOBILE.
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI){
                    for (Subscriber subscriberClsName : subscriberMap.keySet()) {
                        subscriberClsName.onNetStateChange(Subscriber.WIFI);
                    }
                }else{
                    for (Subscriber subscriberClsName : subscriberMap.keySet()) {
                        subscriberClsName.onNetStateChange(Subscriber.MOBILE);
                    }
                }
            }else{
                for (Subscriber subscriberClsName : subscriberMap.keySet()) {
                    subscriberClsName.onNetStateChange(Subscriber.NO_NET_WORK);
                }
            }
        }

    }

    public static void subscribe(Subscriber subscriber) {

        // A subscriber that is already present keeps its original tag; subscribing again does not
        // replace it.
        if(!subscriberMap.containsKey(subscriber)) {
            subscriberMap.put(subscriber, null);
        }
    }

    public static void subscribe(Subscriber subscriber,String tag) {
        if(!subscriberMap.containsKey(subscriber)) {
            subscriberMap.put(subscriber, tag);
        }
    }

    public static void unSubscribe(Subscriber subscriber) {
        subscriberMap.remove(subscriber);
    }

    /**
     * Type codes passed to onNetStateChange.
     */
    public static interface Subscriber{
        public static final int NO_NET_WORK = 0 ;
        public static final int MOBILE = 1;
        public static final int WIFI = 2;
        void onNetStateChange(int type);
    }
}
