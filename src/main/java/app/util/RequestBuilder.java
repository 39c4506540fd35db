/*
 * Serializes a call as a JSON array of session id, route, method and params, after stamping the
 * params with version 1. The caller's params node is modified in place.
 */
package app.util;

import com.fasterxml.jackson.databind.node.BaseJsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.user.UserAuthStore;

import app.log.Logger2;
import util.JsonUtils;

public class RequestBuilder {

    public static String build(String route, String method, ObjectNode params) {

        String sessionId = UserAuthStore.getInstance().getSessionId();

        params.put("version", 1);

        BaseJsonNode root = JsonUtils.newArrayNode().add(sessionId).add(route).add(method).add(params);

        Logger2.tag("req").debugObject(root.toString());

        return root.toString();
    }
}
