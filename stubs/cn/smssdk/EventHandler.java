/*
 * Stand-in for MobTech SMSSDK's EventHandler (answers of SMS code requests; the SDK is not served by
 * any registry here). The app subclasses it.
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
