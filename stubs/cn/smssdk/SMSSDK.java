/*
 * Stand-in for MobTech SMSSDK (sends and checks SMS verification codes; not served by any registry
 * here). No SMS service can be reached: every request is answered, on the main thread, to each
 * registered EventHandler with RESULT_ERROR and the error as data.
 */
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();

    public static void initSDK(Context context, String appKey, String appSecret, boolean warnOnReadContact) {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        answerUnreachable(EVENT_GET_VERIFICATION_CODE);
    }

    public static void getVoiceVerifyCode(String phone, String country) {
        answerUnreachable(EVENT_GET_VOICE_VERIFICATION_CODE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        answerUnreachable(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    private static void answerUnreachable(int event) {
        Throwable error = new Throwable("SMS service unreachable");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler handler : handlers) {
                handler.afterEvent(event, RESULT_ERROR, error);
            }
        });
    }
}
