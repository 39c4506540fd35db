/*
 * Stand-in for the JPush SDK's CustomMessage (a pushed message; the push service is not served
 * by any registry here, so none arrives).
 */
package cn.jpush.android.api;

public class CustomMessage {
}
