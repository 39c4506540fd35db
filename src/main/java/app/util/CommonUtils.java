/*
 * Collects unrelated static helpers: trimming a string to a UTF-8 byte budget, recursively
 * gathering child views of a class, mapping the default locale to a numeric language code, loading
 * a raw JSON array resource, briefly disabling clicks and launching a share chooser. The helpers
 * share no state apart from the class logger and can be called in any order.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.UriUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fenmedex.app.R;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonUtils {

    public static final Logger LOG = LoggerFactory.getLogger(CommonUtils.class);

    /**
     * Returns the input unchanged when it is null or already within the limit. Otherwise it counts
     * 1, 2 or 3 bytes per char and stops before the first char that would pass the limit. For
     * "aé中" with a limit of 4, the sums run 1, 3, 6, so the result is "aé".
     */
    public static String truncateUtf8(String oldValue, int length) {

        if (oldValue == null || oldValue.getBytes().length <= length) {
            return oldValue;
        }

        final char[] oldCharArray = oldValue.toCharArray();
        int sum = 0, i = 0;
        for (char c : oldCharArray) {
            if (c >= 0x0000 && c <= 0x007F) {
                sum += 1;
            } else if (c >= 0x0080 && c <= 0x07FF) {
                sum += 2;
            } else {
                sum += 3;
            }

            if (sum > length) {
                break;
            } else {
                i++;
            }
        }

        // Each half of a surrogate pair counts as a 3-byte char. If the cut falls right after a
        // high surrogate, that surrogate is dropped, so the result never ends with half a pair.
        if (i > 0 && Character.isHighSurrogate(oldCharArray[i - 1])) {
            i--;
        }
        return String.valueOf(oldCharArray, 0, i);
    }

    /**
     * Searches depth first. A matching child is added without searching inside it, and a
     * non-matching ViewGroup is searched recursively. The result is an empty list when nothing
     * matches.
     */
    public static ArrayList<View> findChildViews(ViewGroup parent, Class<?> clazz) {
        ArrayList<View> all = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (clazz.isInstance(child)) {
                all.add(child);
            } else if (child instanceof ViewGroup) {
                all.addAll(findChildViews((ViewGroup) child, clazz));
            }
        }
        return all;
    }

    // 1 中文
    // 2 繁体
    // 3 English
    // 4 阿拉伯
    public static int getLanguageType() {
        // Both Chinese codes need language and country to match. So zh with any other country
        // falls to the final branch and gets 3, as does every language other than en or ar.
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        int languageType;
        if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) && country.equals(Locale.SIMPLIFIED_CHINESE.getCountry())) {
            languageType = 1;
        } else if (language.equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && country.equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            languageType = 2;
        } else if (language.equals(Locale.US.getLanguage()) || language.equals("en")) {
            languageType = 3;
        } else if (language.equals("ar")) {
            languageType = 4;
        } else {
            languageType = 3;
        }
        LOG.trace("current language: {}, country: {}, lang: {}", language, country, languageType);
        return languageType;
    }

    /**
     * Throws InvalidParameterException when reading fails, and a ClassCastException when the
     * resource's top-level JSON is not an array.
     */
    public static ArrayNode readJsonArray(Context context, Integer resId) {
        try {
            return (ArrayNode) new ObjectMapper()
                    .readTree(context.getResources().openRawResource(resId));
        } catch (IOException ex) {
            throw new InvalidParameterException(ex.getLocalizedMessage());
        }
    }

    public static void debounceClick(View view) {
        // Disables clicks for 300 ms.
        disableClickFor(view, 300);
    }

    public static void disableClickFor(View view, long timeout) {
        view.setClickable(false);
        // The Handler binds to the calling thread's looper, so this must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(() -> view.setClickable(true), timeout);
    }

    public static void shareContent(Context context, String shareTitle, String shareSubject, String shareText, String imagePath) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // With a path to an existing file, the intent carries it as an image stream. With a
        // non-empty path that is not an existing file, no type is set. With a null or empty path,
        // it is typed as plain text.
        if (imagePath != null && !imagePath.equals("")) {

            File file = new File(imagePath);

            if (file.exists() && file.isFile()) {
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
            }

        } else {
            shareIntent.setType("text/plain");
        }

        if (shareTitle == null) {
            shareTitle = context.getString(R.string.common_title_share_to);
        }

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        // The new-task flag allows the chooser to start from a context that is not an activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(Intent.createChooser(shareIntent, shareTitle));
    }

}
