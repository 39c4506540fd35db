/*
 * Converts Chinese text to lowercase pinyin without tones for whole strings, and to an uppercase
 * initial for the leading character of a name, using pinyin4j. Characters the library cannot map
 * are kept as they are.
 */
package app.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    public static String toPinyin(String inputString) {

        StringBuilder builder = new StringBuilder();

        char[] input = inputString.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (char curChar : input) {

            // 非ASCII字符转换为拼音
            if (curChar > '\u0080') {
                try {
                    String[] res = PinyinHelper.toHanyuPinyinStringArray(curChar, format);
                    if (res != null && res.length > 0) {
                        builder.append(res[0]);
                    } else {
                        builder.append(curChar);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                builder.append(curChar);
            }
        }

        return builder.toString();
    }

    /**
     * Only the first char is looked up, so an empty name throws. The library's default format is
     * used and only the first letter of the first reading is kept, so "张三" gives "Z" and "abc"
     * gives "A".
     */
    public static String getFirstLetter(String name) {

        char chineseChar = name.charAt(0);

        StringBuilder pyBuilder = new StringBuilder();

        String[] stringArray = PinyinHelper.toHanyuPinyinStringArray(chineseChar);

        if (stringArray != null) {
            char pyChar = stringArray[0].charAt(0);
            pyBuilder.append(pyChar);
        } else {
            pyBuilder.append(chineseChar);
        }

        String firstLetter = pyBuilder.toString();

        return firstLetter.toUpperCase();
    }

}
