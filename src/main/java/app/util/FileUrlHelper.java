/*
 * Builds server URLs for downloading a file by name and for uploading a local file. The upload URL
 * carries the current user id, session id and the file's MD5. computeMd5 streams the file in 1 KB
 * chunks and is reused by getUploadUrl.
 */
package app.util;

import com.fenmedex.app.user.UserAuthStore;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import config.ServerConfig;

public class FileUrlHelper {

    public static String getDownloadUrl(String fileName) {
        return String.format("%sdownfile/%s", ServerConfig.getServerUrl(), fileName);
    }

    public static String computeMd5(File file) {
        // Returns null for anything that is not a regular file, and also on any read or digest
        // error.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream fis;
        byte[] buffer = new byte[1024];
        int len;
        BigInteger bigInt;

        try {
            digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            while ((len = fis.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, len);
            }
            fis.close();
            byte[] bytes = digest.digest();
            // Signum 1 makes the digest read as a non-negative number, so the hex output has no
            // minus sign.
            bigInt = new BigInteger(1, bytes);
            return bigInt.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getUploadUrl(File file) {
        String userId = UserAuthStore.getInstance().getUserId();
        String sessionId = UserAuthStore.getInstance().getSessionId();

        String fileMd5 = computeMd5(file);

        // A null MD5 from computeMd5 is formatted as the text "null".
        return String.format("%supfile?user_id=%s&session_id=%s&platform=0&md5=%s",
                ServerConfig.getServerUrl(), userId, sessionId, fileMd5);
    }
}
