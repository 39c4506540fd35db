/*
 * Exposes the bluetooth scan screen's views: a ConstraintLayout root with an ImageView with ID
 * image_not_found, a RecyclerView, a LottieAnimationView with ID scan_animation, and two TextViews
 * for help and search messages. inflate expands R.layout.fragment_bluetooth_scan_device,
 * optionally attaches it to parent, and calls bind. bind resolves the five children in the order
 * image_not_found, recycler_view, scan_animation, text_help, text_search_message. It builds the
 * holder only when all are present; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmedex.app.R;

public final class FragmentBluetoothScanDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageNotFound;

    /**
     * This holder uses the same recycler_view ID name as the alarm message holder. Each holder
     * searches only below its own root, so the two do not clash.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * scanAnimation is a Lottie animation view. This holder only finds it, so starting or stopping
     * the animation is left to the caller.
     */
    @NonNull
    public final LottieAnimationView scanAnimation;

    @NonNull
    public final TextView textHelp;

    @NonNull
    public final TextView textSearchMessage;

    public FragmentBluetoothScanDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageNotFound,
                                               @NonNull RecyclerView recyclerView,
                                               @NonNull LottieAnimationView scanAnimation,
                                               @NonNull TextView textHelp, @NonNull TextView textSearchMessage) {
        this.rootView = rootView;
        this.imageNotFound = imageNotFound;
        this.recyclerView = recyclerView;
        this.scanAnimation = scanAnimation;
        this.textHelp = textHelp;
        this.textSearchMessage = textSearchMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBluetoothScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and then added explicitly, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bluetooth_scan_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBluetoothScanDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: if recycler_view is found but scan_animation is not, id is
        // R.id.scan_animation at the break, and text_help and text_search_message are skipped.
        missingId:
        {
            id = R.id.image_not_found;
            ImageView imageNotFound = ViewBindings.findChildViewById(rootView, id);
            if (imageNotFound == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scan_animation;
            LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
            if (scanAnimation == null) {
                break missingId;
            }

            id = R.id.text_help;
            TextView textHelp = ViewBindings.findChildViewById(rootView, id);
            if (textHelp == null) {
                break missingId;
            }

            id = R.id.text_search_message;
            TextView textSearchMessage = ViewBindings.findChildViewById(rootView, id);
            if (textSearchMessage == null) {
                break missingId;
            }

            return new FragmentBluetoothScanDeviceBinding((ConstraintLayout) rootView, imageNotFound, recyclerView,
                    scanAnimation, textHelp, textSearchMessage);
        }
        // Reached only when a required view is missing; id holds its resource ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
