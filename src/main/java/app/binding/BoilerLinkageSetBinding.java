/*
 * Binds the activity_device_boiler_companion_kp1c17_linkage_set layout to eight typed fields, one
 * being the LinearLayout root. Either inflate overload ends in bind. bind resolves seven children
 * in a fixed order and returns a binding only when all of them exist; otherwise it throws with the
 * resource name of the first one missing. The class keeps no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class BoilerLinkageSetBinding implements ViewBinding {

    /**
     * Same object that bind received; the cast in bind means a root of any other type fails with
     * ClassCastException instead of building a binding.
     */
    public final LinearLayout root;
    public final Button buttonCancel;
    public final Button buttonOk;
    /**
     * Found by the same id search as the leaf widgets, so this container must itself carry the
     * layout_linkage_set id.
     */
    public final ConstraintLayout layoutLinkageSet;
    public final RecyclerView recyclerView;
    public final TextView textLinkageMessage;
    public final TextView textLinkageMode;
    public final MaterialToolbar toolbar;

    /**
     * Seven of the eight parameters are children found by bind; the argument order in bind must
     * match this signature, since both TextViews share a type and swapping them would still
     * compile.
     */
    public BoilerLinkageSetBinding(LinearLayout root, Button buttonCancel, Button buttonOk, ConstraintLayout layoutLinkageSet, RecyclerView recyclerView, TextView textLinkageMessage, TextView textLinkageMode, MaterialToolbar toolbar) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.layoutLinkageSet = layoutLinkageSet;
        this.recyclerView = recyclerView;
        this.textLinkageMessage = textLinkageMessage;
        this.textLinkageMode = textLinkageMode;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BoilerLinkageSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the inflater only borrows parent's layout params; attaching is a
     * separate addView step taken only when attachToParent is true, which requires parent to be
     * non-null.
     */
    public static BoilerLinkageSetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_device_boiler_companion_kp1c17_linkage_set, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BoilerLinkageSetBinding bind(View rootView) {
        // Tracks which lookup is running. A failed check skips every deeper if, leaving id at the
        // view that was not found.
        int id;
        {
            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel != null) {
                id = R.id.button_ok;
                Button buttonOk = ViewBindings.findChildViewById(rootView, id);
                if (buttonOk != null) {
                    id = R.id.layout_linkage_set;
                    ConstraintLayout layoutLinkageSet = ViewBindings.findChildViewById(rootView, id);
                    if (layoutLinkageSet != null) {
                        // ViewBindings.findChildViewById returns null when no child has this id,
                        // which sends control to the exception below.
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.text_linkage_message;
                            TextView textLinkageMessage = ViewBindings.findChildViewById(rootView, id);
                            if (textLinkageMessage != null) {
                                id = R.id.text_linkage_mode;
                                TextView textLinkageMode = ViewBindings.findChildViewById(rootView, id);
                                if (textLinkageMode != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        return new BoilerLinkageSetBinding((LinearLayout) rootView, buttonCancel, buttonOk, layoutLinkageSet, recyclerView, textLinkageMessage, textLinkageMode, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the int id to a readable resource name. Because the checks stop at the first
        // null, a layout missing both button_ok and toolbar reports only button_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
