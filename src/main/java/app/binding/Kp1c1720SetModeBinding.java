/*
 * Exposes the two buttons of a small popup layout. inflate passes the inflated root to bind, which
 * finds the manual button and then the relation button by ID. bind throws NullPointerException
 * naming the first button it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

/**
 * Holds the views of the view_pop_kp1c1720_set_mode layout.
 *
 * @see Kp1c1720SetModeBinding#inflate(LayoutInflater)
 * @see Kp1c1720SetModeBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see Kp1c1720SetModeBinding#bind(View)
 */
public final class Kp1c1720SetModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button manualButton;

    @NonNull
    public final Button relationButton;

    /**
     * Stores the views unchecked; both are Buttons, so swapping the two arguments would compile
     * and bind them the wrong way round.
     */
    public Kp1c1720SetModeBinding(@NonNull LinearLayout rootView, @NonNull Button manualButton,
                                   @NonNull Button relationButton) {
        this.rootView = rootView;
        this.manualButton = manualButton;
        this.relationButton = relationButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Kp1c1720SetModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the caller gets an unattached root and must place
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Kp1c1720SetModeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true the view is added below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.view_pop_kp1c1720_set_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Kp1c1720SetModeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked first, so if both buttons are missing the error names R.id.button_manual.
            id = R.id.button_manual;
            Button manualButton = ViewBindings.findChildViewById(rootView, id);
            if (manualButton == null) {
                break missingId;
            }

            id = R.id.button_relation;
            Button relationButton = ViewBindings.findChildViewById(rootView, id);
            if (relationButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new Kp1c1720SetModeBinding((LinearLayout) rootView, manualButton, relationButton);
        }
        // id was set just before the failed search, so the message carries that ID's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
