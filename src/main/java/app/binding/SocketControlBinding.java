/*
 * Holds the views of a pop-up control panel: a power button, a close text, an image and two text
 * views, under a LinearLayout root. The only inflate form takes an explicit parent and attach flag
 * and then calls bind. bind resolves five children in a fixed order and throws, naming the first
 * missing id, or returns an instance whose fields are set once.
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

public final class SocketControlBinding implements ViewBinding {
    public final LinearLayout root;

    public final Button powerButton;

    /**
     * Typed as TextView even though it acts as the close control by id, so click handling must be
     * attached to this TextView by the caller.
     */
    public final TextView closeText;

    public final ImageView socketImage;

    public final TextView ieeeAddrText;

    public final TextView nameText;

    /**
     * Parameters follow the order bind resolves them. Three of them are TextViews, so misordering
     * compiles without error.
     */
    public SocketControlBinding(
            LinearLayout root,
            Button powerButton,
            TextView closeText,
            ImageView socketImage,
            TextView ieeeAddrText,
            TextView nameText
    ) {
        this.root = root;
        this.powerButton = powerButton;
        this.closeText = closeText;
        this.socketImage = socketImage;
        this.ieeeAddrText = ieeeAddrText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Callers must always pass a parent choice and attach flag. With attachToParent true, parent
     * must be non-null because addView is called on it.
     */
    @NonNull
    public static SocketControlBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // false means a non-null parent only supplies layout params, and attaching, when
        // requested, is done by the addView below.
        View root = inflater.inflate(R.layout.view_pop_kp11c4_socket_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SocketControlBinding bind(@NonNull View rootView) {
        // Left at the id that failed when a lookup breaks out, and used to name that view in the
        // error.
        int id;
        missingId:
        {
            // Lookups stop at the first null, so the power button is reported before any later
            // view.
            id = R.id.buttonPower;
            Button powerButton = ViewBindings.findChildViewById(rootView, id);
            if (powerButton == null) {
                break missingId;
            }

            id = R.id.closePop;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.imageSocket;
            ImageView socketImage = ViewBindings.findChildViewById(rootView, id);
            if (socketImage == null) {
                break missingId;
            }

            id = R.id.protectorIEEEAddr;
            TextView ieeeAddrText = ViewBindings.findChildViewById(rootView, id);
            if (ieeeAddrText == null) {
                break missingId;
            }

            id = R.id.protectorName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast throws ClassCastException if
            // the top view is not a LinearLayout.
            return new SocketControlBinding((LinearLayout) rootView, powerButton, closeText, socketImage, ieeeAddrText, nameText);
        }
        // Example: without the protectorName view, id equals R.id.protectorName and the message
        // ends with :id/protectorName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
