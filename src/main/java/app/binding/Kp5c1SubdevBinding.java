/*
 * Binds the activity_kp5c1_subdev layout, whose root is a ConstraintLayout, to final fields for
 * its search button, recycler view, scan animation and toolbar. The inflate overloads create the
 * tree and defer to bind. bind finds each view by id and either returns a fully populated instance
 * or throws on the first missing one, while getRoot exposes the ConstraintLayout root.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class Kp5c1SubdevBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton searchButton;

    @NonNull
    public final LottieAnimationView scanAnimation;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order follows bind's lookup order rather than the field order; all four views have
     * different types, so a reordering mistake shows up at compile time.
     */
    public Kp5c1SubdevBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton searchButton, @NonNull RecyclerView recyclerView,
            @NonNull LottieAnimationView scanAnimation, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.searchButton = searchButton;
        this.recyclerView = recyclerView;
        this.scanAnimation = scanAnimation;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Kp5c1SubdevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Kp5c1SubdevBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the inflated ConstraintLayout itself;
        // when attachToParent is true, that root is added to parent afterwards, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.activity_kp5c1_subdev, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Kp5c1SubdevBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // For instance, if scan_animation is missing, id was last set to R.id.scan_animation and
        // the break skips the constructor. The thrown message then names that id rather than
        // toolbar, which is never searched.
        missingId: {
            id = R.id.button_search;
            MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scan_animation;
            LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
            if (scanAnimation == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new Kp5c1SubdevBinding((ConstraintLayout) rootView, searchButton, recyclerView,
                    scanAnimation, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
