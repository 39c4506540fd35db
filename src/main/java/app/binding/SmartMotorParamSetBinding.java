/*
 * Binds the views of the activity_device_smart_motor_kp99c0200_param_set layout under a
 * LinearLayout root: cancel and save Buttons, a ConstraintLayout, a TextView, a SwitchCompat and a
 * toolbar. inflate builds the tree and hands the root to bind. bind finds the six children in
 * order and builds an instance only if all of them exist. A missing ID ends bind with a
 * NullPointerException carrying that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class SmartMotorParamSetBinding implements ViewBinding {
    /**
     * Root view, cast to LinearLayout at the very end of bind.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button buttonCancel;
    @NonNull
    public final Button buttonSave;
    /**
     * Typed as ConstraintLayout, so the layout must use that class or a subclass under
     * layout_percent, or bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout layoutPercent;
    @NonNull
    public final SwitchCompat switchCompat;
    @NonNull
    public final TextView textPercent;
    @NonNull
    public final MaterialToolbar toolbar;
    public SmartMotorParamSetBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonCancel, @NonNull Button buttonSave,
            @NonNull ConstraintLayout layoutPercent, @NonNull SwitchCompat switchCompat,
            @NonNull TextView textPercent, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutPercent = layoutPercent;
        this.switchCompat = switchCompat;
        this.textPercent = textPercent;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false).
     */
    @NonNull
    public static SmartMotorParamSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then attaches through addView only when attachToParent is true;
     * parent must then be non-null.
     */
    @NonNull
    public static SmartMotorParamSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_smart_motor_kp99c0200_param_set,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartMotorParamSetBinding bind(@NonNull View rootView) {
        int id;
        // Every path out of this block except the return is a break from a failed lookup, and each
        // break leaves id at the ID just searched.
        missingId: {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.layout_percent;
            ConstraintLayout layoutPercent = ViewBindings.findChildViewById(rootView, id);
            if (layoutPercent == null) {
                break missingId;
            }

            id = R.id.switch_compat;
            // A view under switch_compat that is not a SwitchCompat, such as a platform Switch,
            // does not match the inferred type and fails with ClassCastException rather than null.
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) {
                break missingId;
            }

            id = R.id.text_percent;
            TextView textPercent = ViewBindings.findChildViewById(rootView, id);
            if (textPercent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new SmartMotorParamSetBinding((LinearLayout) rootView, buttonCancel, buttonSave,
                    layoutPercent, switchCompat, textPercent, toolbar);
        }
        // For example, a layout missing only the toolbar passes five lookups, breaks on the sixth,
        // and reports a name of the form package:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
