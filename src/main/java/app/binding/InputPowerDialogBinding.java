/*
 * Holds the two children of view_dialog_input_power, an EditText and a TextView, under a
 * ConstraintLayout root. inflate creates the tree, and bind checks that both IDs exist before
 * building the binding, throwing otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class InputPowerDialogBinding implements ViewBinding {
    @NonNull public final EditText editText;
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView unitText;

    public InputPowerDialogBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull EditText editText, @NonNull TextView unitText) {
        this.rootView = rootView;
        this.editText = editText;
        this.unitText = unitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputPowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputPowerDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching happens below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_dialog_input_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputPowerDialogBinding bind(@NonNull View rootView) {
        int id;
        // With only two lookups, a missing edit_text leaves id on edit_text and text_unit is never
        // searched. If only text_unit is missing, the message names text_unit.
        missingId:
        {
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.text_unit;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
            return new InputPowerDialogBinding((ConstraintLayout) rootView, editText, unitText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
