/*
 * Holds a character string with its width and size, and matches names without regard to case.
 */
package app.lottie;

public class CharacterData {
    public final String character;

    public final float size;

    public final float width;

    public static String carriageReturn = "\r";

    public CharacterData(String character, float width, float size) {
        this.character = character;
        this.size = size;
        this.width = width;
    }

    /**
     * 忽略大小写比较名称，末尾多出的回车也会被忽略
     */
    public boolean matchesName(String otherName) {
        if (character.equalsIgnoreCase(otherName)) {
            return true;
        }
        // A single trailing carriage return is also ignored, so "Bold" followed by a carriage
        // return matches "bold". carriageReturn is static and shared by every instance.
        return character.endsWith(carriageReturn) && character.substring(0, character.length() - 1).equalsIgnoreCase(otherName);
    }
}
