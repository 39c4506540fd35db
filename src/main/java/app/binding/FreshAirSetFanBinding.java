/*
 * Gives typed access to the nineteen child views of activity_device_fresh_air_system_set_fan plus
 * its LinearLayout root: number pickers, switches, radio buttons, OK and cancel buttons, and their
 * surrounding layouts and labels. inflate builds the view tree and passes its root to bind. bind
 * resolves each child by ID in a fixed order and either returns a binding whose fields are all
 * non-null or throws, naming the first ID it could not find. An instance holds only the references
 * set in its constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * All fields are final and assigned once, so a binding keeps pointing at the tree it was bound to;
 * binding another tree needs a new instance.
 */
public final class FreshAirSetFanBinding implements ViewBinding {
    @NonNull public final Button buttonCancel;
    @NonNull public final Button buttonOk;
    @NonNull public final ImageView imagePointer0;
    @NonNull public final ImageView imagePointer1;
    @NonNull public final LinearLayout rootView;
    /**
     * Bound to R.id.layoutAirSupply, and airSupplyFanText to R.id.textAirSupplyFan. Field names do
     * not always match their IDs, so search by ID when editing the layout.
     */
    @NonNull public final RelativeLayout airSupplyLayout;
    @NonNull public final TextView airSupplyFanText;
    @NonNull public final RelativeLayout exhaustAirLayout;
    @NonNull public final TextView exhaustAirFanText;
    @NonNull public final RadioButton levelControl;
    @NonNull public final LinearLayout layout0;
    @NonNull public final LinearLayout layout1;
    @NonNull public final RadioButton noLevelControl;
    @NonNull public final NumberPicker numberExhaust;
    @NonNull public final NumberPicker numberSupply;
    @NonNull public final SwitchCompat switchExhaust;
    @NonNull public final SwitchCompat switchSupply;
    @NonNull public final TextView text0;
    @NonNull public final TextView text1;
    @NonNull public final MaterialToolbar toolbar;

    /**
     * Parameters are positional and several share a type (four TextViews, and two of most other
     * widget types), so a swapped argument still compiles. Their order differs from the field
     * order and must match the call at the end of bind.
     */
    public FreshAirSetFanBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
                                 @NonNull Button buttonOk, @NonNull ImageView imagePointer0,
                                 @NonNull ImageView imagePointer1,
                                 @NonNull LinearLayout layout0, @NonNull LinearLayout layout1,
                                 @NonNull RelativeLayout airSupplyLayout,
                                 @NonNull RelativeLayout exhaustAirLayout,
                                 @NonNull RadioButton levelControl,
                                 @NonNull RadioButton noLevelControl,
                                 @NonNull NumberPicker numberExhaust,
                                 @NonNull NumberPicker numberSupply,
                                 @NonNull SwitchCompat switchExhaust,
                                 @NonNull SwitchCompat switchSupply, @NonNull TextView text0,
                                 @NonNull TextView text1, @NonNull TextView airSupplyFanText,
                                 @NonNull TextView exhaustAirFanText,
                                 @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.imagePointer0 = imagePointer0;
        this.imagePointer1 = imagePointer1;
        this.airSupplyLayout = airSupplyLayout;
        this.airSupplyFanText = airSupplyFanText;
        this.exhaustAirLayout = exhaustAirLayout;
        this.exhaustAirFanText = exhaustAirFanText;
        this.levelControl = levelControl;
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.noLevelControl = noLevelControl;
        this.numberExhaust = numberExhaust;
        this.numberSupply = numberSupply;
        this.switchExhaust = switchExhaust;
        this.switchSupply = switchSupply;
        this.text0 = text0;
        this.text1 = text1;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FreshAirSetFanBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and must be placed by
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreshAirSetFanBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can derive layout parameters for the root;
        // attaching is handled separately below.
        View root = inflater.inflate(R.layout.activity_device_fresh_air_system_set_fan, parent, false);
        // attachToParent true needs a non-null parent. The root is added before bind runs, so if a
        // lookup then fails, the root stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreshAirSetFanBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the view that was not found.
        // For example, if switchSupply is missing, the message names switchSupply, and text0
        // through toolbar are never searched.
        missingId:
        {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.imagePointer0;
            ImageView imagePointer0 = ViewBindings.findChildViewById(rootView, id);
            if (imagePointer0 == null) {
                break missingId;
            }

            id = R.id.imagePointer1;
            ImageView imagePointer1 = ViewBindings.findChildViewById(rootView, id);
            if (imagePointer1 == null) {
                break missingId;
            }

            id = R.id.layout0;
            LinearLayout layout0 = ViewBindings.findChildViewById(rootView, id);
            if (layout0 == null) {
                break missingId;
            }

            id = R.id.layout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layoutAirSupply;
            RelativeLayout airSupplyLayout = ViewBindings.findChildViewById(rootView, id);
            if (airSupplyLayout == null) {
                break missingId;
            }

            id = R.id.layoutExhaustAir;
            RelativeLayout exhaustAirLayout = ViewBindings.findChildViewById(rootView, id);
            if (exhaustAirLayout == null) {
                break missingId;
            }

            id = R.id.level_control;
            RadioButton levelControl = ViewBindings.findChildViewById(rootView, id);
            if (levelControl == null) {
                break missingId;
            }

            id = R.id.no_level_control;
            RadioButton noLevelControl = ViewBindings.findChildViewById(rootView, id);
            if (noLevelControl == null) {
                break missingId;
            }

            id = R.id.numberExhaust;
            NumberPicker numberExhaust = ViewBindings.findChildViewById(rootView, id);
            if (numberExhaust == null) {
                break missingId;
            }

            id = R.id.numberSupply;
            NumberPicker numberSupply = ViewBindings.findChildViewById(rootView, id);
            if (numberSupply == null) {
                break missingId;
            }

            id = R.id.switchExhaust;
            SwitchCompat switchExhaust = ViewBindings.findChildViewById(rootView, id);
            if (switchExhaust == null) {
                break missingId;
            }

            id = R.id.switchSupply;
            SwitchCompat switchSupply = ViewBindings.findChildViewById(rootView, id);
            if (switchSupply == null) {
                break missingId;
            }

            id = R.id.text0;
            TextView text0 = ViewBindings.findChildViewById(rootView, id);
            if (text0 == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.textAirSupplyFan;
            TextView airSupplyFanText = ViewBindings.findChildViewById(rootView, id);
            if (airSupplyFanText == null) {
                break missingId;
            }

            id = R.id.textExhaustAirFan;
            TextView exhaustAirFanText = ViewBindings.findChildViewById(rootView, id);
            if (exhaustAirFanText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Arguments follow the constructor order: layout0 and layout1 come before the two
            // RelativeLayouts, and the two fan labels come after text0 and text1. The LinearLayout
            // cast throws ClassCastException if the root is another type.
            return new FreshAirSetFanBinding((LinearLayout)rootView, buttonCancel, buttonOk,
                    imagePointer0, imagePointer1, layout0, layout1, airSupplyLayout,
                    exhaustAirLayout, levelControl, noLevelControl, numberExhaust, numberSupply,
                    switchExhaust, switchSupply, text0, text1, airSupplyFanText,
                    exhaustAirFanText, toolbar);
        }
        // getResourceName turns the numeric ID into its package:id/name string for the message.
        // This line is reached only through a break, so id is always the one that was just
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
