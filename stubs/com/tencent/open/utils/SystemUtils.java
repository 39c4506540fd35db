/*
 * Stand-in for the QQ open SDK's SystemUtils (not served by any registry here): the action name of
 * an activity request code. Only the login request is ever made.
 */
package com.tencent.open.utils;

public class SystemUtils {

    public static String getActionFromRequestcode(int requestCode) {
        return requestCode == 11101 ? "action_login" : null;
    }
}
