/*
 * Mutable holder of the four members of a JSON-RPC request, each with a getter and setter. jsonrpc
 * starts as "2.0" and the others start null.
 */
package com.fenmedex.app.utils.websocket;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A JSON-RPC 2.0 request, or a notification when it has no id.
 */
public class RpcRequest {
    /**
     * Preset to the protocol version, so callers usually set only id, method and params.
     */
    private String jsonrpc = "2.0";
    /**
     * Kept as a String, so a numeric id must be given as text.
     */
    private String id;
    private String method;
    private JsonNode params;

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

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public JsonNode getParams() {
        return params;
    }

    public void setParams(JsonNode params) {
        this.params = params;
    }
}
