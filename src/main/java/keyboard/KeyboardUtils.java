package keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.NumberPicker;

import util.PickerUtils;

/**
 * Soft keyboard helpers: hide it, show it for a field, and tell a screen when it opens or closes.
 */
public final class KeyboardUtils {

    /**
     * Told true when the keyboard opens and false when it closes.
     */
    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        PickerUtils.hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity) {
        PickerUtils.hideKeyboard(activity);
    }

    /**
     * A number picker's own text field gets no keyboard: see PickerUtils.fixInput.
     */
    public static void hideSoftInput(NumberPicker picker) {
        PickerUtils.fixInput(picker);
    }

    public static void setupNumberPicker(NumberPicker picker) {
        PickerUtils.fixInput(picker);
    }

    public static void setUp(NumberPicker picker) {
        PickerUtils.fixInput(picker);
    }

    /**
     * Shows the given level of the view's level-list background.
     */
    public static void applyStyle(View view, int level) {
        Drawable background = view.getBackground();
        if (background != null) {
            background.setLevel(level);
        }
    }

    /**
     * Focuses the field and opens the keyboard for it.
     */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Watches the activity's content: when more than a quarter of the window height is covered from
     * below, the keyboard counts as open. The listener hears each change, not the starting state.
     */
    public static void setVisibilityListener(Activity activity, OnKeyboardVisibilityListener listener) {
        View root = activity.findViewById(android.R.id.content);
        boolean[] visible = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = root.getRootView().getHeight();
            boolean now = height > 0 && height - frame.bottom > height / 4;
            if (now != visible[0]) {
                visible[0] = now;
                listener.onVisibilityChanged(now);
            }
        });
    }

    public static void setKeyboardListener(Activity activity, OnKeyboardVisibilityListener listener) {
        setVisibilityListener(activity, listener);
    }

    public static void observeKeyboardVisibility(Activity activity, OnKeyboardVisibilityListener listener) {
        setVisibilityListener(activity, listener);
    }

    public static void observeKeyboard(Activity activity, OnKeyboardVisibilityListener listener) {
        setVisibilityListener(activity, listener);
    }
}
