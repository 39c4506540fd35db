/*
 * Keeps direct references to the views of the activity_app_device_center layout, including a
 * banner, two lists and a pull-to-refresh container with its header. inflate builds the tree and
 * hands it to bind; bind looks up eleven views by id, takes the root itself as a twelfth
 * reference, and passes all of them with the root to the constructor. The first id that cannot be
 * found stops the lookups and is named in a NullPointerException. Only the three-argument inflate
 * exists here, so callers must supply parent and attachToParent.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public final class ActivityAppDeviceCenterBinding implements ViewBinding {
    /**
     * rootView and root below are the same LinearLayout, because bind passes the cast root view
     * for both constructor arguments; getRoot returns this field.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final FrameLayout fakeStatusBar;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final ImageView imageRoomMore;

    @NonNull
    public final LinearLayout layoutRoom;

    /**
     * Same object as rootView; it is not looked up by id.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recycle;

    @NonNull
    public final RecyclerView recyclerRoom;

    @NonNull
    public final ClassicsHeader refreshHeaderView;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Argument order must match the call in bind: several neighbours share a type (three
     * ImageViews, two RecyclerViews, three LinearLayouts), so a swap would still compile but would
     * point fields at the wrong views.
     */
    public ActivityAppDeviceCenterBinding(@NonNull LinearLayout rootView, @NonNull BannerView bannerView,
                                           @NonNull FrameLayout fakeStatusBar, @NonNull ImageView imageLeft,
                                           @NonNull ImageView imageRight, @NonNull ImageView imageRoomMore,
                                           @NonNull LinearLayout layoutRoom, @NonNull LinearLayout root,
                                           @NonNull RecyclerView recycle, @NonNull RecyclerView recyclerRoom,
                                           @NonNull ClassicsHeader refreshHeaderView,
                                           @NonNull SmartRefreshLayout smartRefresh,
                                           @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.fakeStatusBar = fakeStatusBar;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageRoomMore = imageRoomMore;
        this.layoutRoom = layoutRoom;
        this.root = root;
        this.recycle = recycle;
        this.recyclerRoom = recyclerRoom;
        this.refreshHeaderView = refreshHeaderView;
        this.smartRefresh = smartRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppDeviceCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies LayoutParams and
        // the addView below attaches the root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_device_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppDeviceCenterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run from bannerView to toolbar; for example, with smartRefresh missing, id is
        // R.id.smartRefresh at the break and toolbar is never looked up.
        missingId: {
            id = R.id.bannerView;
            BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.fake_status_bar;
            FrameLayout fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.imageLeft;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.imageRight;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.image_room_more;
            ImageView imageRoomMore = ViewBindings.findChildViewById(rootView, id);
            if (imageRoomMore == null) {
                break missingId;
            }

            id = R.id.layout_room;
            LinearLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoom == null) {
                break missingId;
            }

            // root needs no lookup because it is the passed-in view itself; a root that is not a
            // LinearLayout throws ClassCastException here, before the remaining five lookups run.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.recycle;
            RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
            if (recycle == null) {
                break missingId;
            }

            id = R.id.recycler_room;
            RecyclerView recyclerRoom = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRoom == null) {
                break missingId;
            }

            id = R.id.refresh_header_view;
            ClassicsHeader refreshHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeaderView == null) {
                break missingId;
            }

            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast root view goes in both as
            // the first argument and as root.
            return new ActivityAppDeviceCenterBinding((LinearLayout) rootView, bannerView, fakeStatusBar, imageLeft,
                    imageRight, imageRoomMore, layoutRoom, root, recycle, recyclerRoom, refreshHeaderView,
                    smartRefresh, toolbar);
        }
        // getResourceName gives a name of the form package:type/entry, so the message shows the
        // id's name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
