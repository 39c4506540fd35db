package crash;

import com.tencent.bugly.crashreport.CrashReport;

import app.log.Logger2;

/**
 * Hands caught exceptions to the crash report service (Bugly) and logs them; when the service was
 * never started, only the log line remains.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(Throwable throwable) {
        Logger2.errorWithThrowable(throwable, "caught");
        CrashReport.postCatchedException(throwable);
    }

    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }
}
