package common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import util.PickerUtils;

/**
 * Soft keyboard helpers for dialogs and screens.
 */
public final class SoftInputUtils {

    private SoftInputUtils() {
    }

    /**
     * The keyboard opens when the dialog shows (call before show).
     */
    public static void showSoftInput(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static void hideSoftInput(Activity activity) {
        PickerUtils.hideKeyboard(activity);
    }
}
