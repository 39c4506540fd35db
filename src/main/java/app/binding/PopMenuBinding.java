/*
 * Binds the two MaterialButtons of the view_pop_menu_kd05p6036_energy_data layout, button_cancel
 * and button_price, under a LinearLayout root. inflate creates the tree and passes it to bind.
 * bind finds both buttons in that order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class PopMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton buttonCancel;
    @NonNull
    public final MaterialButton buttonPrice;
    public PopMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonCancel,
            @NonNull MaterialButton buttonPrice) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonPrice = buttonPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: there is no parent, so the root gets no parent layout parameters and is
     * not attached.
     */
    @NonNull
    public static PopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static PopMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pop_menu_kd05p6036_energy_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopMenuBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. So when button_cancel is found but button_price is not,
        // the break leaves id at R.id.button_price and the message names it.
        missingId: {
            id = R.id.button_cancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_price;
            MaterialButton buttonPrice = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrice == null) {
                break missingId;
            }

            // The LinearLayout cast runs after both lookups, so a wrong root type shows up only
            // once both buttons are found.
            return new PopMenuBinding((LinearLayout) rootView, buttonCancel, buttonPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
