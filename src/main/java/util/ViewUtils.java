package util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;

import common.SoftInputUtils;

/**
 * Keyboard and picker helpers under the names these files call them.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Opens the keyboard together with the dialog (for its input field).
     */
    public static void applyDialogStyle(Dialog dialog) {
        SoftInputUtils.showSoftInput(dialog);
    }

    /**
     * Closes the keyboard before a request starts.
     */
    public static void showLoading(Activity activity) {
        SoftInputUtils.hideSoftInput(activity);
    }

    public static void setupNumberPicker(NumberPicker picker) {
        PickerUtils.fixInput(picker);
    }

    public static void styleNumberPicker(NumberPicker picker) {
        PickerUtils.fixInput(picker);
    }
}
