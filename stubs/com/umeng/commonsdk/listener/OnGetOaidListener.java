/*
 * Stand-in for Umeng's OnGetOaidListener (answer of UMConfigure.getOaid; not served by any registry
 * here).
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {

    void onGetOaid(String oaid);
}
