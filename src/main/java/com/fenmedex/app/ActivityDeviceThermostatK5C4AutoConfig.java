/*
 * Edits a schedule of 12 hour-and-temperature pairs held in a JSON array from the "args" extra and
 * returns the edited array as the "args" result. The array is read as three groups of four
 * periods, each group in its own list under one of three tabs. Period p of group g uses position
 * (g*4+p)*2 for the hour and the next position for the temperature. A row tap opens showTimeDialog
 * with that hour position, and OK stores both pickers through saveTimeAndTemp, which redraws the
 * row via updateItemView.
 */
package com.fenmedex.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.InputFilter;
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
import com.fenmedex.app.util.StatusBarUtil;
import util.PickerUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityDeviceThermostatK5C4AutoConfig extends BaseActivity {

    @BindView(R.id.listView1)
    ListView mListView1;
    @BindView(R.id.listView2)
    ListView mListView2;
    @BindView(R.id.listView3)
    ListView mListView3;
    @BindView(R.id.buttonDone)
    Button mButtonDone;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    /**
     * Labels for the four rows of every list; set in onCreate before loadData, which reads them
     * while building rows.
     */
    private String[] periodNames;

    /**
     * Row maps for each list; the adapters keep these lists, so updateItemView can change a row in
     * place.
     */
    private ArrayList<Map<String, String>> period1Items;
    private ArrayList<Map<String, String>> period2Items;
    private ArrayList<Map<String, String>> period3Items;

    private SimpleAdapter period1Adapter;
    private SimpleAdapter period2Adapter;
    private SimpleAdapter period3Adapter;
    /**
     * Positions 0 to 23 are used: the hour at each even position and its temperature at the next
     * odd one.
     */
    private JSONArray values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_auto_config);
        // Views must be bound before bindListeners and loadData use the lists and tab layout.
        ButterKnife.bind(this);
        periodNames = new String[]{
                getString(R.string.period_one),
                getString(R.string.period_two),
                getString(R.string.period_three),
                getString(R.string.period_four)
        };


        initViews();
        // Listeners are attached before loadData, so the tab listener is already in place when
        // loadData selects the first tab.
        bindListeners();
        loadData();
        setupToolbar();
    }

    private void initViews() {
    }

    private void bindListeners() {
        mListView1.setOnItemClickListener(period1ClickListener);
        mListView2.setOnItemClickListener(period2ClickListener);
        mListView3.setOnItemClickListener(period3ClickListener);
        mTabLayout.setOnTabSelectedListener(tabSelectedListener);
    }

    private void loadData() {
        String args = getIntent().getStringExtra("args");
        try {
            values = new JSONArray(args);
        } catch (Exception e) {
            e.printStackTrace();
            values = new JSONArray();
        }

        // Tabs are added unselected; the select call below makes tab 0 the current one.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.text_week_day), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_saturday_long), false);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.label_sunday), false);

        mTabLayout.getTabAt(0).select();

        buildPeriod1Items();
        buildPeriod2Items();
        buildPeriod3Items();

        createPeriod1Adapter();
        createPeriod2Adapter();
        createPeriod3Adapter();

        mListView1.setAdapter(period1Adapter);
        mListView2.setAdapter(period2Adapter);
        mListView3.setAdapter(period3Adapter);

        // Shows the first list directly, whatever the tab callback has already done.
        showDefaultPeriod();
    }

    public void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Positions 0, 1 and 2 pick the first, second and third list; the checks are
            // independent, so any other position changes nothing.
            if (tab.getPosition() == 0) {
                showPeriod1();
            }
            if (tab.getPosition() == 1) {
                showPeriod2();
            }
            if (tab.getPosition() == 2) {
                showPeriod3();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void showPeriod1() {
        mListView1.setVisibility(View.VISIBLE);
        mListView2.setVisibility(View.GONE);
        mListView3.setVisibility(View.GONE);
    }

    private void showPeriod2() {
        mListView1.setVisibility(View.GONE);
        mListView2.setVisibility(View.VISIBLE);
        mListView3.setVisibility(View.GONE);
    }

    private void showPeriod3() {
        mListView1.setVisibility(View.GONE);
        mListView2.setVisibility(View.GONE);
        mListView3.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.buttonDone)
    public void onButtonDone() {
        Intent data = new Intent();
        data.putExtra("args", values.toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private final AdapterView.OnItemClickListener period1ClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row p of the first list edits hour position p*2, e.g. row 3 edits positions 6 and 7.
            showTimeDialog(position * 2);
        }
    };

    private final AdapterView.OnItemClickListener period2ClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The second list starts at position 8: row 1 edits positions 10 and 11.
            showTimeDialog((position + 4) * 2);
        }
    };

    private final AdapterView.OnItemClickListener period3ClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The third list starts at position 16: row 3 edits positions 22 and 23.
            showTimeDialog((position + 8) * 2);
        }
    };

    private void showDefaultPeriod() {
        mListView1.setVisibility(View.VISIBLE);
        mListView2.setVisibility(View.GONE);
        mListView3.setVisibility(View.GONE);
    }

    private void buildPeriod1Items() {
        period1Items = new ArrayList<Map<String, String>>();
        for (int i = 0; i < 4; i++) {
            Map<String, String> item = new HashMap<String, String>();

            item.put("name", periodNames[i]);
            // Row text is the hour with zero minutes, a space, then the temperature, joined
            // through a three-string format; formatTimeTemp builds the same text after an edit.
            item.put("value",
                    getString(R.string.text_transform_string_string_string_null,
                                getString(R.string.text_transform_int_time, values.optInt(i * 2), 0),
                            getString(R.string.text_space),
                            getString(R.string.text_transform_int_temperature, values.optInt(i * 2 + 1)))
            );
            period1Items.add(item);
        }
    }

    private void buildPeriod2Items() {
        period2Items = new ArrayList<Map<String, String>>();
        for (int i = 0; i < 4; i++) {
            Map<String, String> item = new HashMap<String, String>();

            item.put("name", periodNames[i]);
            // i + 4 moves into the second group, so row 0 reads positions 8 and 9.
            item.put("value",
                    getString(R.string.text_transform_string_string_string_null,
                            getString(R.string.text_transform_int_time, values.optInt((i + 4) * 2), 0),
                            getString(R.string.text_space),
                            getString(R.string.text_transform_int_temperature, values.optInt((i + 4) * 2 + 1)))
            );
            period2Items.add(item);
        }
    }

    private void buildPeriod3Items() {
        period3Items = new ArrayList<Map<String, String>>();
        for (int i = 0; i < 4; i++) {
            Map<String, String> item = new HashMap<String, String>();

            item.put("name", periodNames[i]);
            // i + 8 moves into the third group, so row 0 reads positions 16 and 17.
            item.put("value",
                    getString(R.string.text_transform_string_string_string_null,
                            getString(R.string.text_transform_int_time, values.optInt((i + 8) * 2), 0),
                            getString(R.string.text_space),
                            getString(R.string.text_transform_int_temperature, values.optInt((i + 8) * 2 + 1)))
            );
            period3Items.add(item);
        }
    }

    private void createPeriod1Adapter() {
        // All three adapters use the same two-text row layout, name in text1 and the formatted
        // value in text2.
        period1Adapter = new SimpleAdapter(this, period1Items, R.layout.item_info_list2,
                new String[]{"name", "value"}, new int[]{R.id.text1, R.id.text2});
    }

    private void createPeriod2Adapter() {
        period2Adapter = new SimpleAdapter(this, period2Items, R.layout.item_info_list2,
                new String[]{"name", "value"}, new int[]{R.id.text1, R.id.text2});
    }

    private void createPeriod3Adapter() {
        period3Adapter = new SimpleAdapter(this, period3Items, R.layout.item_info_list2,
                new String[]{"name", "value"}, new int[]{R.id.text1, R.id.text2});
    }

    private void showTimeDialog(final int index) {

        // Inflated with no parent because the builder attaches it through setView.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_app_thermostat_auto_config_number_picker, null);

        final NumberPicker hourPicker = (NumberPicker) layout.findViewById(R.id.numberPickerHour);
        final NumberPicker tempPicker = (NumberPicker) layout.findViewById(R.id.numberPickerTemp);

        NumberPicker.Formatter hourFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return getString(R.string.text_transform_int_time, value, 0);
            }
        };

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // The hour comes from the even position index; optInt gives 0 if it is missing.
        hourPicker.setValue(values.optInt(index));
        hourPicker.setFormatter(hourFormatter);

        //清除输入框的过滤器
        removeInputFilter(hourPicker);

        //设置按钮颜色
        PickerUtils.setDividerColor(hourPicker, ContextCompat.getColor(this, R.color.theme_color_primary));

        NumberPicker.Formatter tempFormatter = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return getString(R.string.text_transform_int_temperature, value);
            }
        };

        // Temperatures offered run from 10 to 35; the current one is read from index + 1.
        tempPicker.setMinValue(10);
        tempPicker.setMaxValue(35);
        tempPicker.setValue(values.optInt(index + 1));
        tempPicker.setFormatter(tempFormatter);

        //清除输入框的过滤器
        removeInputFilter(tempPicker);

        //设置按钮颜色
        PickerUtils.setDividerColor(tempPicker, ContextCompat.getColor(this, R.color.theme_color_primary));

        //弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_auto_mode_set));
        builder.setView(layout);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picker values are stored with no offset, since each picker's range starts at the
                // values it displays.
                saveTimeAndTemp(index, hourPicker.getValue(), tempPicker.getValue());
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Gets NumberPicker's private mInputText by reflection and clears its input filters; if the
     * field lookup or cast throws, the exception is printed and the picker keeps its filters.
     */
    private void removeInputFilter(NumberPicker picker) {
        try {
            Field selectorWheelPaintField = NumberPicker.class.getDeclaredField("mInputText");
            selectorWheelPaintField.setAccessible(true);
            EditText editText = (EditText) selectorWheelPaintField.get(picker);
            editText.setFilters(new InputFilter[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveTimeAndTemp(int index, int hour, int temp) {
        try {
            // Hour goes to index and temperature to index + 1, with JSONArray.put padding nulls if
            // the array is shorter; if a put throws, the row is not redrawn.
            values.put(index, hour);
            values.put(index + 1, temp);

            updateItemView(index, hour, temp);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateItemView(int index, int hour, int temp) {
        // Works back from the hour position to a list and row: below 8 is the first list at row
        // index/2, 8 to 15 the second at index/2 - 4, and 16 or more the third at index/2 - 8.
        // Example: index 12 gives row 2 of the second list, index 20 row 2 of the third.
        if (index < 8) {
            // The cast holds because the build methods filled the row lists with HashMaps.
            HashMap<String, String> item = (HashMap<String, String>) period1Adapter.getItem(index / 2);
            item.put("value", formatTimeTemp(hour, temp));
            // Only the adapter of the list that changed is told to redraw.
            period1Adapter.notifyDataSetChanged();
        } else if (index >= 8 && index < 16) {
            HashMap<String, String> item = (HashMap<String, String>) period2Adapter.getItem(index / 2 - 4);
            item.put("value", formatTimeTemp(hour, temp));
            period2Adapter.notifyDataSetChanged();
        } else {
            HashMap<String, String> item = (HashMap<String, String>) period3Adapter.getItem(index / 2 - 8);
            item.put("value", formatTimeTemp(hour, temp));
            period3Adapter.notifyDataSetChanged();
        }
    }

    private String formatTimeTemp(int hour, int temp) {
        return getString(
                R.string.text_transform_string_string_string_null,
                getString(R.string.text_transform_int_time, hour, 0),
                getString(R.string.text_space),
                getString(R.string.text_transform_int_temperature, temp))
                ;
    }
}
