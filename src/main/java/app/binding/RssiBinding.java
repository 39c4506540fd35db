/*
 * Binds an already-inflated view holding an image, a RelativeLayout and a text view. It offers
 * only bind, never inflate, so the caller supplies a root produced elsewhere. The root is kept as
 * a plain View with no cast, and bind requires all three children before building the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class RssiBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView imageRssi;

    @NonNull
    public final RelativeLayout relativeRssi;

    @NonNull
    public final TextView textRssi;

    public RssiBinding(@NonNull View rootView, @NonNull ImageView imageRssi,
            @NonNull RelativeLayout relativeRssi, @NonNull TextView textRssi) {
        this.rootView = rootView;
        this.imageRssi = imageRssi;
        this.relativeRssi = relativeRssi;
        this.textRssi = textRssi;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RssiBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId:
        {
            // The id constants are imageRIIS, relativeRSSI and textRSSI, checked in that order;
            // the first one not found becomes the id named in the exception.
            id = R.id.imageRIIS;
            ImageView imageRssi = ViewBindings.findChildViewById(rootView, id);
            if (imageRssi == null) {
                break missingId;
            }

            id = R.id.relativeRSSI;
            RelativeLayout relativeRssi = ViewBindings.findChildViewById(rootView, id);
            if (relativeRssi == null) {
                break missingId;
            }

            id = R.id.textRSSI;
            TextView textRssi = ViewBindings.findChildViewById(rootView, id);
            if (textRssi == null) {
                break missingId;
            }

            // No cast is applied, so any View type works as root, and getRoot returns that same
            // object.
            return new RssiBinding(rootView, imageRssi, relativeRssi, textRssi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
