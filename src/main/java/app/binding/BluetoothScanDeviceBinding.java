/*
 * Binds the fragment_bluetooth_scan_device layout. It holds the ConstraintLayout root and five
 * required children: a not-found image, a list, a Lottie scan animation and two text views, so
 * callers reach them without repeated lookups. Both inflate and direct binding end in bind. bind
 * looks each child up by id and either builds the binding or throws a NullPointerException that
 * names the first id it could not find.
 */
package app.binding;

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

public final class BluetoothScanDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageNotFound;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LottieAnimationView scanAnimation;

    @NonNull
    public final TextView textHelp;

    @NonNull
    public final TextView textSearchMessage;

    public BluetoothScanDeviceBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView imageNotFound,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull LottieAnimationView scanAnimation,
                                      @NonNull TextView textHelp,
                                      @NonNull TextView textSearchMessage) {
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
    public static BluetoothScanDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that bind gets the layout root. A non-null parent
        // only supplies layout params here and is added to by hand below.
        View root = inflater.inflate(R.layout.fragment_bluetooth_scan_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BluetoothScanDeviceBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break out of the labelled block it still holds
        // the id that was not found.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss; the views after it are
            // never checked.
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

            // This is reached only when all five lookups returned a view. The root cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new BluetoothScanDeviceBinding((ConstraintLayout) rootView, imageNotFound, recyclerView,
                    scanAnimation, textHelp, textSearchMessage);
        }
        // getResourceName turns the int id into its full resource name. For example, a missing
        // recycler_view gives a message ending in ":id/recycler_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
