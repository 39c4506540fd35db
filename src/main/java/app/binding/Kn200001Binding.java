/*
 * Binds R.layout.activity_kn200001, a LinearLayout root with a FrameLayout whose id is container
 * and a MaterialToolbar. inflate creates the tree and passes it to bind, which requires both ids
 * to be present and throws naming the first missing one. The binding places nothing inside the
 * FrameLayout itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class Kn200001Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final MaterialToolbar toolbar;

    public Kn200001Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Kn200001Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Kn200001Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_kn200001, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Kn200001Binding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error below.
        int id;
        // container is checked before toolbar, so a tree missing both reports container.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; the two found views need not be its
            // direct children.
            return new Kn200001Binding((LinearLayout) rootView, container, toolbar);
        }
        // getResourceName resolves the stored id to its package-qualified "type/entry" name, which
        // ends in ":id/toolbar" when only the toolbar is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
