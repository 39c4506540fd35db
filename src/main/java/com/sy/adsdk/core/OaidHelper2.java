/*
 * Fetches the device OAID through the OAID SDK, which it reaches by reflection. requestOaid first
 * checks that the SDK's helper class exists. It then calls InitSdk with an OaidListener that
 * reports to the caller's Callback. Two static flags track progress: fetching is true while a
 * request is in flight, and fetched is set when the SDK is absent or returns an empty id.
 */
package com.sy.adsdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * @Description oaid工具类
 */
public class OaidHelper2 {
    /**
     * 是否获取过oaid
     */
    public static boolean fetched;

    /**
     * Returns the stored value so a caller can use it inline.
     */
    public static boolean setFetched(boolean value) {
        fetched = value;
        return value;
    }

    /**
     * 是否正在获取oaid
     */
    public static boolean fetching;

    public static boolean setFetching(boolean value) {
        fetching = value;
        return value;
    }

    /**
     * 判断oaid sdk是否存在
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean isOaidSdkAvailable() {
        // Both the version call and the class lookup must succeed. Class.forName with
        // initialize=false only checks that the class can be loaded, without running its static
        // initializer.
        try {
            String oaidVersion = com.bun.miitmdid.e_2.a();
            Logger2.instance.log("OADIDSDKHelper:oaidVersion" + oaidVersion);
            try {
                Class.forName("com.bun.miitmdid.core.MdidSdkHelper", false, OaidHelper2.class.getClassLoader());
                return true;
            } catch (Throwable t) {
                Logger2.instance.log("OADIDSDKHelper:com.bun.miitmdid.core.MdidSdkHelper oaid sdk not find ");
                return false;
            }
        } catch (Throwable t) {
            try {
                Logger2.instance.log("OADIDSDKHelper:oaidVersion fail");
                return false;
            } catch (Throwable t1) {
                Logger2.instance.log("OADIDSDKHelper:isSupport oaid sdk not find ");
                return false;
            }
        }
    }

    /**
     * Result of one request to the OAID SDK.
     */
    public interface Callback {
        void onSuccess(String oaid);

        void onFailure(Exception e);
    }

    /**
     * Asks the OAID SDK for the id when its helper class is present; without it the callback
     * fails at once.
     */
    public static void requestOaid(Context context, Callback callback) {
        if (!isOaidSdkAvailable()) {
            setFetched(true);
            // Failures pass null instead of an exception, so Callback implementations must not
            // assume a non-null argument.
            callback.onFailure(null);
            return;
        }
        // Cleared again in onSupport, or right away if the reflective call throws.
        setFetching(true);
        try {
            // A null target invokes InitSdk as a static method. Any throwable, including a missing
            // method, resets fetching and fails the callback.
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper")
                    .getMethod("InitSdk", Context.class, boolean.class, IIdentifierListener.class)
                    .invoke(null, context, true, new OaidListener(System.currentTimeMillis(), callback));
        } catch (Throwable t) {
            Logger2.instance.logThrowable(t);
            setFetching(false);
            callback.onFailure(null);
        }
    }

    /**
     * 获取oaid回调
     */
    public static class OaidListener implements IIdentifierListener {

        public Callback callback;  //回调
        /**
         * Start time of the request, used only to log how long the SDK took to answer.
         */
        public final long startTime;

        public OaidListener(long startTime, Callback callback) {
            this.startTime = startTime;
            this.callback = callback;
        }

        @Override
        public void onSupport(IdSupplier idSupplier) {
            long time = System.currentTimeMillis() - startTime;
            // A null supplier or an empty id is a failure, and only the empty-id case sets
            // fetched. fetching is cleared after whichever callback runs.
            if (idSupplier != null) {
                String oaid = idSupplier.getOAID();
                if (TextUtils.isEmpty(oaid)) {
                    setFetched(true);
                    callback.onFailure(null);
                } else {
                    Logger2.instance.log("OADIDSDKHelper:oaid time=" + time + "--OAID:" + oaid);
                    callback.onSuccess(oaid);
                }
            } else {
                callback.onFailure(null);
            }
            setFetching(false);
        }
    }
}
