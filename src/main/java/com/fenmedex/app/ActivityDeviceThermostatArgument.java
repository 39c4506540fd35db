/*
 * Lets the user edit a list of thermostat parameters and returns the edited list to the caller.
 * The parameters arrive as a JSON array in the "args" extra. readArguments parses the array,
 * decides whether the reference-temperature row is shown, and builds one list row per shown item.
 * Tapping a row opens a NumberPicker dialog for that index, and each ArgItem's offset maps a
 * zero-based picker position to the stored value and back. Confirming writes the value into args
 * and refreshes the row, and Done sends args back as a string with RESULT_OK.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityDeviceThermostatArgument extends BaseActivity {

    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.buttonDone)
    Button mButtonDone;

    /**
     * Parameter values by item index. Missing entries read as 0 through optInt, and the array
     * becomes empty when the incoming extra cannot be parsed.
     */
    private JSONArray args;

    /**
     * Set in readArguments. When true, the last item is listed and its value shows as a floor or
     * indoor label instead of a number.
     */
    private boolean floorMode = false;

    /**
     * Hands the possibly edited array back as a JSON string under the same "args" key it arrived
     * with, then closes the screen.
     */
    @OnClick(R.id.buttonDone)
    public void onClick() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("args", args.toString());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Item order is the index into args. The picker spans positions 0..max, and the stored value
     * is the position plus offset, so temperature correction (18, -9) spans -9..9 and the
     * reference item (1, 1) spans 1..2.
     */
    private final ArgItem[] items = {
            new ArgItem(App.getApp().getString(R.string.text_temp_correction), App.getApp().getString(R.string.text_unit_temperature), 18, -9),
            new ArgItem(App.getApp().getString(R.string.text_upper_limit_temp_set), App.getApp().getString(R.string.text_unit_temperature), 81, 5),
            new ArgItem(App.getApp().getString(R.string.text_temp_tolerance), App.getApp().getString(R.string.text_unit_temperature), 9, 1),
            new ArgItem(App.getApp().getString(R.string.text_over_temp_prot), App.getApp().getString(R.string.text_unit_temperature), 71, 15),
            new ArgItem(App.getApp().getString(R.string.text_heater_prot_trigger_time), App.getApp().getString(R.string.text_hour2), 100, 0),
            new ArgItem(App.getApp().getString(R.string.text_heater_prot_time), App.getApp().getString(R.string.text_minutes), 91, 10),
            new ArgItem(App.getApp().getString(R.string.reference_temperature), "", 1, 1),
    };

    private SimpleAdapter adapter;

    /**
     * One parameter's display name, unit suffix and picker mapping: max is the highest picker
     * position, and offset is added to a position to get the stored value.
     */
    private static class ArgItem {
        public final String name;
        public final String unit;
        final int max;
        final int offset;

        ArgItem(String name, String unit, int max, int offset) {
            this.name = name;
            this.unit = unit;
            this.max = max;
            this.offset = offset;
        }
    }

    /**
     * Row positions equal item indices because rows are built in items order starting at 0.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            showPicker(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_thermostat_argument);
        ButterKnife.bind(this);

        // The listener is attached before readArguments fills the list, and both need the views
        // bound just above.
        initListView();

        readArguments();

        initToolbar();
    }

    private void initListView() {
        mListView.setOnItemClickListener(itemClickListener);
    }

    private void readArguments() {
        Intent intent = getIntent();
        String argsString = intent.getStringExtra("args");
        // Both extras default to -1 when absent, which matches neither check below, so floor mode
        // stays off.
        int subType = intent.getIntExtra("subtype", -1);
        int type = intent.getIntExtra("type", -1);
        // Only these device types show the reference temperature item
        if ((type == 0x12 && subType == 0) || (type == 0x0b && subType == 2)) {
            floorMode = true;
        }
        // A missing or malformed extra makes the parse throw, and catching Exception falls back to
        // an empty array, so every row then shows 0.
        try {
            args = new JSONArray(argsString);
        } catch (Exception e) {
            e.printStackTrace();
            args = new JSONArray();
        }
        // Runs after floorMode is decided because the number of rows depends on it.
        populateList();
    }

    public void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    /**
     * For the reference item in floor mode, a stored 2 gives the floor-temperature label and any
     * other value gives the indoor label. Every other item shows its number followed by its unit.
     */
    private String formatValue(int index, int value) {
        if (floorMode && index == items.length - 1) {
            return getString(R.string.text_transform_string_null, value == 2 ?
                    getString(R.string.text_floor_temperature) : getString(R.string.label_status_indoor_temperature));
        } else {
            return getString(R.string.text_transform_int_string_null, value, items[index].unit);
        }
    }

    /**
     * Builds a fresh adapter over name/value maps. Without floor mode the loop stops at
     * items.length - 1 = 6 and hides the reference item; with floor mode all 7 rows appear.
     */
    private void populateList() {
        SimpleAdapter adapter;

        ArrayList<Map<String, String>> data = new ArrayList<>();
        int count = items.length - 1;
        if (floorMode) {
            count = items.length;
        }
        for (int i = 0; i < count; i++) {
            Map<String, String> m = new HashMap<>();
            m.put("name", items[i].name);
            m.put("value", formatValue(i, args.optInt(i)));
            data.add(m);
        }

        adapter = new SimpleAdapter(this, data, R.layout.item_info_list2,
                new String[]{"name", "value"},
                new int[]{R.id.text1, R.id.text2});
        mListView.setAdapter(adapter);
        // Kept in the field so that updateItem and saveArg work on this adapter's maps.
        this.adapter = adapter;
    }

    /**
     * Edits the row's map in place. The list redraws only after notifyDataSetChanged, which
     * saveArg calls next.
     */
    private void updateItem(int index, int value) {
        @SuppressWarnings("unchecked")
        Map<String, String> item = (Map<String, String>) adapter.getItem(index);
        item.put("value", formatValue(index, value));
    }

    private void showPicker(final int position) {
        final String name = items[position].name;
        final String unit = items[position].unit;
        final int max = items[position].max;
        final int offset = items[position].offset;
        // Converts the stored value to a picker position, e.g. a correction of 3 becomes 3 - (-9)
        // = 12.
        final int value = args.optInt(position) - items[position].offset;
        final NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Labels each picker position by adding the offset back, so position 12 reads as 3
                // with its unit. The reference item uses the same labels as formatValue.
                if (position == items.length - 1 && floorMode) {
                    return getString(R.string.text_transform_string_null, value + offset == 2 ? getString(R.string.text_floor_temperature) : getString(R.string.label_status_indoor_temperature));
                } else {
                    return getString(R.string.text_transform_int_string_null, value + offset, unit);
                }
            }
        };

        final NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(formatter);

        // Clear the input filters of the picker's internal text field
        try {
            // Reads NumberPicker's mInputText field by reflection. If the field is absent or
            // inaccessible, the stack trace is printed and the picker keeps its filters.
            Field mInputText = NumberPicker.class
                    .getDeclaredField("mInputText");
            mInputText.setAccessible(true);
            EditText input_text_value = (EditText) mInputText.get(picker);
            input_text_value.setFilters(new InputFilter[]{});
        } catch (Exception e) {
            e.printStackTrace();
        }

        picker.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Blocks focus on the picker's children, so its text field cannot take focus and values
        // come from scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        PickerUtils.setDividerColor(picker, ContextCompat.getColor(this, R.color.theme_color_primary));

        final LinearLayout container = new LinearLayout(this);
        container.setGravity(Gravity.CENTER);
        container.addView(picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(name);
        builder.setView(container);
        // The dialog can only be closed with OK or Cancel, and Cancel leaves args untouched.
        builder.setCancelable(false);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Maps the chosen position back to a stored value, e.g. 12 + (-9) = 3.
                saveArg(position, picker.getValue() + offset);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);

        builder.show();
    }

    /**
     * JSONArray.put pads with nulls when the index is past the end. It throws JSONException for a
     * negative index, and in that case neither args nor the row changes.
     */
    private void saveArg(int indexValue, int value) {
        try {
            Logger.d("putArg: indexValue=" + indexValue + ":" + value);
            args.put(indexValue, value);
            updateItem(indexValue, value);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
