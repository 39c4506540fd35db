/*
 * Edits a time span and a set of week days from values passed in the Intent. onCreate checks the
 * required views, builds a TimerWeekBinding with final argument 2, and wires the rows and buttons
 * to TimePeriodAndWeekClickListener codes 0 to 3. It then reads start and end minutes and a weeks
 * JSON string from the Intent and seeds timePeriodModel and weekModel from them. Each model's
 * stream is mapped, auto-disposed and fed to a TimePeriodAndWeekConsumer, 0 for the span and 1 for
 * the week days.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.TimePeriodAndWeekClickListener;
import callbacks.TimePeriodAndWeekConsumer;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.StreamOperators;
import com.fenmedex.app.component.BaseActivity;
import util.JsonUtils;
import com.torvelia.code.fenmedex.R;

import formbinding.TimerWeekBinding;
import rx.ObservableRequest;
import state.ObservableState;
import ui.ActivityStyler;
import views.ViewFinder;

public class IntelAutoConfigTimePeriodAndWeekActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ObservableState timePeriodModel;
    public ObservableState weekModel;
    public TimerWeekBinding binding;

    @Override
    public void initToolbar() {
        ActivityStyler.apply(this, DEFAULT_VALUE, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_intel_auto_config_time_period_and_week, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.button_cancel;
        // missingId is advanced before each lookup, so the exception names the first absent view.
        Button buttonCancel = (Button) ViewFinder.findChildViewById(contentView, R.id.button_cancel);
        if (buttonCancel != null) {
            missingId = R.id.button_save;
            Button buttonSave = (Button) ViewFinder.findChildViewById(contentView, R.id.button_save);
            if (buttonSave != null) {
                missingId = R.id.layout_timer;
                LinearLayout layoutTimer = (LinearLayout) ViewFinder.findChildViewById(contentView, R.id.layout_timer);
                if (layoutTimer != null) {
                    missingId = R.id.layout_week;
                    LinearLayout layoutWeek = (LinearLayout) ViewFinder.findChildViewById(contentView, R.id.layout_week);
                    if (layoutWeek != null) {
                        missingId = R.id.text_timer;
                        TextView textTimer = (TextView) ViewFinder.findChildViewById(contentView, R.id.text_timer);
                        if (textTimer != null) {
                            missingId = R.id.text_week;
                            TextView textWeek = (TextView) ViewFinder.findChildViewById(contentView, R.id.text_week);
                            if (textWeek != null) {
                                missingId = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(contentView, R.id.toolbar);
                                if (toolbar != null) {
                                    // Final argument 2, where the time-of-day screen passes 1.
                                    binding = new TimerWeekBinding((LinearLayout) contentView, buttonCancel, buttonSave,
                                            layoutTimer, layoutWeek, textTimer, textWeek, toolbar, 2);
                                    setContentView(binding.getRoot());

                                    binding.layoutTimer.setOnClickListener(new TimePeriodAndWeekClickListener(this, 0));

                                    binding.layoutWeek.setOnClickListener(new TimePeriodAndWeekClickListener(this, 1));

                                    binding.buttonCancel.setOnClickListener(new TimePeriodAndWeekClickListener(this, 2));

                                    binding.buttonSave.setOnClickListener(new TimePeriodAndWeekClickListener(this, 3));


                                    Intent intent = getIntent();
                                    // weeks is a JSON string. Either minute extra defaults to 0
                                    // when absent, so missing extras give a 0 to 0 span.
                                    String weeks = intent.getStringExtra("weeks");
                                    int startTotalMinute = intent.getIntExtra("startTotalMinute", 0);
                                    int endTotalMinute = intent.getIntExtra("endTotalMinute", 0);

                                    // The whole parsed document becomes the week node, not one
                                    // field of it; empty or unparseable input leaves an empty
                                    // object node, and a parse error is logged.
                                    JsonNode weekNode = JsonUtils.createObjectNode();
                                    if (!TextUtils.isEmpty(weeks)) {
                                        try {
                                            weekNode = JsonUtils.parse(weeks);
                                        } catch (JsonProcessingException e) {
                                            e.printStackTrace();
                                            weekNode = JsonUtils.createObjectNode();
                                        }
                                    }

                                    // The pair holds start first and end second; for example,
                                    // extras 480 and 1020 give Pair(480, 1020). The stream goes
                                    // through autodispose2.androidx.lifecycle.a_2.g and then
                                    // autoDisposeConverter() before reaching the consumer.
                                    timePeriodModel = new ObservableState(Pair.create(startTotalMinute, endTotalMinute));
                                    ((ObservableRequest) timePeriodModel.observe().map(autodispose2.androidx.lifecycle.a_2.g).to(autoDisposeConverter()))
                                            .subscribe(new TimePeriodAndWeekConsumer(this, 0));

                                    // The week stream is mapped through
                                    // StreamOperators.PERIOD_WEEK and is likewise tied to the
                                    // activity lifecycle.
                                    weekModel = new ObservableState(weekNode);
                                    ((ObservableRequest) weekModel.observe().map(StreamOperators.PERIOD_WEEK).to(autoDisposeConverter()))
                                            .subscribe(new TimePeriodAndWeekConsumer(this, 1));

                                    // Clears the toolbar's navigation icon as the final step of
                                    // setup.
                                    getToolbar().setNavigationIcon(null);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message carries that view's full
        // resource name.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
