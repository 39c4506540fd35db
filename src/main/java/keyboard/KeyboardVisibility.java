package keyboard;

import android.app.Activity;

/**
 * Tells a screen when the soft keyboard opens or closes (see KeyboardUtils).
 */
public final class KeyboardVisibility {

    private KeyboardVisibility() {
    }

    public static void observe(Activity activity, KeyboardUtils.OnKeyboardVisibilityListener listener) {
        KeyboardUtils.setVisibilityListener(activity, listener);
    }
}
