package util;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import app.http2.ApiClient;
import io.reactivex.rxjava3.core.Maybe;

/**
 * Holds the app's client for plain HTTP GETs to other services (WeChat sign-in, camera firmware
 * checks): a text reply, or a JSON one, delivered on the main thread.
 */
public class HttpClientHolder extends ApiClient {

    public static final HttpClientHolder INSTANCE = new HttpClientHolder(10000);

    public static final HttpClientHolder instance = INSTANCE;

    public static final HttpClientHolder client = INSTANCE;

    public HttpClientHolder(int timeout) {
        super(timeout);
    }

    public Maybe<String> get(String url, Map<String, String> params, Map<String, String> headers) {
        return getText(url, params, headers);
    }

    public Maybe<JsonNode> request(String url, Map<String, String> params, Map<String, String> headers) {
        return getJson(url, params, headers);
    }

    public Maybe<JsonNode> fetchJsonData(String url, Map<String, String> params, Map<String, String> headers) {
        return getJson(url, params, headers);
    }
}
