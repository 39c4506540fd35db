/*
 * Loads one bundled JSON test-config asset into a string, with one method per asset name. Both
 * methods follow the same path: open the asset, decode it as UTF-8, and join its lines. Any
 * exception during open or read is logged and turns into an empty string. A failure while closing
 * the streams in the finally block is thrown to the caller as IOException.
 */
package xyz.calretra.amps.tool.test;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import xyz.calretra.common.tool.LogUtil;

public class FileUtils {

    /**
     * Returns the whole text of the mimo test config asset, or "" if it cannot be opened or read,
     * so callers must treat an empty result as "no config".
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getTestConfig(Context context) throws IOException {
        InputStream assetStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            // 从assets目录读取json文件
            assetStream = context.getAssets().open("amps_test_config_json_mimo.json");
            inputStreamReader = new InputStreamReader(assetStream, StandardCharsets.UTF_8);
            reader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine strips line terminators, so "{\n  \"a\": 1\n}" comes back as "{  \"a\":
            // 1}". This is harmless for JSON, where line breaks are only whitespace.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            // After logging, control leaves the catch and reaches the final return of "".
            LogUtil.e("amps_log_tag", "getTestConfig error is = "  + e.getMessage());
        } finally {
            // The finally block runs even after a successful return, so an IOException from close
            // replaces the already-built string.
            if (assetStream != null) {
                assetStream.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
        return "";
    }

    /**
     * Same read-and-join flow as getTestConfig, but for the estimate-peak asset. Its log line
     * reuses the getTestConfig wording.
     */
    public static String getTestConfigEstimatePeak(Context context) throws IOException {
        InputStream assetStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            // 从assets目录读取json文件
            assetStream = context.getAssets().open("amps_test_config_estimate_peak.json");
            inputStreamReader = new InputStreamReader(assetStream, StandardCharsets.UTF_8);
            reader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            LogUtil.e("amps_log_tag", "getTestConfig error is = "  + e.getMessage());
        } finally {
            if (assetStream != null) {
                assetStream.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
        return "";
    }
}
