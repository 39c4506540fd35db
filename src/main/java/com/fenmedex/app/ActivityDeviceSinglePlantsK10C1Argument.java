/*
 * Shows and edits four upper limits for a plant device (humidity, temperature, light and PM2.5)
 * and hands them back to the caller as JSON. onCreate binds the views and attaches one TextWatcher
 * per field before filling the fields from the "data" extra, so the loaded values already pass
 * through the watchers. The watchers keep each field a number no larger than its fixed cap.
 * onClick reads the fields back into JSON under the same keys it read and returns it with
 * RESULT_OK. When the "type" extra is 35, the PM2.5 rows are hidden and the PM2.5 key is left out
 * of the result.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceSinglePlantsK10C1Argument extends BaseActivity {
    @BindView(R.id.editHum)
    EditText mEditHum;
    @BindView(R.id.editTemp)
    EditText mEditTemp;
    @BindView(R.id.editBeam)
    EditText mEditBeam;
    @BindView(R.id.textHum)
    TextView mTextHum;
    @BindView(R.id.textTemp)
    TextView mTextTemp;
    @BindView(R.id.textBeam)
    TextView mTextBeam;
    @BindView(R.id.textPm25)
    TextView mTextPm25;
    @BindView(R.id.editPm25)
    EditText mEditPm25;
    @BindView(R.id.tableRowPM)
    TableRow mTableRowPM;
    @BindView(R.id.tableRowPM1)
    TableRow mTableRowPM1;

    /**
     * 最大湿度、最大温度、最大光照、最大PM2.5
     */
    private int maxHum = 100;
    /**
     * Caps that the watchers enforce and the labels display; they are fixed here and are never
     * taken from the incoming data.
     */
    private int maxTemp = 60;
    private int maxBeam = 100;
    private int maxPm25 = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_single_plants_k10c1_argument);
        ButterKnife.bind(this);

        // Watchers go on before loadIntentData so that values written from the intent are checked
        // against the caps too: a stored humidity of 120 passes through humWatcher and shows as
        // the cap.
        bindWatchers();

        loadIntentData();

        setupToolbar();
    }

    private void bindWatchers() {
        mEditHum.addTextChangedListener(humWatcher);
        mEditTemp.addTextChangedListener(tempWatcher);
        mEditBeam.addTextChangedListener(beamWatcher);
        mEditPm25.addTextChangedListener(pm25Watcher);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // -1 when the caller sent no type, which leaves the PM2.5 rows visible.
        int type = intent.getIntExtra("type", -1);
        Logger.d("type :" + type);
        // device type 35 has no PM2.5 sensor
        if (type == 35) {
            mTableRowPM.setVisibility(View.GONE);
            mTableRowPM1.setVisibility(View.GONE);
        }
        String strJson = intent.getStringExtra("data");
        try {
            JSONObject jsonData = new JSONObject(strJson);
            // optInt yields 0 for a missing or non-numeric key, so an absent limit shows as 0
            // rather than failing the whole load.
            int humData = jsonData.optInt("max_hum");
            int tempData = jsonData.optInt("max_temp");
            int beamData = jsonData.optInt("max_GZ");
            int pm25Data = jsonData.optInt("max_pm25");

            mEditHum.setText(String.valueOf(humData));
            // setSelection moves the cursor after the last digit, so typing appends to the loaded
            // value.
            mEditHum.setSelection(String.valueOf(humData).length());

            mEditTemp.setText(String.valueOf(tempData));
            mEditTemp.setSelection(mEditTemp.length());

            mEditBeam.setText(String.valueOf(beamData));
            mEditBeam.setSelection(String.valueOf(beamData).length());

            mEditPm25.setText(String.valueOf(pm25Data));
            mEditPm25.setSelection(String.valueOf(pm25Data).length());
        } catch (JSONException e) {
            // On malformed data the fields keep what they already hold, and the labels below are
            // still set.
            e.printStackTrace();
        }

        // Each label joins the field's title string with a range string formatted from the
        // matching cap, so the text shown tracks the limit the watcher enforces.
        mTextHum.setText(getString(R.string.text_transform_string_string_null,
                getString(R.string.text_hum_max),
                getString(R.string.text_transform_int_zero_to_max_parenthesis, maxHum)));
        mTextTemp.setText(getString(R.string.text_transform_string_string_null,
                getString(R.string.text_temp_max),
                getString(R.string.text_transform_int_zero_to_max_parenthesis, maxTemp)));
        mTextBeam.setText(getString(R.string.text_transform_string_string_null,
                getString(R.string.text_beam_max),
                getString(R.string.text_transform_int_zero_to_max_parenthesis, maxBeam)));
        mTextPm25.setText(getString(R.string.text_transform_string_string_null,
                getString(R.string.text_pm25_max),
                getString(R.string.text_transform_int_zero_to_max_parenthesis, maxPm25)));
    }

    public void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, R.color.theme_color_primary);

        // toolbar is not declared in this class; it is assigned here and then installed as the
        // action bar.
        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    /**
     * Keeps the humidity field numeric and at most maxHum; the three watchers below repeat this
     * logic with their own caps. Editing edt inside afterTextChanged makes Android call it again
     * with the new text, so one keystroke can run through several nested passes before it settles.
     */
    TextWatcher humWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            // An emptied field is refilled with 0, formatted through a string resource, instead of
            // staying blank.
            if (edt.length() == 0) {
                edt.append(getString(R.string.text_transform_int_null, 0));
            }
            if (edt.length() > 1) {
                // Drops one leading zero: typing 7 after the refilled 0 gives "07", which becomes
                // "7".
                if (edt.charAt(0) == '0') {
                    edt.delete(0, 1);
                }
                // Values above the cap are replaced by the cap: typing 150 meets 150 > 100, and
                // the field is cleared and set to maxHum.
                if (Double.valueOf(edt.toString()) > maxHum) {
                    edt.clear();
                    edt.append(getString(R.string.text_transform_int_null, maxHum));
                }
            }
        }
    };

    /**
     * Same rules as humWatcher, capped at maxTemp (60): entering 75 is turned into the cap.
     */
    TextWatcher tempWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            if (edt.length() == 0) {
                edt.append(getString(R.string.text_transform_int_null, 0));
            }
            if (edt.length() > 1) {
                if (edt.charAt(0) == '0') {
                    edt.delete(0, 1);
                }
                if (Double.valueOf(edt.toString()) > maxTemp) {
                    edt.clear();
                    edt.append(getString(R.string.text_transform_int_null, maxTemp));
                }
            }
        }
    };

    /**
     * Same rules, capped at maxBeam (100).
     */
    TextWatcher beamWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            if (edt.length() == 0) {
                edt.append(getString(R.string.text_transform_int_null, 0));
            }
            if (edt.length() > 1) {
                if (edt.charAt(0) == '0') {
                    edt.delete(0, 1);
                }
                if (Double.valueOf(edt.toString()) > maxBeam) {
                    edt.clear();
                    edt.append(getString(R.string.text_transform_int_null, maxBeam));
                }
            }
        }
    };

    /**
     * Same rules, capped at maxPm25 (100); the watcher stays attached even while the PM2.5 rows
     * are hidden.
     */
    TextWatcher pm25Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable edt) {
            if (edt.length() == 0) {
                edt.append(getString(R.string.text_transform_int_null, 0));
            }
            if (edt.length() > 1) {
                if (edt.charAt(0) == '0') {
                    edt.delete(0, 1);
                }
                if (Double.valueOf(edt.toString()) > maxPm25) {
                    edt.clear();
                    edt.append(getString(R.string.text_transform_int_null, maxPm25));
                }
            }
        }
    };

    /**
     * Bound to the OK button. It packs the field values into the result and closes the screen.
     * The fields take digits only (inputType number), so each parses as a whole number.
     */
    @OnClick(R.id.buttonOk)
    public void onClick() {
        JSONObject jsonData = new JSONObject();
        String maxHumStr = mEditHum.getText().toString().trim();
        String maxTempStr = mEditTemp.getText().toString().trim();
        String maxBeamStr = mEditBeam.getText().toString().trim();
        String maxPm25Str = mEditPm25.getText().toString().trim();
        try {
            // Keys match those read in loadIntentData, so the caller gets back the shape it sent,
            // for example {"max_hum":80,"max_temp":40,"max_GZ":70}.
            jsonData.put("max_hum", Integer.parseInt(maxHumStr));
            jsonData.put("max_temp", Integer.parseInt(maxTempStr));
            jsonData.put("max_GZ", Integer.parseInt(maxBeamStr));
            // Device type 35 has no PM2.5 sensor and its rows are hidden.
            if (mTableRowPM.getVisibility() == View.VISIBLE)
                jsonData.put("max_pm25", Integer.parseInt(maxPm25Str));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result travels as a JSON string in the "data" extra, the same extra name this screen
        // reads its input from.
        Intent intent = new Intent();
        intent.putExtra("data", jsonData.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
