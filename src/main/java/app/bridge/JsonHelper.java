/*
 * Parses a bridge argument's toString() as JSON. A null argument throws NullPointerException.
 */
package app.bridge;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;

import util.JsonUtils;

public abstract class JsonHelper {

    public static JsonNode parse(Object argument) throws JsonProcessingException {
        return JsonUtils.parse(argument.toString());
    }
}
