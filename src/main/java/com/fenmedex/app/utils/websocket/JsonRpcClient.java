/*
 * Layers JSON-RPC style messaging over a WebSocketClient. Outgoing requests get a random UUID id,
 * and their callback waits in pendingResponses until a reply with that id arrives or an 8-second
 * timeout fires. Every incoming frame goes first to the caller's callback and then to dispatch.
 * dispatch sends frames with no method field to handleResponse, frames with a method but no id to
 * a notification handler, and frames with both to a request handler whose answer goes back under
 * the same id. WebSocketClient posts its events to the main looper, and the timeouts use that
 * looper too, so reply handling and timeout expiry run on one thread.
 */
package com.fenmedex.app.utils.websocket;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rpc.RpcCallback;

public class JsonRpcClient {

    private static final Logger LOG = LoggerFactory.getLogger(JsonRpcClient.class);

    /**
     * NON_NULL inclusion leaves unset fields out of outgoing JSON, so a success response carries
     * no "error" key and an error response no "result" key.
     */
    private final ObjectMapper mapper = new ObjectMapper().setDefaultPropertyInclusion(JsonInclude.Include.NON_NULL);

	/**
	 * Main-thread handler used only to schedule request timeouts.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Handlers keyed by method name: notifications take only params, requests also get a callback
     * for sending the reply.
     */
    private final Map<String, Consumer<JsonNode>> notificationHandlers = new ConcurrentHashMap<>();
    private final Map<String, BiConsumer<JsonNode, RpcCallback>> requestHandlers = new ConcurrentHashMap<>();
    /**
     * Callbacks of sent requests keyed by request id; an entry leaves when its reply or its
     * timeout arrives, whichever comes first.
     */
    private final Map<String, RpcCallback> pendingResponses = new ConcurrentHashMap<>();

    private final WebSocketClient webSocketClient;

    public JsonRpcClient(String url, Duration pingInterval, Map<String, String> header) {
        this.webSocketClient = new WebSocketClient(url, pingInterval, header);
    }

    public boolean close() {
        return webSocketClient.close();
    }

    /**
     * Wraps the caller's callback so each message is also routed through dispatch; open, failure
     * and close events pass through unchanged.
     */
    public void connect(WebSocketClient.WebSocketCallback callback) {
        webSocketClient.connect(new WebSocketClient.WebSocketCallback() {
            @Override
            public void onMessage(String message) {
                // The raw text reaches the caller before parsing, so the caller still sees frames
                // that dispatch cannot parse.
                callback.onMessage(message);
                try {
                    dispatch(message);
                } catch (Exception e) {
                    getLogger().warn(e.toString());
                }
            }

            @Override
            public void onFailure(Throwable throwable, Response response) {
                callback.onFailure(throwable, response);
            }

            @Override
            public void onOpen(Response response) {
                callback.onOpen(response);
            }

            @Override
            public void onClosed(int code, String reason) {
                callback.onClosed(code, reason);
            }
        });
    }

    /**
     * Classifies a frame by its fields: no "method" means a response; "method" with a null id
     * means a notification; "method" with an id means a request expecting a reply.
     */
    private void dispatch(String message) throws JsonProcessingException {
        var tree = mapper.readTree(message);
        var method = tree.get("method");
        if (method == null) {
            var rpcResponse = mapper.treeToValue(tree, RpcResponse.class);
            handleResponse(rpcResponse.getId(), rpcResponse.getResult(), rpcResponse.getError());
        } else {
            var rpcRequest = mapper.treeToValue(tree, RpcRequest.class);
            if (rpcRequest.getId() == null) {
                handleNotification(rpcRequest.getMethod(), rpcRequest.getParams());
            } else {
                handleRequest(rpcRequest.getId(), rpcRequest.getMethod(), rpcRequest.getParams());
            }
        }
    }

    private void handleNotification(String method, JsonNode params) {
        var handler = notificationHandlers.get(method);
        if (handler != null) {
            handler.accept(params);
        }
    }

    /**
     * Builds a one-shot reply callback bound to this request id; whichever of onResult or onError
     * the handler calls serializes an RpcResponse and sends it over the socket.
     */
    private void handleRequest(String id, String method, JsonNode params) {
        var handler = requestHandlers.get(method);

        RpcCallback callback = new RpcCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                var error = new RpcResponse.Error();
                error.setCode(errorCode);
                error.setMessage(errorMessage);

                var response = new RpcResponse();
                response.setId(id);
                response.setError(error);

                webSocketClient.send(mapper.valueToTree(response).toString());
            }

            @Override
            public void onResult(JsonNode result) {
                var response = new RpcResponse();
                response.setId(id);
                response.setResult(result);

                webSocketClient.send(mapper.valueToTree(response).toString());
            }
        };

        // -32601 is the JSON-RPC code for an unknown method, so the peer receives an error reply
        // rather than silence.
        if (handler == null) {
            callback.onError(-32601, "方法不存在");
        } else {
            handler.accept(params, callback);
        }
    }


    private void handleResponse(String id, JsonNode result, RpcResponse.Error error) {
        // Replies with unknown ids, such as ones whose timeout already fired or that clear()
        // removed, are ignored.
        var callback = pendingResponses.get(id);
        if (callback == null) {
            return;
        }
        pendingResponses.remove(id);

        // A reply with no error object counts as success even when result is null.
        if (error == null) {
            callback.onResult(result);
        } else {
            callback.onError(error.getCode(), error.getMessage());
        }
    }

    /**
     * Drops all handlers and pending callbacks; timeouts still queued then find no entry and do
     * nothing.
     */
    public void clear() {
        notificationHandlers.clear();
        requestHandlers.clear();
        pendingResponses.clear();
    }

    /**
     * Registers the callback before sending so a fast reply can find it. The return value is only
     * whether the socket accepted the text. If it returns false, the callback stays pending until
     * the timeout reports an error.
     */
    public boolean sendRequest(String method, JsonNode notNullParams, RpcCallback callback) {
        var id = UUID.randomUUID().toString();

        var request = new RpcRequest();
        request.setMethod(method);
        request.setParams(notNullParams);
        request.setId(id);

        pendingResponses.put(id, callback);

        // computeIfPresent returning null removes the entry atomically, so the callback gets code
        // -99 at most once and only if no reply came within 8000 ms.
        handler.postDelayed(() -> pendingResponses.computeIfPresent(id, (key, value) -> {
            value.onError(-99, "请求超时");
            LOG.debug("{} 已超时", id);
            return null;
        }), 8000);

        return webSocketClient.send(mapper.valueToTree(request).toString());
    }

    private static Logger getLogger() {
        return LOG;
    }
}
