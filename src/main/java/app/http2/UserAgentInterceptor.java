/*
 * Sets a User-Agent header built from fixed app identifiers and device fields on every request,
 * replacing any value set earlier in the chain.
 */
package app.http2;

import android.os.Build;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private static final String appName = "Acme";
    private static final String appPkgName = "com.example.acme";
    private static final String appVerName = "4.6.6";
    private static final int appVerCode = 449;

    /**
     * These device fields are read once, when the class loads.
     */
    private static final String deviceManufacturer = Build.MANUFACTURER;
    private static final String deviceModel = Build.MODEL;
    private static final int deviceReleaseVersion = Build.VERSION.SDK_INT;

    public final String userAgent() {

        // Locale.ROOT keeps numbers as ASCII digits whatever the device locale; the Android value
        // is the SDK level, e.g. 34, not the release name.
        return String.format(
                Locale.ROOT, "%s/%s (%s; build:%d; Android %d) okhttp/3 manufacturer/%s model/%s",
                appName, appVerName, appPkgName, appVerCode,
                deviceReleaseVersion, deviceManufacturer, deviceModel
        );
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent()).build());
    }
}
