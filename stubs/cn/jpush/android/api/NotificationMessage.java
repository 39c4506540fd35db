/*
 * Stand-in for the JPush SDK's NotificationMessage (a pushed notification; the push service is
 * not served by any registry here, so none arrives).
 */
package cn.jpush.android.api;

public class NotificationMessage {
}
