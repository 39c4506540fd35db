package readers;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Shows a form row (visibility as View.VISIBLE etc.) and reads the int value it edits from a JSON
 * object, with a default for a missing field.
 */
public final class NodeValueReader {

    private NodeValueReader() {
    }

    public static int readInt(View row, int visibility, JsonNode node, String key, int defaultValue) {
        row.setVisibility(visibility);
        return node.path(key).asInt(defaultValue);
    }

    public static int readForView(View row, int visibility, JsonNode node, String key, int defaultValue) {
        return readInt(row, visibility, node, key, defaultValue);
    }

    public static int read(View row, int visibility, JsonNode node, String key, int defaultValue) {
        return readInt(row, visibility, node, key, defaultValue);
    }

    public static int showAndGetInt(View row, int visibility, JsonNode node, String key, int defaultValue) {
        return readInt(row, visibility, node, key, defaultValue);
    }
}
