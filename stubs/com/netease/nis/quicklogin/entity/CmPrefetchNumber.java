/*
 * Stand-in for NetEase QuickLogin's CmPrefetchNumber entity (an operator gateway answer; the SDK is not served
 * by any registry here). No gateway answers, so it holds no fields.
 */
package com.netease.nis.quicklogin.entity;

public class CmPrefetchNumber {
}
