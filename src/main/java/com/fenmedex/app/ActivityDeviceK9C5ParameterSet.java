/*
 * Edits six sensor thresholds, each with an on/off switch, kept in the device config array
 * "out_cdt_conf". Loading parses the "dev" extra's config. With no "sensor_out" value every input
 * and the OK button are disabled; otherwise entries 0–5 are unpacked into the fields. Pressing OK
 * repacks the fields in index order into the shared outConfArray. The last index sends the whole
 * config with "set" and closes the screen on success. deviceConfig and outConfArray are shared
 * between loading and saving, so saving depends on loading having filled both.
 */
package com.fenmedex.app;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceK9C5ParameterSet extends BaseActivity {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.editTextTemperature)
    EditText editTextTemperature;
    @BindView(R.id.editTextHumidity)
    EditText editTextHumidity;
    @BindView(R.id.editTextPm25)
    EditText editTextPm;
    @BindView(R.id.editTextCh2o)
    EditText editTextCh2o;
    @BindView(R.id.editTextCo2)
    EditText editTextCo2;
    @BindView(R.id.editTextTvoc)
    EditText editTextTvoc;
    @BindView(R.id.buttonOkParameter)
    Button buttonOkParameter;
    @BindView(R.id.switchPm25)
    SwitchCompat switchPm25;
    @BindView(R.id.switchCh2o)
    SwitchCompat switchCh2o;
    @BindView(R.id.switchCo2)
    SwitchCompat switchCo2;
    @BindView(R.id.switchTvoc)
    SwitchCompat switchTvoc;
    @BindView(R.id.switchTemperature)
    SwitchCompat switchTemperature;
    @BindView(R.id.switchHumidity)
    SwitchCompat switchHumidity;
    @BindView(R.id.parameterSetLinearlayout)
    LinearLayout parameterSetLinearlayout;

    /**
     * Holds the array read from deviceConfig, updated in place entry by entry. It stays null when
     * no sensor serial is set, which is when the OK button is disabled.
     */
    private JSONArray outConfArray;
    /**
     * Starts empty, so if the config fails to parse, the sensor_out check sees "" and all inputs
     * get disabled.
     */
    private JSONObject deviceConfig = new JSONObject();
    Device device;

    DeviceApi deviceController = new DeviceApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_k9c5_parameter_set);
        ButterKnife.bind(this);

        setupToolbar();

        loadParameters();
    }

    private void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(getBaseContext(), R.color.theme_color_accent));
        tb = findViewById(R.id.tb);
        tb.setTitle("传感器设置");
        setSupportActionBar(tb);
    }

    private void loadParameters() {
        device = getIntent().getParcelableExtra("dev");
        String config = device.config;
        try {
            deviceConfig = new JSONObject(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (deviceConfig.optString("sensor_out").equals("")) {
            disableInputs(editTextPm, switchPm25);
            disableInputs(editTextCh2o, switchCh2o);
            disableInputs(editTextCo2, switchCo2);
            disableInputs(editTextTvoc, switchTvoc);
            disableInputs(editTextTemperature, switchTemperature);
            disableInputs(editTextHumidity, switchHumidity);
            buttonOkParameter.setEnabled(false);
        } else {
            // Index order is PM2.5, CH2O, CO2, TVOC, temperature, humidity, and it must match the
            // indexes passed to saveParameter. optInt gives 0 for a missing entry, shown as
            // threshold 0 with the switch untouched.
            outConfArray = deviceConfig.optJSONArray("out_cdt_conf");
            int pmConfig = outConfArray.optInt(0);
            int ch2oConfig = outConfArray.optInt(1);
            int co2Config = outConfArray.optInt(2);
            int tvocConfig = outConfArray.optInt(3);
            int temperatureConfig = outConfArray.optInt(4);
            int humidityConfig = outConfArray.optInt(5);

            applyParameter(pmConfig, editTextPm, switchPm25);
            applyParameter(ch2oConfig, editTextCh2o, switchCh2o);
            applyParameter(co2Config, editTextCo2, switchCo2);
            applyParameter(tvocConfig, editTextTvoc, switchTvoc);
            applyParameter(temperatureConfig, editTextTemperature, switchTemperature);
            applyParameter(humidityConfig, editTextHumidity, switchHumidity);
        }
    }

    private void disableInputs(EditText editText, SwitchCompat switchCompat) {
        editText.setEnabled(false);
        switchCompat.setEnabled(false);
    }

    // Lowest bit is the enable flag, the remaining bits hold the threshold value
    private void applyParameter(int config, EditText editText, SwitchCompat switchCompat) {
        // Arithmetic shift drops the flag bit. For example, 101 (binary 1100101) shows "50" and
        // turns the switch on.
        editText.setText(String.valueOf(config >> 1));
        // The switch is only ever checked here, never unchecked, so a clear flag leaves the
        // layout's initial state.
        if ((config & 0x01) == 0x01) {
            switchCompat.setChecked(true);
        }
    }

    /**
     * The calls must stay in index order because only the index-5 call sends the request. If a
     * field is empty or not a number, Integer.valueOf throws and stops the chain. For example, an
     * empty humidity field leaves entries 0–4 updated in memory but sends nothing.
     */
    @OnClick(R.id.buttonOkParameter)
    public void onButtonOkParameterClicked() {
        try {
            saveParameter(editTextPm, switchPm25, 0);
            saveParameter(editTextCh2o, switchCh2o, 1);
            saveParameter(editTextCo2, switchCo2, 2);
            saveParameter(editTextTvoc, switchTvoc, 3);
            saveParameter(editTextTemperature, switchTemperature, 4);
            saveParameter(editTextHumidity, switchHumidity, 5);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // Packs value and enable flag into one entry; the last index sends the whole array
    private void saveParameter(EditText editText, SwitchCompat switchCompat, int index) {
        // Packs threshold and switch as (value << 1) | flag. "50" with the switch on gives 101.
        // Inputs above 1073741823 lose their top bit in the shift.
        int dbValue = ((Integer.valueOf(editText.getText().toString().trim())) << 1)
                | (switchCompat.isChecked() ? 0x01 : 0x00);
        try {
            outConfArray.put(index, dbValue);
            // Index 5 is the last call, so by now all six entries are written. The request carries
            // the entire deviceConfig, including sensor_out, not just the thresholds.
            if (index == 5) {
                deviceConfig.put("out_cdt_conf", outConfArray);
                deviceController.request(device, deviceConfig, "set", new ApiCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(JSONObject data) throws ApiException {
                        // Closes the screen only after the device accepts the settings. On error
                        // the screen stays open with the server message shown as a toast.
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtil.show(ActivityDeviceK9C5ParameterSet.this, e.getLocalizedMessage());
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
