/*
 * Stand-in for NetEase QuickLogin's PreCheckEntity (the one-tap service's pre-check answer; the SDK
 * is not served by any registry here). No service answers, so it holds no fields.
 */
package com.netease.nis.quicklogin.entity;

public class PreCheckEntity {

    public static class Data {
    }
}
