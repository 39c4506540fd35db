/*
 * Stand-in for Chuanglan ShanYan's CmccLoginActivity (an auth page of its one-tap login; the SDK is
 * not served by any registry here). A plain page: the one-tap service cannot be reached, so the
 * SDK never has a number to show on it.
 */
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class CmccLoginActivity extends Activity {
}
