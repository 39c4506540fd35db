/*
 * Wraps an inflated remote-learning dialog layout and exposes its LinearLayout root and seven
 * child views as final fields, so callers need no findViewById calls of their own. Callers go
 * through inflate, which builds the view tree and hands it to bind, or they call bind directly on
 * a tree they already have. bind resolves each child by id and either returns a fully filled
 * binding or throws, naming the first id it could not find. All fields are set once in the
 * constructor, so an instance stays tied to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class AirConditionerRemoteLearningDialogBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; bind casts the passed root to LinearLayout, so a layout
     * whose root is another type fails there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button buttonFailLearning;

    @NonNull
    public final MaterialButton buttonFinishLearning;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final GifImageView imageIsLearning;

    @NonNull
    public final LinearLayout linearDialogLearning;

    @NonNull
    public final RelativeLayout relativeButton;

    @NonNull
    public final TextView textIsLearning;

    /**
     * Stores the views as given without checking them; bind is the path that guarantees each one
     * was actually found.
     */
    public AirConditionerRemoteLearningDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonFailLearning, @NonNull MaterialButton buttonFinishLearning,
            @NonNull ImageView imageClose, @NonNull GifImageView imageIsLearning,
            @NonNull LinearLayout linearDialogLearning, @NonNull RelativeLayout relativeButton,
            @NonNull TextView textIsLearning) {
        this.rootView = rootView;
        this.buttonFailLearning = buttonFailLearning;
        this.buttonFinishLearning = buttonFinishLearning;
        this.imageClose = imageClose;
        this.imageIsLearning = imageIsLearning;
        this.linearDialogLearning = linearDialogLearning;
        this.relativeButton = relativeButton;
        this.textIsLearning = textIsLearning;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AirConditionerRemoteLearningDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent here, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AirConditionerRemoteLearningDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the parent only supplies layout params for the
        // root and attaching happens explicitly below; parent must be non-null whenever
        // attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.view_device_air_conditioner_socket_remote_learning_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AirConditionerRemoteLearningDialogBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path, and id still holds
        // the id just tried. For example, with imageClose absent, the two button lookups succeed,
        // the break leaves id at R.id.imageClose, and the three later lookups never run.
        missingId: {
            id = R.id.buttonFailLearning;
            Button buttonFailLearning = ViewBindings.findChildViewById(rootView, id);
            if (buttonFailLearning == null) {
                break missingId;
            }

            id = R.id.buttonFinishLearning;
            MaterialButton buttonFinishLearning = ViewBindings.findChildViewById(rootView, id);
            if (buttonFinishLearning == null) {
                break missingId;
            }

            id = R.id.imageClose;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.imageIsLearning;
            GifImageView imageIsLearning = ViewBindings.findChildViewById(rootView, id);
            if (imageIsLearning == null) {
                break missingId;
            }

            id = R.id.linearDialogLearning;
            LinearLayout linearDialogLearning = ViewBindings.findChildViewById(rootView, id);
            if (linearDialogLearning == null) {
                break missingId;
            }

            id = R.id.relativeButton;
            RelativeLayout relativeButton = ViewBindings.findChildViewById(rootView, id);
            if (relativeButton == null) {
                break missingId;
            }

            id = R.id.textIsLearning;
            TextView textIsLearning = ViewBindings.findChildViewById(rootView, id);
            if (textIsLearning == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views.
            return new AirConditionerRemoteLearningDialogBinding((LinearLayout) rootView,
                    buttonFailLearning, buttonFinishLearning, imageClose, imageIsLearning,
                    linearDialogLearning, relativeButton, textIsLearning);
        }
        // getResourceName turns the numeric id into a readable "package:type/entry" name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
