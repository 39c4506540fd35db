/*
 * Shows a thermostat's factory settings as a read-only two-column list. onCreate binds the views,
 * then parseArgs reads the "args" intent extra as a JSON array of integer codes. buildItems turns
 * each code into a row title and display text from the two parallel tables below, and
 * setupListView hands those rows to a SimpleAdapter. Row i of the list corresponds to element i of
 * the array.
 */
package com.fenmedex.app;

import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.application.App;
import com.fenmedex.app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ActivityDeviceThermostatK5C4FactoryConfig extends BaseActivity {

	@BindView(R.id.listView)
	ListView mListView;
	/**
	 * Codes parsed from the intent; element i is read against mLabels[i] and mValueOptions[i].
	 */
	private JSONArray mArgs;
	private ArrayList<Map<String, String>> mItems = new ArrayList<>();

	/**
	 * Row titles, in the order the codes arrive; they are resolved through the application context
	 * when the activity object is constructed.
	 */
	private String[] mLabels = {
			App.getApp().getString(R.string.text_lock_screen),
			App.getApp().getString(R.string.text_broadcast_mode),
			App.getApp().getString(R.string.text_owe_mode),
			App.getApp().getString(R.string.text_temperature_sensor),
			App.getApp().getString(R.string.text_thermostat_type),
			App.getApp().getString(R.string.text_temperature_sensor_temperature_limit)
	};

	/**
	 * Display text for each row, indexed by code: for example, a code of 1 at position 3 selects
	 * the second sensor option. The final row holds no real options because buildItems prints its
	 * code as a number instead.
	 */
	private String[][] mValueOptions = new String[][]{
			{
					App.getApp().getString(R.string.text_lock_state),
					App.getApp().getString(R.string.text_unlocked_screen)
			}, {
					App.getApp().getString(R.string.text_broadcast_invalid),
					App.getApp().getString(R.string.text_broadcast_effective)
			}, {
					App.getApp().getString(R.string.text_owe_state),
					App.getApp().getString(R.string.text_normal_state)
			}, {
					App.getApp().getString(R.string.text_inner_temp_sensor),
					App.getApp().getString(R.string.text_outer_temp_sensor),
					App.getApp().getString(R.string.text_inner_and_outer_temp_sensor)
			}, {
					App.getApp().getString(R.string.text_air_con_thermostat),
					App.getApp().getString(R.string.text_heat_thermostat),
					App.getApp().getString(R.string.text_cool_thermostat)
			}, {
					null
	}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_thermostat_factory_config);
		// Must run before parseArgs, because setupListView uses the bound mListView.
		ButterKnife.bind(this);

		parseArgs();
		setupToolbar();
	}

	private void parseArgs() {
		String args = getIntent().getStringExtra("args");

		try {
			mArgs = new JSONArray(args);
		} catch (Exception e) {
			e.printStackTrace();
			// If parsing fails, the empty array leaves the list with no rows instead of stopping
			// the screen.
			mArgs = new JSONArray();
		}

		// Items are built before the adapter is created so the adapter sees the full list.
		buildItems();
		setupListView();
	}

	public void setupToolbar() {
		StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
		toolbar = (Toolbar) findViewById(R.id.tb);
		setSupportActionBar(toolbar);
	}

	private void buildItems() {
		for (int i = 0; i < mArgs.length(); i++) {
			int value = mArgs.optInt(i);
			// Codes past the end of the row's option table fall back to its first option; a code
			// of 5 for the two-option lock row shows the first lock text.
			if (value >= mValueOptions[i].length) {
				value = 0;
			}
			Map<String, String> item = new HashMap<>();
			item.put("name", mLabels[i]);
			// Every element but the final one is looked up as an option. For args [1,0,2,1,0,35],
			// the first five become option texts and the sixth is formatted from 35 directly,
			// ignoring the clamped value.
			if (i < mArgs.length() -1) {
				item.put("value", mValueOptions[i][value]);
			} else {
				// The last entry is shown as a plain number
				item.put("value", getString(R.string.text_transform_int_null, mArgs.optInt(i)));
			}
			System.out.print(value);
			mItems.add(item);
		}
	}

	private void setupListView() {
		// The key arrays put "name" into text1 and "value" into text2 of each item_info_list row.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, mItems, R.layout.item_info_list,
				new String[]{"name", "value"},
				new int[]{R.id.text1, R.id.text2});

		mListView.setAdapter(simpleAdapter);
	}

}
