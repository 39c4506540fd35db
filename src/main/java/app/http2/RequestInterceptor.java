package app.http2;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.log.Logger2;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request the client sends, its method and url, and the status of the reply.
 */
public class RequestInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Logger2.debug("%s %s: %d", request.method(), request.url(), response.code());
        return response;
    }
}
