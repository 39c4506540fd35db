/*
 * Binds the activity_welcome layout's done button, circle indicator and view pager to typed
 * fields, with a FrameLayout as the root. inflate builds the view tree and passes its root to
 * bind. bind finds the three children by ID in order and builds the binding, or throws naming the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityWelcomeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, cast from the view given to bind and returned by getRoot.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final MaterialButton doneButton;

    @NonNull
    public final CircleIndicator indicator;

    @NonNull
    public final ViewPager viewPager;

    public ActivityWelcomeBinding(@NonNull FrameLayout rootLayout,
            @NonNull MaterialButton doneButton, @NonNull CircleIndicator indicator,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.doneButton = doneButton;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView, so bind receives the inflated root and not
        // parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID so it can be reported.
        int id;
        // A break skips the return and leaves id on the lookup that failed. For example, with the
        // indicator missing, the pager is never searched and the message names indicator.
        missingId: {
            id = R.id.buttonDone;
            // A view found under buttonDone that is not a MaterialButton throws ClassCastException
            // at this assignment; only a missing view reaches the null check.
            MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a FrameLayout here; any other class makes this cast throw
            // ClassCastException.
            return new ActivityWelcomeBinding((FrameLayout) rootView, doneButton, indicator,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
