/*
 * Shows a device-configuration help screen whose feedback button is wired to ButtonClickListener
 * and hidden when the is_feedback_enabled boolean resource is false.
 */
package com.fenmedex.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;
import ui.ToolbarHelper;
import views.ViewFinder;

public class ActivityDeviceConfigHelp extends BaseActivity {

    public static final int DEFAULT_VALUE = RESULT_CANCELED;

    @Override
    public void setupStatusBar() {
        ToolbarHelper.setTranslucent(this, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_device_config_help, null, false);

        // Each required view is checked in turn, and a missing one aborts creation with an
        // exception naming its resource.
        int id = R.id.feedback;
        Button feedback = (Button) ViewFinder.findChildViewById(view, R.id.feedback);
        if (feedback == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        } else {
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            } else {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                this.setContentView((LinearLayout) view);

                feedback.setOnClickListener(new ButtonClickListener(this));

                // 未启用反馈时隐藏按钮
                if (!getResources().getBoolean(R.bool.is_feedback_enabled)) {
                    feedback.setVisibility(View.GONE);
                }

            }
        }
    }


}
