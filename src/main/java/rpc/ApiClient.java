package rpc;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.utils.http.exception.HttpParseException;

import java.io.IOException;
import java.util.Optional;

import app.util.RequestBuilder;
import config.ServerConfig;
import errors.ErrorCodes;
import io.reactivex.rxjava3.core.Maybe;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import util.JsonUtils;

/**
 * The cloud service's JSON-RPC client. A call posts the array RequestBuilder builds, [session_id,
 * route, method, params], to ServerConfig's server; the reply is {"result": ...} or {"error":
 * {"code", "message"}}. The result is emitted on the main thread; an error reply becomes the
 * exception of its code (ErrorCodes), and HTTP failures the app.http2.ApiClient ones.
 */
public class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient(10000);

    public static final ApiClient instance = INSTANCE;

    public final app.http2.ApiClient client;

    public ApiClient(int timeout) {
        client = new app.http2.ApiClient(timeout);
        client.setBaseUrlSupplier(ServerConfig::getServerUrl);
    }

    public Maybe<JsonNode> call(String route, String method, ObjectNode params) {
        RequestBody body = RequestBody.create(RequestBuilder.build(route, method, params),
                MediaType.parse("application/json; charset=utf-8"));
        return client.postResponse("", body, null)
                .map(response -> {
                    String text = Optional.ofNullable(response.body()).orElseThrow(IOException::new).string();
                    JsonNode reply;
                    try {
                        reply = JsonUtils.parse(text);
                    } catch (JsonProcessingException e) {
                        throw new HttpParseException();
                    }
                    if (reply.has("error")) {
                        throw ErrorCodes.toException(reply.path("error").path("code").asInt());
                    }
                    return reply.path("result");
                })
                .compose(client::applyMaybeSchedulers);
    }

    public Maybe<JsonNode> request(String route, String method, ObjectNode params) {
        return call(route, method, params);
    }
}
