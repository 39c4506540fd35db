/*
 * Binds the ten child views of the view_pop_kp5c3_double_track_curtain layout (six buttons, one
 * image view and three text views) to final fields of a binding whose root is a LinearLayout.
 * inflate inflates the layout and passes its root to bind, which finds each view by ID in a fixed
 * order and either returns a binding holding all ten or throws naming the first ID it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class DoubleTrackCurtainPopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonClose;

    @NonNull
    public final Button buttonClose1;

    @NonNull
    public final Button buttonOpen;

    @NonNull
    public final Button buttonOpen1;

    @NonNull
    public final Button buttonStop;

    @NonNull
    public final Button buttonStop1;

    @NonNull
    public final TextView closePop;

    @NonNull
    public final ImageView imageCurtainStatus;

    @NonNull
    public final TextView protectorIEEEAddr;

    @NonNull
    public final TextView protectorName;

    /**
     * Assigns each view as given; only bind checks that each was found, so direct callers must
     * pass non-null views.
     */
    public DoubleTrackCurtainPopBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClose,
            @NonNull Button buttonClose1, @NonNull Button buttonOpen, @NonNull Button buttonOpen1,
            @NonNull Button buttonStop, @NonNull Button buttonStop1, @NonNull TextView closePop,
            @NonNull ImageView imageCurtainStatus, @NonNull TextView protectorIEEEAddr,
            @NonNull TextView protectorName) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonClose1 = buttonClose1;
        this.buttonOpen = buttonOpen;
        this.buttonOpen1 = buttonOpen1;
        this.buttonStop = buttonStop;
        this.buttonStop1 = buttonStop1;
        this.closePop = closePop;
        this.imageCurtainStatus = imageCurtainStatus;
        this.protectorIEEEAddr = protectorIEEEAddr;
        this.protectorName = protectorName;
    }

    /**
     * Exposes the root as a LinearLayout rather than a plain View, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only shapes the root's layout parameters during inflation; attachment happens
     * afterwards through addView, so the inflated root, not the parent, reaches bind. With
     * attachToParent true the parent must be non-null.
     */
    @NonNull
    public static DoubleTrackCurtainPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pop_kp5c3_double_track_curtain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubleTrackCurtainPopBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so after a break it still names the missing view for the
        // error message.
        int id;
        // A break jumps out of this block past the return to the throw. For example, if
        // buttonClose and buttonClose1 are found but buttonOpen is not, the break fires with id
        // equal to R.id.buttonOpen, and the later views are never looked up.
        missingId: {
            id = R.id.buttonClose;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.buttonClose1;
            Button buttonClose1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose1 == null) {
                break missingId;
            }

            id = R.id.buttonOpen;
            Button buttonOpen = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpen == null) {
                break missingId;
            }

            id = R.id.buttonOpen1;
            Button buttonOpen1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonOpen1 == null) {
                break missingId;
            }

            id = R.id.buttonStop;
            Button buttonStop = ViewBindings.findChildViewById(rootView, id);
            if (buttonStop == null) {
                break missingId;
            }

            id = R.id.buttonStop1;
            Button buttonStop1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonStop1 == null) {
                break missingId;
            }

            id = R.id.closePop;
            TextView closePop = ViewBindings.findChildViewById(rootView, id);
            if (closePop == null) {
                break missingId;
            }

            id = R.id.imageCurtainStatus;
            ImageView imageCurtainStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageCurtainStatus == null) {
                break missingId;
            }

            id = R.id.protectorIEEEAddr;
            TextView protectorIEEEAddr = ViewBindings.findChildViewById(rootView, id);
            if (protectorIEEEAddr == null) {
                break missingId;
            }

            id = R.id.protectorName;
            TextView protectorName = ViewBindings.findChildViewById(rootView, id);
            if (protectorName == null) {
                break missingId;
            }

            // Casting to LinearLayout requires the layout root to be one; any other type throws
            // ClassCastException here.
            return new DoubleTrackCurtainPopBinding((LinearLayout) rootView, buttonClose,
                    buttonClose1, buttonOpen, buttonOpen1, buttonStop, buttonStop1, closePop,
                    imageCurtainStatus, protectorIEEEAddr, protectorName);
        }
        // Converts the stored ID into its readable resource name, so the exception identifies
        // which view is absent rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
