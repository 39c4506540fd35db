/*
 * Holds typed references to a grid and a toolbar from one inflated layout, so screens read them
 * without casting or searching. The inflate methods create the view tree and hand its root to
 * bind. bind finds the grid first and the toolbar second and never builds a partial binding.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.util.MyGridView;

/**
 * Binds activity_device_fresh_air_system_k9c4. The grid is the MyGridView class from
 * com.fenmedex.app.util, and both views are required.
 */
public final class FreshAirSystemBinding6 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyGridView myGridView;

    @NonNull
    public final MaterialToolbar toolbar;

    public FreshAirSystemBinding6(@NonNull LinearLayout rootView,
            @NonNull MyGridView myGridView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.myGridView = myGridView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FreshAirSystemBinding6 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no container
        // and the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FreshAirSystemBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k9c4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FreshAirSystemBinding6 bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        missingId:
        {
            id = R.id.myGridView;
            // The generic lookup takes MyGridView from the variable type. A view with this id that
            // is some other class fails with ClassCastException at this assignment instead of
            // reaching the null check.
            MyGridView myGridView = ViewBindings.findChildViewById(rootView, id);
            if (myGridView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Construction happens only after every lookup succeeded, so myGridView and toolbar
            // are non-null for the lifetime of the binding.
            return new FreshAirSystemBinding6((LinearLayout) rootView, myGridView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
