/*
 * Binds one layout's views to final fields by ID: an add button, a configure button with its
 * container, a list and a toolbar. Either inflate overload inflates the layout and passes the root
 * to bind, which checks the five children one at a time in declaration order and stops at the
 * first absent one. The class sets no listeners, adapters or data; callers work through the
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ActivityDeviceInfraredTvStbChannelListBinding implements ViewBinding {
    /**
     * Same object as the root given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull 
    public final LinearLayout rootView;

    /**
     * Found under the ID buttonAdd, which is camel case unlike the other IDs here, so the layout
     * must use exactly that name.
     */
    @NonNull
    public final ImageButton buttonAdd;

    @NonNull
    public final MaterialButton buttonConfig;

    @NonNull
    public final ConstraintLayout layoutConfig;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Assigns without checks; bind is what ensures each argument was found.
     */
    public ActivityDeviceInfraredTvStbChannelListBinding(@NonNull LinearLayout rootView,
                                                          @NonNull ImageButton buttonAdd, @NonNull MaterialButton buttonConfig,
                                                          @NonNull ConstraintLayout layoutConfig, @NonNull RecyclerView recycler,
                                                          @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonConfig = buttonConfig;
        this.layoutConfig = layoutConfig;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceInfraredTvStbChannelListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the result is in no view tree yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceInfraredTvStbChannelListBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always false for the inflater's own attach flag, so root is the inflated layout and not
        // the parent group.
        View root = inflater.inflate(R.layout.activity_device_infrared_tv_and_stb_channel_list, parent, false);
        // Attaching needs a non-null parent; a null parent with true fails here with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceInfraredTvStbChannelListBinding bind(@NonNull View rootView) {
        // Each child is required; the first one missing is reported by its resource name.
        int id;
        // Each step overwrites id before its lookup, so at any break id holds the ID just not
        // found. If only recycler is absent, id is R.id.recycler and the three views already found
        // are dropped.
        missingId: {
            id = R.id.buttonAdd;
            ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdd == null) {
                break missingId;
            }

            id = R.id.button_config;
            MaterialButton buttonConfig = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfig == null) {
                break missingId;
            }

            id = R.id.layout_config;
            ConstraintLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfig == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityDeviceInfraredTvStbChannelListBinding((LinearLayout) rootView, buttonAdd,
                    buttonConfig, layoutConfig, recycler, toolbar);
        }
        // Turns the numeric ID into its readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
