package rpc;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The outcome of a JSON-RPC request over a WebSocket (JsonRpcClient): its result, or its error.
 */
public interface RpcCallback {

    void onError(int code, String message);

    void onResult(JsonNode result);
}
