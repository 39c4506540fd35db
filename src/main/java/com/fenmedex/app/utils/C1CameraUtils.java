/*
 * Helpers for the camera library. checkErrorCode turns a nonzero result code into a typed
 * CameraException whose message comes from a string resource. buildFileName makes a timestamped
 * media file name. searchDevices wraps one callback-based device search as an Observable that
 * emits once and then completes. observeDevices repeats that search on a five-second timer,
 * swallows search errors and emits only when the result changes.
 */
package com.fenmedex.app.utils;

import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.Observable;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class C1CameraUtils {

    /**
     * Zero returns normally. Each listed code throws its own subclass, and any other nonzero code
     * throws a plain CameraException whose message is the connection-failed text followed by the
     * code.
     */
    public static void checkErrorCode(int mCode) throws CameraException {
        if (mCode == -20009) {
            throw new InvalidPasswordException();
        } else if (mCode == -90) {
            throw new OfflineException();
        } else if (mCode == -48) {
            throw new ExceedMaxConnectionException();
        } else if (mCode == -41) {
            throw new NetworkUnreachableException();
        } else if (mCode == -10) {
            throw new NoLicenseException();
        } else if (mCode != 0) {
            throw new CameraException(String.format("%s：" + mCode, App.getApp().getString(R.string.msg_error_connection_failed)));
        }
    }

    // mediaType 1 = photo (.jpg), 0 = video (.mp4)
    public static String buildFileName(int MediaType) {
        // Uses the device's default time zone. Calendar.MONTH counts from zero, so March reads as
        // 2 and is shifted to 3.
        Calendar cal = Calendar.getInstance();

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        int millisecond = cal.get(Calendar.MILLISECOND);

        StringBuffer sb = new StringBuffer();
        // For month 3, day 5, 09:07:02, a photo gets fenmedex_<year>0305_090702.jpg.
        sb.append("fenmeDex".toLowerCase() + "_");
        sb.append(year);
        if (month < 10) {
            sb.append('0');
        }
        sb.append(month);
        if (day < 10) {
            sb.append('0');
        }
        sb.append(day);
        sb.append('_');
        if (hour < 10) {
            sb.append('0');
        }
        sb.append(hour);
        if (minute < 10) {
            sb.append('0');
        }
        sb.append(minute);
        if (second < 10) {
            sb.append('0');
        }
        sb.append(second);
        // A MediaType other than 0 or 1 gets no extension.
        if (MediaType == 1) {
            sb.append(".jpg");
        } else if (MediaType == 0) {
            sb.append(".mp4");
        }
        return sb.toString();
    }

    public static Observable<Camera.searchDeviceInfo[]> observeDevices() {
        // startWithItem makes the first search run at once instead of after five seconds. Each
        // search error becomes an empty array, so the stream keeps polling. flatMap runs searches
        // concurrently, so a slow search can overlap the next one. distinctUntilChanged compares
        // arrays by identity, so it only drops a repeat of the same array instance.
        return Observable.interval(5, TimeUnit.SECONDS)
                .startWithItem(0L)
                .flatMap((v) -> searchDevices()
                        .onErrorReturnItem(new Camera.searchDeviceInfo[0])
                )

                .distinctUntilChanged();
    }

    public static Observable<Camera.searchDeviceInfo[]> searchDevices() {
        // A null callback result becomes an empty array, so subscribers never get null. Completing
        // after one item lets flatMap end each search's inner stream.
        return Observable.create(emitter -> Camera.searchDevice(data -> {
            if (data == null) {
                emitter.onNext(new Camera.searchDeviceInfo[0]);
            } else {
                emitter.onNext(data);
            }
            emitter.onComplete();
        }));
    }

    public static class CameraException extends Exception {
        public CameraException(String msg) {
            super(msg);
        }
    }

    public static class InvalidPasswordException extends CameraException {
        public InvalidPasswordException() {
            super(App.getApp().getString(R.string.msg_common_passwd_error));
        }
    }

    public static class OfflineException extends CameraException {
        public OfflineException() {
            super(App.getApp().getString(R.string.label_status_offline));
        }
    }

    public static class ExceedMaxConnectionException extends CameraException {
        public ExceedMaxConnectionException() {
            super(App.getApp().getString(R.string.msg_error_exceed_connection_limit));
        }
    }

    public static class NetworkUnreachableException extends CameraException {
        public NetworkUnreachableException() {
            super(App.getApp().getString(R.string.msg_error_notwork_not_up_to_reach));
        }
    }

    public static class NoLicenseException extends CameraException {
        public NoLicenseException() {
            super(App.getApp().getString(R.string.msg_error_uid_is_not_authorized));
        }
    }

}
