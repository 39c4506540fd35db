package common;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import util.MultiPermissionRequester;

/**
 * util.MultiPermissionRequester under the name these screens use, with request(...) taking the SDK
 * the permissions are needed from.
 */
public class BluetoothPermissionRequest extends MultiPermissionRequester {

    public BluetoothPermissionRequest(@NonNull ActivityResultCaller caller, @NonNull ActivityResultCallback<Map<String, Boolean>> callback) {
        super(caller, callback);
    }

    public void request(int minSdkIncluded, @NonNull String[] permissions, @Nullable String rationale) {
        requestFromSdk(minSdkIncluded, permissions, rationale);
    }
}
