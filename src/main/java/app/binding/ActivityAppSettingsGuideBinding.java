/*
 * Binds the views of the activity_app_settings_guide layout to typed fields, so callers reach the
 * done button, list, search box and toolbar without doing their own lookups. inflate builds the
 * view tree from the layout and hands its root to bind. bind finds each child by ID in a fixed
 * order and either builds the binding or throws, naming the first view it could not find. getRoot
 * returns the same root that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityAppSettingsGuideBinding implements ViewBinding {
    /**
     * The inflated layout's own root, cast from the view passed to bind; getRoot returns it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final ListView listView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityAppSettingsGuideBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button doneButton, @NonNull ListView listView, @NonNull SearchView searchView,
            @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.doneButton = doneButton;
        this.listView = listView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityAppSettingsGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSettingsGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout's own root rather than
        // parent, and that root is what bind needs. parent is still passed so the root's layout
        // params are made for it. When attachToParent is true, parent must be non-null, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.activity_app_settings_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppSettingsGuideBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID so it can be reported.
        int id;
        // id always holds the ID of the lookup in progress, so after a break it names the first
        // missing view. For example, if buttonDone is found but listView is not, the message names
        // listView and the toolbar is never searched.
        missingId: {
            id = R.id.buttonDone;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view. The cast requires the root to be a
            // LinearLayout; any other class throws ClassCastException.
            return new ActivityAppSettingsGuideBinding((LinearLayout) rootView, doneButton,
                    listView, searchView, toolbar);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
