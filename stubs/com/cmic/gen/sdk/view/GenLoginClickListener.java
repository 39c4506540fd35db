/*
 * Stand-in for CMCC GenAuth's GenLoginClickListener (start and end of a login click on the auth
 * page; the SDK is not served by any registry here).
 */
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {

    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
