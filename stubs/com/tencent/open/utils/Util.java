/*
 * Stand-in for the QQ open SDK's Util (not served by any registry here): parses a JSON answer.
 */
package com.tencent.open.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    public static JSONObject parseJson(String response) throws JSONException {
        return new JSONObject(response);
    }
}
