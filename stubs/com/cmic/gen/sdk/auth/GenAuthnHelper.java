/*
 * Stand-in for CMCC GenAuth's GenAuthnHelper (China Mobile one-tap login; not served by any
 * registry here). The operator's gateway cannot be reached, so the network type it reports names
 * neither a network type nor an operator.
 */
package com.cmic.gen.sdk.auth;

import android.content.Context;

import org.json.JSONObject;

public class GenAuthnHelper {
    private static final GenAuthnHelper INSTANCE = new GenAuthnHelper();

    public static GenAuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    public JSONObject getNetworkType(Context context) {
        return new JSONObject();
    }
}
