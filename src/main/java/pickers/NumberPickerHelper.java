/*
 * Every method here passes its picker to PickerUtils.fixInput unchanged, so all four names behave
 * alike and any change belongs in PickerUtils.
 */
package pickers;

import android.widget.NumberPicker;

import util.PickerUtils;

/**
 * PickerUtils.fixInput under the names these files call it.
 */
public final class NumberPickerHelper {

    /**
     * Static calls only; no instances.
     */
    private NumberPickerHelper() {
    }

    public static void applyStyle(NumberPicker picker) {
        PickerUtils.fixInput(picker);
    }

    public static void refresh(NumberPicker picker) {
        PickerUtils.fixInput(picker);
    }

    public static void style(NumberPicker picker) {
        PickerUtils.fixInput(picker);
    }

    public static void setup(NumberPicker picker) {
        PickerUtils.fixInput(picker);
    }
}
