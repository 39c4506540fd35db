/*
 * Holds typed references to the device-center screen's views: a banner, a toolbar, a status-bar
 * placeholder, a room row with its own list, and a refreshable main list with its header. inflate
 * builds the tree from the layout and passes it to bind. bind looks up each required child by id
 * and either returns a filled binding or throws, naming the first id not found. contentRoot is not
 * looked up at all; it is the passed root itself, so rootView and contentRoot always refer to the
 * same LinearLayout. This class offers only the three-argument inflate, so callers must always
 * state a parent and the attach choice.
 */
package app.binding;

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

public final class AppDeviceCenterBinding implements ViewBinding {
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
     * Alias of rootView rather than a separate child, so changes made through either field affect
     * the same view.
     */
    @NonNull
    public final LinearLayout contentRoot;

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
     * Takes rootView and contentRoot as separate arguments, but bind passes the same object for
     * both.
     */
    public AppDeviceCenterBinding(@NonNull LinearLayout rootView,
            @NonNull BannerView bannerView, @NonNull FrameLayout fakeStatusBar,
            @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
            @NonNull ImageView imageRoomMore, @NonNull LinearLayout layoutRoom,
            @NonNull LinearLayout contentRoot, @NonNull RecyclerView recycle,
            @NonNull RecyclerView recyclerRoom, @NonNull ClassicsHeader refreshHeaderView,
            @NonNull SmartRefreshLayout smartRefresh, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.fakeStatusBar = fakeStatusBar;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageRoomMore = imageRoomMore;
        this.layoutRoom = layoutRoom;
        this.contentRoot = contentRoot;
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
    public static AppDeviceCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the parent only supplies layout params for the
        // root; parent must be non-null when attachToParent is true, since addView is then called
        // on it.
        View root = inflater.inflate(R.layout.activity_app_device_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppDeviceCenterBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id just
        // tried, so the exception names the first missing view and skips the rest. For example,
        // with recycler_room missing, the seven earlier lookups succeed and the break leaves id at
        // R.id.recycler_room.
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

            // The root is cast here, in the middle of the lookups. A root that is not a
            // LinearLayout therefore throws ClassCastException only after the first six views were
            // found, and the remaining ids are never checked.
            LinearLayout contentRoot = (LinearLayout) rootView;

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

            // contentRoot is passed twice: once as the root and once for the contentRoot field.
            return new AppDeviceCenterBinding(contentRoot, bannerView, fakeStatusBar, imageLeft,
                    imageRight, imageRoomMore, layoutRoom, contentRoot, recycle, recyclerRoom,
                    refreshHeaderView, smartRefresh, toolbar);
        }
        // getResourceName gives the "package:type/entry" name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
