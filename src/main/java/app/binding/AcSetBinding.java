/*
 * Holds typed references to the views of one screen layout whose root is a LinearLayout: a cancel
 * and a save button, three row containers each paired with a text view, and a toolbar. An instance
 * comes either from inflate, which inflates the layout and passes the root to bind, or from
 * calling bind directly on a view tree that already exists. bind looks up every required child by
 * id and throws if one is absent, so a constructed instance never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Every field is final and assigned once in the constructor, so the view references stay fixed for
 * the life of the binding.
 */
public final class AcSetBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button buttonCancel;

    public final Button buttonSave;

    public final LinearLayout layoutDfr;

    public final LinearLayout layoutMode;

    public final LinearLayout layoutPower;

    public final TextView textDfr;

    public final TextView textMode;

    public final TextView textPower;

    public final MaterialToolbar toolbar;

    /**
     * Stores the arguments as given without checking them; only bind guarantees that none is null.
     */
    public AcSetBinding(LinearLayout rootView, Button buttonCancel, Button buttonSave,
            LinearLayout layoutDfr, LinearLayout layoutMode, LinearLayout layoutPower,
            TextView textDfr, TextView textMode, TextView textPower, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.layoutDfr = layoutDfr;
        this.layoutMode = layoutMode;
        this.layoutPower = layoutPower;
        this.textDfr = textDfr;
        this.textMode = textMode;
        this.textPower = textPower;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root is attached to nothing and receives no layout params
     * from a parent.
     */
    public static AcSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AcSetBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout's own root rather than
        // the parent; the parent, when present, only supplies layout params, and attaching is done
        // explicitly below.
        View root = inflater.inflate(R.layout.activity_kp1c8923_ac_set, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AcSetBinding bind(View rootView) {
        int id;
        // Each lookup first writes its id into id. On the first null result, break leaves this
        // labeled block with id still naming the view that was not found. Views are checked in
        // this fixed order, so if several are missing, only the first is reported.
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

            id = R.id.layout_dfr;
            LinearLayout layoutDfr = ViewBindings.findChildViewById(rootView, id);
            if (layoutDfr == null) {
                break missingId;
            }

            id = R.id.layout_mode;
            LinearLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
            if (layoutMode == null) {
                break missingId;
            }

            id = R.id.layout_power;
            LinearLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
            if (layoutPower == null) {
                break missingId;
            }

            id = R.id.text_dfr;
            TextView textDfr = ViewBindings.findChildViewById(rootView, id);
            if (textDfr == null) {
                break missingId;
            }

            id = R.id.text_mode;
            TextView textMode = ViewBindings.findChildViewById(rootView, id);
            if (textMode == null) {
                break missingId;
            }

            id = R.id.text_power;
            TextView textPower = ViewBindings.findChildViewById(rootView, id);
            if (textPower == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a root of any other type fails here with a
            // ClassCastException, not the missing-view error.
            return new AcSetBinding((LinearLayout) rootView, buttonCancel, buttonSave, layoutDfr,
                    layoutMode, layoutPower, textDfr, textMode, textPower, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message; for example, a tree without the toolbar produces a message that
        // ends in the toolbar's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
