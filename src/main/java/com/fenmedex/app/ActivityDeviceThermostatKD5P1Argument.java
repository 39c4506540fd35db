/*
 * Shows an editable list of seven numeric thermostat parameters, read from the JSON array in the
 * "args" intent extra, and hands the edited array back as the activity result. onCreate binds
 * views, parses the array and builds one list row per ArgumentItem. Tapping a row opens a
 * NumberPicker dialog whose wheel index becomes a stored value by adding the item's offset. On OK,
 * saveValue writes that value into the shared args array and refreshes the row, and the Done
 * button returns args.toString() under the same "args" key. Position i in args, in items and in
 * the list refers to the same parameter.
 */
package com.fenmedex.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.application.App;
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityDeviceThermostatKD5P1Argument extends BaseActivity {

    @BindView(R.id.listView)
    ListView mListView;
    /**
     * Parameter values by position, parsed in loadArguments and edited in place by saveValue;
     * entries past the end read as 0 through optInt.
     */
    private JSONArray args;
    private boolean floorSensor = false;
    private SimpleAdapter adapter;

    /**
     * The order fixes which args index each parameter uses. Each row allows maxValue + 1 steps
     * starting at offset, so the first row spans -9 to 9 and the fourth spans 15 to 86. The
     * strings come from App.getApp(), so the application object must exist when this activity is
     * constructed.
     */
    private final ArgumentItem[] items = new ArgumentItem[]{
            new ArgumentItem(App.getApp().getString(R.string.text_temp_correction), App.getApp().getString(R.string.text_unit_temperature), 18, -9),
            new ArgumentItem(App.getApp().getString(R.string.text_upper_limit_temp_set), App.getApp().getString(R.string.text_unit_temperature), 81, 5),
            new ArgumentItem(App.getApp().getString(R.string.text_temp_tolerance), App.getApp().getString(R.string.text_unit_temperature), 9, 1),
            new ArgumentItem(App.getApp().getString(R.string.text_over_temp_prot), App.getApp().getString(R.string.text_unit_temperature), 71, 15),
            new ArgumentItem(App.getApp().getString(R.string.text_heater_prot_trigger_time), App.getApp().getString(R.string.text_hour2), 100, 0),
            new ArgumentItem(App.getApp().getString(R.string.text_heater_prot_time), App.getApp().getString(R.string.text_minutes), 91, 10),
            new ArgumentItem(App.getApp().getString(R.string.text_anti_freeze_temp), App.getApp().getString(R.string.text_unit_temperature), 13, 2)
    };


    /**
     * Returns the possibly edited array as a JSON string in the "args" extra with RESULT_OK, then
     * closes the activity.
     */
    @OnClick(R.id.buttonDone)
    public void onClick() {
        final Intent data = new Intent();
        data.putExtra("args", args.toString());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_argument);
        // Binding has to come before setupListView, which would otherwise see a null mListView.
        ButterKnife.bind(this);
        setupListView();
        loadArguments();
        setupToolbar();
    }

    private void setupListView() {
        mListView.setOnItemClickListener(itemClickListener);
    }


    /**
     * If parsing the extra fails for any reason, the catch falls back to an empty array so every
     * row shows 0 instead of crashing; populateList must run after args is set.
     */
    private void loadArguments() {
        final Intent intent = getIntent();
        final String arg = intent.getStringExtra("args");
        final int subtype = intent.getIntExtra("subtype", -1);
        final int type = intent.getIntExtra("type", -1);

        try {
            args = new JSONArray(arg);
        } catch (Exception e) {
            e.printStackTrace();
            args = new JSONArray();
        }

        populateList();
    }

    public void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        toolbar = findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    @NonNull
    private String formatValue(int i, int v) {
        if (floorSensor && i == items.length - 2) {
            return getString(R.string.text_transform_string_null, v == 2 ? getString(R.string.text_floor_temperature) : getString(R.string.label_status_indoor_temperature));
        } else {
            return getString(R.string.text_transform_int_string_null, v, items[i].unit);
        }
    }

    /**
     * Builds one map per item whose "name" and "value" keys match the from-array given to
     * SimpleAdapter, which maps them onto text1 and text2 of each row.
     */
    private void populateList() {
        final List<Map<String, Object>> list = new ArrayList<>();

        for (int i = 0, count = items.length; i < count; i++) {

            final Map<String, Object> item = new HashMap<>();
            item.put("name", items[i].label);
            // optInt gives 0 for an index past the end of args, so a short or empty array still
            // fills every row.
            item.put("value", formatValue(i, args.optInt(i)));
            list.add(item);
        }

        adapter = new SimpleAdapter(
                this,
                list,
                R.layout.item_info_list2,
                new String[]{"name", "value"},
                new int[]{R.id.text1, R.id.text2}
        );

        mListView.setAdapter(adapter);
    }


    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            showEditDialog(position);
        }
    };

    /**
     * Rewrites the "value" entry of the map behind row index; the list shows it only after
     * notifyDataSetChanged, which saveValue calls next.
     */
    private void updateItemValue(int index, int v) {
        //noinspection unchecked
        final Map<String, Object> item = (Map<String, Object>) adapter.getItem(index);
        item.put("value", formatValue(index, v));
    }

    private void showEditDialog(final int index) {

        final String title = items[index].label;
        final String unit = items[index].unit;
        final int maxValue = items[index].maxValue;
        final int offset = items[index].offset;
        // Converts the stored value to a wheel index by removing the offset: a stored temperature
        // correction of 3 becomes 3 - (-9) = 12.
        final int number = args.optInt(index) - items[index].offset;
        // Shows each index as index plus offset with the unit, so the wheel displays stored values
        // while its range stays 0..maxValue.
        final NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return getString(R.string.text_transform_int_string_null, i + offset, unit);
            }
        };
        final NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(number);
        picker.setFormatter(formatter);
        // Clear the picker's input filters so the formatted text with its unit is shown
        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(picker);
            inputText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        picker.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setDividerColor(picker, ContextCompat.getColor(this, R.color.theme_color_primary));

        final LinearLayout container = new LinearLayout(this);
        container.setGravity(Gravity.CENTER);
        container.addView(picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setView(container);
        // Not cancelable, so only OK or Cancel closes it; Cancel has no listener and leaves args
        // untouched.
        builder.setCancelable(false);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        // Adds the offset back: index 12 on the first row saves 12 + (-9) = 3.
                        saveValue(index, picker.getValue() + offset);
                        break;
                    default:
                        break;
                }
            }
        };
        builder.setPositiveButton(android.R.string.ok, listener);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * If put throws JSONException, the row update and refresh are skipped, so the list and args
     * stay in step.
     */
    private void saveValue(int idx, int newValue) {
        try {
            Logger.d("putArg: indexValue=" + idx + ":" + newValue);
            args.put(idx, newValue);
            updateItemValue(idx, newValue);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * One parameter: label and unit for display, and a picker range where index 0..maxValue maps
     * to stored values offset..offset + maxValue.
     */
    private class ArgumentItem {
        public final String label;
        public final String unit;
        final int maxValue;
        final int offset;

        ArgumentItem(String label, String unit, int maxValue, int offset) {
            this.label = label;
            this.unit = unit;
            this.maxValue = maxValue;
            this.offset = offset;
        }
    }
}
