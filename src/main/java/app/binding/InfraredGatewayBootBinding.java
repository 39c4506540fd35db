/*
 * Binds the views of the activity_device_infrared_gateway_configure_boot layout under a
 * LinearLayout root: a search button, a ViewPager, a CircleIndicator, a step TextView and a
 * toolbar. inflate creates the tree and defers to bind. bind looks up the five children in a fixed
 * order and throws a NullPointerException naming the first missing ID; otherwise it wraps them in
 * a new instance. The class only holds references: it sets no listeners and does not connect the
 * indicator to the pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

import me.relex.circleindicator.CircleIndicator;

public final class InfraredGatewayBootBinding implements ViewBinding {
    /**
     * Root of the tree. The LinearLayout cast happens only in the final return of bind, after all
     * lookups pass.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton buttonSearch;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final TextView textStep;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    public InfraredGatewayBootBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonSearch, @NonNull CircleIndicator indicator,
            @NonNull TextView textStep, @NonNull MaterialToolbar toolbar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.buttonSearch = buttonSearch;
        this.indicator = indicator;
        this.textStep = textStep;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): it gives a detached root with no parent layout
     * parameters.
     */
    @NonNull
    public static InfraredGatewayBootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. addView does so only when attachToParent is true, which needs a
     * non-null parent.
     */
    @NonNull
    public static InfraredGatewayBootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_infrared_gateway_configure_boot,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfraredGatewayBootBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, on a break, it names the view that was not
        // found.
        missingId: {
            id = R.id.button_search;
            MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
            if (buttonSearch == null) {
                break missingId;
            }

            id = R.id.indicator;
            // The lookup's result type is inferred from the variable. A view under R.id.indicator
            // that is not a CircleIndicator therefore fails with ClassCastException rather than
            // returning null.
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.text_step;
            TextView textStep = ViewBindings.findChildViewById(rootView, id);
            if (textStep == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new InfraredGatewayBootBinding((LinearLayout) rootView, buttonSearch, indicator,
                    textStep, toolbar, viewPager);
        }
        // For example, if view_pager is absent, the first four lookups succeed and the fifth
        // returns null. The message then ends with a name of the form package:id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
