/*
 * Binds a ConstraintLayout-rooted tree with a single MaterialButton to typed fields. inflate
 * creates the tree, attaches it to a parent only on request, and passes the root to bind. bind
 * finds the button by id or throws a NullPointerException that names that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class SharePopupBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton deviceShared;

    public SharePopupBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialButton deviceShared) {
        this.rootView = rootView;
        this.deviceShared = deviceShared;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharePopupBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharePopupBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as the layout root, so bind receives the ConstraintLayout
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_share_device_popupwindow_shared, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharePopupBinding2 bind(@NonNull View rootView) {
        // With only one required view there is no labeled block. The missing case throws right
        // here, with the id's resource name.
        int id = R.id.deviceShared;
        MaterialButton deviceShared = ViewBindings.findChildViewById(rootView, id);
        if (deviceShared == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new SharePopupBinding2((ConstraintLayout) rootView, deviceShared);
    }
}
