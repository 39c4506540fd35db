package q7;

import com.fasterxml.jackson.databind.JsonNode;

import logging.LogHelper;

/**
 * Logs a device response, then reads one of its boolean fields (the default when missing).
 */
public final class ResponseLogger {

    private ResponseLogger() {
    }

    public static boolean readBoolean(LogHelper logger, String message, JsonNode response, String key, boolean defaultValue) {
        LogHelper.debug(message);
        return response.path(key).asBoolean(defaultValue);
    }
}
