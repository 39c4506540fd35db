/*
 * Holds the parts of an HTTP request: URL, method (GET by default), parameters and headers. The
 * map getters create an empty map on first call, so callers can add entries without a null check,
 * and setUrl returns the request for chaining.
 */
package app.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装 HTTP 请求。
 */
public class HttpRequest {
    /** 请求的 URL */
    public String url;

    /** 请求的参数 */
    public Map<String, String> params;

    /** 请求的 Header */
    public Map<String, String> headers;

    /** 请求的 Method */
    public String method = "GET";

    public Map<String, String> getParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }
}
