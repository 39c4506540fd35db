/*
 * Holds one parsed ad. copyInfo fills the server fields from a JSON object and replaces its lists
 * and maps instead of appending to them. The request fields and the load, show and click flags are
 * public fields that this class does not set itself. Most behaviour switches come from the ext map
 * through getExtra: extLong, extFloat, extFlag and getInteractionType parse its strings with a
 * fallback, so a missing or malformed value yields the caller's default. Many methods return the
 * same value under several names. buildEventParams gathers the ids that every event shares, and
 * reportImageLoad sends one such event.
 */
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
    /**
     * REASON_GETBITMAP_FAIL, and any other reason that is not REASON_SUCCESS, is reported as
     * sdk_ad_img_dld_fail.
     */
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

        /**
         * optString gives an empty string for an absent key, so none of these fields is null after
         * construction.
         */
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

        /**
         * Missing or non-numeric values read as 0.
         */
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
        public List<String> deeplinkSuccessUrls;
        public List<String> deeplinkFailUrls;

        /**
         * Every list is non-null and is empty when its key is missing. A missing tracking object
         * makes copyInfo leave tracking itself null.
         */
        TrackingUrls(JSONObject json) {
            showUrls = strings(json.optJSONArray("show"));
            clickUrls = strings(json.optJSONArray("click"));
            downloadStartUrls = strings(json.optJSONArray("download_start"));
            downloadFinishUrls = strings(json.optJSONArray("download_finish"));
            installStartUrls = strings(json.optJSONArray("install_start"));
            installedUrls = strings(json.optJSONArray("installed"));
            winUrls = strings(json.optJSONArray("win"));
            lossUrls = strings(json.optJSONArray("loss"));
            deeplinkSuccessUrls = strings(json.optJSONArray("deeplink_success"));
            deeplinkFailUrls = strings(json.optJSONArray("deeplink_fail"));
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
    public String buttonText = "";
    public int templateId;
    public AppInfo appInfo;
    /**
     * Starts as a default config so the shake, slide and close getters never meet null; copyInfo
     * replaces it, again with a default when ad_config is missing.
     */
    public AdInteractionConfig closeConfig = new AdInteractionConfig();
    public TrackingUrls tracking;
    /**
     * Null when the JSON has no headers object; otherwise it holds each key with its value as a
     * string, in the order keys() returns them.
     */
    public Map<String, String> headers;
    /**
     * Final and cleared by copyInfo, so getImages always hands out this same list, whose contents
     * change with each copyInfo.
     */
    private final List<Media> images = new ArrayList<>();
    private Media video;
    /**
     * The string form of every ext value, read by getExtra and the typed helpers; extJson keeps
     * the original object.
     */
    private final Map<String, String> ext = new LinkedHashMap<>();
    public JSONObject extJson;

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
    /**
     * -1 until a click type is set.
     */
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

    /**
     * Same as copyInfo on a fresh instance; the request fields and flags keep their defaults.
     */
    public AdSource(JSONObject json) {
        copyInfo(json);
    }

    /** Reads the ad's server data from its JSON object. */
    public void copyInfo(JSONObject json) {
        // Every parsed field is reassigned, so a second call with different JSON keeps nothing
        // from the first. Missing keys give empty strings and 0.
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
        buttonText = json.optString("button_text");
        templateId = json.optInt("template_id");
        JSONObject config = json.optJSONObject("ad_config");
        closeConfig = config != null ? new AdInteractionConfig(config) : new AdInteractionConfig();
        JSONObject app = json.optJSONObject("app");
        appInfo = app != null ? new AppInfo(app) : null;
        JSONObject track = json.optJSONObject("tracking");
        tracking = track != null ? new TrackingUrls(track) : null;
        JSONObject head = json.optJSONObject("headers");
        // Reset before the check, so a second copyInfo without headers drops the earlier map.
        headers = null;
        if (head != null) {
            headers = new LinkedHashMap<>();
            for (java.util.Iterator<String> it = head.keys(); it.hasNext(); ) {
                String key = it.next();
                headers.put(key, head.optString(key));
            }
        }
        // Elements of images that are not JSON objects are skipped, so positions in the list can
        // differ from positions in the JSON array.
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
        // Values are stored as text: for example true becomes "true", which extFlag matches, and
        // 1.5 becomes "1.5".
        ext.clear();
        extJson = json.optJSONObject("ext");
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

    public String getButtonText() {
        return buttonText;
    }

    public int getAdType() {
        return adType;
    }

    /** A value of the ad's ext map, or def when it has none. */
    public String getExtra(String key, String def) {
        // A value that is present but empty is returned as it is, not replaced by def.
        String value = ext.get(key);
        return value != null ? value : def;
    }

    public boolean isDownloadAd() {
        // Needs both action type 2 and an app object; either one alone is not enough.
        return actionType == 2 && appInfo != null;
    }

    /** Whether a deep link may be opened through the plugin's remote open. */
    public boolean isDdp() {
        // Only the exact lowercase text true counts, so "True" or "1" gives false.
        return TextUtils.equals(getExtra("ddp", "false"), "true");
    }

    /** Whether the ad is still inside its cache time. */
    public boolean isValid() {
        // expireTime of 0 or less means no limit. Otherwise it is compared with wall-clock
        // milliseconds, so an expireTime 5000 ms ahead of now stays valid for 5 more seconds.
        return expireTime <= 0 || System.currentTimeMillis() <= expireTime;
    }

    public boolean isVideo() {
        // A video object with an empty url does not count.
        return video != null && !TextUtils.isEmpty(video.url);
    }

    public Media getImage() {
        // Only the first image is returned, and null when there are none.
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
        // Both flags must be false. For example, destroyCalled set alone already makes the ad
        // uncallable.
        return !destroyed && !destroyCalled;
    }

    // --- the same values as the views name them ---

    private long extLong(String key, long def) {
        try {
            // def is turned into text and parsed back, so a missing key returns def unchanged. A
            // malformed value, such as 1.5 for a long, throws and also gives def.
            return Long.parseLong(getExtra(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private float extFloat(String key, float def) {
        try {
            // parseFloat accepts integer text such as 3 as well as 0.5; any text that is not a
            // number gives def.
            return Float.parseFloat(getExtra(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private boolean extFlag(String key) {
        // An absent key, and any value other than the text true, reads as false.
        return TextUtils.equals(getExtra(key, "false"), "true");
    }

    /** How long the ad must stay visible to count as shown, in milliseconds. */
    public long getExposureDuration(long def) {
        return extLong("exposure_duration", def);
    }

    /**
     * Returns the same value as getExposureDuration, as viewDurationMs does.
     */
    public long exposureDuration(long def) {
        return getExposureDuration(def);
    }

    public long viewDurationMs(long def) {
        return getExposureDuration(def);
    }

    /** The share of the ad that must be visible to count as shown. */
    public float getExposureRatio(float def) {
        return extFloat("exposure_ratio", def);
    }

    public float exposureArea(float def) {
        return getExposureRatio(def);
    }

    public float viewRatio(float def) {
        return getExposureRatio(def);
    }

    /** Whether exposure is checked with the stricter rules (video playing, window focused). */
    public boolean getExposureOptions() {
        return extFlag("exposure_new");
    }

    public boolean exposureStrict() {
        return getExposureOptions();
    }

    public boolean needsVideoCheck() {
        return getExposureOptions();
    }

    /** The gesture that opens the ad: 1 tap, 2 slide, 3 shake, 4 twist, 5 wipe. */
    public int getInteractionType() {
        try {
            // Missing or non-integer text gives 1; other numbers pass through unchanged, even
            // outside 1 to 5.
            return Integer.parseInt(getExtra("interaction_type", "1"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public int interactionType() {
        return getInteractionType();
    }

    /**
     * This one, isViewClickable and interactionSubType all return the full-screen click switch of
     * closeConfig, not an ext value.
     */
    public boolean getInteractionStyle() {
        return isFullClick();
    }

    public boolean isViewClickable() {
        return isFullClick();
    }

    public boolean interactionSubType() {
        return isFullClick();
    }

    /** Whether a tap on the ad (not only its gesture) opens it. */
    public boolean isTouchClickable() {
        // Read from ext touch_click, unlike isFullClick, which reads closeConfig.
        return extFlag("touch_click");
    }

    public boolean isTouchClick() {
        return isTouchClickable();
    }

    /** The ext "flag" value the click and video events carry, "" when absent. */
    public String extraFlag() {
        return getExtra("flag", "");
    }

    /** The ext "tag" value the video events carry, or null. */
    public String extraTag() {
        // Unlike extraFlag, this returns null rather than an empty string when the key is absent.
        return ext.get("tag");
    }

    public boolean getAllowTouchClick() {
        return isTouchClickable();
    }

    public boolean getClickAllowed() {
        return isTouchClickable();
    }

    public boolean isTouchEnabled() {
        return isTouchClickable();
    }

    public boolean isShakeEnabled() {
        // True only for interaction type 3; the shake settings getters return their closeConfig
        // values whatever the type is.
        return getInteractionType() == 3;
    }

    public boolean shakeNeedVibrator() {
        return isShakeNeedVibrator();
    }

    public boolean getShakeNeedVibrator() {
        return isShakeNeedVibrator();
    }

    /** Whether this ad's shake competes with other shaking ads on screen by priority. */
    public boolean getShakePriority() {
        return extFlag("shake_priority");
    }

    public boolean shakePriority() {
        return getShakePriority();
    }

    public double getShakeDuration() {
        // Reads ext shake_interval as a float widened to double, with 0 when it is missing;
        // shakeThreshold returns the same value.
        return extFloat("shake_interval", 0f);
    }

    public double shakeThreshold() {
        return getShakeDuration();
    }

    public int slideMinDistance() {
        return getSlideMinDistance();
    }

    public boolean isAppDownload() {
        return isDownloadAd();
    }

    public boolean isDownloadApp() {
        return isDownloadAd();
    }

    public boolean isAppAd() {
        return isDownloadAd();
    }

    public boolean hasVideo() {
        return isVideo();
    }

    public boolean isVideoAd() {
        return isVideo();
    }

    public Media videoInfo() {
        return video;
    }

    public String imageUrl() {
        Media image = getImage();
        // An empty string rather than null when there is no image.
        return image != null ? image.url : "";
    }

    public List<Media> getImages() {
        // Returns the live list, not a copy, so changing it changes this ad's images.
        return images;
    }

    public String iconUrl() {
        return appInfo != null ? appInfo.iconUrl : "";
    }

    public String getAdIcon() {
        return iconUrl();
    }

    /** Set once the deep-link success (or failure) urls of this ad have been notified. */
    public boolean successReported;
    public boolean failReported;

    public TrackingUrls getTrackLinks() {
        return tracking;
    }

    public String slotId() {
        return slotId;
    }

    public String adCodeId() {
        return getAdCodeId();
    }

    /** Headers the tracking requests of this ad carry, or null. */
    public Map<String, String> extraParams() {
        return headers;
    }

    public EventReport newEventReport() {
        return buildEventParams();
    }

    public String deepLink() {
        return dpUrl;
    }

    /** The ad's ext object; the splash reads its style switches from it. */
    public JSONObject getSlotExt() {
        return extJson;
    }

    /** Reports how long the ad's image took to load (reason REASON_SUCCESS or REASON_GETBITMAP_FAIL). */
    public void reportImageLoad(long cost, int reason) {
        try {
            EventReport params = buildEventParams();
            params.setCost(cost);
            // A success carries only the cost; a failure also carries the reason as its error
            // code.
            if (reason != REASON_SUCCESS) {
                params.setErrorCode(reason);
            }
            EventReportManager.Companion.getInstance().reportEvent(
                    reason == REASON_SUCCESS ? "sdk_ad_img_dld_suc" : "sdk_ad_img_dld_fail", params);
        } catch (Throwable t) {
            // Any error while building or sending the event is logged and swallowed, so the
            // caller's image handling goes on.
            Logger2.INSTANCE.logThrowable(t);
        }
    }

    public String desc() {
        return desc;
    }

    public String description() {
        return desc;
    }

    public String title() {
        return title;
    }

    public boolean isFixedTemplate() {
        // Any positive template id counts; 0, which is what a missing key reads as, and negative
        // ids do not.
        return templateId > 0;
    }

    public boolean isFeedbackEnabled() {
        return extFlag("feedback");
    }

    public boolean feedbackEnabled() {
        return isFeedbackEnabled();
    }

    public boolean isTestAd() {
        return extFlag("test_ad");
    }

    public boolean getSoundOn() {
        // videoSound is boxed and may be null; only an explicit true turns sound on.
        return Boolean.TRUE.equals(closeConfig.videoSound);
    }

    public int closeCountdownSeconds() {
        return closeConfig.closeCountdown;
    }

    public boolean getUserDestroy() {
        // Reports whether destroy was called, not the destroyed flag.
        return destroyCalled;
    }

    public String getLogContext() {
        return "slot=" + slotId + ", request=" + requestId;
    }

    public String adId() {
        return adId;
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
        // The network and bid type are added only once adConfig is set; before that the event
        // carries just the ids and ecpm.
        if (adConfig != null) {
            params.setAdNetwork(String.valueOf(adConfig.getAdn()));
            params.setBidType(adConfig.getBidType());
        }
        return params;
    }

    private static List<String> strings(JSONArray array) {
        // Always returns a new, non-null list: a missing array gives an empty one, and each
        // element becomes its optString text.
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
