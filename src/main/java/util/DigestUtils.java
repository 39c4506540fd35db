package util;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.EncryptUtils;

import app.log.Logger2;
import logging.Loggers;

public class DigestUtils {

    public static final Logger2 LOG = Loggers.get(DigestUtils.class);

    /**
     * Both helpers lowercase the result of EncryptUtils and write it to the info log on every call.
     */
    @NonNull
    public static String hashToLowerCase(String input) {
        String lowercase = EncryptUtils.encryptMD5ToString(input).toLowerCase();
        LOG.info(lowercase);
        return lowercase;
    }

    @NonNull
    public static String encodeToLowerCase(String input) {
        String lowercase = EncryptUtils.encryptSHA256ToString(input).toLowerCase();
        LOG.info(lowercase);
        return lowercase;
    }
}
