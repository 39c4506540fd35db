package com.fenmedex.app.util;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.util.DeviceStateChecker;

/**
 * Touch feedback of the older device screens.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * A short vibration for a tapped control, when the app's vibration setting is on (whatever the
     * system's haptic setting).
     */
    public static void clickFeedback(View view) {
        if (DeviceStateChecker.isVibrateEnabled()) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
    }
}
