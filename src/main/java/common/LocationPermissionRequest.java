package common;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.SinglePermissionRequester;

/**
 * util.SinglePermissionRequester under the name these screens use, with request(...) taking the
 * SDK range the permission is needed in.
 */
public class LocationPermissionRequest extends SinglePermissionRequester {

    public LocationPermissionRequest(@NonNull ActivityResultCaller caller, @NonNull ActivityResultCallback<Boolean> callback) {
        super(caller, callback);
    }

    public void request(int minSdkIncluded, int maxSdkIncluded, @NonNull String permission, @Nullable String rationale) {
        requestIfSdkInRange(minSdkIncluded, maxSdkIncluded, permission, rationale);
    }

    /**
     * The permission is asked for only up to maxSdkIncluded.
     */
    public void request(int maxSdkIncluded, @NonNull String permission, @Nullable String rationale) {
        requestUpToSdk(maxSdkIncluded, permission, rationale);
    }
}
