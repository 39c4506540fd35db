/*
 * Stand-in for EspTouch (com.espressif.iot.esptouch, served by no registry here): IEsptouchResult,
 * one device's answer to a smart-config run. Written from this app's calls.
 */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
