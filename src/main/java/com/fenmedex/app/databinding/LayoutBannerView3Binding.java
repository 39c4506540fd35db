/*
 * Binds the banner layout, a ConstraintLayout holding a CircleIndicator3 and a ViewPager2. inflate
 * expands R.layout.layout_banner_view_3 and passes the root to bind, which finds both children by
 * id and builds the holder, or throws naming the first id not found.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenmedex.app.R;

import me.relex.circleindicator.CircleIndicator3;

public final class LayoutBannerView3Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleIndicator3 indicator;

    @NonNull
    public final ViewPager2 viewPager;

    public LayoutBannerView3Binding(@NonNull ConstraintLayout rootView, @NonNull CircleIndicator3 indicator,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is given to the inflater only for layout params; the root is attached by addView
     * when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static LayoutBannerView3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_banner_view_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerView3Binding bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id so the missing view can be named.
        int id;
        missingId: {
            // The indicator is checked first: if both views are absent, the error names indicator
            // and the pager lookup never runs.
            id = R.id.indicator;
            CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // The resource id here is R.id.view_pager, while the field is named viewPager.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups succeed.
            return new LayoutBannerView3Binding((ConstraintLayout) rootView, indicator, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
