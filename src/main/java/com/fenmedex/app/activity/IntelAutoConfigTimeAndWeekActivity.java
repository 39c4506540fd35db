/*
 * Edits a time of day and a set of week days for one entry passed in the Intent. onCreate checks
 * the required views, builds a TimerWeekBinding, and wires the two rows and two buttons to
 * TimeAndWeekClickListener with codes 0 to 3. It then parses the "action" JSON extra: hour and
 * minutes go into timePeriodModel and the w_day node into weekModel. Each model's stream is
 * mapped, auto-disposed and fed to a TimeAndWeekConsumer, 0 for the time and 1 for the week days.
 * The models are public fields, reachable by the listeners that receive the activity.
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

import callbacks.TimeAndWeekClickListener;
import callbacks.TimeAndWeekConsumer;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.StreamOperators;
import com.fenmedex.app.component.BaseActivity;
import util.JsonUtils;
import com.torvelia.code.fenmedex.R;

import formbinding.TimerWeekBinding;
import operators.WeekOperators;
import rx.ObservableRequest;
import state.ObservableState;
import ui.ActivityStyler;
import views.ViewFinder;

public class IntelAutoConfigTimeAndWeekActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ObservableState timePeriodModel;
    public ObservableState weekModel;
    public TimerWeekBinding binding;
    /**
     * Read from the "position" extra, or -1 when none is given.
     */
    public int position;

    @Override
    public void initToolbar() {
        ActivityStyler.apply(this, DEFAULT_VALUE, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_intel_auto_config_time_and_week, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.button_cancel;
        // Same first-missing-view pattern as the other screens: missingId is advanced before each
        // lookup.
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
                                    // The last argument is 1, where the time-span screen passes 2.
                                    binding = new TimerWeekBinding((LinearLayout) contentView, buttonCancel, buttonSave,
                                            layoutTimer, layoutWeek, textTimer, textWeek, toolbar, 1);
                                    setContentView(binding.getRoot());

                                    binding.layoutTimer.setOnClickListener(new TimeAndWeekClickListener(this, 0));

                                    binding.layoutWeek.setOnClickListener(new TimeAndWeekClickListener(this, 1));

                                    binding.buttonCancel.setOnClickListener(new TimeAndWeekClickListener(this, 2));

                                    binding.buttonSave.setOnClickListener(new TimeAndWeekClickListener(this, 3));

                                    // The extras are read only after the content view and
                                    // listeners are in place.
                                    Intent intent = getIntent();
                                    position = intent.getIntExtra("position", -1);
                                    String action = intent.getStringExtra("action");

                                    // Starts as an empty object node so the path lookups below
                                    // work even when action is null, empty or bad JSON; a parse
                                    // failure is logged and also falls back to an empty object.
                                    JsonNode actionNode = JsonUtils.createObjectNode();
                                    if (!TextUtils.isEmpty(action)) {
                                        try {
                                            actionNode = JsonUtils.parse(action);
                                        } catch (JsonProcessingException e) {
                                            e.printStackTrace();
                                            actionNode = JsonUtils.createObjectNode();
                                        }
                                    }

                                    // In Jackson, path() never returns null and asInt(0) gives 0
                                    // for a missing key, so {"hour":7,"mins":30} yields the pair
                                    // (7, 30) and an empty action yields (0, 0).
                                    int hour = actionNode.path("hour").asInt(0);
                                    int mins = actionNode.path("mins").asInt(0);

                                    // The time stream is mapped through
                                    // StreamOperators.TIME_OF_DAY and converted with
                                    // autoDisposeConverter(), so the subscription is tied to this
                                    // activity's lifecycle.
                                    timePeriodModel = new ObservableState(Pair.create(hour, mins));
                                    ((ObservableRequest) timePeriodModel.observe().map(StreamOperators.TIME_OF_DAY).to(autoDisposeConverter()))
                                            .subscribe(new TimeAndWeekConsumer(this, 0));

                                    // Without a w_day key, path() returns a MissingNode rather
                                    // than null, so weekModel is still created with a node.
                                    JsonNode w_day = actionNode.path("w_day");

                                    weekModel = new ObservableState(w_day);
                                    ((ObservableRequest) weekModel.observe().map(WeekOperators.ACTION_WEEK).to(autoDisposeConverter()))
                                            .subscribe(new TimeAndWeekConsumer(this, 1));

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
        // Reached only when a lookup above returned null; the message names that view's full
        // resource name.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
