/*
 * Builds the JSON reply strings for the bridge. Each static factory fills a fresh ObjectNode with
 * code and message, adds data only through success, then serialises it. Codes are 0 success, -1
 * failure, -2 not allowed and -3 cancelled.
 */
package app.bridge;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import util.JsonUtils;

public class BridgeResponse {

    /**
     * One tree per instance. Keys appear in setter order, so code, message, then data.
     */
    public final ObjectNode root = JsonUtils.newObjectNode();

    public static String success(Object data) {
        BridgeResponse response = new BridgeResponse();
        response.setCode(0);
        response.setMessage("success");
        response.setData(data);
        return response.toString();
    }

    public static String cancelled() {
        BridgeResponse response = new BridgeResponse();
        response.setCode(-3);
        response.setMessage("cancelled");
        return response.toString();
    }

    /**
     * message is a String.format pattern. Callers pass "%s" and the text as an argument, so a %
     * inside the text is not read as a format.
     */
    public static String failure(String message, Object... args) {
        BridgeResponse response = new BridgeResponse();
        response.setCode(-1);
        response.setMessage(String.format(message, args));
        return response.toString();
    }

    public static String notAllowed() {
        BridgeResponse response = new BridgeResponse();
        response.setCode(-2);
        response.setMessage("不允许调用该接口");
        return response.toString();
    }

    public static String successEmpty() {
        // This gives {"code":0,"message":"success","data":{}}.
        return success(JsonUtils.newObjectNode());
    }

    public static String successFormatted(String message, Object... args) {
        return success(String.format(message, args));
    }

    public static String successMap(Map<?, ?> map) {
        return success(map);
    }

    public void setCode(int code) {
        root.put("code", code);
    }

    public void setData(Object data) {
        // Strings, maps and nodes alike are turned into a JSON tree through JsonUtils.toTree.
        root.set("data", JsonUtils.toTree(data));
    }

    public void setMessage(String message) {
        root.put("message", message);
    }

    @Override
    public String toString() {
        return root.toString();
    }
}
