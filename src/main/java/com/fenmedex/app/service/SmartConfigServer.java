/*
 * A small embedded HTTP server that accepts POSTed JSON results on /smartcfg. A successful result
 * becomes a DeviceInfo that is posted as a ConfigEvent on the app event bus. The reply is
 * {"code":0} or {"code":-1}. Other paths go to NanoHTTPD's default handling.
 */
package com.fenmedex.app.service;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;

import log.DebugLog;

import event.ConfigEvent;

import util.EventBus;

public class SmartConfigServer extends NanoHTTPD {

    /**
     * Auto-close is disabled so readTree does not close the session's input stream, which
     * NanoHTTPD still owns.
     */
    public static final ObjectMapper objectMapper = new ObjectMapper()
            .disable(JsonParser.Feature.AUTO_CLOSE_SOURCE);

    public SmartConfigServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            String url = session.getUri();
            if ("/smartcfg".equals(url)) {
                return handleSmartConfig(session);
            }
            return super.serve(session);
        } catch (ResponseException e) {
            // A ResponseException, such as a non-POST method, keeps its own status. Any other
            // failure, including unparsable JSON, becomes a 500 carrying the exception message.
            return newFixedLengthResponse(e.getStatus(), "text/plain", e.getMessage());
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.getMessage());
        }
    }

    public final Response handleSmartConfig(IHTTPSession session) throws ResponseException, IOException {
        if (!Method.POST.equals(session.getMethod())) {
            throw new ResponseException(Response.Status.METHOD_NOT_ALLOWED, Response.Status.METHOD_NOT_ALLOWED.name());
        }

        JsonNode data = objectMapper.readTree(session.getInputStream());
        DebugLog.debugObject("smart config result:" + data.toString());
        ObjectNode rsp = objectMapper.createObjectNode();
        // path returns a missing node instead of null, so an absent "smartcfg_success" reads as
        // false and yields code -1.
        if (data.path("smartcfg_success").asBoolean()) {
            rsp.put("code", 0);

            // Missing fields default to "" and 0. Example:
            // {"smartcfg_success":true,"sn":"A1","type":3} gives code 0 and a device with subtype
            // 0.
            String sn = data.path("sn").asText();
            int type = data.path("type").asInt();
            int subtype = data.path("subtype").asInt();

            LocalDiscoverService.DeviceInfo device = new LocalDiscoverService.DeviceInfo(sn, type, subtype);
            EventBus.getInstance().post(new ConfigEvent(device));
        } else {
            rsp.put("code", -1);
        }

        return newFixedLengthResponse(Response.Status.OK, "application/json", rsp.toString());
    }
}
