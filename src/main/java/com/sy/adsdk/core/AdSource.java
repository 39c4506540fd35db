package com.sy.adsdk.core;

import android.text.TextUtils;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.internal.AdCodeConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad of an ad response: its creative, app and tracking data as the server sent them (a JSON
 * object, kept in originData), the request it came with, and the state the SDK keeps while the ad
 * is loaded, shown and clicked.
 */
public class AdSource {

    /** Image load results passed to reportImageLoad. */
    public static final int REASON_SUCCESS = 0;
    public static final int REASON_GETBITMAP_FAIL = 1;

    /** The app a download or app ad promotes. */
    public static class AppInfo {
        public String appName = "";
        public String packageName = "";
        public String appVersion = "";
        public String downloadUrl = "";
        public String iconUrl = "";
        public String descUrl = "";
        public String privacyUrl = "";
        public String permissionUrl = "";
        public String developer = "";
        public String appFiling = "";

        AppInfo(JSONObject json) {
            appName = json.optString("app_name");
            packageName = json.optString("package_name");
            appVersion = json.optString("app_version");
            downloadUrl = json.optString("download_url");
            iconUrl = json.optString("icon_url");
            descUrl = json.optString("desc_url");
            privacyUrl = json.optString("privacy_url");
            permissionUrl = json.optString("permission_url");
            developer = json.optString("developer");
            appFiling = json.optString("app_filing");
        }
    }

    /** An image or video of the creative. */
    public static class Media {
        public String url = "";
        public int width;
        public int height;
        public int duration;

        Media(JSONObject json) {
            url = json.optString("url");
            width = json.optInt("width");
            height = json.optInt("height");
            duration = json.optInt("duration");
        }
    }

    /** The urls to notify for each event of the ad. */
    public static class TrackingUrls {
        public List<String> showUrls;
        public List<String> clickUrls;
        public List<String> downloadStartUrls;
        public List<String> downloadFinishUrls;
        public List<String> installStartUrls;
        public List<String> installedUrls;
        public List<String> winUrls;
        public List<String> lossUrls;

        TrackingUrls(JSONObject json) {
            showUrls = strings(json.optJSONArray("show"));
            clickUrls = strings(json.optJSONArray("click"));
            downloadStartUrls = strings(json.optJSONArray("download_start"));
            downloadFinishUrls = strings(json.optJSONArray("download_finish"));
            installStartUrls = strings(json.optJSONArray("install_start"));
            installedUrls = strings(json.optJSONArray("installed"));
            winUrls = strings(json.optJSONArray("win"));
            lossUrls = strings(json.optJSONArray("loss"));
        }
    }

    // --- server data ---
    public String originData = "";
    public String adId = "";
    public String slotId = "";
    private String adCodeId = "";
    public int adType;
    public int ecpm;
    public int actionType;
    public String title = "";
    public String desc = "";
    public String dpUrl = "";
    public String landingPage = "";
    public AppInfo appInfo;
    public AdInteractionConfig closeConfig = new AdInteractionConfig();
    public TrackingUrls tracking;
    public Map<String, String> headers;
    private final List<Media> images = new ArrayList<>();
    private Media video;
    private final Map<String, String> ext = new LinkedHashMap<>();

    // --- the request it came with ---
    public String requestId = "";
    public String cRequestId = "";
    public String sessionRequestId = "";
    public String mediaRequestId = "";
    public String deviceId = "";
    public AdCodeConfig adConfig;
    public SYAdLoadParams loadParams;
    public int requestCount;
    public long requestPostTime;
    public long respCost;
    public long netCost;
    public long realCost;
    public long expireTime;
    public long validUntil;

    // --- state while loaded, shown and clicked ---
    public Boolean reusable;
    public boolean destroyed;
    public boolean destroyCalled;
    public boolean callableWhenDestroyed;
    public boolean closed;
    public boolean shown;
    public boolean reported;
    public boolean calledMedia;
    public boolean blockClick;
    public int clickType = -1;
    public int secondPrice;
    public boolean winSent;
    public boolean lossSent;
    public boolean loadStartReported;
    public boolean loadReported;
    public boolean showReported;
    public boolean clickReported;
    public boolean clickTimeoutReported;
    public boolean downloadStartReported;
    public boolean downloadFinishReported;
    public boolean installStartReported;
    public boolean installedReported;
    public long loadStartTime;
    public long loadTime;
    public long showTime;

    public AdSource() {
    }

    public AdSource(JSONObject json) {
        copyInfo(json);
    }

    /** Reads the ad's server data from its JSON object. */
    public void copyInfo(JSONObject json) {
        adId = json.optString("ad_id");
        slotId = json.optString("slot_id");
        adCodeId = json.optString("ad_code_id");
        adType = json.optInt("ad_type");
        ecpm = json.optInt("ecpm");
        actionType = json.optInt("action_type");
        title = json.optString("title");
        desc = json.optString("desc");
        dpUrl = json.optString("dp_url");
        landingPage = json.optString("landing_page");
        JSONObject config = json.optJSONObject("ad_config");
        closeConfig = config != null ? new AdInteractionConfig(config) : new AdInteractionConfig();
        JSONObject app = json.optJSONObject("app");
        appInfo = app != null ? new AppInfo(app) : null;
        JSONObject track = json.optJSONObject("tracking");
        tracking = track != null ? new TrackingUrls(track) : null;
        JSONObject head = json.optJSONObject("headers");
        if (head != null) {
            headers = new LinkedHashMap<>();
            for (java.util.Iterator<String> it = head.keys(); it.hasNext(); ) {
                String key = it.next();
                headers.put(key, head.optString(key));
            }
        }
        images.clear();
        JSONArray imgs = json.optJSONArray("images");
        if (imgs != null) {
            for (int i = 0; i < imgs.length(); i++) {
                JSONObject img = imgs.optJSONObject(i);
                if (img != null) {
                    images.add(new Media(img));
                }
            }
        }
        JSONObject vid = json.optJSONObject("video");
        video = vid != null ? new Media(vid) : null;
        JSONObject extJson = json.optJSONObject("ext");
        if (extJson != null) {
            for (java.util.Iterator<String> it = extJson.keys(); it.hasNext(); ) {
                String key = it.next();
                ext.put(key, extJson.optString(key));
            }
        }
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public int getAdType() {
        return adType;
    }

    /** A value of the ad's ext map, or def when it has none. */
    public String getExtra(String key, String def) {
        String value = ext.get(key);
        return value != null ? value : def;
    }

    public boolean isDownloadAd() {
        return actionType == 2 && appInfo != null;
    }

    public boolean isVideo() {
        return video != null && !TextUtils.isEmpty(video.url);
    }

    public Media getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    public Media getVideo() {
        return video;
    }

    public boolean isFullClick() {
        return closeConfig.fullScreenClick;
    }

    public double getShakeSensitivity() {
        return closeConfig.shakeSensitivity;
    }

    public int getShakeMode() {
        return closeConfig.shakeDetection;
    }

    public int getShakeHitCount() {
        return closeConfig.shakeHitCount;
    }

    public int getShakeVersion() {
        return closeConfig.shakeVersion;
    }

    public boolean isShakeNeedVibrator() {
        return closeConfig.shakeNeedVibrator;
    }

    public int getSlideMinDistance() {
        return closeConfig.minSlideDistance;
    }

    /** Whether the ad may still call back to the media: it was not destroyed. */
    public boolean isCallable() {
        return !destroyed && !destroyCalled;
    }

    /** The common fields of every event this ad reports. */
    public EventReport buildEventParams() {
        EventReport params = new EventReport();
        params.setSlotId(slotId);
        params.setAdCodeId(adCodeId);
        params.setAdId(adId);
        params.setRequestId(requestId);
        params.setCRequestId(cRequestId);
        params.setMdRequestId(mediaRequestId);
        params.setEcpm(ecpm);
        if (adConfig != null) {
            params.setAdNetwork(String.valueOf(adConfig.getAdn()));
            params.setBidType(adConfig.getBidType());
        }
        return params;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
