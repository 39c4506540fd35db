/*
 * Gives typed access to the views of a screen built from a toolbar, three buttons, three image
 * views and three text views inside a RelativeLayout. Callers get an instance either from inflate,
 * which builds the layout and passes its root on, or from bind with an existing root. bind checks
 * the ten children in a fixed order and throws at the first one absent, so a returned binding has
 * no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DoorWindowScreenBinding implements ViewBinding {
    /**
     * bind casts its argument to RelativeLayout, so the layout root must be that type.
     */
    public final RelativeLayout rootView;

    public final Button doorButton;

    public final Button modeButton;

    public final Button windowScreenButton;

    public final ImageView argMsgImage;

    public final ImageView doorImage;

    public final ImageView windowScreenImage;

    public final TextView doorStatusText;

    public final TextView modeText;

    public final TextView windowStatusText;

    public final MaterialToolbar toolbar;

    /**
     * Stores the references unchecked; the public constructor accepts nulls, so only instances
     * from bind carry the non-null guarantee.
     */
    public DoorWindowScreenBinding(RelativeLayout rootView, Button doorButton,
            Button modeButton, Button windowScreenButton,
            ImageView argMsgImage, ImageView doorImage,
            ImageView windowScreenImage, TextView doorStatusText,
            TextView modeText, TextView windowStatusText,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.doorButton = doorButton;
        this.modeButton = modeButton;
        this.windowScreenButton = windowScreenButton;
        this.argMsgImage = argMsgImage;
        this.doorImage = doorImage;
        this.windowScreenImage = windowScreenImage;
        this.doorStatusText = doorStatusText;
        this.modeText = modeText;
        this.windowStatusText = windowStatusText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root narrowed to RelativeLayout, since the ViewBinding contract lets the return
     * type be more specific.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent: the root gets no layout parameters from a container and is not
     * attached.
     */
    public static DoorWindowScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DoorWindowScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so layout parameters match parent; an attach
        // request needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_device_door_and_window_screen_k11c2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DoorWindowScreenBinding bind(View rootView) {
        // id holds the last looked-up ID, named in the exception if its view is missing.
        int id;
        // Ten lookups in declared order; a null at any one breaks out before the constructor. For
        // example, with buttonDoor, buttonMode and buttonWindowScreen found but imageArgMsg
        // missing, id is R.id.imageArgMsg and the exception names it.
        missingId: {
            id = R.id.buttonDoor;
            Button doorButton = ViewBindings.findChildViewById(rootView, id);
            if (doorButton == null) {
                break missingId;
            }

            id = R.id.buttonMode;
            Button modeButton = ViewBindings.findChildViewById(rootView, id);
            if (modeButton == null) {
                break missingId;
            }

            id = R.id.buttonWindowScreen;
            Button windowScreenButton = ViewBindings.findChildViewById(rootView, id);
            if (windowScreenButton == null) {
                break missingId;
            }

            id = R.id.imageArgMsg;
            ImageView argMsgImage = ViewBindings.findChildViewById(rootView, id);
            if (argMsgImage == null) {
                break missingId;
            }

            id = R.id.imageDoor;
            ImageView doorImage = ViewBindings.findChildViewById(rootView, id);
            if (doorImage == null) {
                break missingId;
            }

            id = R.id.imageWindowScreen;
            ImageView windowScreenImage = ViewBindings.findChildViewById(rootView, id);
            if (windowScreenImage == null) {
                break missingId;
            }

            id = R.id.textDoorStatus;
            TextView doorStatusText = ViewBindings.findChildViewById(rootView, id);
            if (doorStatusText == null) {
                break missingId;
            }

            id = R.id.textMode;
            TextView modeText = ViewBindings.findChildViewById(rootView, id);
            if (modeText == null) {
                break missingId;
            }

            id = R.id.textWindowStatus;
            TextView windowStatusText = ViewBindings.findChildViewById(rootView, id);
            if (windowStatusText == null) {
                break missingId;
            }

            // R.id.toolbar is the same ID name used by other screens' bindings; the lookup is
            // scoped to this root, so only a toolbar inside it counts.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new DoorWindowScreenBinding((RelativeLayout) rootView, doorButton, modeButton,
                    windowScreenButton, argMsgImage, doorImage, windowScreenImage, doorStatusText,
                    modeText, windowStatusText, toolbar);
        }
        // Reached only through a break, so id is always set here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
