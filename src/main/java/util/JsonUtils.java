/*
 * Static helpers that build, convert and parse Jackson trees through one shared ObjectMapper;
 * several methods are aliases of each other.
 */
package util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

public class JsonUtils {

    /**
     * A Jackson mapper may be shared across threads once it is configured.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper();

    public static ArrayNode newArrayNode() {
        return MAPPER.createArrayNode();
    }

    public static JsonNode nullNode() {
        return MAPPER.nullNode();
    }

    public static ObjectNode createObjectNode() {
        return newObjectNode();
    }

    public static ArrayNode createArrayNode() {
        return newArrayNode();
    }

    /**
     * An empty object node, where a status or response is not known yet.
     */
    public static ObjectNode emptyNode() {
        return newObjectNode();
    }

    public static ObjectNode newObjectNode() {
        return MAPPER.createObjectNode();
    }

    public static JsonNode toTree(Object fromValue) {
        return MAPPER.valueToTree(fromValue);
    }

    public static JsonNode parse(String content) throws JsonProcessingException {
        // Throws JsonProcessingException on malformed text; the API error mappers catch it.
        return MAPPER.readTree(content);
    }

    public static ArrayNode toArrayNode(Object... fromValue) {
        // The varargs array serialises as a JSON array, so toArrayNode("a", 1) gives ["a",1] and
        // the cast holds.
        return (ArrayNode) MAPPER.valueToTree(fromValue);
    }

    public static ObjectNode toObjectNode(Map<String, String> params) {
        // A map serialises as an object, e.g. {"k":"v"}, which makes the cast valid.
        return (ObjectNode) MAPPER.valueToTree(params);
    }
}
