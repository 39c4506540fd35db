/*
 * Binds a CardView layout that holds two text views. inflate builds
 * R.layout.view_auto_select_condition_type and may attach it to a parent, and bind resolves both
 * texts by ID into final fields, throwing if either is absent.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewAutoSelectConditionTypeBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView allText;

    @NonNull
    public final TextView oneText;

    public ViewAutoSelectConditionTypeBinding(@NonNull CardView rootView, @NonNull TextView allText, @NonNull TextView oneText) {
        this.rootView = rootView;
        this.allText = allText;
        this.oneText = oneText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAutoSelectConditionTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewAutoSelectConditionTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Inflated detached so root is the card itself, not viewGroup. A true attachToRoot with a
        // null viewGroup fails at addView.
        View root = layoutInflater.inflate(R.layout.view_auto_select_condition_type, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAutoSelectConditionTypeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id before searching, so a break reports the first missing
        // view. text_cdt_all is checked before text_cdt_one.
        missingId:
        {
            id = R.id.text_cdt_all;
            TextView allText = ViewBindings.findChildViewById(rootView, id);
            if (allText == null) {
                break missingId;
            }

            id = R.id.text_cdt_one;
            TextView oneText = ViewBindings.findChildViewById(rootView, id);
            if (oneText == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a CardView, which matches the declared
            // type of rootView and of getRoot.
            return new ViewAutoSelectConditionTypeBinding((CardView) rootView, allText, oneText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
