/*
 * Sends GET requests through one shared ApiClient, passes on only the "data" field of each JSON
 * reply and rewrites failures before they reach subscribers. request builds the chain and composes
 * mapAuthErrors onto it; on an auth failure that step posts a LoginFailedEvent to the shared
 * EventBus, and on a server error it turns the body's "message" into a plain Exception. The base
 * URL and the Authorization session id come from suppliers, so their values are read whenever the
 * client calls them rather than at construction.
 */
package util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.utils.http.exception.HttpAuthFailureException;
import com.fenmedex.app.utils.http.exception.HttpParseException;
import com.fenmedex.app.utils.http.exception.HttpServerException;

import app.http2.ApiClient;
import config.ServerConfig;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import event.LoginFailedEvent;

public class AppServiceApi {

    /**
     * Shared instance with a 10000 ms default timeout.
     */
    public static AppServiceApi INSTANCE = new AppServiceApi(10000);

    public final ApiClient client;

    public AppServiceApi(int defaultHttpTimeoutMS) {
        client = new ApiClient(defaultHttpTimeoutMS);
        client.setBaseUrlSupplier(() -> ServerConfig.getBaseUrl("https://app-service.example"));
        client.setHeadersSupplier(() -> new HashMap<>() {{
            put("Authorization", UserAuthStore.getInstance().getSessionId());
        }});
    }

    public Maybe<JsonNode> request(String path, Map<String, String> params, Map<String, String> reqHeaders) {
        // A reply without "data" maps to a missing node rather than null, so subscribers still
        // receive an item.
        return client.getJson(path, params, reqHeaders)
                .map(node -> node.path("data"))
                .compose(this::mapAuthErrors);
    }

    public final MaybeSource<JsonNode> mapAuthErrors(Maybe<JsonNode> upstream) {
        return upstream.onErrorResumeNext(throwable -> {
            if (throwable instanceof HttpAuthFailureException) {
                EventBus.getInstance().post(new LoginFailedEvent(throwable.getLocalizedMessage()));
                // The original error still goes downstream after the event is posted, so the
                // caller sees the failure too.
                return Maybe.error(throwable);
            }

            if (!(throwable instanceof HttpServerException)) {
                return Maybe.error(throwable);
            }

            String content = Optional.ofNullable(throwable.getMessage()).orElse("");
            try {
                // A body of {"message":"Token expired"} becomes Exception("Token expired"). A
                // missing or empty message keeps the original error, and a body that is not JSON
                // becomes HttpParseException.
                String errorMessage = JsonUtils.parse(content).path("message").asText();
                if (!TextUtils.isEmpty(errorMessage)) {
                    return Maybe.error(new Exception(errorMessage));
                }

                return Maybe.error(throwable);
            } catch (JsonProcessingException e) {
                return Maybe.error(new HttpParseException());
            }
        });
    }
}
