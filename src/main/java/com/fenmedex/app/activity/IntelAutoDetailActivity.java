/*
 * Edits one automation rule: its name, a list of trigger conditions, a list of actions, how the
 * conditions combine, and a valid-time window with week days. onCreate parses the JSON from the
 * "config" extra, fills both adapters and three ObservableState holders, and subscribes to each
 * holder so that its mapped value reaches a consumer for display. Items are added or edited
 * through bottom-sheet menus, an in-place delay picker, or child activities started for a result
 * with request codes 256 to 260. onActivityResult parses the JSON they return and either appends
 * it (position -1) or replaces the entry at the returned position. Each list entry is a JsonNode
 * whose "type"/"subtype" or "sn" fields decide its label and which editor opens when it is tapped.
 */
package com.fenmedex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.DialogButtons;
import common.IntelAutoDetailCallbacks;
import common.IntelAutoDetailClicks;
import common.IntelAutoDetailConsumers;
import common.NodeTexts;
import common.ObjectNodes;
import common.PickerDialogs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.component.BaseActivity;
import util.JsonUtils;
import com.fenmedex.app.widget.FullRecyclerView;
import com.torvelia.code.fenmedex.R;

import databinding.ActivityIntelAutoDetailBinding;
import databinding.PickerDialogBinding;

import dialogs.SheetDialog;

import rx.ObservableRequest;

import functions.StaticFunctions;

import java.util.ArrayList;
import java.util.List;

import pickers.PickerStyler;

import state.ObservableState;

import statusbar.StatusBarHelper;

import views.ViewFinder;

public class IntelAutoDetailActivity extends BaseActivity {

    // 默认值
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built in onCreate only after every required child view has been found, so it is null before
     * then.
     */
    public ActivityIntelAutoDetailBinding binding;

    /**
     * Holds the rule's actions as JsonNode items, filled from the config's "tasks" array and
     * changed by the delay picker and by results 256, 257 and 258.
     */
    public IntelAutoDetailActivity.ActionAdapter actionAdapter;
    /**
     * Holds the rule's conditions as JsonNode items, filled from "condition_array" and changed by
     * results 257, 258 and 259.
     */
    public ConditionAdapter conditionAdapter;

    /**
     * Wraps an Integer read from "condition_relation", which is 1 when the key is absent; its
     * observe() stream drives a subscriber set up in onCreate.
     */
    public ObservableState conditionRelation;

    /**
     * Read from the "intel_auto_id" extra; -1 when the extra is missing, and onCreate then treats
     * the screen as creating a new rule.
     */
    public int autoId;

    /**
     * Taken from the config's "enable" flag, and true when the flag is absent or the config could
     * not be parsed.
     */
    public boolean enabled = true;

    /**
     * Holds a Pair of start and end times as minutes since midnight, for example (0, 1439) for the
     * default 00:00 to 23:59 window.
     */
    public ObservableState timePeriod;

    /**
     * Holds a JsonNode array of week-day indices, which is 0 to 6 when the config has no usable
     * "valid_time".
     */
    public ObservableState weekDays;

    public final NumberPicker.Formatter hourFormatter = new NumberPicker.Formatter() {

        @Override
        public String format(int value) {
            // Quantity 1 is chosen for 0 and 1 and quantity 2 for anything larger, while the real
            // value is still passed as the format argument; for example, 5 picks the quantity-2
            // string formatted with 5.
            return getResources().getQuantityString(R.plurals.text_hour, value <= 1 ? 1 : 2, value);
        }
    };

    public final NumberPicker.Formatter minuteFormatter = new NumberPicker.Formatter() {

        @Override
        public String format(int value) {
            return (getResources().getQuantityString(R.plurals.text_minute2, value <= 1 ? 1 : 2, value));
        }
    };

    @Override
    public void initToolbar() {
        // Makes the status bar transparent with no toolbar passed in, unlike the one-touch
        // selection screen, which passes its toolbar.
        StatusBarHelper.setTransparent(this, 0, null);
    }

    @Override
    public boolean isNavigationEnabled() {
        // Returning false turns off the base activity's navigation handling; onCreate also clears
        // the toolbar's navigation icon.
        return false;
    }

    /**
     * Binds each action JsonNode to a two-line row: a type label and the node's own "showstr"
     * description.
     */
    public class ActionAdapter extends BaseQuickAdapter {
        public ActionAdapter() {
            super(R.layout.view_scene_add_scene_action_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // The adapter holds raw Objects, so every entry is assumed to be a JsonNode; anything
            // else would throw ClassCastException here.
            JsonNode node = (JsonNode) item;
            // path() returns a missing node for absent keys, and asInt() then gives 0, so a node
            // without "type" counts as type 0.
            int type = node.path("type").asInt();
            int subtype = node.path("subtype").asInt();
            // Type 0 with subtype 1 is the delay entry built by showDelayPicker, and subtype 3 is
            // the one-touch entry built for request 256; every other combination is shown as a
            // device action.
            if (type == 0 && subtype == 1) {
                //count down
                helper.setText(R.id.text1, getString(R.string.smart_text_count_down));
            } else if (type == 0 && subtype == 3) {
                //one key
                helper.setText(R.id.text1, getString(R.string.smart_text_one_click));
            } else {
                helper.setText(R.id.text1, getString(R.string.text_device));
            }
            // The second line shows the item's "showstr" text, which the delay picker and the
            // one-touch result both write.
            NodeTexts.setText(node, "showstr", "", helper, R.id.text2);
        }
    }

    /**
     * Uses the same row layout as actions; only the first-line label differs.
     */
    public class ConditionAdapter extends BaseQuickAdapter {
        public ConditionAdapter() {
            super(R.layout.view_scene_add_scene_action_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            JsonNode node = (JsonNode) item;
            // The same "sn" constant that launchConfigEditor's entries and the click handler in
            // onCreate use to mark a timer condition; any other or missing "sn" is labelled as a
            // device condition.
            if (TextUtils.equals("000200000000", node.path("sn").asText(""))) {
                helper.setText(R.id.text1, getString(R.string.menu_timer));
            } else {
                helper.setText(R.id.text1, getString(R.string.text_device));
            }
            NodeTexts.setText(node, "showstr", "", helper, R.id.text2);
        }
    }

    /**
     * Inflates the add-action menu and checks its four option views one by one; missingViewId is
     * moved forward before each lookup, so the exception at the end names the first view that was
     * absent.
     */
    public final void showActionMenu() {
        View view = LayoutInflater.from(IntelAutoDetailActivity.this).inflate(R.layout.view_auto_add_action_menu, null, false);
        int missingViewId = R.id.text_add_delay;
        TextView addDelayTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_add_delay);
        if (addDelayTextView != null) {
            missingViewId = R.id.text_add_device;
            TextView addDeviceTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_add_device);
            if (addDeviceTextView != null) {
                missingViewId = R.id.text_add_onekey;
                TextView addOneKeyTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_add_onekey);
                if (addOneKeyTextView != null) {
                    missingViewId = R.id.text_cancel;
                    TextView cancelTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_cancel);
                    if (cancelTextView != null) {
                        LinearLayout layout = (LinearLayout) view;
                        // The sheet is shown before the listeners are attached; that is harmless
                        // because the listeners are set on the same thread before any tap can be
                        // handled.
                        SheetDialog dialog = new SheetDialog(IntelAutoDetailActivity.this);
                        dialog.setContentView(layout);
                        dialog.show();

                        addOneKeyTextView.setOnClickListener(v -> {
                            Intent intent = new Intent(IntelAutoDetailActivity.this, IntelAutoSelectOneTouchActivity.class);
                            // The result comes back as request 256 with no position extra sent, so
                            // the returned position defaults to -1 and the one-touch entry is
                            // appended.
                            startActivityForResult(intent, 256);
                            dialog.dismiss();
                        });

                        addDelayTextView.setOnClickListener(v -> {
                            // -1 tells showDelayPicker to build a new delay action instead of
                            // editing an existing row.
                            showDelayPicker(-1);
                            dialog.dismiss();
                        });

                        addDeviceTextView.setOnClickListener(v -> {
                            Intent intent = new Intent(IntelAutoDetailActivity.this, IntelAutoSelectDeviceAndFeatureActivity.class);
                            // The flag is read back from the result of request 257 to choose
                            // between the action list and the condition list.
                            intent.putExtra("isSelectCondition", false);
                            startActivityForResult(intent, 257);
                            dialog.dismiss();
                        });

                        cancelTextView.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four views is missing; the message holds the resource name
        // of the first view that failed.
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds the add-condition menu the same way as showActionMenu, with three required views and
     * the same first-missing-view exception.
     */
    public final void showConditionMenu() {
        View view = LayoutInflater.from(IntelAutoDetailActivity.this).inflate(R.layout.view_auto_add_condition_menu, null, false);
        int missingViewId = R.id.text_add_device;
        TextView addDeviceTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_add_device);
        if (addDeviceTextView != null) {
            missingViewId = R.id.text_add_timer;
            TextView addTimerTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_add_timer);
            if (addTimerTextView != null) {
                missingViewId = R.id.text_cancel;
                TextView cancelTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_cancel);
                if (cancelTextView != null) {
                    LinearLayout layout = (LinearLayout) view;
                    SheetDialog dialog = new SheetDialog(IntelAutoDetailActivity.this);
                    dialog.setContentView(layout);
                    dialog.show();

                    addTimerTextView.setOnClickListener(v -> {
                        // -1 makes the time-and-week editor create a new timer condition, which
                        // request 259 appends.
                        launchConfigEditor(-1);
                        dialog.dismiss();
                    });

                    addDeviceTextView.setOnClickListener(v -> {
                        Intent intent = new Intent(IntelAutoDetailActivity.this, IntelAutoSelectDeviceAndFeatureActivity.class);
                        // true sends the selected device feature back into the condition list
                        // instead of the action list.
                        intent.putExtra("isSelectCondition", true);
                        startActivityForResult(intent, 257);
                        dialog.dismiss();
                    });

                    cancelTextView.setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the hour/minute sheet for a delay action; position -1 starts at 0 h 0 min and appends
     * on confirm, while any other position loads that row's "delay_hour" and "delay_mins" and
     * updates the row in place.
     */
    public final void showDelayPicker(int position) {
        int delayMins = DEFAULT_VALUE;
        int delayHour = DEFAULT_VALUE;
        if (position != -1) {
            // Expects the entry at this position to be a delay action; the click handler in
            // onCreate only calls this for type 0, subtype 1.
            JsonNode node = (JsonNode) actionAdapter.getData().get(position);
            delayMins = node.path("delay_mins").asInt(DEFAULT_VALUE);
            delayHour = node.path("delay_hour").asInt(DEFAULT_VALUE);
        }

        PickerDialogBinding binding = PickerDialogBinding.inflate(LayoutInflater.from(IntelAutoDetailActivity.this));
        SheetDialog dialog = new SheetDialog(this);
        // PickerDialogs.attach is given both the picker binding and the sheet before the title and
        // pickers are set up.
        PickerDialogs.attach(binding, dialog);

        ((TextView) binding.textTitle).setText(getString(R.string.text_delayed));
        // Worked example: a stored delay of 2 h 0 min gives the quantity-2 hour string with 2 and
        // the quantity-1 minute string with 0, joined by a space in the value line.
        String hour = getResources().getQuantityString(R.plurals.text_hour, delayHour <= 1 ? 1 : 2, delayHour);
        String minute = getResources().getQuantityString(R.plurals.text_minute2, delayMins <= 1 ? 1 : 2, delayMins);
        ((TextView) binding.textValue).setText(String.format("%s %s", hour, minute));

        NumberPicker minutePicker = (NumberPicker) binding.pickerMinute;
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // Math.max turns a negative stored value into 0, the picker's minimum.
        minutePicker.setValue(Math.max(delayMins, 0));
        if (minuteFormatter != null) {
            minutePicker.setFormatter(minuteFormatter);
        }
        PickerStyler.style(minutePicker);

        NumberPicker hourPicker = (NumberPicker) binding.pickerHour;
        hourPicker.setMinValue(0);
        // Hours run from 0 to 24, so the longest delay that can be entered is 24 h 59 min.
        hourPicker.setMaxValue(24);
        hourPicker.setValue(Math.max(delayHour, 0));
        if (hourFormatter != null) {
            hourPicker.setFormatter(hourFormatter);
        }
        PickerStyler.style(hourPicker);
        // Each listener rebuilds the full summary line from its own new value plus the other
        // picker's current value, so the text stays right whichever wheel moves.
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int minuteValue = minutePicker.getValue();
            String hourText = getResources().getQuantityString(R.plurals.text_hour, newVal <= 1 ? 1 : 2, newVal);
            String minuteText = getResources().getQuantityString(R.plurals.text_minute2, minuteValue <= 1 ? 1 : 2, minuteValue);
            ((TextView) binding.textValue).setText(String.format("%s %s", hourText, minuteText));
        });
        minutePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int hourValue = hourPicker.getValue();
            String hourText = getResources().getQuantityString(R.plurals.text_hour, hourValue <= 1 ? 1 : 2, hourValue);
            String minuteText = getResources().getQuantityString(R.plurals.text_minute2, newVal <= 1 ? 1 : 2, newVal);
            ((TextView) binding.textValue).setText(String.format("%s %s", hourText, minuteText));
        });
        // The cancel button is handed to DialogButtons together with the sheet, so it gets no
        // listener of its own here.
        DialogButtons.dismissOnClick(dialog, 7, (Button) binding.buttonCancel);
        ((Button) binding.buttonConfirm).setOnClickListener(v -> {
            // Values are read only at confirm time, so wheel changes before cancel leave the list
            // unchanged.
            int delayMinutes = minutePicker.getValue();
            int delayHours = hourPicker.getValue();
            ObjectNode node;
            if (position == -1) {
                // A new delay is type 0, subtype 1 and gets the same "sn" constant that marks
                // timer conditions; its "showstr" puts the hour and minute strings together with
                // no separator.
                node = ObjectNodes.of("type", 0, "subtype", 1);
                node.put("delay_mins", delayMinutes).put("delay_hour", delayHours);
                node.put("showstr", getResources().getQuantityString(R.plurals.text_hour, delayHours <= 1 ? 1 : 2, delayHours) + getResources().getQuantityString(R.plurals.text_minute2, delayMinutes <= 1 ? 1 : 2, delayMinutes));
                node.put("sn", "000200000000");
                actionAdapter.addData(node);
            } else {
                // Edits in place: the existing node is cast to ObjectNode, which requires the
                // stored entry to be an object, and its fields are overwritten, then setData
                // refreshes that row.
                node = (ObjectNode) actionAdapter.getData().get(position);
                node.put("delay_mins", delayMinutes).put("delay_hour", delayHours);
                node.put("showstr", getResources().getQuantityString(R.plurals.text_hour, delayHours <= 1 ? 1 : 2, delayHours) + getResources().getQuantityString(R.plurals.text_minute2, delayMinutes <= 1 ? 1 : 2, delayMinutes));
                actionAdapter.setData(position, node);
            }
            dialog.dismiss();
        });
    }

    /**
     * Opens the time-and-week editor for a timer condition; the position is always sent and the
     * existing node's JSON is added only when editing, so request 259 knows whether to append or
     * replace.
     */
    public final void launchConfigEditor(int position) {
        Intent intent = new Intent(IntelAutoDetailActivity.this, IntelAutoConfigTimeAndWeekActivity.class);
        intent.putExtra("position", position);
        if (position != -1) {
            JsonNode node = (JsonNode) conditionAdapter.getData().get(position);
            intent.putExtra("action", node.toString());
        }
        startActivityForResult(intent, 259);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child activities change nothing, and a missing result intent is
        // ignored too.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Result of the one-touch selection screen: a fresh node is built from the returned id and
        // name, so an edited entry is replaced completely and not merged.
        if (requestCode == 256) {
            String name = data.getStringExtra("name");
            int id = data.getIntExtra("id", 0);
            // The selection screen sends back the position it was started with: -1 from the add
            // menu, the row index from a click on an existing entry.
            int position = data.getIntExtra("position", -1);

            ObjectNode node = ObjectNodes.of("type", 0, "subtype", 3);
            node.put("onetouch_id", id);
            node.put("showstr", name);
            node.put("sn", "000300000000");
            if (position == -1) {
                actionAdapter.addData(node);
            } else {
                actionAdapter.setData(position, node);
            }
            return;
        }


        // Adds a newly chosen device feature; if the returned JSON cannot be parsed the error is
        // only printed and neither list changes.
        if (requestCode == 257) {
            boolean isSelectCondition = data.getBooleanExtra("isSelectCondition", false);
            String action = data.getStringExtra("action");
            try {
                JsonNode node = JsonUtils.parse(action);
                if (isSelectCondition) {
                    conditionAdapter.addData(node);
                } else {
                    actionAdapter.addData(node);
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        // Result of the device-feature detail screen for an existing row; the returned
        // "isSelectCondition" flag picks which list's entry at the returned position is replaced.
        if (requestCode == 258) {
            boolean isShowAction = data.getBooleanExtra("isSelectCondition", false);
            String action = data.getStringExtra("action");
            int position = data.getIntExtra("position", -1);
            try {
                JsonNode node = JsonUtils.parse(action);
                if (isShowAction) {
                    conditionAdapter.setData(position, node);
                } else {
                    actionAdapter.setData(position, node);
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            return;
        }

        // Result of the time-and-week editor: -1 appends a new timer condition, and any other
        // position replaces that condition.
        if (requestCode == 259) {
            int position = data.getIntExtra("position", -1);
            String action = data.getStringExtra("action");
            try {
                JsonNode node = JsonUtils.parse(action);
                if (position == -1) {
                    conditionAdapter.addData(node);
                } else {
                    conditionAdapter.setData(position, node);
                }
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }

        // Updates the rule's valid-time window; the time pair is pushed before the week JSON is
        // parsed, so a bad "weeks" string still leaves the new times in place and only skips the
        // week update.
        if (requestCode == 260) {
            String weekArray = data.getStringExtra("weeks");
            int startTotalMinute = data.getIntExtra("startTotalMinute", 0);
            int endTotalMinute = data.getIntExtra("endTotalMinute", 0);
            // Both totals default to 0 when missing, which gives a 00:00 to 00:00 window.
            timePeriod.update(Pair.create(startTotalMinute, endTotalMinute));
            try {
                JsonNode node = JsonUtils.parse(weekArray);
                weekDays.update(node);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflates the screen, checks twelve required child views in a fixed order, then wires the
        // listeners, both lists and the three observable states from the "config" extra.
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_intel_auto_detail, null, false);
        // Before each lookup missingViewId is set to the view about to be checked, so the
        // exception thrown at the end names the first view that is absent.
        int missingViewId = R.id.button_add;
        TextView addTextView = (TextView) ViewFinder.findChildViewById(view, R.id.button_add);
        if (addTextView != null) {
            missingViewId = R.id.button_add_cdt;
            TextView addConditionTextView = (TextView) ViewFinder.findChildViewById(view, R.id.button_add_cdt);
            if (addConditionTextView != null) {
                missingViewId = R.id.button_cancel;
                Button cancelButton = (Button) ViewFinder.findChildViewById(view, R.id.button_cancel);
                if (cancelButton != null) {
                    missingViewId = R.id.button_save;
                    Button saveButton = (Button) ViewFinder.findChildViewById(view, R.id.button_save);
                    if (saveButton != null) {
                        missingViewId = R.id.edit_name;
                        EditText nameEditText = (EditText) ViewFinder.findChildViewById(view, R.id.edit_name);
                        if (nameEditText != null) {
                            missingViewId = R.id.image_button_add_action;
                            ImageButton addActionButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.image_button_add_action);
                            if (addActionButton != null) {
                                missingViewId = R.id.image_button_add_cdt;
                                ImageButton addConditionButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.image_button_add_cdt);
                                if (addConditionButton != null) {
                                    missingViewId = R.id.layout_volid_time;
                                    LinearLayout validTimeLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_volid_time);
                                    if (validTimeLayout != null) {
                                        missingViewId = R.id.recycler_action;
                                        FullRecyclerView actionRecycler = (FullRecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_action);
                                        if (actionRecycler != null) {
                                            missingViewId = R.id.recycler_condition;
                                            FullRecyclerView conditionRecycler = (FullRecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_condition);
                                            if (conditionRecycler != null) {
                                                missingViewId = R.id.text_cdt_type;
                                                TextView conditionTypeTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_cdt_type);
                                                if (conditionTypeTextView != null) {
                                                    missingViewId = R.id.text_time_period;
                                                    TextView timePeriodTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_time_period);
                                                    if (timePeriodTextView != null) {
                                                        missingViewId = R.id.text_week;
                                                        TextView weekTextView = (TextView) ViewFinder.findChildViewById(view, R.id.text_week);
                                                        if (weekTextView != null) {
                                                            missingViewId = R.id.toolbar;
                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                // All views found: the binding is assembled by hand
                                                                // from the located views, with the inflated
                                                                // LinearLayout as its root.
                                                                binding = new ActivityIntelAutoDetailBinding((LinearLayout) view, addTextView,
                                                                        addConditionTextView, cancelButton, saveButton, nameEditText,
                                                                        addActionButton, addConditionButton, validTimeLayout, actionRecycler,
                                                                        conditionRecycler, conditionTypeTextView, timePeriodTextView,
                                                                        weekTextView, toolbar);
                                                                // The content view must be set before the listeners
                                                                // and adapters below use the binding's views.
                                                                setContentView(binding.getRoot());

                                                                ((Button) binding.buttonCancel).setOnClickListener(new IntelAutoDetailClicks(this, 0));
                                                                ((Button) binding.buttonSave).setOnClickListener(new IntelAutoDetailClicks(this, 1));

                                                                ((ImageButton) binding.imageButtonAddAction).setOnClickListener(v -> {
                                                                    //action
                                                                    showActionMenu();
                                                                });
                                                                ((ImageButton) binding.imageButtonAddCdt).setOnClickListener(v -> {
                                                                    //condition
                                                                    showConditionMenu();
                                                                });

                                                                ((TextView) binding.textCdtType).setOnClickListener(new IntelAutoDetailClicks(this, 4));
                                                                ((TextView) binding.textWeek).setOnClickListener(new IntelAutoDetailClicks(this, 5));
                                                                ((TextView) binding.textTimePeriod).setOnClickListener(new IntelAutoDetailClicks(this, 6));
                                                                ((LinearLayout) binding.layoutVolidTime).setOnClickListener(new IntelAutoDetailClicks(this, 7));

                                                                ((FullRecyclerView) binding.recyclerCondition).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                                                // Condition rows open different editors depending on
                                                                // their "sn"; a long press deletes the row at once,
                                                                // with no confirmation.
                                                                conditionAdapter = new ConditionAdapter();
                                                                conditionAdapter.bindToRecyclerView((FullRecyclerView) binding.recyclerCondition);
                                                                conditionAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                                                                    JsonNode node = (JsonNode) conditionAdapter.getData().get(position);
                                                                    // Timer conditions go to the time-and-week editor
                                                                    // (request 259); every other condition opens the
                                                                    // device-feature detail screen (request 258) with
                                                                    // the row's JSON and position.
                                                                    if (TextUtils.equals(node.path("sn").asText(""), "000200000000")) {
                                                                        launchConfigEditor(position);
                                                                    } else {
                                                                        Intent intent = new Intent(IntelAutoDetailActivity.this, IntelAutoDetailDeviceAndFeatureActivity.class);
                                                                        intent.putExtra("isCondition", true);
                                                                        intent.putExtra("action", node.toString());
                                                                        intent.putExtra("position", position);
                                                                        startActivityForResult(intent, 258);
                                                                    }
                                                                });
                                                                // Returning true consumes the long press, so the
                                                                // normal click listener does not also fire for that
                                                                // touch.
                                                                conditionAdapter.setOnItemLongClickListener((adapter, itemView, position) -> {
                                                                    conditionAdapter.remove(position);
                                                                    return true;
                                                                });

                                                                ((FullRecyclerView) binding.recyclerAction).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                                                // Action rows are routed by type and subtype in the
                                                                // same way that ActionAdapter chooses their labels.
                                                                actionAdapter = new ActionAdapter();
                                                                actionAdapter.bindToRecyclerView((FullRecyclerView) binding.recyclerAction);
                                                                actionAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                                                                    JsonNode node = (JsonNode) actionAdapter.getData().get(position);
                                                                    int type = node.path("type").asInt();
                                                                    int subType = node.path("subtype").asInt();

                                                                    // Delay actions are edited in the sheet right here;
                                                                    // one-touch and device actions open child activities
                                                                    // whose results replace the row at the same
                                                                    // position.
                                                                    if (type == 0 && subType == 1) {
                                                                        //count down
                                                                        showDelayPicker(position);
                                                                    } else if (type == 0 && subType == 3) {
                                                                        //one key
                                                                        int onetouchId = node.path("onetouch_id").asInt(0);
                                                                        Intent intent = new Intent(IntelAutoDetailActivity.this, IntelAutoSelectOneTouchActivity.class);
                                                                        // The current id and the row position go to the
                                                                        // selection screen, which sends the position back so
                                                                        // that request 256 replaces this row.
                                                                        intent.putExtra("onetouch_id", onetouchId);
                                                                        intent.putExtra("position", position);
                                                                        startActivityForResult(intent, 256);
                                                                    } else {
                                                                        Intent intent = new Intent(IntelAutoDetailActivity.this, IntelAutoDetailDeviceAndFeatureActivity.class);
                                                                        intent.putExtra("action", node.toString());
                                                                        intent.putExtra("position", position);
                                                                        intent.putExtra("isCondition", false);
                                                                        startActivityForResult(intent, 258);
                                                                    }
                                                                });
                                                                actionAdapter.setOnItemLongClickListener((adapter, itemView, position) -> {
                                                                    actionAdapter.remove(position);
                                                                    return true;
                                                                });

                                                                Intent intent = getIntent();
                                                                // -1 marks a new rule: the title becomes the
                                                                // add-rule string and the name field is left empty.
                                                                autoId = intent.getIntExtra("intel_auto_id", -1);

                                                                // An absent, empty or unparsable config leaves an
                                                                // empty object, so every path() below falls back to
                                                                // its default: enabled, relation 1, empty lists and
                                                                // an all-week 00:00 to 23:59 window.
                                                                String config = intent.getStringExtra("config");
                                                                JsonNode node = JsonUtils.createObjectNode();
                                                                if (!TextUtils.isEmpty(config)) {
                                                                    try {
                                                                        node = JsonUtils.parse(config);
                                                                    } catch (JsonProcessingException e) {
                                                                        e.printStackTrace();
                                                                        node = JsonUtils.createObjectNode();
                                                                    }
                                                                }
                                                                enabled = node.path("enable").asBoolean(true);

                                                                if (autoId == -1) {
                                                                    setTitle(getString(R.string.smart_title_add_auto));
                                                                } else {
                                                                    // An existing rule with no "intel_auto_name" gets an
                                                                    // empty title and an empty name field.
                                                                    String name = node.path("intel_auto_name").asText("");

                                                                    setTitle(name);
                                                                    ((EditText) binding.editName).setText(name);
                                                                }

                                                                Integer integer = node.path("condition_relation").asInt(1);
                                                                // The relation is wrapped so that later updates flow
                                                                // through the subscription below, which is tied to
                                                                // this activity's lifecycle by autoDisposable().
                                                                conditionRelation = new ObservableState(integer);

                                                                ((ObservableRequest) conditionRelation.observe().map(new IntelAutoDetailCallbacks(IntelAutoDetailActivity.this, 4)).to(autoDisposable())).subscribe(new IntelAutoDetailConsumers(IntelAutoDetailActivity.this, 0));

                                                                // A missing "condition_array" is a missing node
                                                                // whose size() is 0, so the list just starts empty;
                                                                // elements are added as they are, without any check.
                                                                JsonNode conditionArray = node.path("condition_array");
                                                                List<JsonNode> conditions = new ArrayList<>();
                                                                for (int i = 0; i < conditionArray.size(); i++) {
                                                                    JsonNode tempNode = conditionArray.get(i);
                                                                    conditions.add(tempNode);
                                                                }
                                                                conditionAdapter.setNewData(conditions);

                                                                // The "tasks" array is copied the same way, and its
                                                                // elements become the action list.
                                                                JsonNode tasks = node.path("tasks");
                                                                List<JsonNode> actions = new ArrayList<>();
                                                                for (int i = 0; i < tasks.size(); i++) {
                                                                    JsonNode tempNode = tasks.get(i);
                                                                    actions.add(tempNode);
                                                                }
                                                                actionAdapter.setNewData(actions);

                                                                JsonNode validTime = node.path("valid_time");
                                                                // Defaults describe the whole day: 00:00 to 23:59,
                                                                // on every day from 0 to 6.
                                                                int startHour = DEFAULT_VALUE, startMinute = DEFAULT_VALUE, endHour = 23, endMinute = 59;
                                                                JsonNode weekArray = JsonUtils.createArrayNode().add(0).add(1).add(2)
                                                                        .add(3).add(4).add(5).add(6);
                                                                // The stored window is used only when "valid_time"
                                                                // has at least two fields; a single-field or missing
                                                                // object keeps all the defaults, including all seven
                                                                // days.
                                                                if (validTime.size() > 1) {
                                                                    weekArray = validTime.path("w_day");
                                                                    startHour = validTime.path("start_hour").asInt(DEFAULT_VALUE);
                                                                    startMinute = validTime.path("start_mins").asInt(DEFAULT_VALUE);
                                                                    endHour = validTime.path("end_hour").asInt(23);
                                                                    endMinute = validTime.path("end_mins").asInt(59);
                                                                }

                                                                // Worked example: start 8:30 and end 17:45 become
                                                                // 510 and 1065 minutes; the defaults give 0 and
                                                                // 1439.
                                                                int startTotalMinutes = startHour * 60 + startMinute;
                                                                int endTotalMinutes = endHour * 60 + endMinute;
                                                                // The period is kept as one Pair of minute totals;
                                                                // StaticFunctions.TIME_PERIOD_MAPPER maps it before
                                                                // the lifecycle-bound consumer gets it.
                                                                timePeriod = new ObservableState(Pair.create(startTotalMinutes, endTotalMinutes));
                                                                ((ObservableRequest) timePeriod.observe().map(StaticFunctions.TIME_PERIOD_MAPPER).to(autoDisposable())).subscribe(new IntelAutoDetailConsumers(IntelAutoDetailActivity.this, 1));

                                                                // The week array is wrapped as it stands and passed
                                                                // through the given map function before its consumer
                                                                // receives it.
                                                                weekDays = new ObservableState(weekArray);
                                                                ((ObservableRequest) weekDays.observe().map(autodispose2.androidx.lifecycle.a_2.h).to(autoDisposable())).subscribe(new IntelAutoDetailConsumers(IntelAutoDetailActivity.this, 2));
                                                                // Clears the toolbar's navigation icon, which
                                                                // matches isNavigationEnabled returning false.
                                                                getToolbar().setNavigationIcon(null);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view was not found; the message gives the resource name of
        // the first one missing.
        String resourceName = view.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
