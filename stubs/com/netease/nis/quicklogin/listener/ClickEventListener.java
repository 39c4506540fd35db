/*
 * Stand-in for NetEase QuickLogin's click listener of the auth page (the SDK is not served by any
 * registry here): the kind of view clicked and a code for it.
 */
package com.netease.nis.quicklogin.listener;

public interface ClickEventListener {

    void onClick(int viewType, int code);
}
