/*
 * Gives a typed reference to the single ListView of the fragment_kp01c1530_strainer_record layout,
 * under a ConstraintLayout root. inflate creates the layout and passes its root to bind, which
 * throws naming list_view if that view is absent.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FragmentKp01c1530StrainerRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ListView listView;

    public FragmentKp01c1530StrainerRecordBinding(ConstraintLayout rootView,
            ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentKp01c1530StrainerRecordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root. addView attaches it to parent only
        // when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_kp01c1530_strainer_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentKp01c1530StrainerRecordBinding bind(View rootView) {
        // On a missing view, break out and report its ID.
        int id;
        missingId: {
            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // Reached only when list_view was found; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new FragmentKp01c1530StrainerRecordBinding((ConstraintLayout) rootView, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
