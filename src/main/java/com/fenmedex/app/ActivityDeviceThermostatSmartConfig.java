/*
 * Lets the user set one temperature for each of five day periods and hands the result back to the
 * caller as a JSON array string. The incoming "args" extra is parsed into a JSONArray whose index
 * i belongs to periodNames[i], and a SimpleAdapter list shows each name beside its formatted
 * value. Tapping a row opens a NumberPicker dialog. Confirming writes the chosen degree into the
 * array and refreshes that row. Done returns the whole array under the same "args" key with
 * RESULT_OK.
 */
package com.fenmedex.app;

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
import com.fenmedex.app.component.MyApplication;
import com.fenmedex.app.util.StatusBarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityDeviceThermostatSmartConfig extends BaseActivity {
    /**
     * Shared state behind both the list and the result. It is read with optInt, so a missing or
     * non-numeric entry counts as 0, and it is written only by setTemperature.
     */
    private JSONArray temperatures;

    @BindView(R.id.listView)
    ListView mListView;

    /**
     * The order fixes what each JSON index means: 0 night, 1 morning, 2 noon, 3 afternoon, 4
     * evening. The strings are resolved through the application object when the activity is
     * constructed.
     */
    final String[] periodNames = new String[]{
            MyApplication.getInstance().getString(R.string.text_night),
            MyApplication.getInstance().getString(R.string.text_morning),
            MyApplication.getInstance().getString(R.string.text_noon),
            MyApplication.getInstance().getString(R.string.text_afternoon),
            MyApplication.getInstance().getString(R.string.text_evening)
    };

    @BindView(R.id.buttonDone)
    Button mButtonDone;
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_smart_config);

        // Must run before the calls below, since they use mListView, which stays null until it is
        // bound.
        ButterKnife.bind(this);

        setListeners();

        loadArgs();

        initToolbar();
    }

    private void setListeners() {
        mListView.setOnItemClickListener(itemClickListener);
    }

    private void loadArgs() {
        Intent intent = getIntent();
        String args = intent.getStringExtra("args");

        // A missing or malformed extra falls back to an empty array, so every row then shows 0
        // degrees instead of the activity failing.
        try {
            temperatures = new JSONArray(args);
        } catch (Exception e) {
            e.printStackTrace();
            temperatures = new JSONArray();
        }

        populateList();
    }

    private void initToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private String formatTemperature(int temp) {
        return getString(R.string.text_transform_int_temperature, temp);
    }

    private void populateList() {
        List<HashMap<String, Object>> dataSource = new ArrayList<>();

        // Always builds five rows, one per period name, whatever the array's length. Extra array
        // entries are kept and returned but not shown.
        for (int i = 0; i < periodNames.length; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("name", periodNames[i]);

            int temp = temperatures.optInt(i);
            item.put("value", formatTemperature(temp));

            dataSource.add(item);
        }

        adapter = new SimpleAdapter(
                this,
                dataSource,
                R.layout.item_info_list2,
                new String[]{"name", "value"},
                new int[]{R.id.text1, R.id.text2}
        );

        mListView.setAdapter(adapter);
    }

    private void updateItemText(int position, int temp) {
        // The adapter hands back the same map that was put in dataSource, so changing it here
        // changes what the row shows once the adapter is notified.
        HashMap item = (HashMap) adapter.getItem(position);
        item.put("value", formatTemperature(temp));
    }

    // 实例化一个阔爆的 AdapterView.OnItemClickListener 倒霉玩意儿
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            showTemperaturePicker(position);
        }
    };

    private void showTemperaturePicker(final int position) {
        // Picker rows run 0..66 and stand for 5..71 degrees. A stored 20 opens at row 15, which
        // the formatter shows as 20.
        int minValue = 5;
        int maxValue = 71;
        int defaultValue = temperatures.optInt(position);

        showPickerDialog(
                position,
                getString(R.string.text_temp_set),
                maxValue - minValue,
                minValue,
                defaultValue - minValue,
                new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        // Adds back the same 5 as minValue, so each label shows the real degree
                        // rather than the row index.
                        return getString(R.string.text_transform_int_temperature, value + 5);
                    }
                });
    }

    /**
     * bias is added to the picker's 0-based value on OK, so callers pass maxValue and value
     * already shifted down by bias.
     */
    private void showPickerDialog(final int position, String title, int maxValue, final int bias, int value, NumberPicker.Formatter formatter) {
        final NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        picker.setFormatter(formatter);

        // 如果不清除则只能看
        try {
            // Best-effort: if the reflective lookup fails, the stack trace is printed and the
            // dialog is shown anyway.
            Field mInputText = NumberPicker.class.getDeclaredField("mInputText");
            mInputText.setAccessible(true);
            ((EditText) mInputText.get(picker)).setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        picker.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // Keeps the inner text field from taking focus, so the value is changed by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        StatusBarUtil.setNumberPickerColor(picker, ContextCompat.getColor(this, R.color.theme_color_primary));

        LinearLayout myLayout = new LinearLayout(this);
        myLayout.setGravity(Gravity.CENTER);
        myLayout.addView(picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setView(myLayout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Turns the row back into degrees: row 15 plus bias 5 gives 20.
                int value = picker.getValue() + bias;
                setTemperature(position, value);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    private void setTemperature(int index, int value) {
        try {
            // The array is written first so that the returned JSON and the row text agree. A
            // JSONException from put skips both the text update and the redraw.
            temperatures.put(index, value);
            updateItemText(index, value);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.buttonDone)
    public void onClick() {
        Intent reply = new Intent();
        // Returns every entry, edited or not, as a JSON string under the same key it was received
        // with.
        reply.putExtra("args", temperatures.toString());
        setResult(RESULT_OK, reply);
        finish();
    }
}
