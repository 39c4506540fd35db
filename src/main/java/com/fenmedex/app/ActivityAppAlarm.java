/*
 * Edits four alarm limits that arrive as the int array extra "data" and returns the edited array
 * under the same key. Slots 0 to 2 hold current, voltage and power. Slot 3 holds the temperature,
 * or -1 when there is none, and a value of 2 in slot 4 raises the current and power maxima. Text
 * watchers clamp each field to its maximum while the user types. The temperature minimum is
 * applied when its field loses focus and again on commit.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;

public class ActivityAppAlarm extends BaseActivity {

    @BindView(R.id.textSwitchCurrent)
    TextView mTextI;
    @BindView(R.id.textSwitchPower)
    TextView mTextP;
    @BindView(R.id.textSwitchVoltage)
    TextView mTextV;
    @BindView(R.id.textSwitchTemp)
    TextView mTextTemp;

    @BindView(R.id.editSwitchCurrent)
    EditText mEditI;
    @BindView(R.id.editSwitchPower)
    EditText mEditP;
    @BindView(R.id.editSwitchVoltage)
    EditText mEditV;
    @BindView(R.id.editSwitchTemp)
    EditText mEditTemp;

    @BindView(R.id.tableRowTextTemp)
    TableRow mTableRowTempText;

    @BindView(R.id.tableRowInputTemp)
    TableRow mTableRowTempEdit;


    /**
     * Placeholder only: populateFields replaces it with the intent's array, whose slot layout
     * onClick relies on.
     */
    private int[] dataArray = new int[5];
    /**
     * Upper limits are enforced while typing. minTemp is enforced when the temperature field
     * loses focus and on commit.
     */
    private int maxCurrent = 10, maxVoltage = 250, maxPower = 2200, maxTemp = 85, minTemp = 65;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_app_alarm);
        // bind with ButterKnife of widgets
        ButterKnife.bind(this);

        // The watchers are added before populateFields fills the fields, so the initial values are
        // clamped too: an incoming current of 20 with maxCurrent 10 is shown as 10.
        this.setupTextWatchers();
        this.populateFields();
        this.setupToolbar();
    }

    @OnClick(R.id.buttonCommit)
    public void onClick() {
        this.dataArray[0] = Integer.valueOf(this.mEditI.getText().toString());
        this.dataArray[1] = Integer.valueOf(this.mEditV.getText().toString());
        this.dataArray[2] = Integer.valueOf(this.mEditP.getText().toString());

        // A -1 in slot 3 means the device has no temperature field, so that slot is returned
        // unchanged. Otherwise the value is raised to minTemp, so 40 becomes 65.
        if (this.dataArray[3] != -1)
            this.dataArray[3] = Math.max(this.minTemp, Integer.valueOf(this.mEditTemp.getText().toString()));

        Intent intent = new Intent();
        // The whole array is returned, including slot 4, which this screen never edits.
        intent.putExtra("data", this.dataArray);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    private void setupTextWatchers() {
        this.mEditI.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is refilled with 0 through the same string resource, so the
                // field never stays empty.
                if (s.length() == 0)
                    s.append(ActivityAppAlarm.this.getString(R.string.text_transform_int_null, 0));

                // Only values longer than one character are checked. One leading zero is dropped,
                // so "05" becomes "5", and a value over the limit is replaced by the limit, so
                // "12" becomes "10". Editing s here triggers the watcher again, and that second
                // pass finds the value within range and stops.
                if (s.length() > 1) {
                    if (s.charAt(0) == '0')
                        s.delete(0, 1);

                    int i = Integer.valueOf(s.toString());
                    if (i > ActivityAppAlarm.this.maxCurrent) {
                        s.clear();
                        s.append(ActivityAppAlarm.this.getString(R.string.text_transform_int_null, ActivityAppAlarm.this.maxCurrent));
                    }
                }
            }
        });

        this.mEditV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0)
                    s.append(ActivityAppAlarm.this.getString(R.string.text_transform_int_null, 0));

                // Same steps as the current field, checked against maxVoltage.
                if (s.length() > 1) {
                    if (s.charAt(0) == '0')
                        s.delete(0, 1);

                    int i = Integer.valueOf(s.toString());
                    if (i > ActivityAppAlarm.this.maxVoltage) {
                        s.clear();
                        s.append(ActivityAppAlarm.this.getString(R.string.text_transform_int_null, ActivityAppAlarm.this.maxVoltage));
                    }
                }
            }
        });

        this.mEditP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0)
                    s.append(ActivityAppAlarm.this.getString(R.string.text_transform_int_null, 0));

                // Same steps as the current field, checked against maxPower, which is 3500 when
                // slot 4 is 2.
                if (s.length() > 1) {
                    if (s.charAt(0) == '0')
                        s.delete(0, 1);

                    int i = Integer.valueOf(s.toString());
                    if (i > ActivityAppAlarm.this.maxPower) {
                        s.clear();
                        s.append(ActivityAppAlarm.this.getString(R.string.text_transform_int_null, ActivityAppAlarm.this.maxPower));
                    }
                }
            }
        });

        this.mEditTemp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0)
                    s.append(ActivityAppAlarm.this.getString(R.string.text_transform_int_null, 0));

                // Only the maximum is enforced while typing, so values below minTemp stay until
                // the field loses focus.
                if (s.length() > 1) {
                    if (s.charAt(0) == '0')
                        s.delete(0, 1);

                    int i = Integer.valueOf(s.toString());
                    if (i > ActivityAppAlarm.this.maxTemp) {
                        s.clear();
                        s.append(ActivityAppAlarm.this.getString(R.string.text_transform_int_null, ActivityAppAlarm.this.maxTemp));
                    }
                }
            }
        });

        // On leaving the field, a value under minTemp is raised to it, so 30 becomes 65.
        this.mEditTemp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int i = Integer.valueOf(ActivityAppAlarm.this.mEditTemp.getText().toString());
                    if (i < ActivityAppAlarm.this.minTemp) {
                        ActivityAppAlarm.this.mEditTemp.setText(ActivityAppAlarm.this.getString(R.string.text_transform_int_null, ActivityAppAlarm.this.minTemp));
                    }
                }
            }
        });
    }

    private void populateFields() {
        // The array must have at least five slots, since indices 0 to 4 are read.
        this.dataArray = this.getIntent().getIntArrayExtra("data");

        // This runs before the fields are set, so the watchers clamp the initial values against
        // the raised limits of 16 and 3500.
        if (this.dataArray[4] == 2){
            this.maxCurrent=16;
            this.maxPower=3500;
        }

        this.mEditI.setText(this.getString(R.string.text_transform_int_null, this.dataArray[0]));
        this.mEditV.setText(this.getString(R.string.text_transform_int_null, this.dataArray[1]));
        this.mEditP.setText(this.getString(R.string.text_transform_int_null, this.dataArray[2]));

        // Without a temperature, both temperature rows are hidden and mEditTemp keeps its empty
        // text.
        if (this.dataArray[3]==-1) {
            this.mTableRowTempEdit.setVisibility(View.GONE);
            this.mTableRowTempText.setVisibility(View.GONE);
        }else
            this.mEditTemp.setText(this.getString(R.string.text_transform_int_null, this.dataArray[3]));

        this.mTextI.setText(this.getString(R.string.text_transform_string_string_null, this.getString(R.string.text_max_current_limit), this.getString(R.string.text_transform_int_zero_to_max_parenthesis, this.maxCurrent)));
        // The voltage label's upper bound is the literal 250, which equals maxVoltage.
        this.mTextV.setText(this.getString(R.string.text_transform_string_string_null, this.getString(R.string.text_min_voltage_limit), this.getString(R.string.text_transform_int_zero_to_max_parenthesis, 250)));
        this.mTextP.setText(this.getString(R.string.text_transform_string_string_null, this.getString(R.string.text_max_power_limit), this.getString(R.string.text_transform_int_zero_to_max_parenthesis, this.maxPower)));
        // The temperature label shows both bounds, minTemp to maxTemp.
        this.mTextTemp.setText(this.getString(R.string.text_transform_string_string_null, this.getString(R.string.text_max_min_temp_limit), this.getString(R.string.text_transform_int_min_to_max_parenthesis, this.minTemp, this.maxTemp)));
    }

    public void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary);
        this.toolbar = (Toolbar) findViewById(R.id.tb);
        this.toolbar.setTitle(R.string.title_alarm_setting);
        this.setSupportActionBar(this.toolbar);
    }

}
