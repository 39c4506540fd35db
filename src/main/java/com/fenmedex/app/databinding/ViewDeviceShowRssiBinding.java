/*
 * Wraps an already inflated view that contains an image, a RelativeLayout and a text. There is no
 * inflate method, so callers pass an existing root to bind, which resolves the three children by
 * ID. The root is kept as a plain View with no cast.
 */
package com.fenmedex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDeviceShowRssiBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout rssiLayout;

    @NonNull
    public final TextView rssiText;

    public ViewDeviceShowRssiBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull RelativeLayout rssiLayout, @NonNull TextView rssiText) {
        this.rootView = rootView;
        this.image = image;
        this.rssiLayout = rssiLayout;
        this.rssiText = rssiText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDeviceShowRssiBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so the thrown message names the first missing ID,
        // checked in the order imageRIIS, relativeRSSI, textRSSI.
        missingId:
        {
            id = R.id.imageRIIS;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.relativeRSSI;
            RelativeLayout rssiLayout = ViewBindings.findChildViewById(rootView, id);
            if (rssiLayout == null) {
                break missingId;
            }

            id = R.id.textRSSI;
            TextView rssiText = ViewBindings.findChildViewById(rootView, id);
            if (rssiText == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View is accepted as the root as long as
            // the three children exist beneath it.
            return new ViewDeviceShowRssiBinding(rootView, image, rssiLayout, rssiText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
