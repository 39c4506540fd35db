/*
 * Binds twenty-four child views of the activity_kd06p0100 layout to typed fields, plus the root
 * itself: four buttons, four images, eight layouts, seven text views and a toolbar. inflate builds
 * the view tree from the layout and passes its root to bind. bind fetches each child by ID and
 * constructs the binding only when every lookup has succeeded. Callers then read the fields
 * directly. All fields are final, so a binding keeps the same view references for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityKd06p0100Binding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to this type, and getRoot
     * returns it.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The four buttons are looked up first in bind, so a layout lacking one of them fails before
     * any image or text is checked.
     */
    @NonNull
    public final Button adjustButton;

    @NonNull
    public final Button modeButton;

    @NonNull
    public final Button powerButton;

    @NonNull
    public final Button timerButton;

    @NonNull
    public final ImageView heatLeftImage;

    @NonNull
    public final ImageView heatRightImage;

    @NonNull
    public final ImageView ringImage;

    @NonNull
    public final ImageView timerImage;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * The two heat layouts are RelativeLayouts, while the other layout fields are LinearLayouts.
     * If a view's class changes in the layout, the field, the constructor parameter and the bind
     * variable must change together, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout heatLeftLayout;

    @NonNull
    public final RelativeLayout heatRightLayout;

    @NonNull
    public final LinearLayout lineLayout;

    @NonNull
    public final LinearLayout lineLeftLayout;

    @NonNull
    public final LinearLayout lineRightLayout;

    @NonNull
    public final LinearLayout modeLayout;

    @NonNull
    public final LinearLayout tempLayout;

    @NonNull
    public final TextView alarmText;

    @NonNull
    public final TextView currentModeText;

    @NonNull
    public final TextView lineLeftText;

    @NonNull
    public final TextView lineRightText;

    @NonNull
    public final TextView tempText;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final MaterialToolbar toolbar;

    public ActivityKd06p0100Binding(@NonNull LinearLayout rootLayout,
            @NonNull Button adjustButton, @NonNull Button modeButton,
            @NonNull Button powerButton, @NonNull Button timerButton,
            @NonNull ImageView heatLeftImage, @NonNull ImageView heatRightImage,
            @NonNull ImageView ringImage, @NonNull ImageView timerImage,
            @NonNull LinearLayout containerLayout, @NonNull RelativeLayout heatLeftLayout,
            @NonNull RelativeLayout heatRightLayout, @NonNull LinearLayout lineLayout,
            @NonNull LinearLayout lineLeftLayout, @NonNull LinearLayout lineRightLayout,
            @NonNull LinearLayout modeLayout, @NonNull LinearLayout tempLayout,
            @NonNull TextView alarmText, @NonNull TextView currentModeText,
            @NonNull TextView lineLeftText, @NonNull TextView lineRightText,
            @NonNull TextView tempText, @NonNull TextView timerText, @NonNull TextView valueText,
            @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.adjustButton = adjustButton;
        this.modeButton = modeButton;
        this.powerButton = powerButton;
        this.timerButton = timerButton;
        this.heatLeftImage = heatLeftImage;
        this.heatRightImage = heatRightImage;
        this.ringImage = ringImage;
        this.timerImage = timerImage;
        this.containerLayout = containerLayout;
        this.heatLeftLayout = heatLeftLayout;
        this.heatRightLayout = heatRightLayout;
        this.lineLayout = lineLayout;
        this.lineLeftLayout = lineLeftLayout;
        this.lineRightLayout = lineRightLayout;
        this.modeLayout = modeLayout;
        this.tempLayout = tempLayout;
        this.alarmText = alarmText;
        this.currentModeText = currentModeText;
        this.lineLeftText = lineLeftText;
        this.lineRightText = lineRightText;
        this.tempText = tempText;
        this.timerText = timerText;
        this.valueText = valueText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityKd06p0100Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKd06p0100Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout's own root instead of
        // parent, and bind needs that root. parent is still passed so the root's layout attributes
        // become params that fit it. When attachToParent is true, parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.activity_kd06p0100, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKd06p0100Binding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID so it can be reported.
        int id;
        // id is set before each lookup, so a break leaves it holding the first ID that was not
        // found, and checking stops there. For example, with image_ring missing, image_timer and
        // every lookup after it are never searched.
        missingId: {
            id = R.id.button_adjust;
            // findChildViewById returns null when the view is missing, but a found view is cast to
            // the declared type at this assignment. A view with the right ID but the wrong class
            // therefore throws ClassCastException here instead of reaching the break.
            Button adjustButton = ViewBindings.findChildViewById(rootView, id);
            if (adjustButton == null) {
                break missingId;
            }

            id = R.id.button_mode;
            Button modeButton = ViewBindings.findChildViewById(rootView, id);
            if (modeButton == null) {
                break missingId;
            }

            id = R.id.button_power;
            Button powerButton = ViewBindings.findChildViewById(rootView, id);
            if (powerButton == null) {
                break missingId;
            }

            id = R.id.button_timer;
            Button timerButton = ViewBindings.findChildViewById(rootView, id);
            if (timerButton == null) {
                break missingId;
            }

            id = R.id.image_heat_left;
            ImageView heatLeftImage = ViewBindings.findChildViewById(rootView, id);
            if (heatLeftImage == null) {
                break missingId;
            }

            id = R.id.image_heat_right;
            ImageView heatRightImage = ViewBindings.findChildViewById(rootView, id);
            if (heatRightImage == null) {
                break missingId;
            }

            id = R.id.image_ring;
            ImageView ringImage = ViewBindings.findChildViewById(rootView, id);
            if (ringImage == null) {
                break missingId;
            }

            id = R.id.image_timer;
            ImageView timerImage = ViewBindings.findChildViewById(rootView, id);
            if (timerImage == null) {
                break missingId;
            }

            // Lookups search all descendants of rootView, not only its direct children, so a view
            // nested inside another layout is found the same way.
            id = R.id.layout_container;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.layout_heat_left;
            RelativeLayout heatLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (heatLeftLayout == null) {
                break missingId;
            }

            id = R.id.layout_heat_right;
            RelativeLayout heatRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (heatRightLayout == null) {
                break missingId;
            }

            id = R.id.layout_line;
            LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
            if (lineLayout == null) {
                break missingId;
            }

            id = R.id.layout_line_left;
            LinearLayout lineLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (lineLeftLayout == null) {
                break missingId;
            }

            id = R.id.layout_line_right;
            LinearLayout lineRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (lineRightLayout == null) {
                break missingId;
            }

            id = R.id.layout_mode;
            LinearLayout modeLayout = ViewBindings.findChildViewById(rootView, id);
            if (modeLayout == null) {
                break missingId;
            }

            id = R.id.layout_temp;
            LinearLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
            if (tempLayout == null) {
                break missingId;
            }

            id = R.id.text_alarm;
            TextView alarmText = ViewBindings.findChildViewById(rootView, id);
            if (alarmText == null) {
                break missingId;
            }

            id = R.id.text_current_mode;
            TextView currentModeText = ViewBindings.findChildViewById(rootView, id);
            if (currentModeText == null) {
                break missingId;
            }

            id = R.id.text_line_left;
            TextView lineLeftText = ViewBindings.findChildViewById(rootView, id);
            if (lineLeftText == null) {
                break missingId;
            }

            id = R.id.text_line_right;
            TextView lineRightText = ViewBindings.findChildViewById(rootView, id);
            if (lineRightText == null) {
                break missingId;
            }

            id = R.id.text_temp;
            TextView tempText = ViewBindings.findChildViewById(rootView, id);
            if (tempText == null) {
                break missingId;
            }

            id = R.id.text_timer;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.text_value;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The toolbar is the last lookup, so its absence is reported only when all
            // twenty-three views before it were found.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeed. The cast needs the given view to
            // be a LinearLayout, so binding a view of another class throws ClassCastException.
            return new ActivityKd06p0100Binding((LinearLayout) rootView, adjustButton, modeButton,
                    powerButton, timerButton, heatLeftImage, heatRightImage, ringImage, timerImage,
                    containerLayout, heatLeftLayout, heatRightLayout, lineLayout, lineLeftLayout,
                    lineRightLayout, modeLayout, tempLayout, alarmText, currentModeText,
                    lineLeftText, lineRightText, tempText, timerText, valueText, toolbar);
        }
        // Turns the numeric ID left by the break into its full resource name, so the
        // NullPointerException says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
