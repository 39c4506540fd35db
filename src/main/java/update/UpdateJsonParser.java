/*
 * Turns the update manifest JSON into an UpdateInfo. A missing key falls back to the opt* default
 * (empty string, 0 or false), while text that is not a JSON object throws JSONException.
 */
package update;

import org.json.JSONException;
import org.json.JSONObject;

import updatecore.JsonParser2;

import app.http.UpdateInfo;

public class UpdateJsonParser extends JsonParser2 {

    @Override
    public UpdateInfo parse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.setUpdateUrl(json.optString("url"));
        updateInfo.setVersionCode(json.optInt("versionCode"));
        updateInfo.setVersionName(json.optString("versionName"));
        updateInfo.setUpdateContent(json.optString("updateContent"));
        updateInfo.setForced(json.optBoolean("isForce"));
        updateInfo.setIgnore(json.optBoolean("isIgnorable"));
        // The md5 value is stored through setTitle.
        updateInfo.setTitle(json.optString("md5"));
        return updateInfo;
    }
}
