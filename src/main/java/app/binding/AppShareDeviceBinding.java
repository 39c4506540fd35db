/*
 * Gives typed access to the views of the activity_app_share_device layout. Either inflate overload
 * builds the view tree from that layout and passes its root to bind, which finds six required
 * child views by id in a fixed order and hands them, with the root, to the constructor. Code that
 * already holds the inflated tree calls bind directly. The fields are final, so a binding stays
 * tied to the one tree it was built from.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenmedex.app.R;

public final class AppShareDeviceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button batch;

    @NonNull
    public final MaterialButton buttonAccept;

    @NonNull
    public final MaterialButton buttonShare;

    @NonNull
    public final ViewPager shareViewPager;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final MaterialToolbar toolbar;

    public AppShareDeviceBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button batch,
        @NonNull MaterialButton buttonAccept,
        @NonNull MaterialButton buttonShare,
        @NonNull ViewPager shareViewPager,
        @NonNull MaterialButtonToggleGroup toggleGroup,
        @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.batch = batch;
        this.buttonAccept = buttonAccept;
        this.buttonShare = buttonShare;
        this.shareViewPager = shareViewPager;
        this.toggleGroup = toggleGroup;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the interface's return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot turn the root's XML layout attributes into layout
        // params, so they are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppShareDeviceBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attaching is left to the step below, so a parent may be passed only so that the root's
        // layout params get built.
        View root = inflater.inflate(R.layout.activity_app_share_device, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; a null one throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppShareDeviceBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        missingId:
        {
            id = R.id.batch;
            // Returns null when no descendant carries the id. Each null breaks out to the throw,
            // and the views already found are dropped.
            Button batch = ViewBindings.findChildViewById(rootView, id);
            if (batch == null) {
                break missingId;
            }

            id = R.id.button_accept;
            MaterialButton buttonAccept = ViewBindings.findChildViewById(rootView, id);
            if (buttonAccept == null) {
                break missingId;
            }

            id = R.id.button_share;
            MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }

            id = R.id.shareViewPager;
            ViewPager shareViewPager = ViewBindings.findChildViewById(rootView, id);
            if (shareViewPager == null) {
                break missingId;
            }

            id = R.id.toggle_group;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppShareDeviceBinding(
                (LinearLayout) rootView,
                batch,
                buttonAccept,
                buttonShare,
                shareViewPager,
                toggleGroup,
                toolbar
            );
        }
        // Turns the numeric id into its "package:id/entry" name. If only button_share is absent,
        // the message ends in "id/button_share". With several ids absent, only the first in lookup
        // order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
