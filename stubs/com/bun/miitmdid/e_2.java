/*
 * Stand-in for the MSA OAID SDK's version accessor (the device-identifier SDK of the mobile security
 * alliance; not served by any registry here). The SDK's helper class (core.MdidSdkHelper) is not
 * part of the stand-in, so the app's probe finds the OAID unsupported.
 */
package com.bun.miitmdid;

public class e_2 {

    public static String a() {
        return "0";
    }
}
