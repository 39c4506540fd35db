/*
 * Binds the learning dialog layout R.layout.activity_device_infrared_ac_learn_dialog, giving typed
 * access to its buttons, close image, animated GIF view, inner layouts and status text. inflate
 * creates the tree and delegates to bind; bind resolves all seven children in declaration order,
 * stopping at the first missing id with a NullPointerException, and only then casts the root and
 * builds the instance. Every field is therefore non-null on an instance returned by bind.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class InfraredLearnDialogBinding implements ViewBinding {
    
    public final LinearLayout root;

    /**
     * Typed as plain Button while the finish button is a MaterialButton; bind's lookup casts to
     * this type, so the layout may hold any Button subclass under this id.
     */
    public final Button buttonFailLearning;

    public final MaterialButton buttonFinishLearning;

    public final ImageView imageClose;

    /**
     * The binding only holds this GifImageView and does nothing with its playback.
     */
    public final GifImageView imageIsLearning;

    /**
     * A child layout, distinct from root: findChildViewById searches only descendants of rootView,
     * never rootView itself.
     */
    public final LinearLayout linearDialogLearning;

    public final RelativeLayout relativeButton;

    public final TextView textIsLearning;

    public InfraredLearnDialogBinding(LinearLayout root, Button buttonFailLearning, MaterialButton buttonFinishLearning, ImageView imageClose, GifImageView imageIsLearning, LinearLayout linearDialogLearning, RelativeLayout relativeButton, TextView textIsLearning) {
        this.root = root;
        this.buttonFailLearning = buttonFailLearning;
        this.buttonFinishLearning = buttonFinishLearning;
        this.imageClose = imageClose;
        this.imageIsLearning = imageIsLearning;
        this.linearDialogLearning = linearDialogLearning;
        this.relativeButton = relativeButton;
        this.textIsLearning = textIsLearning;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InfraredLearnDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation skips attaching so the parent only supplies layout parameters; attaching happens
     * afterwards when asked, and then requires a non-null parent.
     */
    public static InfraredLearnDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_infrared_ac_learn_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfraredLearnDialogBinding bind(View rootView) {
        
        // Tracks the id being resolved so the throw after the block reports the first missing
        // child; example: if imageClose is absent, the two button lookups succeeded and the
        // message names imageClose.
        int id;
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

            // Reached only when all seven lookups returned views; the root cast here throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new InfraredLearnDialogBinding((LinearLayout) rootView, buttonFailLearning,
                    buttonFinishLearning, imageClose, imageIsLearning, linearDialogLearning,
                    relativeButton, textIsLearning);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
