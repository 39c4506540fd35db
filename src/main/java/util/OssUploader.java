/*
 * Uploads a bitmap as a multipart form post signed with a caller-supplied policy and signature,
 * and turns the progress stream into JSON results. uploadFile builds the form fields and hands the
 * bitmap to ApiClient. It then composes transformUploadResult, which maps each progress item to a
 * JsonNode and rewrites server errors using their XML text.
 */
package util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.http2.ApiClient;
import app.http2.ProgressResult;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.utils.http.exception.HttpException;
import com.fenmedex.app.utils.http.exception.HttpParseException;
import com.fenmedex.app.utils.http.exception.HttpServerException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OssUploader {

    /**
     * 120000 ms, two minutes, for uploads.
     */
    public static final OssUploader INSTANCE = new OssUploader(120000);

    public final ApiClient client;

    public OssUploader(int defaultHttpTimeoutMS) {
        // Only a timeout is set, with no base URL or header supplier, so uploadFile passes the
        // full upload URL.
        this.client = new ApiClient(defaultHttpTimeoutMS);
    }

    public Observable<ProgressResult<JsonNode>> uploadFile(String ossUrl, String ossId, String policy, String signature, String name, Bitmap bitmap) {
        Map<String, String> formFields = ossFormFields(ossId, policy, signature, name);

        // The bitmap goes in the form part named "file".
        return client.uploadBitmap(ossUrl, "file", bitmap, formFields, null)
                .compose(this::transformUploadResult);
    }

    public final HashMap<String, String> ossFormFields(String ossId, String policy, String signature, String name) {
        return new HashMap<>() {
            {
                put("OSSAccessKeyId", ossId);
                put("policy", policy);
                put("Signature", signature);
                // Sent as the text "201"; the parser below expects a reply holding Location and
                // Key elements.
                put("success_action_status", "201");
                put("key", name);
            }
        };
    }

    public final ObservableSource<ProgressResult<JsonNode>> transformUploadResult(Observable<ProgressResult<String>> upstream) {
        return upstream
                .map(it -> {

                    final String responseText = it.getValue();
                    final Float progress = it.getProgress();

                    // An item without reply text becomes a null node carrying its progress, so
                    // only items with a reply hold location and key.
                    if (TextUtils.isEmpty(responseText)) {
                        return ProgressResult.of(JsonUtils.nullNode(), progress);
                    }

                    Matcher m = Pattern.compile("<Location>(.*?)</Location>[.\\W]*<Key>(.*?)</Key>").matcher(responseText);

                    if (!m.find()) {
                        // Thrown inside map, this ends the stream with an error.
                        throw new HttpParseException();
                    }

                    String location = m.group(1);
                    String key = m.group(2);

                    ObjectNode rtvJson = JsonUtils.newObjectNode()
                            .put("location", location)
                            .put("key", key);

                    return ProgressResult.<JsonNode>of(rtvJson, progress);
                })
                .onErrorResumeNext(throwable -> {

                    if (!(throwable instanceof HttpServerException)) {
                        return Observable.error(throwable);
                    }

                    String xmlStr = Optional.ofNullable(throwable.getLocalizedMessage()).orElse("");
                    // "<Message>Access denied</Message>" becomes HttpException("Access denied");
                    // text without a Message element becomes HttpParseException.
                    Matcher m = Pattern.compile("<Message>(.*?)</Message>").matcher(xmlStr);

                    if (!m.find()) {
                        return Observable.error(new HttpParseException());
                    }

                    String message = m.group(1);

                    return Observable.error(new HttpException(message));
                });
    }
}
