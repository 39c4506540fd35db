/*
 * Stateless static helpers for pickers and windows. fixInput finds a picker's inner EditText
 * through findInput, strips its filters and focus, then redraws, and every one-argument picker
 * name forwards to it. setDividerColor recolours the selection divider by reflection and walks
 * into view groups, so pickers nested in a date or time picker are reached; four two-argument
 * names forward to it. The remaining methods set number colours and drawable levels, dim the
 * window and hide the keyboard.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * NumberPicker, window and keyboard helpers for the device screens.
 *
 * A NumberPicker with a formatter shows the first value unformatted until it is scrolled, and its
 * inner text field can be focused and typed into. fixInput clears the text field's input filters
 * (so the formatted text shows at once) and makes it non-focusable: values change by scrolling
 * only. The many one-argument names below all do this.
 */
public final class PickerUtils {

    private PickerUtils() {
    }

    /**
     * When the picker has no EditText child, only the redraw happens.
     */
    public static void fixInput(NumberPicker picker) {
        EditText input = findInput(picker);
        if (input != null) {
            // An empty array, not just one filter removed: every filter the picker put on its text
            // field goes.
            input.setFilters(new InputFilter[0]);
            // Without focus the field cannot take a tap as text entry or bring up the keyboard.
            input.setFocusable(false);
            input.setFocusableInTouchMode(false);
        }
        picker.invalidate();
    }

    /**
     * Looks only at direct children and returns the first EditText. An EditText nested deeper is
     * not found, and null comes back when there is none.
     */
    public static EditText findInput(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }

    /**
     * This and each following one-argument method up to apply only forward to fixInput, so a
     * change to fixInput changes them all.
     */
    public static void applyStyle(NumberPicker picker) {
        fixInput(picker);
    }

    public static void setup(NumberPicker picker) {
        fixInput(picker);
    }

    public static void setupPicker(NumberPicker picker) {
        fixInput(picker);
    }

    public static void setupNumberPicker(NumberPicker picker) {
        fixInput(picker);
    }

    public static void initPicker(NumberPicker picker) {
        fixInput(picker);
    }

    public static void initNumberPicker(NumberPicker picker) {
        fixInput(picker);
    }

    public static void init(NumberPicker picker) {
        fixInput(picker);
    }

    public static void disableInput(NumberPicker picker) {
        fixInput(picker);
    }

    public static void disableEditing(NumberPicker picker) {
        fixInput(picker);
    }

    public static void disableFocus(NumberPicker picker) {
        fixInput(picker);
    }

    public static void lockInput(NumberPicker picker) {
        fixInput(picker);
    }

    public static void fixPickerInput(NumberPicker picker) {
        fixInput(picker);
    }

    public static void fixPicker(NumberPicker picker) {
        fixInput(picker);
    }

    public static void refresh(NumberPicker picker) {
        fixInput(picker);
    }

    public static void refreshPicker(NumberPicker picker) {
        fixInput(picker);
    }

    public static void refreshDisplay(NumberPicker picker) {
        fixInput(picker);
    }

    public static void styleNumberPicker(NumberPicker picker) {
        fixInput(picker);
    }

    public static void stylePicker(NumberPicker picker) {
        fixInput(picker);
    }

    public static void applyPickerStyle(NumberPicker picker) {
        fixInput(picker);
    }

    public static void prepare(NumberPicker picker) {
        fixInput(picker);
    }

    public static void decorate(NumberPicker picker) {
        fixInput(picker);
    }

    public static void configure(NumberPicker picker) {
        fixInput(picker);
    }

    public static void apply(NumberPicker picker) {
        fixInput(picker);
    }

    /**
     * Colours the selection dividers of the picker, or of every NumberPicker inside it (a
     * TimePicker or DatePicker).
     */
    public static void setDividerColor(View picker, int color) {
        // A NumberPicker is recoloured directly, any other ViewGroup is searched, and a view that
        // is neither is left alone.
        if (picker instanceof NumberPicker) {
            try {
                // The field is private to NumberPicker, so it is looked up by name and opened with
                // setAccessible. A failure in either step goes to the catch below.
                Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                field.setAccessible(true);
                // A new drawable replaces the themed one, and invalidate makes it show on the next
                // draw.
                field.set(picker, new ColorDrawable(color));
                picker.invalidate();
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // The divider keeps its theme colour.
            }
        } else if (picker instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) picker;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recursion reaches pickers at any depth. A NumberPicker's own children are not
                // visited, because the first branch handles it.
                setDividerColor(group.getChildAt(i), color);
            }
        }
    }

    /**
     * setPickerColor, setTimePickerColor, setPickerOption and configure(picker, color) only
     * forward to setDividerColor.
     */
    public static void setPickerColor(View picker, int color) {
        setDividerColor(picker, color);
    }

    public static void setTimePickerColor(View picker, int color) {
        setDividerColor(picker, color);
    }

    public static void setPickerOption(NumberPicker picker, int color) {
        setDividerColor(picker, color);
    }

    public static void configure(NumberPicker picker, int color) {
        setDividerColor(picker, color);
    }

    /**
     * Colours the picker's numbers: the selected one (its text field) and the wheel.
     */
    public static void setTextColor(NumberPicker picker, int color) {
        EditText input = findInput(picker);
        if (input != null) {
            input.setTextColor(color);
        }
        // NumberPicker.setTextColor exists only from API 29 (Q). Below that, only the selected
        // number's field takes the colour and the wheel keeps its theme colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            picker.setTextColor(color);
        }
        picker.invalidate();
    }

    /**
     * Shows the given level of a level-list background (0 = first drawable).
     */
    public static void setButtonLevel(View button, int level) {
        // The background and a TextView's compound drawables both get the level, so a level-list
        // in either place switches. Null entries, such as unset sides, are skipped.
        Drawable background = button.getBackground();
        if (background != null) {
            background.setLevel(level);
        }
        if (button instanceof TextView) {
            for (Drawable d : ((TextView) button).getCompoundDrawables()) {
                if (d != null) {
                    d.setLevel(level);
                }
            }
        }
    }

    public static void setImageLevel(ImageView view, int level) {
        // Shows the given level of the image drawable when that drawable is a level-list.
        view.setImageLevel(level);
    }

    /**
     * Dims (alpha below 1) or restores (1) the whole window, e.g. behind a popup.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        // The current attributes are edited and written back, because setAttributes is what makes
        // the window apply the new alpha.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies the token, since hideSoftInputFromWindow
        // needs a token from this window.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        // Without an input method service there is no keyboard to hide.
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
