/*
 * Collects the views of the activity_ap_connect_hotspot layout into one object: a LinearLayout
 * root, two buttons, a message text and a toolbar, each in a final field. inflate creates the
 * layout detached, adds its root to the parent if asked, and hands the root to bind. bind resolves
 * every child by id and builds the binding only when all four are found. Otherwise it throws,
 * naming the first id that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ApConnectHotspotBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button connectButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialToolbar toolbar;

    public ApConnectHotspotBinding(@NonNull LinearLayout rootView,
            @NonNull Button connectButton, @NonNull Button nextButton,
            @NonNull TextView messageText, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.nextButton = nextButton;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApConnectHotspotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApConnectHotspotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, because attaching there would return the parent
        // instead of the new root, and bind must start from the root.
        View root = inflater.inflate(R.layout.activity_ap_connect_hotspot, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApConnectHotspotBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported by name.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it holds exactly the id that
            // failed. For example, if button_connect is found and button_next is not, the message
            // names button_next.
            id = R.id.button_connect;
            Button connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.button_next;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.text_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all four lookups succeed. A missing child is
            // therefore reported before a root of another type could raise ClassCastException.
            return new ApConnectHotspotBinding((LinearLayout) rootView, connectButton, nextButton,
                    messageText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
