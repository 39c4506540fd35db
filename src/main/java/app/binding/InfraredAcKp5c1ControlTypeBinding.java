/*
 * Keeps direct references to the views of the activity_device_infrared_ac_kp5c1_control_type
 * layout, so callers can reach them without doing their own lookups. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up all fifteen child views by id in a
 * fixed order. It then either builds an instance holding them or throws at the first view it
 * cannot find. The fields are final, so a binding keeps pointing at the same views for its whole
 * life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

/**
 * An instance is only built by bind after every lookup has succeeded. The public constructor
 * itself stores its arguments without checking them.
 */
public final class InfraredAcKp5c1ControlTypeBinding implements ViewBinding {
    /**
     * This is the same object bind received. It is cast to ConstraintLayout only after every child
     * lookup has passed, so a root of another type fails with ClassCastException at that last
     * step.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonEdit;

    @NonNull
    public final ImageButton buttonSocketDelayed;

    @NonNull
    public final ImageButton buttonSocketPower;

    @NonNull
    public final ImageButton buttonSocketTime;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final MaterialCardView layoutData;

    @NonNull
    public final LinearLayout layoutE;

    @NonNull
    public final LinearLayout layoutPower;

    @NonNull
    public final LinearLayout layoutSocket;

    @NonNull
    public final LinearLayout layoutTemp;

    @NonNull
    public final RecyclerView recyclerType;

    @NonNull
    public final TextView textE;

    @NonNull
    public final TextView textPower;

    @NonNull
    public final TextView textTemp;

    @NonNull
    public final MaterialToolbar toolbar;

    public InfraredAcKp5c1ControlTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonEdit, @NonNull ImageButton buttonSocketDelayed,
            @NonNull ImageButton buttonSocketPower, @NonNull ImageButton buttonSocketTime,
            @NonNull LinearLayout layout1, @NonNull MaterialCardView layoutData,
            @NonNull LinearLayout layoutE, @NonNull LinearLayout layoutPower,
            @NonNull LinearLayout layoutSocket, @NonNull LinearLayout layoutTemp,
            @NonNull RecyclerView recyclerType, @NonNull TextView textE, @NonNull TextView textPower,
            @NonNull TextView textTemp, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonEdit = buttonEdit;
        this.buttonSocketDelayed = buttonSocketDelayed;
        this.buttonSocketPower = buttonSocketPower;
        this.buttonSocketTime = buttonSocketTime;
        this.layout1 = layout1;
        this.layoutData = layoutData;
        this.layoutE = layoutE;
        this.layoutPower = layoutPower;
        this.layoutSocket = layoutSocket;
        this.layoutTemp = layoutTemp;
        this.recyclerType = recyclerType;
        this.textE = textE;
        this.textPower = textPower;
        this.textTemp = textTemp;
        this.toolbar = toolbar;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout and returns the same stored root
     * on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ size attributes get no container to form layout params,
     * and the root is left detached. The caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static InfraredAcKp5c1ControlTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls addView on it.
     */
    @NonNull
    public static InfraredAcKp5c1ControlTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root rather than parent, which bind
        // needs for its lookups and cast. A non-null parent still supplies layout params built
        // from the root's layout_ attributes.
        View root = inflater.inflate(R.layout.activity_device_infrared_ac_kp5c1_control_type, parent, false);
        if (attachToParent) {
            // addView(View) keeps the layout params set during inflation, so the root is attached
            // with the sizes declared in the layout.
            parent.addView(root);
        }
        // If a child view is absent, bind throws here, after the root may already have been added
        // to parent.
        return bind(root);
    }

    /**
     * Works on any already inflated tree. ViewBindings.findChildViewById searches the views below
     * rootView for each id, and the first null ends the search.
     */
    @NonNull
    public static InfraredAcKp5c1ControlTypeBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds the ID reported in the exception.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id still holding the lookup that failed. For example, if layout_power is absent, the
        // first seven lookups succeed, id equals R.id.layout_power, and the message names that
        // entry.
        missingId: {
            // Lookups follow the field order, so when several views are absent, only the first in
            // this order is reported.
            id = R.id.button_edit;
            MaterialButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
            if (buttonEdit == null) {
                break missingId;
            }

            id = R.id.button_socket_delayed;
            ImageButton buttonSocketDelayed = ViewBindings.findChildViewById(rootView, id);
            if (buttonSocketDelayed == null) {
                break missingId;
            }

            id = R.id.button_socket_power;
            ImageButton buttonSocketPower = ViewBindings.findChildViewById(rootView, id);
            if (buttonSocketPower == null) {
                break missingId;
            }

            id = R.id.button_socket_time;
            ImageButton buttonSocketTime = ViewBindings.findChildViewById(rootView, id);
            if (buttonSocketTime == null) {
                break missingId;
            }

            id = R.id.layout1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout_data;
            MaterialCardView layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.layout_e;
            LinearLayout layoutE = ViewBindings.findChildViewById(rootView, id);
            if (layoutE == null) {
                break missingId;
            }

            id = R.id.layout_power;
            LinearLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
            if (layoutPower == null) {
                break missingId;
            }

            id = R.id.layout_socket;
            LinearLayout layoutSocket = ViewBindings.findChildViewById(rootView, id);
            if (layoutSocket == null) {
                break missingId;
            }

            id = R.id.layout_temp;
            LinearLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
            if (layoutTemp == null) {
                break missingId;
            }

            id = R.id.recycler_type;
            RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
            if (recyclerType == null) {
                break missingId;
            }

            id = R.id.text_E;
            TextView textE = ViewBindings.findChildViewById(rootView, id);
            if (textE == null) {
                break missingId;
            }

            id = R.id.text_power;
            TextView textPower = ViewBindings.findChildViewById(rootView, id);
            if (textPower == null) {
                break missingId;
            }

            id = R.id.text_temp;
            TextView textTemp = ViewBindings.findChildViewById(rootView, id);
            if (textTemp == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens only here, so a missing child is always reported before any
            // root type mismatch.
            return new InfraredAcKp5c1ControlTypeBinding((ConstraintLayout) rootView, buttonEdit,
                    buttonSocketDelayed, buttonSocketPower, buttonSocketTime, layout1, layoutData, layoutE,
                    layoutPower, layoutSocket, layoutTemp, recyclerType, textE, textPower, textTemp, toolbar);
        }
        // getResourceName gives the full package:type/entry form, so a missing layout_power yields
        // a name ending in id/layout_power.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception also propagates out of both inflate overloads, so no binding exists unless
        // all fifteen ids are present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
