/*
 * Gathers the views of a screen with a toolbar, a BarChart, four image buttons, three image views
 * and two text views into a single typed object. Either inflate builds the layout and passes its
 * root to bind, or a caller supplies an inflated root to bind directly. bind checks the eleven
 * children in a fixed order and throws at the first missing one, so a binding it returns has all
 * fields non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class SocketTimerBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout.
     */
    public final LinearLayout rootView;

    /**
     * If the view found at bar_chart is not a BarChart, the implicit cast of the lookup result in
     * bind throws ClassCastException.
     */
    public final BarChart barChart;

    public final ImageButton dataBarButton;

    public final ImageButton delayButton;

    /**
     * Declared as ImageButton here, while another binding in this package uses the same
     * button_power ID for a MaterialButton; each binding's field type follows its own layout.
     */
    public final ImageButton powerButton;

    public final ImageButton timerButton;

    public final ImageView electricImage;

    public final ImageView ringImage;

    public final ImageView ringScaleImage;

    public final TextView timeTitleText;

    public final TextView timerText;

    public final MaterialToolbar toolbar;

    /**
     * Stores the references without checks; only instances produced by bind are guaranteed
     * non-null.
     */
    public SocketTimerBinding(LinearLayout rootView, BarChart barChart,
            ImageButton dataBarButton, ImageButton delayButton,
            ImageButton powerButton, ImageButton timerButton,
            ImageView electricImage, ImageView ringImage,
            ImageView ringScaleImage, TextView timeTitleText,
            TextView timerText, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.barChart = barChart;
        this.dataBarButton = dataBarButton;
        this.delayButton = delayButton;
        this.powerButton = powerButton;
        this.timerButton = timerButton;
        this.electricImage = electricImage;
        this.ringImage = ringImage;
        this.ringScaleImage = ringScaleImage;
        this.timeTitleText = timeTitleText;
        this.timerText = timerText;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and nothing attached.
     */
    public static SocketTimerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SocketTimerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout parameters; attaching happens only through the
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device_socket_kp03c0100, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SocketTimerBinding bind(View rootView) {
        // id holds the last looked-up ID, named in the exception if its view is missing.
        int id;
        // Lookups run in field order and the first null breaks out; for example, if bar_chart,
        // button_data_bar and button_delay resolve but button_power does not, id is
        // R.id.button_power at the break.
        missingId: {
            id = R.id.bar_chart;
            BarChart barChart = ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }

            id = R.id.button_data_bar;
            ImageButton dataBarButton = ViewBindings.findChildViewById(rootView, id);
            if (dataBarButton == null) {
                break missingId;
            }

            id = R.id.button_delay;
            ImageButton delayButton = ViewBindings.findChildViewById(rootView, id);
            if (delayButton == null) {
                break missingId;
            }

            id = R.id.button_power;
            ImageButton powerButton = ViewBindings.findChildViewById(rootView, id);
            if (powerButton == null) {
                break missingId;
            }

            id = R.id.button_timer;
            ImageButton timerButton = ViewBindings.findChildViewById(rootView, id);
            if (timerButton == null) {
                break missingId;
            }

            id = R.id.image_electric;
            ImageView electricImage = ViewBindings.findChildViewById(rootView, id);
            if (electricImage == null) {
                break missingId;
            }

            id = R.id.image_ring;
            ImageView ringImage = ViewBindings.findChildViewById(rootView, id);
            if (ringImage == null) {
                break missingId;
            }

            id = R.id.image_ring_scale;
            ImageView ringScaleImage = ViewBindings.findChildViewById(rootView, id);
            if (ringScaleImage == null) {
                break missingId;
            }

            id = R.id.text_time_title;
            TextView timeTitleText = ViewBindings.findChildViewById(rootView, id);
            if (timeTitleText == null) {
                break missingId;
            }

            id = R.id.text_timer;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            // Final lookup; passing it means all eleven views exist under the root.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new SocketTimerBinding((LinearLayout) rootView, barChart, dataBarButton,
                    delayButton, powerButton, timerButton, electricImage, ringImage, ringScaleImage,
                    timeTitleText, timerText, toolbar);
        }
        // The exception message carries the resource name of the missing ID rather than its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
