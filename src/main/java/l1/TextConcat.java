package l1;

/**
 * Text followed by a value's string form ("null" for none).
 */
public final class TextConcat {

    private TextConcat() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
