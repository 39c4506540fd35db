/*
 * Wraps one OkHttpClient to run GET, POST and multipart upload requests as RxJava streams, turning
 * HTTP failures into the app's Http* exceptions. Each request resolves its URL with resolveUrl
 * (and, for GET, appends params through UrlQueryUtils), runs the call inside Maybe.create, checks
 * the status with checkResponse and converts low-level errors with mapErrors. The text and JSON
 * helpers then read the body and apply applyMaybeSchedulers, so the blocking call runs on the IO
 * scheduler and results arrive on the Android main thread. The header and base URL suppliers are
 * read again on every request, so setting them affects all later calls. Cookies are shared with
 * the WebView CookieManager through WebCookieJar, and uploads pair progress events with the
 * response text as ProgressResult items.
 */
package app.http2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.utils.http.exception.HttpAuthFailureException;
import com.fenmedex.app.utils.http.exception.HttpCanceledException;
import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.app.utils.http.exception.HttpForbiddenException;
import com.fenmedex.app.utils.http.exception.HttpNetworkErrorException;
import com.fenmedex.app.utils.http.exception.HttpNoConnectionException;
import com.fenmedex.app.utils.http.exception.HttpNotFoundException;
import com.fenmedex.app.utils.http.exception.HttpParseException;
import com.fenmedex.app.utils.http.exception.HttpServerException;
import com.fenmedex.app.utils.http.exception.HttpServiceUnavailableException;
import com.fenmedex.app.utils.http.exception.HttpTimeoutException;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

import app.log.Logger2;
import logging.LoggerFactory;

import util.JsonUtils;

@SuppressWarnings("unused")
public class ApiClient {

    public static final Logger2 log = LoggerFactory.getLogger(ApiClient.class);

    /**
     * Shared by all requests and built once in the constructor, so its timeout, cookie jar and
     * interceptors cannot change afterwards.
     */
    public final OkHttpClient client;

    /**
     * Called by the last interceptor on every request; the default yields no extra headers.
     */
    public Supplier<Map<String, String>> headersSupplier = HashMap::new;

    /**
     * Read by resolveUrl on every request; null, the default, means URLs are used exactly as
     * passed.
     */
    public Supplier<String> baseUrlSupplier = () -> null;

    public ApiClient(int timeout) {

        // The timeout is in milliseconds and bounds the whole call, from connecting through
        // reading the body; interceptors run in the order added.
        client = new OkHttpClient.Builder()
                .cookieJar(new WebCookieJar())
                .callTimeout(timeout, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new UserAgentInterceptor())
                // adds the headers supplied at request time
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // addHeader appends rather than replaces, so a name also set per request
                    // through newRequestBuilder ends up carrying both values.
                    headersSupplier.get().forEach(builder::addHeader);
                    return chain.proceed(builder.build());
                }).build();
    }

    @NonNull
    public final Request.Builder newRequestBuilder(@Nullable Map<String, String> headers) {
        final Request.Builder builder = new Request.Builder();
        // header() replaces any earlier value of the same name; a null map gives a builder with no
        // headers.
        Optional.ofNullable(headers).ifPresent(it -> it.forEach(builder::header));
        return builder;
    }

    @NonNull
    public final Maybe<Response> fetchResponse(final @NonNull String url, @Nullable Map<String, String> params, @Nullable Map<String, String> headers) {

        // execute() blocks on whatever thread subscribes; the public text and JSON helpers move
        // subscription to the IO scheduler.
        return Maybe.<Response>create(emitter -> {

            // Params are appended after resolution, so they join any query the resolved URL
            // already has.
            final String resolvedUrl = resolveUrl(url);
            final String link = Optional.ofNullable(params)
                    .map(it -> UrlQueryUtils.appendQuery(resolvedUrl, it))
                    .orElse(resolvedUrl);

            final Request request = newRequestBuilder(headers).url(link).get().build();
            final Call call = client.newCall(request);
            // Disposing cancels the in-flight call; execute() then throws, and tryOnError drops
            // that error because the emitter is already disposed, instead of passing it to
            // RxJava's global error handler.
            emitter.setCancellable(call::cancel);
            // The response is closed as soon as onSuccess returns, so every downstream step that
            // reads the body (checkResponse, the body-to-text maps) must run synchronously, before
            // any observeOn thread hop.
            try (final Response it = call.execute()) {
                emitter.onSuccess(it);
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).map(this::checkResponse).compose(mapErrors(url));
    }

    @NonNull
    public final Maybe<Response> postResponse(final @NonNull String partialUrl, final @NonNull RequestBody requestBody, @Nullable Map<String, String> headers) {

        return Maybe.<Response>create(emitter -> {

            final String url = resolveUrl(partialUrl);
            final Request request = newRequestBuilder(headers).url(url).post(requestBody).build();
            final Call call = client.newCall(request);
            emitter.setCancellable(call::cancel);
            try (final Response it = call.execute()) {
                emitter.onSuccess(it);
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).map(this::checkResponse).compose(mapErrors(partialUrl));
    }


    @NonNull
    public Maybe<JsonNode> getJson(final @NonNull String url, @Nullable Map<String, String> params, @Nullable Map<String, String> headers) {
        // A body that is not valid JSON surfaces as HttpParseException instead of the Jackson
        // error.
        return getText(url, params, headers).map(text -> {
            try {
                return JsonUtils.parse(text);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                throw new HttpParseException();
            }
        });
    }

    @NonNull
    public Maybe<JsonNode> postJson(final @NonNull String url, @Nullable JsonNode json, @Nullable Map<String, String> headers) {

        RequestBody body;
        // With no JSON an empty body with no media type is sent and Content-Length 0 is set
        // explicitly; the caller's header map is copied first so it is not modified.
        if (json != null) {
            body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        } else {
            body = RequestBody.create(new byte[0], null);
            headers = Optional.ofNullable(headers).map(HashMap::new).orElse(new HashMap<>());
            headers.put("Content-Length", "0");
        }

        return postResponse(url, body, headers)
                .map(it -> {
                    // A response without a body ends the stream with a bare IOException; mapErrors
                    // has already been applied inside postResponse, so that error is not
                    // converted.
                    final String text = Optional.ofNullable(it.body()).orElseThrow(IOException::new).string();
                    log.trace(text);
                    return text;
                }).map(json1 -> {
                    try {
                        return JsonUtils.parse(json1);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                        throw new HttpParseException();
                    }
                })
                .compose(this::applyMaybeSchedulers);
    }

    @NonNull
    public Maybe<String> getText(final @NonNull String url, @Nullable Map<String, String> params, @Nullable Map<String, String> headers) {
        return fetchResponse(url, params, headers)
                .map(it -> {
                    // string() reads the whole body into memory and decodes it with the response's
                    // charset, UTF-8 when none is given.
                    final String text = Optional.ofNullable(it.body()).orElseThrow(IOException::new).string();
                    log.trace(text);
                    return text;
                })
                .compose(this::applyMaybeSchedulers);

    }

    public void setBaseUrlSupplier(Supplier<String> baseUrlSupplier) {
        this.baseUrlSupplier = baseUrlSupplier;
    }

    public void setHeadersSupplier(Supplier<Map<String, String>> headersSupplier) {
        this.headersSupplier = headersSupplier;
    }

    @NonNull
    public Observable<ProgressResult<String>> uploadBitmap(final @NonNull String url, final @NonNull String fileFormData, final @NonNull Bitmap bitmap, final @Nullable Map<String, String> params, @Nullable Map<String, String> headers) {
        // Runs lazily on subscription and on the subscribing thread: the bitmap is PNG-encoded
        // into memory and then recycled, so the caller must not use it after subscribing; PNG is
        // lossless, so the quality value 100 has no effect.
        return Maybe.fromCallable(() -> {
            try (final ByteArrayOutputStream bis = new ByteArrayOutputStream()) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bis);
                bitmap.recycle();
                return bis.toByteArray();
            }
        })
                .flatMapObservable(data -> uploadMultipart(url, fileFormData, "tmp.png", RequestBody.create(data, MediaType.parse("image/png")), params, headers));
    }

    @NonNull
    public Observable<ProgressResult<String>> uploadFile(final @NonNull String url, final @NonNull String fileFormData, final @NonNull File file, final @Nullable Map<String, String> params, @Nullable Map<String, String> headers) {
        // The file part gets no media type, and its filename is the file's own name.
        return uploadMultipart(url, fileFormData, file.getName(), RequestBody.create(file, null), params, headers);
    }

    @NonNull
    public Observable<ProgressResult<String>> uploadMultipart(final @NonNull String url, final @NonNull String fileFormData, final @Nullable String filename, final @NonNull RequestBody fileRequestBody, final @Nullable Map<String, String> params, @Nullable Map<String, String> headers) {
        // Created once per call and handed to the listener that the multipart body reports write
        // progress to.
        final PublishSubject<Float> subject = PublishSubject.create();
        // combineLatest emits nothing until both sources have produced an item: the response
        // stream starts with "", so the first ProgressResult appears at the first progress event,
        // e.g. ("", p); when the response text arrives it is paired with the last progress seen,
        // e.g. (text, last p). The result completes only after both the response stream and the
        // subject complete, and an error from either ends it.
        return Observable.combineLatest(Maybe.fromCallable(() -> {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // Form fields are added before the file part, so they precede it in the body.
                    Optional.ofNullable(params).ifPresent(it -> it.forEach(builder::addFormDataPart));
                    builder.addPart(MultipartBody.Part.createFormData(fileFormData, filename, fileRequestBody));
                    // The wrapper reports bytes as OkHttp writes the body, which happens during
                    // execute() in postResponse.
                    return ProgressHelper.withProgress(builder.build(), new UploadProgressListener(this, subject));
                }).flatMap(body -> postResponse(url, body, headers))
                        .map(it -> {
                            final String text = Optional.ofNullable(it.body()).orElseThrow(IOException::new).string();
                            log.trace(text);
                            return text;
                        })
                        .compose(this::applyMaybeSchedulers)
                        .toObservable()
                        .startWithItem(""),
                subject, ProgressResult::of
        ).compose(this::applyObservableSchedulers);
    }

    @NonNull
    public Observable<ProgressResult<String>> uploadStream(final @NonNull String url, final @NonNull String fileFormData, final @NonNull MediaType contentType, final @NonNull InputStream inputStream, final @Nullable Map<String, String> params, @Nullable Map<String, String> headers) {
        // The part filename is always "tmp", whatever the stream holds.
        return uploadMultipart(url, fileFormData, "tmp", StreamRequestBody.of(contentType, inputStream), params, headers);
    }

    /**
     * Raw types let one helper be passed to compose for any element type; subscribeOn picks where
     * the blocking call runs and observeOn where results are delivered.
     */
    public final MaybeSource applyMaybeSchedulers(Maybe maybe) {
        return maybe.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final ObservableSource applyObservableSchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // maps low-level failures to the app's Http* exceptions
    public final <T> MaybeTransformer<T, T> mapErrors(String url) {

        return source -> source.onErrorResumeNext(original -> {

            // Errors already mapped, such as those thrown by checkResponse or resolveUrl, pass
            // through unchanged and are not logged here.
            if (original instanceof HttpException) {
                return Maybe.error(original);
            }

            log.error("{} : {}", url, original);

            // SocketTimeoutException and ConnectTimeoutException are InterruptedIOException
            // subclasses, so this branch must stay before the message check below, which only
            // matches InterruptedIOExceptions whose message is exactly "timeout", as OkHttp's call
            // timeout reports.
            if (original instanceof SocketTimeoutException || original instanceof ConnectTimeoutException) {
                return Maybe.error(new HttpTimeoutException());
            } else if (original instanceof UnknownHostException) {
                return Maybe.error(new HttpNetworkErrorException());
            } else if (original instanceof ConnectException) {
                return Maybe.error(new HttpNoConnectionException());
            } else if (original instanceof InterruptedIOException && "timeout".equals(original.getMessage())) {
                return Maybe.error(new HttpTimeoutException());
            } else if (original instanceof IOException && "Canceled".equals(original.getMessage())) {
                return Maybe.error(new HttpCanceledException());
            } else {
                // Unrecognised errors keep their own type when they carry a message; a
                // message-less one is wrapped so the HttpException has at least the original's
                // toString text, e.g. "java.io.IOException".
                if (TextUtils.isEmpty(original.getLocalizedMessage())) {
                    return Maybe.error(new HttpException(original.toString()));
                } else {
                    return Maybe.error(original);
                }
            }
        });
    }

    // resolves the given url against the base url, if one is supplied
    @NonNull
    public final String resolveUrl(@NonNull String partialUrl) throws HttpException {

        // With a base ending in /api/, partial v1/x resolves under /api/v1/x, /v1/x resolves to
        // /v1/x at the host root, and a full URL with its own scheme replaces the base entirely.
        final String baseUrl = baseUrlSupplier.get();
        if (baseUrl == null) {
            return partialUrl;
        } else {
            final HttpUrl context = HttpUrl.parse(baseUrlSupplier.get());
            if (context == null) {
                throw new HttpException("baseUrl错误:" + baseUrl);
            }
            // newBuilder(String) resolves the reference against the base by standard URL rules and
            // returns null when the result is not a valid http or https URL.
            final HttpUrl.Builder builder = context.newBuilder(partialUrl);
            if (builder == null) {
                throw new HttpException("url错误:" + partialUrl);
            }

            return builder.build().toString();
        }
    }

    /**
     * SneakyThrows lets checked exceptions such as the IOException below propagate without a
     * throws clause; inside map they become stream errors.
     */
    @SneakyThrows
    public final Response checkResponse(@NonNull Response response) {

        // isSuccessful covers codes 200 to 299; such responses are returned still open for the
        // caller to read.
        if (response.isSuccessful()) {
            return response;
        }

        // 401, 503, 403 and 404 each map to a dedicated exception without reading the body; any
        // other failure, e.g. 500, falls through and its body text becomes the HttpServerException
        // message.
        final int code = response.code();
        if (code == 401) {
            log.error(response.toString());
            throw new HttpAuthFailureException();
        }

        if (code == 503) {
            log.error(response.toString());
            throw new HttpServiceUnavailableException();
        }

        if (code == 403) {
            log.error(response.toString());
            throw new HttpForbiddenException();
        }

        if (code == 404) {
            log.error(response.toString());
            throw new HttpNotFoundException();
        }

        // A failed response without a body throws IOException instead of HttpServerException.
        String responseMsg = Optional.ofNullable(response.body()).orElseThrow(IOException::new).string();
        log.error("{}, msg={}", response, responseMsg);

        throw new HttpServerException(responseMsg);
    }

    /**
     * Bridges OkHttp's cookie handling to the WebView CookieManager, so cookies set by HTTP
     * responses are visible to web views and the reverse.
     */
    public static class WebCookieJar implements CookieJar {

        public final CookieManager cookieManager = CookieManager.getInstance();

        @NonNull
        @Override
        public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            // getCookie returns name=value pairs joined by "; ", e.g. "a=1; b=2", or null when
            // none apply to the URL.
            String cookie = cookieManager.getCookie(url.toString());
            if (cookie != null) {
                for (String s : cookie.split("[,;]")) {
                    // Each piece is parsed as if it came from this url, so it takes this host as
                    // its domain; pieces Cookie.parse rejects are skipped.
                    final Cookie parsed = Cookie.parse(url, s.trim());
                    if (parsed != null) {
                        cookies.add(parsed);
                    }
                }
            }
            return cookies;
        }

        @Override
        public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
            for (Cookie cookie : cookies) {
                // toString() gives the full Set-Cookie form with domain, path and expiry, which
                // CookieManager stores under the response URL.
                cookieManager.setCookie(url.toString(), cookie.toString());
            }
            // flush writes the cookies to persistent storage so they outlive the app process.
            cookieManager.flush();
        }
    }

}
