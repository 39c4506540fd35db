/*
 * Shows eight device settings held in a JSON array from the "args" intent extra and lets each be
 * edited in a number-picker dialog. onCreate binds the views, parses the extra into values and
 * builds one list row per items entry. A row click opens showEditDialog, whose OK button calls
 * saveValue to write values and refresh that row. A setting's array position equals its index in
 * items, and positions 0, 3 and 5 are shown as on/off toggles. Done returns values as the "args"
 * result.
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
import android.view.ViewGroup;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityDeviceThermostatK5C4AdvancedConfig extends BaseActivity {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.buttonDone)
    Button mButtonDone;

    /**
     * Backs mListView; its rows are the HashMaps built in initAdapter, which updateItemValue edits
     * in place.
     */
    private SimpleAdapter adapter;
    /**
     * One int per items index; this same array is what onClick sends back, so edits stored here
     * are what the caller receives.
     */
    private JSONArray values;

    /**
     * One row's label, unit text and inclusive picker range; note the constructor takes maxValue
     * before minValue.
     */
    private class ConfigItem {
        public final String title;
        public final String unit;
        final int maxValue;
        final int minValue;

        ConfigItem(String title, String unit, int maxValue, int minValue) {
            this.title = title;
            this.unit = unit;
            this.maxValue = maxValue;
            this.minValue = minValue;
        }
    }

    /**
     * Order here fixes which array position each setting reads and writes. The strings are
     * resolved through App.getApp() when the activity object is constructed, before onCreate runs.
     * Example: the second entry spans -5 to 10, so its picker has 16 positions.
     */
    private final ConfigItem[] items = {
            new ConfigItem(App.getApp().getString(R.string.text_auto_mode_switch), App.getApp().getString(R.string.text_open), 1, 0),
            new ConfigItem(App.getApp().getString(R.string.text_temp_compensation_value), App.getApp().getString(R.string.text_unit_temperature), 10, -5),
            new ConfigItem(App.getApp().getString(R.string.text_low_temp_prot), App.getApp().getString(R.string.text_unit_temperature), 6, 3),
            new ConfigItem(App.getApp().getString(R.string.text_control_valve_mode), App.getApp().getString(R.string.text_open), 1, 0),
            new ConfigItem(App.getApp().getString(R.string.text_Thermostat_temp_difference), App.getApp().getString(R.string.text_unit_temperature), 30, 1),
            new ConfigItem(App.getApp().getString(R.string.text_low_temp_port_mode), App.getApp().getString(R.string.text_open), 1, 0),
            new ConfigItem(App.getApp().getString(R.string.text_highest_temp_limit), App.getApp().getString(R.string.text_unit_temperature), 25, 10),
            new ConfigItem(App.getApp().getString(R.string.text_low_temp_limit), App.getApp().getString(R.string.text_unit_temperature), 25, 10),

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_special_setup);
        // Binding must come first because the steps below use mListView.
        ButterKnife.bind(this);

        bindListeners();
        // loadArgs also builds the adapter, so values is set before any row is formatted.
        loadArgs();
        setupToolbar();
    }

    private void bindListeners() {
        mListView.setOnItemClickListener(itemClickListener);
    }

    private void loadArgs() {
        String args = getIntent().getStringExtra("args");
        try {
            // If the extra is absent or is not a JSON array, the catch falls back to an empty
            // array, and optInt then reads 0 for every row.
            values = new JSONArray(args);
        } catch (Exception e) {
            e.printStackTrace();
            values = new JSONArray();
        }
        initAdapter();
    }

    public void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position < items.length) {
                showEditDialog(position);
            }
        }
    };

    /**
     * For toggle positions 0, 3 and 5, a value of 1 shows the open text and 0 or any other number
     * shows the close text. Other positions show the number followed by that item's unit, e.g.
     * index 1 with value -2 gives -2 and the temperature unit.
     */
    private String formatValue(int index, int value) {
        return index == 0 || index == 3 || index == 5 ?
                (
                        value == 0 ? getString(R.string.text_transform_string_null, App.getApp().getString(R.string.text_close)) :
                                value == 1 ? getString(R.string.text_transform_string_null, App.getApp().getString(R.string.text_open)) :
                                        getString(R.string.text_transform_string_null, App.getApp().getString(R.string.text_close))
                ) :
                getString(R.string.text_transform_int_string_null, value, items[index].unit);
    }

    private void initAdapter() {
        final ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            final HashMap<String, String> item = new HashMap<>();
            item.put("name", items[i].title);
            // optInt returns 0 when a position is missing or not numeric, so a short array still
            // yields a row for every setting.
            item.put("value", formatValue(i, values.optInt(i)));
            list.add(item);
        }
        adapter = new SimpleAdapter(this, list, R.layout.item_info_list2, new String[]{"name", "value"}, new int[]{R.id.text1, R.id.text2});
        mListView.setAdapter(adapter);
    }

    private void updateItemValue(int index, int value) {
        // The cast holds because initAdapter filled the list with HashMaps; the caller must call
        // notifyDataSetChanged for the row to redraw.
        final HashMap<String, String> item = (HashMap<String, String>) adapter.getItem(index);
        item.put("value", formatValue(index, value));
    }

    private void showEditDialog(final int index) {
        final String title = items[index].title;
        final String unit = items[index].unit;
        final int maxValue = items[index].maxValue;
        final int minValue = items[index].minValue;
        // Picker positions start at 0, so the stored value is shifted by minValue; for the
        // compensation entry a stored 3 becomes position 8 of 0 to 15.
        final int value = values.optInt(index) - items[index].minValue;

        final NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Adds minValue back for display: toggles show close only when the real value is
                // 0, other settings show the number and unit.
                return index == 0 || index == 3 || index == 5 ?
                        (
                                minValue + value == 0 ? getString(R.string.text_transform_string_null, App.getApp().getString(R.string.text_close)) :
                                        getString(R.string.text_transform_string_null, App.getApp().getString(R.string.text_open))
                        ) :
                        getString(R.string.text_transform_int_string_null, minValue + value, unit);
            }
        };

        final NumberPicker picker = new NumberPicker(ActivityDeviceThermostatK5C4AdvancedConfig.this);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue - minValue);
        picker.setValue(value);
        picker.setFormatter(formatter);
        try {
            // Reads NumberPicker's private mInputText field by reflection and clears its input
            // filters. If the lookup or cast throws, the exception is only printed and the picker
            // keeps its filters.
            Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mInputText");
            selectorWheelPaintField.setAccessible(true);
            EditText editText = (EditText) selectorWheelPaintField.get(picker);
            editText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        picker.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //防止底部虚拟键盘弹出
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //设置按钮颜色
        PickerUtils.setDividerColor(picker, ContextCompat.getColor(ActivityDeviceThermostatK5C4AdvancedConfig.this, R.color.theme_color_primary));

        LinearLayout layout = new LinearLayout(ActivityDeviceThermostatK5C4AdvancedConfig.this);
        layout.setGravity(Gravity.CENTER);
        layout.addView(picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDeviceThermostatK5C4AdvancedConfig.this);
        builder.setTitle(title);
        builder.setView(layout);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Adds minValue back, so position 8 on the compensation picker saves 3.
                saveValue(index, picker.getValue() + minValue);
            }
        });

        // A null listener means Cancel just closes the dialog and leaves values untouched.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private void saveValue(int index, int value) {
        try {
            // JSONArray.put pads with nulls when index is past the end, so an empty input array
            // grows to reach the edited position.
            values.put(index, value);
            updateItemValue(index, value);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.buttonDone)
    public void onClick() {
        Intent data = new Intent();
        // Returns the whole array, untouched values included, under the same key it was read from.
        data.putExtra("args", values.toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
