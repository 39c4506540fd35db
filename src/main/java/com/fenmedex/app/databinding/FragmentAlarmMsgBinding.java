/*
 * Wraps the alarm message layout, whose root is a ConstraintLayout, together with its RecyclerView
 * with ID recycler_view. inflate expands R.layout.fragment_alarm_msg, adds it to parent only when
 * attachToParent is true, and delegates to bind. bind finds the list below the root and throws a
 * NullPointerException naming recycler_view if it is missing.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class FragmentAlarmMsgBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentAlarmMsgBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_alarm_msg, parent, false);
        // parent must be non-null on this path, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAlarmMsgBinding bind(@NonNull View rootView) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast throws ClassCastException when rootView is not a ConstraintLayout.
        return new FragmentAlarmMsgBinding((ConstraintLayout) rootView, recyclerView);
    }
}
