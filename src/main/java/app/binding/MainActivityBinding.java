/*
 * Inflates activity_main, or wraps a view inflated from it, and binds its one required view, the
 * BottomNavigationView, next to the root LinearLayout. Both inflate overloads go through bind.
 * bind throws a NullPointerException naming R.id.navigation when that view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.app.R;

/**
 * Binding for R.layout.activity_main: the bottom navigation bar of MainActivity (its pages go into
 * R.id.content).
 */
public final class MainActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView navigation;

    /**
     * Public, so a binding can be built straight from existing views without the lookup in bind.
     */
    public MainActivityBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView navigation) {
        this.rootView = rootView;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params; attaching happens by hand, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        // With a single required view no labeled block is needed; the failure is thrown right
        // here.
        int id = R.id.navigation;
        BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
        if (navigation == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new MainActivityBinding((LinearLayout) rootView, navigation);
    }
}
