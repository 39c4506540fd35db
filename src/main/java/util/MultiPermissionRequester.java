/*
 * Asks for several runtime permissions at once and reports every outcome to one callback as a map
 * from permission to granted. The launcher is registered in the constructor, so an instance must
 * be built before its activity or fragment reaches STARTED. Outside the SDK range,
 * requestIfSdkInRange answers all true. Inside it, the method finds the host activity and shows a
 * rationale dialog before launching when a rationale is given and a permission is ungranted or
 * warrants one.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 用于多个权限的版本限制处理
 */
public class MultiPermissionRequester {

    public final ActivityResultLauncher<String[]> launcher;

    public final ActivityResultCallback<Map<String, Boolean>> callback;

    /**
     * Weak, so the requester does not keep its host alive; once the host is collected, requests do
     * nothing and the callback is not called.
     */
    public final WeakReference<ActivityResultCaller> callerRef;

    public MultiPermissionRequester(@NonNull ActivityResultCaller caller, @NonNull ActivityResultCallback<Map<String, Boolean>> callback) {
        this.callerRef = new WeakReference<>(caller);
        this.callback = callback;
        this.launcher = caller.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), callback);
    }

    public void requestIfSdkInRange(int minSdkIncluded, int maxSdkIncluded, @NonNull String[] permissions, @Nullable String rationale) {
        // Both bounds are inclusive. With min 33 on SDK 30, every permission is reported true at
        // once and no prompt appears.
        if (Build.VERSION.SDK_INT < minSdkIncluded || Build.VERSION.SDK_INT > maxSdkIncluded) {
            Map<String, Boolean> result = new HashMap<>();
            Arrays.stream(permissions).forEach(it -> result.put(it, true));
            this.callback.onActivityResult(result);
            return;
        }

        ActivityResultCaller caller = Optional.ofNullable(this.callerRef.get()).orElse(null);
        if (caller == null) {
            return;
        }

        Activity activity;
        if (caller instanceof Activity) {
            activity = (Activity) caller;
        } else if (caller instanceof Fragment) {
            // A detached fragment returns null here, which ends the request without a callback.
            activity = ((Fragment) caller).getActivity();
        } else {
            activity = null;
        }

        if (activity == null) {
            return;
        }

        boolean showRationale = Arrays.stream(permissions)
                .anyMatch(activity::shouldShowRequestPermissionRationale);
        if (rationale != null && showRationale) {
            showRationaleDialog(activity, permissions, rationale);
            return;
        }

        boolean permissionRequired = Arrays.stream(permissions)
                .anyMatch(it -> activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED);
        if (rationale != null && permissionRequired) {
            showRationaleDialog(activity, permissions, rationale);
            return;
        }

        this.launcher.launch(permissions);
    }

    public void requestFromSdk(int minSdkIncluded, @NonNull String[] permissions, @Nullable String rationale) {
        requestIfSdkInRange(minSdkIncluded, Integer.MAX_VALUE, permissions, rationale);
    }

    /**
     * The dialog cannot be cancelled, so the user must pick OK, which launches the system request,
     * or Cancel.
     */
    public final void showRationaleDialog(Context context, String[] permissions, String rationale) {
        new AlertDialog.Builder(context)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    this.launcher.launch(permissions);
                })
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {
                    // 把用户拒绝的操作告知应用
                    Map<String, Boolean> result = new HashMap<>();
                    // Every requested permission is reported false, even one already granted.
                    Arrays.stream(permissions).forEach(it -> result.put(it, false));
                    this.callback.onActivityResult(result);
                })
                .show();
    }
}
