/*
 * Gives typed references to the views of the fragment_home_energy_data layout: three numbered
 * groups, each made of a name TextView, a value TextView and a MaterialCardView, plus a fourth
 * card with the ID view_empty. inflate creates the layout and always passes its root to bind. bind
 * checks all ten IDs in turn and either builds the binding or throws naming the first one it could
 * not find.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class FragmentHomeEnergyDataBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView textName1;

    public final TextView textName2;

    public final TextView textName3;

    public final TextView textValue1;

    public final TextView textValue2;

    public final TextView textValue3;

    /**
     * view1 to view3 and viewEmpty share the MaterialCardView type, and bind requires all four to
     * exist in the layout before any binding is made.
     */
    public final MaterialCardView view1;

    public final MaterialCardView view2;

    public final MaterialCardView view3;

    public final MaterialCardView viewEmpty;

    /**
     * Stores the views unchanged and without null checks; only bind's path guarantees that none of
     * them is null.
     */
    public FragmentHomeEnergyDataBinding(ConstraintLayout rootView,
            TextView textName1, TextView textName2, TextView textName3,
            TextView textValue1, TextView textValue2,
            TextView textValue3, MaterialCardView view1,
            MaterialCardView view2, MaterialCardView view3,
            MaterialCardView viewEmpty) {
        this.rootView = rootView;
        this.textName1 = textName1;
        this.textName2 = textName2;
        this.textName3 = textName3;
        this.textValue1 = textValue1;
        this.textValue2 = textValue2;
        this.textValue3 = textValue3;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.viewEmpty = viewEmpty;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeEnergyDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the layout root so bind receives it.
        // With attachToParent true, addView runs on parent, which then must not be null.
        View root = inflater.inflate(R.layout.fragment_home_energy_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeEnergyDataBinding bind(View rootView) {
        // On the first missing view, break out and report its ID.
        int id;
        // Since id is set before each lookup, a null result leaves id naming the absent view when
        // the break exits. If text_name1 and text_name2 exist but text_name3 does not, the message
        // names text_name3 and none of the seven later IDs are looked up.
        missingId: {
            id = R.id.text_name1;
            TextView textName1 = ViewBindings.findChildViewById(rootView, id);
            if (textName1 == null) {
                break missingId;
            }

            id = R.id.text_name2;
            TextView textName2 = ViewBindings.findChildViewById(rootView, id);
            if (textName2 == null) {
                break missingId;
            }

            id = R.id.text_name3;
            TextView textName3 = ViewBindings.findChildViewById(rootView, id);
            if (textName3 == null) {
                break missingId;
            }

            id = R.id.text_value1;
            TextView textValue1 = ViewBindings.findChildViewById(rootView, id);
            if (textValue1 == null) {
                break missingId;
            }

            id = R.id.text_value2;
            TextView textValue2 = ViewBindings.findChildViewById(rootView, id);
            if (textValue2 == null) {
                break missingId;
            }

            id = R.id.text_value3;
            TextView textValue3 = ViewBindings.findChildViewById(rootView, id);
            if (textValue3 == null) {
                break missingId;
            }

            // The card IDs are view1, view2 and view3 without an underscore, while the empty card
            // uses view_empty; the lookups match these spellings exactly.
            id = R.id.view1;
            MaterialCardView view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            MaterialCardView view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            MaterialCardView view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view_empty;
            MaterialCardView viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            return new FragmentHomeEnergyDataBinding((ConstraintLayout) rootView, textName1,
                    textName2, textName3, textValue1, textValue2, textValue3, view1, view2, view3,
                    viewEmpty);
        }
        // Runs only after a break; the resource name gives a readable form of id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
