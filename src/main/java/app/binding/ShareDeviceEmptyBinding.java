/*
 * Binds the view_share_device_empty layout, exposing its single message text view next to the
 * ConstraintLayout root. The inflate methods delegate to bind, which needs only one lookup and so
 * checks it directly without a labeled block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ShareDeviceEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textMessage;

    public ShareDeviceEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked, which needs a non-null parent in
        // that case.
        View root = inflater.inflate(R.layout.view_share_device_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareDeviceEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.text_message;
        TextView textMessage = ViewBindings.findChildViewById(rootView, id);
        if (textMessage == null) {
            // Builds the message from the id's resource name, giving text ending in
            // id/text_message when the view is absent.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ShareDeviceEmptyBinding((ConstraintLayout) rootView, textMessage);
    }
}
