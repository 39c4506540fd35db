package util;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.h_2;

import logging.Logger2;
import logging.Loggers;

public class DigestUtils {

    public static final Logger2 LOG = Loggers.get(DigestUtils.class);

    /**
     * Both helpers lowercase the result of h_2 and write it to the info log on every call.
     */
    @NonNull
    public static String hashToLowerCase(String input) {
        String lowercase = h_2.b(input).toLowerCase();
        LOG.info(lowercase);
        return lowercase;
    }

    @NonNull
    public static String encodeToLowerCase(String input) {
        String lowercase = h_2.e(input).toLowerCase();
        LOG.info(lowercase);
        return lowercase;
    }
}
