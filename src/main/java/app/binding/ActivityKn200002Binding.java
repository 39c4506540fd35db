/*
 * Binds the activity_kn200002 layout: a LinearLayout root holding a FrameLayout container, a
 * TabLayout and a MaterialToolbar. inflate creates the tree and passes its root to bind. bind
 * looks up the three children by ID in the order container, tab_layout, toolbar and stops at the
 * first one that is absent. If all are present it builds the binding; otherwise it throws
 * NullPointerException naming that ID's resource name.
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
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class ActivityKn200002Binding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityKn200002Binding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container, @NonNull TabLayout tabLayout,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKn200002Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKn200002Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params suited to that
        // parent without attaching it; attachment follows only when requested.
        View root = inflater.inflate(R.layout.activity_kn200002, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKn200002Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // set to the failing ID; for example, if tab_layout is absent the message names tab_layout
        // even when toolbar is also absent.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityKn200002Binding((LinearLayout) rootView, container, tabLayout,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
