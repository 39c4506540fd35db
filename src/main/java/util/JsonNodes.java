package util;

/**
 * JsonUtils under the name these files use (its helpers are inherited).
 */
public final class JsonNodes extends JsonUtils {
}
