/*
 * Mutable holder of a JSON-RPC response. jsonrpc starts as "2.0", and id, result and error start
 * null. Nothing here fills error from result or result from error; each is set on its own.
 */
package com.fenmedex.app.utils.websocket;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A JSON-RPC 2.0 response: the result, or the error.
 */
public class RpcResponse {
    private String jsonrpc = "2.0";
    /**
     * A String like RpcRequest's id, so a response can be paired with its request by comparing the
     * two texts.
     */
    private String id;
    private JsonNode result;
    private Error error;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JsonNode getResult() {
        return result;
    }

    public void setResult(JsonNode result) {
        this.result = result;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * The error member of a response: a numeric code, which reads 0 until set, and a message text,
     * which reads null until set.
     */
    public static class Error {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
