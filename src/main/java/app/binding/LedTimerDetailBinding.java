/*
 * Gives typed access to the views of a timer detail screen: seven day check boxes, hour and minute
 * pickers, a colour seek bar, and the rows, cursors and labels around them. The inflate overloads
 * create the view tree and pass it to bind. bind fetches every required view by id in a fixed
 * order and either returns a holder built from all twenty-seven of them or throws with the
 * resource name of the first id it could not find. The holder stores only references, so reading
 * or changing widget state goes through these fields on the live views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.MyColorSeekBar;

/**
 * bind checks that each view exists before it calls the constructor; the constructor itself is
 * public and takes its arguments unchecked.
 */
public final class LedTimerDetailBinding implements ViewBinding {
    /**
     * The top view of the layout, returned by getRoot; bind casts its argument to LinearLayout, so
     * the layout's top element must be one.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The seven day check boxes are separate fields rather than an array, so code that walks the
     * week has to name each field in its own order; bind looks them up in alphabetical order,
     * Friday first, not in week order.
     */
    @NonNull
    public final CheckBox checkBoxFriday;

    @NonNull
    public final CheckBox checkBoxMonday;

    @NonNull
    public final CheckBox checkBoxSaturday;

    @NonNull
    public final CheckBox checkBoxSunday;

    @NonNull
    public final CheckBox checkBoxThursday;

    @NonNull
    public final CheckBox checkBoxTuesday;

    @NonNull
    public final CheckBox checkBoxWednesday;

    @NonNull
    public final ImageView imageColorCursor;

    @NonNull
    public final ImageView imageEndCursor;

    @NonNull
    public final ImageView imageSave;

    @NonNull
    public final ImageView imageStartCursor;

    @NonNull
    public final ImageView imageWeekCursor;

    @NonNull
    public final LinearLayout layoutColor;

    @NonNull
    public final LinearLayout layoutEndTimer;

    @NonNull
    public final LinearLayout layoutStartTimer;

    @NonNull
    public final LinearLayout layoutTimer;

    @NonNull
    public final LinearLayout layoutWeek;

    @NonNull
    public final LinearLayout layoutWeekSet;

    /**
     * The hour and minute pickers are plain NumberPicker fields; nothing in this class sets their
     * ranges or values.
     */
    @NonNull
    public final NumberPicker numberPickerHour;

    @NonNull
    public final NumberPicker numberPickerMinute;

    /**
     * Declared with the app's own seek bar widget type, so the view with this id in the layout
     * must be that class or a subclass of it, or bind's assignment fails with a
     * ClassCastException.
     */
    @NonNull
    public final MyColorSeekBar seekbar;

    @NonNull
    public final TextView textColor;

    @NonNull
    public final TextView textEndTimer;

    @NonNull
    public final TextView textMsg;

    @NonNull
    public final TextView textStartTimer;

    @NonNull
    public final TextView textWeek;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Takes twenty-eight views, the root plus twenty-seven children, and only assigns them; the
     * parameter order must match the argument order in bind, since several neighbouring parameters
     * share a type and a swap would still compile.
     */
    public LedTimerDetailBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkBoxFriday, @NonNull CheckBox checkBoxMonday,
            @NonNull CheckBox checkBoxSaturday, @NonNull CheckBox checkBoxSunday,
            @NonNull CheckBox checkBoxThursday, @NonNull CheckBox checkBoxTuesday,
            @NonNull CheckBox checkBoxWednesday, @NonNull ImageView imageColorCursor,
            @NonNull ImageView imageEndCursor, @NonNull ImageView imageSave,
            @NonNull ImageView imageStartCursor, @NonNull ImageView imageWeekCursor,
            @NonNull LinearLayout layoutColor, @NonNull LinearLayout layoutEndTimer,
            @NonNull LinearLayout layoutStartTimer, @NonNull LinearLayout layoutTimer,
            @NonNull LinearLayout layoutWeek, @NonNull LinearLayout layoutWeekSet,
            @NonNull NumberPicker numberPickerHour, @NonNull NumberPicker numberPickerMinute,
            @NonNull MyColorSeekBar seekbar, @NonNull TextView textColor,
            @NonNull TextView textEndTimer, @NonNull TextView textMsg,
            @NonNull TextView textStartTimer, @NonNull TextView textWeek,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.checkBoxFriday = checkBoxFriday;
        this.checkBoxMonday = checkBoxMonday;
        this.checkBoxSaturday = checkBoxSaturday;
        this.checkBoxSunday = checkBoxSunday;
        this.checkBoxThursday = checkBoxThursday;
        this.checkBoxTuesday = checkBoxTuesday;
        this.checkBoxWednesday = checkBoxWednesday;
        this.imageColorCursor = imageColorCursor;
        this.imageEndCursor = imageEndCursor;
        this.imageSave = imageSave;
        this.imageStartCursor = imageStartCursor;
        this.imageWeekCursor = imageWeekCursor;
        this.layoutColor = layoutColor;
        this.layoutEndTimer = layoutEndTimer;
        this.layoutStartTimer = layoutStartTimer;
        this.layoutTimer = layoutTimer;
        this.layoutWeek = layoutWeek;
        this.layoutWeekSet = layoutWeekSet;
        this.numberPickerHour = numberPickerHour;
        this.numberPickerMinute = numberPickerMinute;
        this.seekbar = seekbar;
        this.textColor = textColor;
        this.textEndTimer = textEndTimer;
        this.textMsg = textMsg;
        this.textStartTimer = textStartTimer;
        this.textWeek = textWeek;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same LinearLayout on every call; this is the view a caller shows or adds to a
     * parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LedTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is inflated without layout
        // parameters from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LedTimerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own top view rather than the
        // parent; parent, if given, only shapes the layout parameters. With attachToParent true, a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_device_led_k12c1_set_timer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added to parent, so on a missing view the exception
        // leaves the root attached.
        return bind(root);
    }

    @NonNull
    public static LedTimerDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is updated before each lookup so that, after a break, it names the view that
            // failed. For example, if checkBoxFriday is present and checkBoxMonday is missing, id
            // is R.id.checkBoxMonday when control leaves the block, and lookups after it are never
            // made.
            id = R.id.checkBoxFriday;
            CheckBox checkBoxFriday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFriday == null) {
                break missingId;
            }

            id = R.id.checkBoxMonday;
            CheckBox checkBoxMonday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxMonday == null) {
                break missingId;
            }

            id = R.id.checkBoxSaturday;
            CheckBox checkBoxSaturday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSaturday == null) {
                break missingId;
            }

            id = R.id.checkBoxSunday;
            CheckBox checkBoxSunday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxSunday == null) {
                break missingId;
            }

            id = R.id.checkBoxThursday;
            CheckBox checkBoxThursday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxThursday == null) {
                break missingId;
            }

            id = R.id.checkBoxTuesday;
            CheckBox checkBoxTuesday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxTuesday == null) {
                break missingId;
            }

            id = R.id.checkBoxWednesday;
            CheckBox checkBoxWednesday = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxWednesday == null) {
                break missingId;
            }

            id = R.id.imageColorCursor;
            ImageView imageColorCursor = ViewBindings.findChildViewById(rootView, id);
            if (imageColorCursor == null) {
                break missingId;
            }

            id = R.id.imageEndCursor;
            ImageView imageEndCursor = ViewBindings.findChildViewById(rootView, id);
            if (imageEndCursor == null) {
                break missingId;
            }

            id = R.id.imageSave;
            ImageView imageSave = ViewBindings.findChildViewById(rootView, id);
            if (imageSave == null) {
                break missingId;
            }

            id = R.id.imageStartCursor;
            ImageView imageStartCursor = ViewBindings.findChildViewById(rootView, id);
            if (imageStartCursor == null) {
                break missingId;
            }

            id = R.id.imageWeekCursor;
            ImageView imageWeekCursor = ViewBindings.findChildViewById(rootView, id);
            if (imageWeekCursor == null) {
                break missingId;
            }

            id = R.id.layoutColor;
            LinearLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
            if (layoutColor == null) {
                break missingId;
            }

            id = R.id.layoutEndTimer;
            LinearLayout layoutEndTimer = ViewBindings.findChildViewById(rootView, id);
            if (layoutEndTimer == null) {
                break missingId;
            }

            id = R.id.layoutStartTimer;
            LinearLayout layoutStartTimer = ViewBindings.findChildViewById(rootView, id);
            if (layoutStartTimer == null) {
                break missingId;
            }

            id = R.id.layoutTimer;
            LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimer == null) {
                break missingId;
            }

            id = R.id.layoutWeek;
            LinearLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeek == null) {
                break missingId;
            }

            id = R.id.layoutWeekSet;
            LinearLayout layoutWeekSet = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeekSet == null) {
                break missingId;
            }

            // Each lookup result is assigned to a local of the field's type; the cast that implies
            // is where a view-class mismatch in the layout is caught.
            id = R.id.numberPickerHour;
            NumberPicker numberPickerHour = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerHour == null) {
                break missingId;
            }

            id = R.id.numberPickerMinute;
            NumberPicker numberPickerMinute = ViewBindings.findChildViewById(rootView, id);
            if (numberPickerMinute == null) {
                break missingId;
            }

            id = R.id.seekbar;
            MyColorSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.textColor;
            TextView textColor = ViewBindings.findChildViewById(rootView, id);
            if (textColor == null) {
                break missingId;
            }

            id = R.id.textEndTimer;
            TextView textEndTimer = ViewBindings.findChildViewById(rootView, id);
            if (textEndTimer == null) {
                break missingId;
            }

            id = R.id.textMsg;
            TextView textMsg = ViewBindings.findChildViewById(rootView, id);
            if (textMsg == null) {
                break missingId;
            }

            id = R.id.textStartTimer;
            TextView textStartTimer = ViewBindings.findChildViewById(rootView, id);
            if (textStartTimer == null) {
                break missingId;
            }

            id = R.id.textWeek;
            TextView textWeek = ViewBindings.findChildViewById(rootView, id);
            if (textWeek == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Only reached when all twenty-seven lookups returned non-null. The arguments follow
            // the constructor's parameter order, and the cast of rootView throws if the root is
            // not a LinearLayout.
            return new LedTimerDetailBinding((LinearLayout) rootView, checkBoxFriday, checkBoxMonday,
                    checkBoxSaturday, checkBoxSunday, checkBoxThursday, checkBoxTuesday,
                    checkBoxWednesday, imageColorCursor, imageEndCursor, imageSave,
                    imageStartCursor, imageWeekCursor, layoutColor, layoutEndTimer, layoutStartTimer,
                    layoutTimer, layoutWeek, layoutWeekSet, numberPickerHour, numberPickerMinute,
                    seekbar, textColor, textEndTimer, textMsg, textStartTimer, textWeek, toolbar);
        }
        // Converts the numeric id to its package:type/name string, so the Monday example above
        // yields a message ending in id/checkBoxMonday.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing NullPointerException keeps the rule that bind and inflate never return a holder
        // with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
