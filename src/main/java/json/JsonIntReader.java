package json;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Reads an int field of a JSON object, with a default for a missing or non-numeric field.
 */
public final class JsonIntReader {

    private JsonIntReader() {
    }

    public static int getInt(JsonNode node, String key, int defaultValue) {
        return node.path(key).asInt(defaultValue);
    }

    public static int read(JsonNode node, String key, int defaultValue) {
        return getInt(node, key, defaultValue);
    }

    public static int readInt(JsonNode node, String key, int defaultValue) {
        return getInt(node, key, defaultValue);
    }
}
