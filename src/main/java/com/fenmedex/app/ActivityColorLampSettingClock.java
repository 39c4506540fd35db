/*
 * Edits three timed lamp clocks and a row of shared on/off flags, all held as byte arrays that
 * arrive and leave through intent extras. onCreate binds the listeners, then initViews loads the
 * four arrays and fills the views. After that, each dialog or toggle writes its choice straight
 * into clockSettings, so those arrays are the only model. Time, colour and weekday dialogs each
 * edit one clock row, picked by the clicked view's id. The OK button asks which clocks to send,
 * puts row 0 and the chosen rows into the result intent with code 18, and finishes.
 */
package com.fenmedex.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.WeekFormatter;
import com.fenmedex.app.widget.ColorPickView;

public class ActivityColorLampSettingClock extends BaseActivity {
	private byte[] clockData = new byte[0x14];
	/**
	 * Row 0 holds shared flags: byte 8 from switchOpen and byte 9 from switchClose. Rows 1 to 3
	 * are the clocks: byte 0 is set to 1, or to 3 when the clock's switch is off at saving; byte 1
	 * is the clock index; bytes 2 and 3 are hour and minute; byte 5 is the weekday bitmask; byte 6
	 * is the open flag; bytes 7, 9 and 8 are red, green and blue. loadSettings replaces the
	 * 20-byte rows made here.
	 */
	private byte[][] clockSettings = new byte[0x4][0x14];
	/**
	 * Collects the result extras: clock0 when the OK dialog opens, and clock1 to clock3 on
	 * confirm. It is handed to setResult once, just before finish.
	 */
	private Intent resultIntent;
	@BindView(R.id.setTime1)
	LinearLayout mSetTime1;
	@BindView(R.id.setTime2)
	LinearLayout mSetTime2;
	@BindView(R.id.setTime3)
	LinearLayout mSetTime3;
	@BindView(R.id.setColor1)
	LinearLayout mSetColor1;
	@BindView(R.id.setColor2)
	LinearLayout mSetColor2;
	@BindView(R.id.setColor3)
	LinearLayout mSetColor3;
	@BindView(R.id.setWeek1)
	LinearLayout mSetWeek1;
	@BindView(R.id.setWeek2)
	LinearLayout mSetWeek2;
	@BindView(R.id.setWeek3)
	LinearLayout mSetWeek3;
	@BindView(R.id.radioGroupClock1)
	RadioGroup mRadioGroupClock1;
	@BindView(R.id.radioGroupClock2)
	RadioGroup mRadioGroupClock2;
	@BindView(R.id.radioGroupClock3)
	RadioGroup mRadioGroupClock3;
	@BindView(R.id.textTime1)
	TextView mTextTime1;
	@BindView(R.id.textTime2)
	TextView mTextTime2;
	@BindView(R.id.textTime3)
	TextView mTextTime3;
	@BindView(R.id.textWeek1)
	TextView mTextWeek1;
	@BindView(R.id.textWeek2)
	TextView mTextWeek2;
	@BindView(R.id.textWeek3)
	TextView mTextWeek3;
	@BindView(R.id.radioButtonOpen1)
	RadioButton mRadioButtonOpen1;
	@BindView(R.id.radioButtonOpen2)
	RadioButton mRadioButtonOpen2;
	@BindView(R.id.radioButtonOpen3)
	RadioButton mRadioButtonOpen3;

	@BindView(R.id.color1)
	View mColor1;
	@BindView(R.id.color2)
	View mColor2;
	@BindView(R.id.color3)
	View mColor3;
	@BindView(R.id.switchOpen)
	SwitchCompat mSwitchOpen;
	@BindView(R.id.switchClose)
	SwitchCompat mSwitchClose;
	@BindView(R.id.switchClock1)
	SwitchCompat mSwitchClock1;
	@BindView(R.id.switchClock2)
	SwitchCompat mSwitchClock2;
	@BindView(R.id.switchClock3)
	SwitchCompat mSwitchClock3;
	@BindView(R.id.buttonOk)
	Button mButtonOk;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_lamp_setting_clock);

		ButterKnife.bind(this);

		// Listeners are bound before initViews, so the radio group check calls there pass through
		// radioCheckedListener and write byte 6 of each clock. Both steps need the views that
		// ButterKnife.bind has just filled.
		bindListeners();
		initViews();
		initToolbar();
	}

	/**
	 * Every row of a kind shares one listener, which picks the row from the clicked view's id.
	 */
	private void bindListeners() {
		mSetTime1.setOnClickListener(timeClickListener);
		mSetTime2.setOnClickListener(timeClickListener);
		mSetTime3.setOnClickListener(timeClickListener);
		mSetColor1.setOnClickListener(colorClickListener);
		mSetColor2.setOnClickListener(colorClickListener);
		mSetColor3.setOnClickListener(colorClickListener);
		mSetWeek1.setOnClickListener(weekClickListener);
		mSetWeek2.setOnClickListener(weekClickListener);
		mSetWeek3.setOnClickListener(weekClickListener);
		mRadioGroupClock1.setOnCheckedChangeListener(radioCheckedListener);
		mRadioGroupClock2.setOnCheckedChangeListener(radioCheckedListener);
		mRadioGroupClock3.setOnCheckedChangeListener(radioCheckedListener);
		mSwitchOpen.setOnCheckedChangeListener(switchCheckedListener);
		mSwitchClose.setOnCheckedChangeListener(switchCheckedListener);
		mButtonOk.setOnClickListener(okClickListener);
	}

	private void initViews() {
		resultIntent = new Intent();
		// load clockSettings from the launching intent
		this.loadSettings();
		// init UI
		mSwitchOpen.setChecked(clockSettings[0][8] == 1);
		mSwitchClose.setChecked(clockSettings[0][9] == 1);
		mTextTime1.setText(formatTime(clockSettings[1][2], clockSettings[1][3]));
		mTextTime2.setText(formatTime(clockSettings[2][2], clockSettings[2][3]));
		mTextTime3.setText(formatTime(clockSettings[3][2], clockSettings[3][3]));
		// The loaded byte 6 (1 = open) sets the radios: 1 checks the open radio, any other value
		// clears the group. radioCheckedListener then writes 1 or 0 back into byte 6.
		mRadioGroupClock1.check(clockSettings[1][6] == 1 ? R.id.radioButtonOpen1 : View.NO_ID);
		mRadioGroupClock2.check(clockSettings[2][6] == 1 ? R.id.radioButtonOpen2 : View.NO_ID);
		mRadioGroupClock3.check(clockSettings[3][6] == 1 ? R.id.radioButtonOpen3 : View.NO_ID);
		// toWeekDays turns byte 5 into seven flags for WeekFormatter. A negative byte widens to a
		// 32-digit binary string, so it shows no days.
		mTextWeek1.setText(WeekFormatter.format(toWeekDays(clockSettings[1][5])));
		mTextWeek2.setText(WeekFormatter.format(toWeekDays(clockSettings[2][5])));
		mTextWeek3.setText(WeekFormatter.format(toWeekDays(clockSettings[3][5])));
	}

	/**
	 * Pads each part below 10 with a leading zero: hour 7 and minute 5 give "07:05", and hour 13
	 * and minute 45 give "13:45".
	 */
	private String formatTime(int hour, int minute) {
		String hourFormat = hour < 10 ? String.format("0%d", hour) : String.format("%d", hour);
		String minuteFormat = minute < 10 ? String.format("0%d", minute) : String.format("%d", minute);

		return String.format("%s:%s", hourFormat, minuteFormat);
	}

	/**
	 * Assigns the inherited toolbar field, makes it the action bar, then colours the status bar.
	 */
	public void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.tb);
		setSupportActionBar(toolbar);
		StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary_dark);
	}

	/**
	 * Needs all four extras, and each array needs at least 10 bytes, because indices up to 9 are
	 * read and written later. The loaded arrays replace the preallocated rows.
	 */
	private void loadSettings() {
		clockSettings[0] = this.getIntent().getByteArrayExtra("setting_clock0");
		clockSettings[1] = this.getIntent().getByteArrayExtra("setting_clock1");
		clockSettings[2] = this.getIntent().getByteArrayExtra("setting_clock2");
		clockSettings[3] = this.getIntent().getByteArrayExtra("setting_clock3");

		// Byte 0 of every clock is forced to 1 on load. saveClocks only changes it to 3, for a
		// clock whose switch is off.
		clockSettings[1][0] = 1;
		clockSettings[2][0] = 1;
		clockSettings[3][0] = 1;
		// Byte 1 carries the clock's index, 0 to 2 for rows 1 to 3, whatever the caller sent.
		clockSettings[1][1] = 0;
		clockSettings[2][1] = 1;
		clockSettings[3][1] = 2;
	}

	/**
	 * Saturation is applied first and brightness second, so brightness also darkens the whitened
	 * colour. For example, pure red at saturation 255 becomes white, and brightness 128 then
	 * scales every channel to about 128, a mid grey.
	 */
	private int buildColor(int hue, int brightness, int saturation) {
		return applyBrightness(applySaturation(hue, saturation), brightness);
	}

	// scale each channel of a color by brightness / 255
	private int applyBrightness(int color, int brightness) {
		// Example: brightness 128 on a channel of 200 gives 200 × 0.502 = 100.4, truncated to 100.
		// Brightness 255 keeps the colour and 0 gives black.
		float ratio_ = 1.f * brightness / 255;
		return Color.rgb((int) (ratio_ * Color.red(color)), (int) (ratio_ * Color.green(color)), (int) (ratio_ * Color.blue(color)));
	}

	// move each channel of a color towards white by saturation / 255
	private int applySaturation(int color, int saturation) {
		float ratio_ = 1.f * saturation / 255;
		// Each channel keeps its value plus that share of its gap to 255. A channel of 200 at
		// saturation 51 gives 200 + 55 × 0.2 = 211, and saturation 255 reaches 255.
		int r = Color.red(color) + (int) ((255 - Color.red(color)) * ratio_);
		int g = Color.green(color) + (int) ((255 - Color.green(color)) * ratio_);
		int b = Color.blue(color) + (int) ((255 - Color.blue(color)) * ratio_);
		return Color.rgb(r, g, b);
	}

	// return a number to boolean[]
	private boolean[] toWeekDays(int day) {
		// All seven flags start false, so any value with more than seven binary digits, including
		// a negative byte widened to int, yields no days.
		boolean[] re = {false, false, false, false, false, false, false};

		String s = Integer.toBinaryString(day);
		if (s.length() <= 7) {
			for (int i = 0;
				 i < s.length();
				 i++) {
				// The string is read from its highest digit, so character i is bit s.length()-1-i
				// of the value. Example: 5 is "101", which sets re[0] and re[2].
				if (s.charAt(i) == '1') {
					//Like 3 correspond to '11' which correspond to re[0,1] are true
					//i = 0-6
					re[s.length() - 1 - i] = true;
				}
			}
		}
		return re;
	}

	// save week to clockSettings correspond to selection
	private void saveWeek(int id) {
		// Rebuilds byte 5 as a bitmask in which day i adds 2^i: Math.scalb(2, i) is 2^(i+1),
		// halved to 2^i. Days 0 and 2 give 1 + 4 = 5, and all seven give 127, which still fits the
		// byte. toWeekDays reads it back the same way.
		int week = 0;
		for (int i = 0;
			 i < weekDays.length;
			 i++) {
			if (weekDays[i]) {
				//like 3 correspond to '11' which correspond to weekDays[0,1] are true
				//i = 0-6
				week += Math.scalb(2, i) / 2;
			}
		}
		Log.d("ColorLampSettingClock", "setWeek: week=" + week);
		// Only the three week rows are written; any other id leaves clockSettings unchanged.
		switch (id) {
			case R.id.setWeek1:
				clockSettings[1][5] = (byte) week;
				break;
			case R.id.setWeek2:
				clockSettings[2][5] = (byte) week;
				break;
			case R.id.setWeek3:
				clockSettings[3][5] = (byte) week;
				break;
			default:
				break;
		}
	}

	/**
	 * The week dialog's working checks, shared by all three week rows. weekClickListener replaces
	 * the array before each dialog, and saveWeek reads it on OK.
	 */
	private boolean[] weekDays = new boolean[]{true, true, true, true, true, true, true};
	/**
	 * One instance serves all three time rows. selectedId, container, timePicker and time are
	 * overwritten on each click and always belong to the latest dialog.
	 */
	View.OnClickListener timeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A new layout is inflated per click so each dialog gets a picker that is not already
			// attached to an earlier dialog.
			prepareView();
			selectedId = v.getId();
			timePicker.setIs24HourView(true);
			timePicker.setOnTimeChangedListener(timeChangedListener);
			// initialize time[]
			time[0] = timePicker.getCurrentHour().byteValue();
			time[1] = timePicker.getCurrentMinute().byteValue();

			// time[] starts from what the picker shows and follows it as the picker reports
			// changes.
			AlertDialog.Builder b = new AlertDialog.Builder(ActivityColorLampSettingClock.this);
			b.setTitle(getString(R.string.title_timer));
			b.setView(container);
			b.setPositiveButton(android.R.string.ok, confirmListener);
			b.setNegativeButton(android.R.string.cancel, null);
			b.show();
		}

		private int selectedId;
		private LinearLayout container;
		private TimePicker timePicker;
		private byte[] time = new byte[2];

		private void prepareView() {
			// inflate the layout,init controls
			container = (LinearLayout) LayoutInflater.from(ActivityColorLampSettingClock.this).inflate(R.layout.view_app_color_lamp_time_picker, null);
			timePicker = (TimePicker) container.findViewById(R.id.timeStart);
		}

		TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				// save time to selected bytes
				time[0] = (byte) hourOfDay;
				time[1] = (byte) minute;
			}
		};

		// Copies time into bytes 2 and 3 of the row chosen by selectedId and relabels that row.
		// Cancel closes without touching clockSettings.
		DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (selectedId) {
					case R.id.setTime1:
						clockSettings[1][2] = time[0];
						clockSettings[1][3] = time[1];
						mTextTime1.setText(getString(R.string.text_transform_int_time, time[0], time[1]));
						break;
					case R.id.setTime2:
						clockSettings[2][2] = time[0];
						clockSettings[2][3] = time[1];
						mTextTime2.setText(getString(R.string.text_transform_int_time, time[0], time[1]));
						break;
					case R.id.setTime3:
						clockSettings[3][2] = time[0];
						clockSettings[3][3] = time[1];
						mTextTime3.setText(getString(R.string.text_transform_int_time, time[0], time[1]));
						break;
					default:
						break;
				}
				clockData[2] = time[0];
				clockData[3] = time[1];
			}
		};
	};

	/**
	 * Shared by the three colour rows. The colour shown is built by buildColor from a base colour,
	 * gradientColors[0], with the current brightness and saturation.
	 */
	View.OnClickListener colorClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// init
			brightness = 255;
			saturation = 0;

			// Brightness and saturation restart at 255 and 0 on every opening. color restarts from
			// the selected clock's stored color, so confirming without any change keeps it.
			selectedId = v.getId();
			// Any id other than setColor1 or setColor2 maps to row 3.
			int row = selectedId == R.id.setColor1 ? 1 : (selectedId == R.id.setColor2 ? 2 : 3);
			// Red, green and blue sit in bytes 7, 9 and 8. Masking with 0xFF turns the signed byte
			// back into 0 to 255, so a stored byte of -56 reads as 200.
			color = Color.rgb(clockSettings[row][7] & 0xFF, clockSettings[row][9] & 0xFF, clockSettings[row][8] & 0xFF);
			prepareView();
			// setupGradient uses the gradient and saturation bar that prepareView has just
			// created, so it must run after it.
			setupGradient();
			// set listen
			colorPicker.setOnColorChangedListener(pickListener);
			brightnessSeekBar.setOnSeekBarChangeListener(seekListener);
			saturationSeekBar.setOnSeekBarChangeListener(seekListener);

			AlertDialog.Builder b = new AlertDialog.Builder(ActivityColorLampSettingClock.this);
			b.setView(container);
			b.setPositiveButton(android.R.string.ok, confirmListener);
			b.setNegativeButton(android.R.string.cancel, null);
			b.show();
		}

		private RelativeLayout container;
		private ColorPickView colorPicker;
		private SeekBar brightnessSeekBar;
		private SeekBar saturationSeekBar;
		private View colorPreview;
		//gradient is use to alter SeekBar progress drawable programmatically
		private GradientDrawable gradient;
		private int selectedId;
		// Setting some global tracking numbers.
		// If light = 255,a pure color is set for lamp.
		// If saturation = 255,white color is set for lamp.

		private int brightness;
		private int saturation;

		// the color we need
		private int color = Color.WHITE;

		private void prepareView() {
			// inflate the layout,init controls
			container = (RelativeLayout) LayoutInflater.from(ActivityColorLampSettingClock.this).inflate(R.layout.activity_color_lamp_setting_color, null);
			colorPicker = (ColorPickView) container.findViewById(R.id.color_picker);
			brightnessSeekBar = (SeekBar) container.findViewById(R.id.seekBarLight);
			saturationSeekBar = (SeekBar) container.findViewById(R.id.seekBarSaturation);
			colorPreview = container.findViewById(R.id.color);

			gradient = new GradientDrawable();
		}

		private void setupGradient() {

			gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
			gradient.setColors(gradientColors);
			gradient.setCornerRadius(50.0f);
			saturationSeekBar.setProgressDrawable(gradient);
		}


		// need change color of gradient of saturation seekBar
		// in the process, a pure color from colorPicker is the start gradient color
		// initialize to zero
		private int[] gradientColors = {0, Color.WHITE};


		// Writes red to byte 7, blue to byte 8 and green to byte 9, the same layout the opening
		// read uses, and paints the row's swatch. Cancel keeps the stored colour.
		DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int r = Color.red(color);
				int g = Color.green(color);
				int b = Color.blue(color);
				switch (selectedId) {
					case R.id.setColor1:
						clockSettings[1][9] = (byte) g;
						clockSettings[1][8] = (byte) b;
						clockSettings[1][7] = (byte) r;
						mColor1.setBackgroundColor(color);
						break;
					case R.id.setColor2:
						clockSettings[2][9] = (byte) g;
						clockSettings[2][8] = (byte) b;
						clockSettings[2][7] = (byte) r;
						mColor2.setBackgroundColor(color);
						break;
					case R.id.setColor3:
						clockSettings[3][9] = (byte) g;
						clockSettings[3][8] = (byte) b;
						clockSettings[3][7] = (byte) r;
						mColor3.setBackgroundColor(color);
						break;
					default:
						break;
				}
			}
		};

		// One listener serves both bars and tells them apart by id. It rebuilds color from
		// gradientColors[0], the last wheel pick, which starts as 0 and carries over between
		// openings. A bar moved before any pick therefore works from that value, not from the
		// colour read at opening.
		SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (seekBar.getId() == R.id.seekBarLight) {
					brightness = progress;
				}
				if (seekBar.getId() == R.id.seekBarSaturation) {
					saturation = progress;
				}
				color = buildColor(gradientColors[0], brightness, saturation);
				colorPreview.setBackgroundColor(color);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		};

		// A wheel change becomes the new base colour. The saturation bar's gradient runs from it
		// to white, and the preview shows it after the current brightness and saturation are
		// applied.
		ColorPickView.OnColorChangedListener pickListener = new ColorPickView.OnColorChangedListener() {
			@Override
			public void onColorChanged(int pickedColor) {
				// When changing the color,change the gradient of saturation seekBar
				gradientColors[0] = pickedColor;
				gradient.setColors(gradientColors);
				saturationSeekBar.setProgressDrawable(gradient);
				// calculate the color we need and show it in the preview
				color = buildColor(pickedColor, brightness, saturation);
				colorPreview.setBackgroundColor(color);
			}

			@Override
			public void onColorSelected(int pickedColor) {
			}
		};
	};

	/**
	 * Loads the selected clock's byte 5 into weekDays before building the dialog, so the checks
	 * show the stored days. An unmatched id keeps the previous weekDays.
	 */
	View.OnClickListener weekClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final int id = v.getId();
			switch (id) {
				case R.id.setWeek1:
					if (toWeekDays(clockSettings[1][5]) != null) {
						weekDays = toWeekDays(clockSettings[1][5]);
					}
					break;
				case R.id.setWeek2:
					if (toWeekDays(clockSettings[2][5]) != null) {
						weekDays = toWeekDays(clockSettings[2][5]);
					}
					break;
				case R.id.setWeek3:
					if (toWeekDays(clockSettings[3][5]) != null) {
						weekDays = toWeekDays(clockSettings[3][5]);
					}
					break;
				default:
					break;
			}

			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ActivityColorLampSettingClock.this);
			// The dialog gets weekDays itself as its checked array, so the initial checks and the
			// toggles share one array.
			builder.setMultiChoiceItems(WeekFormatter.WEEK_DAYS, weekDays, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					// Every toggle only updates weekDays. The stored byte changes when OK is
					// pressed.
					weekDays[which] = isChecked;
				}
			});
			// OK saves the byte and refreshes the label.
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// saveWeek runs before the label update, so byte 5 and the label come from the
					// same weekDays. Closing without OK leaves byte 5 as it was, and the next
					// opening reloads from it.
					saveWeek(id);
					switch (id) {
						case R.id.setWeek1:
							mTextWeek1.setText(WeekFormatter.format(weekDays));
							break;
						case R.id.setWeek2:
							mTextWeek2.setText(WeekFormatter.format(weekDays));
							break;
						case R.id.setWeek3:
							mTextWeek3.setText(WeekFormatter.format(weekDays));
							break;
						default:
							break;
					}
				}
			};
			builder.setPositiveButton(android.R.string.ok, listener);
			builder.show();
		}
	};

	/**
	 * Byte 6 becomes 1 only when the group's open radio is checked. Any other radio, or a cleared
	 * group reporting -1, stores 0.
	 */
	RadioGroup.OnCheckedChangeListener radioCheckedListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (group.getId()) {
				case R.id.radioGroupClock1:
					clockSettings[1][6] = (byte) (R.id.radioButtonOpen1 == checkedId ? 1 : 0);
					break;
				case R.id.radioGroupClock2:
					clockSettings[2][6] = (byte) (R.id.radioButtonOpen2 == checkedId ? 1 : 0);
					break;
				case R.id.radioGroupClock3:
					clockSettings[3][6] = (byte) (R.id.radioButtonOpen3 == checkedId ? 1 : 0);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Builds a fresh checkbox dialog on every click with all boxes unchecked. Row 0 goes into the
	 * result as soon as the dialog opens; the chosen clocks go in only on confirm.
	 */
	View.OnClickListener okClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			initDialog();
			resultIntent.putExtra("clock0", clockSettings[0]);
			dialogBuilder.setView(dialogView);
			dialogBuilder.setTitle(getString(R.string.select_the_timing_item_to_modify));
			dialogBuilder.setPositiveButton(android.R.string.ok, confirmListener);
			dialogBuilder.show();
		}


		private AlertDialog.Builder dialogBuilder;
		private LinearLayout dialogView;
		private CheckBox clock1Box;
		private CheckBox clock2Box;
		private CheckBox clock3Box;
		// Reused between clicks, but fully overwritten from the checkboxes before each saveClocks
		// call.
		private boolean[] checked = new boolean[]{false, false, false};

		private void initDialog() {
			dialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_dialog_bluetooth_set_clock, null);
			clock1Box = (CheckBox) dialogView.findViewById(R.id.checkBoxClock1);
			clock2Box = (CheckBox) dialogView.findViewById(R.id.checkBoxClock2);
			clock3Box = (CheckBox) dialogView.findViewById(R.id.checkBoxClock3);
			clock1Box.setChecked(false);
			clock2Box.setChecked(false);
			clock3Box.setChecked(false);
			dialogBuilder = new AlertDialog.Builder(ActivityColorLampSettingClock.this);
		}


		DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				checked[0] = clock1Box.isChecked();
				checked[1] = clock2Box.isChecked();
				checked[2] = clock3Box.isChecked();
				saveClocks(checked);

				// Returns result code 18 with resultIntent, then closes the activity. Clocks left
				// unticked are absent from the extras.
				setResult(18, resultIntent);
				finish();
			}
		};


		// Each ticked clock is sent with byte 0 as loaded (1) when its switch is on, or changed to
		// 3 when its switch is off. All other bytes go out unchanged in both cases.
		private void saveClocks(boolean[] checked) {
			if (checked[0]) {
				if (mSwitchClock1.isChecked()) {
					resultIntent.putExtra("clock1", clockSettings[1]);
				} else {
					clockSettings[1][0] = 3;
					resultIntent.putExtra("clock1", clockSettings[1]);
				}
			}
			if (checked[1]) {
				if (mSwitchClock2.isChecked()) {
					resultIntent.putExtra("clock2", clockSettings[2]);
				} else {
					clockSettings[2][0] = 3;
					resultIntent.putExtra("clock2", clockSettings[2]);
				}
			}
			if (checked[2]) {
				if (mSwitchClock3.isChecked()) {
					resultIntent.putExtra("clock3", clockSettings[3]);
				} else {
					clockSettings[3][0] = 3;
					resultIntent.putExtra("clock3", clockSettings[3]);
				}
			}
		}
	};

	/**
	 * Writes 1 or 0 into row 0: switchOpen to byte 8 and switchClose to byte 9, the same bytes
	 * initViews reads to set the switches.
	 */
	CompoundButton.OnCheckedChangeListener switchCheckedListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
				case R.id.switchClose:
					clockSettings[0][9] = (byte) (isChecked ? 1 : 0);
					break;
				case R.id.switchOpen:
					clockSettings[0][8] = (byte) (isChecked ? 1 : 0);
					break;
				default:
					break;
			}
		}
	};
}
