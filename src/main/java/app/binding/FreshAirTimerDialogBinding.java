/*
 * Binds a timer dialog layout: seven day check boxes, two seek bars and two text views, a number
 * picker, a time picker, a switch, a toolbar, a complete button and an inner LinearLayout. inflate
 * produces the root view and passes it to bind. bind casts the root to LinearLayout, then searches
 * for seventeen children one at a time. It either builds the holder or throws NullPointerException
 * for the first ID it cannot find. Every field is final and non-null once bind returns, so code
 * holding this object can use any view without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Holds the views of the activity_device_fresh_air_system_k9c5_timer_dialog layout.
 *
 * @see FreshAirTimerDialogBinding#inflate(LayoutInflater)
 * @see FreshAirTimerDialogBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see FreshAirTimerDialogBinding#bind(View)
 */
public final class FreshAirTimerDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The same object as rootView, taken from the cast in bind rather than looked up by ID.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * The seven day boxes are stored in the order Friday, Monday, Saturday, Sunday, Thursday,
     * Tuesday, Wednesday, which is the lookup order in bind, not week order; code that maps them
     * to day numbers must go by field name, not position.
     */
    @NonNull
    public final CheckBox fridayCheckBox;

    @NonNull
    public final CheckBox mondayCheckBox;

    @NonNull
    public final CheckBox saturdayCheckBox;

    @NonNull
    public final CheckBox sundayCheckBox;

    @NonNull
    public final CheckBox thursdayCheckBox;

    @NonNull
    public final CheckBox tuesdayCheckBox;

    @NonNull
    public final CheckBox wednesdayCheckBox;

    @NonNull
    public final ImageButton completeButton;

    /**
     * Found under R.id.linearLayout as a descendant of the root, so it is a different view from
     * the root held in container.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NumberPicker numberPicker;

    @NonNull
    public final SeekBar exhaustSeekBar;

    @NonNull
    public final SeekBar supplySeekBar;

    @NonNull
    public final SwitchCompat autoSwitch;

    @NonNull
    public final TextView exhaustText;

    @NonNull
    public final TextView supplyText;

    @NonNull
    public final TimePicker timePicker;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Argument order mirrors the lookup order in bind; many parameters share a type (seven
     * CheckBox, two SeekBar, two TextView, two LinearLayout), so a swapped argument compiles
     * without error and silently binds the wrong view.
     */
    public FreshAirTimerDialogBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout container,
                                       @NonNull CheckBox fridayCheckBox,
                                       @NonNull CheckBox mondayCheckBox,
                                       @NonNull CheckBox saturdayCheckBox,
                                       @NonNull CheckBox sundayCheckBox,
                                       @NonNull CheckBox thursdayCheckBox,
                                       @NonNull CheckBox tuesdayCheckBox,
                                       @NonNull CheckBox wednesdayCheckBox,
                                       @NonNull ImageButton completeButton,
                                       @NonNull LinearLayout contentLayout,
                                       @NonNull NumberPicker numberPicker,
                                       @NonNull SeekBar exhaustSeekBar,
                                       @NonNull SeekBar supplySeekBar,
                                       @NonNull SwitchCompat autoSwitch,
                                       @NonNull TextView exhaustText,
                                       @NonNull TextView supplyText,
                                       @NonNull TimePicker timePicker,
                                       @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.fridayCheckBox = fridayCheckBox;
        this.mondayCheckBox = mondayCheckBox;
        this.saturdayCheckBox = saturdayCheckBox;
        this.sundayCheckBox = sundayCheckBox;
        this.thursdayCheckBox = thursdayCheckBox;
        this.tuesdayCheckBox = tuesdayCheckBox;
        this.wednesdayCheckBox = wednesdayCheckBox;
        this.completeButton = completeButton;
        this.contentLayout = contentLayout;
        this.numberPicker = numberPicker;
        this.exhaustSeekBar = exhaustSeekBar;
        this.supplySeekBar = supplySeekBar;
        this.autoSwitch = autoSwitch;
        this.exhaustText = exhaustText;
        this.supplyText = supplyText;
        this.timePicker = timePicker;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FreshAirTimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout parameters are not resolved against any container,
        // and the caller adds getRoot() wherever the dialog content belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreshAirTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with false and adding the view afterwards means the binding always wraps the
        // inflated root, never the parent; with attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k9c5_timer_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreshAirTimerDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Casting first makes a root of the wrong type fail with ClassCastException before any
            // ID is checked.
            LinearLayout container = (LinearLayout) rootView;

            // Each step writes id before searching, so a break leaves id pointing at the view that
            // was not found; dropping one of these assignments would make the error name the
            // previous view instead.
            id = R.id.checkBoxFriday;
            CheckBox fridayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (fridayCheckBox == null) {
                break missingId;
            }

            id = R.id.checkBoxMonday;
            CheckBox mondayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (mondayCheckBox == null) {
                break missingId;
            }

            id = R.id.checkBoxSaturday;
            CheckBox saturdayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (saturdayCheckBox == null) {
                break missingId;
            }

            id = R.id.checkBoxSunday;
            CheckBox sundayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (sundayCheckBox == null) {
                break missingId;
            }

            id = R.id.checkBoxThursday;
            CheckBox thursdayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (thursdayCheckBox == null) {
                break missingId;
            }

            id = R.id.checkBoxTuesday;
            CheckBox tuesdayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (tuesdayCheckBox == null) {
                break missingId;
            }

            id = R.id.checkBoxWednesday;
            CheckBox wednesdayCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (wednesdayCheckBox == null) {
                break missingId;
            }

            id = R.id.imageButtonComplete;
            ImageButton completeButton = ViewBindings.findChildViewById(rootView, id);
            if (completeButton == null) {
                break missingId;
            }

            // The search covers only the root's descendants, so this LinearLayout is a child view
            // even though the root is a LinearLayout too.
            id = R.id.linearLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.numberPicker;
            NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
            if (numberPicker == null) {
                break missingId;
            }

            id = R.id.progressSeekBarExhaust;
            SeekBar exhaustSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (exhaustSeekBar == null) {
                break missingId;
            }

            id = R.id.progressSeekBarSupply;
            SeekBar supplySeekBar = ViewBindings.findChildViewById(rootView, id);
            if (supplySeekBar == null) {
                break missingId;
            }

            // findChildViewById returns a generic type that is cast at this assignment, so if the
            // layout declares a widget at this ID that is not a SwitchCompat, the failure is a
            // ClassCastException here, not the missing-view error.
            id = R.id.switchAuto;
            SwitchCompat autoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoSwitch == null) {
                break missingId;
            }

            id = R.id.textexhaust;
            TextView exhaustText = ViewBindings.findChildViewById(rootView, id);
            if (exhaustText == null) {
                break missingId;
            }

            id = R.id.textsupply;
            TextView supplyText = ViewBindings.findChildViewById(rootView, id);
            if (supplyText == null) {
                break missingId;
            }

            id = R.id.timePicker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            // R.id.toolbar is also used by other bindings; the search is confined to this root, so
            // a toolbar elsewhere in the window is never picked up.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups have succeeded, so every constructor
            // argument is non-null.
            return new FreshAirTimerDialogBinding((LinearLayout) rootView, container, fridayCheckBox,
                    mondayCheckBox, saturdayCheckBox, sundayCheckBox, thursdayCheckBox, tuesdayCheckBox,
                    wednesdayCheckBox, completeButton, contentLayout, numberPicker, exhaustSeekBar,
                    supplySeekBar, autoSwitch, exhaustText, supplyText, timePicker, toolbar);
        }
        // If, for example, both the Monday and Sunday boxes are absent, Monday is looked up first,
        // so the message names only R.id.checkBoxMonday.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
