package utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import util.JsonUtils;

/**
 * util.JsonUtils under the name these files use (its static helpers are inherited), plus the
 * few extra shapes they ask for.
 */
public class JsonHelper extends JsonUtils {

    public static ObjectNode emptyObject() {
        return newObjectNode();
    }

    public static ObjectNode newObject() {
        return newObjectNode();
    }

    public static ArrayNode toArrayNode(Collection<?> values) {
        return MAPPER.valueToTree(values);
    }

    /**
     * One level flatter: the fields of each object member are lifted to the top (a later member
     * wins on the same name); other members are kept as they are.
     */
    public static ObjectNode flatten(JsonNode node) {
        ObjectNode flat = newObjectNode();
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            if (field.getValue().isObject()) {
                flat.setAll((ObjectNode) field.getValue());
            } else {
                flat.set(field.getKey(), field.getValue());
            }
        }
        return flat;
    }
}
