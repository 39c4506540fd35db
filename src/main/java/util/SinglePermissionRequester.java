/*
 * Asks for one runtime permission and reports the outcome to one Boolean callback, whether it
 * comes from the system, an SDK outside the range or a declined rationale dialog. The launcher is
 * registered in the constructor, so an instance must be built before its activity or fragment
 * reaches STARTED. requestIfSdkInRange holds the logic; request, requestFromSdk and requestUpToSdk
 * only fill in the SDK bounds.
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * 用于单个权限的版本限制处理
 */
public class SinglePermissionRequester {

    public final ActivityResultLauncher<String> launcher;

    public final ActivityResultCallback<Boolean> callback;

    /**
     * Weak, so the host can be collected; after that, requests return without calling the
     * callback.
     */
    public final WeakReference<ActivityResultCaller> callerRef;

    public SinglePermissionRequester(@NonNull ActivityResultCaller caller, @NonNull ActivityResultCallback<Boolean> callback) {
        this.callerRef = new WeakReference<>(caller);
        this.callback = callback;
        this.launcher = caller.registerForActivityResult(new ActivityResultContracts.RequestPermission(), callback);
    }

    public void requestIfSdkInRange(int minSdkIncluded, int maxSdkIncluded, @NonNull String permission, @Nullable String rationale) {
        // Inclusive range. requestUpToSdk(28, ...) on SDK 30 reports true at once, with no prompt.
        if (Build.VERSION.SDK_INT < minSdkIncluded || Build.VERSION.SDK_INT > maxSdkIncluded) {
            this.callback.onActivityResult(true);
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
            // A detached fragment has no activity, which also ends the request without a callback.
            activity = ((Fragment) caller).getActivity();
        } else {
            activity = null;
        }
        if (activity == null) {
            return;
        }

        // With a rationale, the dialog appears both when the system suggests one and when the
        // permission is not yet granted. Without a rationale, or when the permission is already
        // granted, the system request launches directly.
        if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            showRationaleDialog(activity, permission, rationale);
        } else if (rationale != null && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            showRationaleDialog(activity, permission, rationale);
        } else {
            this.launcher.launch(permission);
        }
    }

    public void request(@NonNull String permission, @Nullable String rationale) {
        // Runtime permissions begin at API 23, so older devices report true.
        requestIfSdkInRange(Build.VERSION_CODES.M, Integer.MAX_VALUE, permission, rationale);
    }

    public void requestFromSdk(int minSdkIncluded, @NonNull String permission, @Nullable String rationale) {
        requestIfSdkInRange(minSdkIncluded, Integer.MAX_VALUE, permission, rationale);
    }

    public void requestUpToSdk(int maxSdkIncluded, @NonNull String permission, @Nullable String rationale) {
        // A lower bound of 0 lets every SDK up to maxSdkIncluded ask.
        requestIfSdkInRange(0, maxSdkIncluded, permission, rationale);
    }

    /**
     * The dialog cannot be cancelled: OK launches the system request, and Cancel reports false
     * without asking the system.
     */
    public final void showRationaleDialog(Context context, String permission, String rationale) {
        new AlertDialog.Builder(context)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                    this.launcher.launch(permission);
                })
                .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {
                    // 把用户拒绝的操作告知应用
                    this.callback.onActivityResult(false);
                })
                .show();
    }
}
