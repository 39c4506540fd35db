/*
 * Hosts two fragments for a device, temperature and data, switched by a two-button radio group.
 * setupListeners reads initView from the intent and attaches the check listener before setupViews
 * checks a button, so that initial check already loads a fragment. Each check replaces the content
 * of fragment_show with a new fragment carrying the intent's device. It also recolors the two
 * buttons so the checked one uses the theme color and the other white.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.component.BaseFragment2;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityDeviceThermostatShowTempAndData extends BaseActivity {

	@BindView(R.id.tb)
	Toolbar tb;
	@BindView(R.id.radioGroupShow)
	RadioGroup radioGroupShow;
	@BindView(R.id.radioTemp)
	RadioButton radioTemp;
	@BindView(R.id.radioDate)
	RadioButton radioDate;
	@BindView(R.id.fragment_show)
	FrameLayout fragment_show;
	private BaseFragment2 currentFragment = null;
	/**
	 * From the intent extra initView; 1 opens the data tab, and any other value, including the
	 * default -1, opens the temperature tab.
	 */
	private int initView;
	/**
	 * One Bundle is reused for every switch, and the device is put into it again each time.
	 */
	private Bundle fragmentArgs = new Bundle();
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			switch (checkedId) {
				case R.id.radioTemp:
					switchFragment(0);
					break;
				case R.id.radioDate:
					switchFragment(1);
					break;
				default:
					break;
			}

			// Colors follow radioTemp's checked state rather than checkedId, so after any check
			// change exactly one of the two buttons carries the theme color.
			if (radioTemp.isChecked()) {
				radioTemp.setTextColor(getResources().getColor(R.color.theme_color_primary));
				radioDate.setTextColor(getResources().getColor(R.color.bpWhite));
			} else {
				radioDate.setTextColor(getResources().getColor(R.color.theme_color_primary));
				radioTemp.setTextColor(getResources().getColor(R.color.bpWhite));
			}

		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_thermostat_show_temp_and_data);
		ButterKnife.bind(this);

		// Must run before setupViews, which reads initView and triggers the listener by checking a
		// button.
		setupListeners();
		setupViews();

	}

	private void setupViews() {
		//修改状态栏颜色
		StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_color_primary));
		tb.setTitle("");
		tb.setNavigationIcon(R.drawable.back);
		setSupportActionBar(tb);
		if (initView == 1) {
			radioDate.setChecked(true);
		} else {
			radioTemp.setChecked(true);
		}
	}

	private void setupListeners() {
		Intent intent = getIntent();
		initView = intent.getIntExtra("initView", -1);
		radioGroupShow.setOnCheckedChangeListener(checkedListener);
	}

	private void switchFragment(int position) {

		fragmentArgs.putParcelable("device", getIntent().getParcelableExtra("device"));

		switch (position) {
			case 0:
				currentFragment = FragmentDeviceThermostatShowTemp.newInstance(fragmentArgs);
				break;
			case 1:
				currentFragment = FragmentDeviceThermostatShowData.newInstance(fragmentArgs);
				break;
			default:
				break;
		}

		// The listener only passes 0 or 1, so currentFragment here is always the instance just
		// created above.
		if (currentFragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_show, currentFragment).commit();
		}

	}
}
