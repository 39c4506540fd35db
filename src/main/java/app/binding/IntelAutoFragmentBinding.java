/*
 * Binds the fragment_intel_auto layout, a ConstraintLayout root holding a RecyclerView and a
 * SmartRefreshLayout. Only the three-argument inflate exists, so callers always state the
 * container and whether to attach. It defers to bind, which requires both children and throws a
 * NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class IntelAutoFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView recycler;

    public final SmartRefreshLayout smartRefresh;

    public IntelAutoFragmentBinding(final ConstraintLayout root, final RecyclerView recycler,
            final SmartRefreshLayout smartRefresh) {
        this.root = root;
        this.recycler = recycler;
        this.smartRefresh = smartRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IntelAutoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root; attaching,
        // when asked for, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_intel_auto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntelAutoFragmentBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported below.
        int id;
        // recycler is checked before smartRefresh, so if both are absent the message names
        // recycler.
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException once
            // both children are found.
            return new IntelAutoFragmentBinding((ConstraintLayout) rootView, recycler,
                    smartRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
