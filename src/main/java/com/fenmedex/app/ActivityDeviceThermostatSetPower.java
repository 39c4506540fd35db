/*
 * Lets the user enter a power value for a device and send it as a set request. onCreate binds
 * views, sets up the toolbar, then reads the device and an initial power from the intent. It
 * prefills the field only when the power is nonzero, and enables the OK button only while the
 * field has text. Pressing OK parses the trimmed text as an integer and passes {power: value} with
 * the device to DeviceApi. The shared callback closes the screen on success and shows the error
 * message as a toast on failure.
 */
package com.fenmedex.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.DeviceApi;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.widget.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置功率
 */
public class ActivityDeviceThermostatSetPower extends BaseActivity {
    private Device device;
    /**
     * Initial value from the intent extra power; it is 0 when absent, and in that case the field
     * is left empty.
     */
    private int power;
    @BindView(R.id.editPower)
    EditText mEditPower;
    @BindView(R.id.buttonOk)
    Button mButtonOk;

    /**
     * 接口请求回调
     */
    ApiCallback callback = new ApiCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onSuccess(JSONObject data) {
            finish();
        }

        @Override
        public void onError(ApiException exception) {
            ToastUtil.show(ActivityDeviceThermostatSetPower.this, exception.getLocalizedMessage());
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_thermostat_set_power);
        ButterKnife.bind(this);

        initToolbar();
        // Runs after ButterKnife.bind, so mEditPower and mButtonOk are already set.
        loadIntentData();
    }


    private void loadIntentData() {
        Intent intent = getIntent();
        device = intent.getParcelableExtra("device");
        power = intent.getIntExtra("power", 0);

        if (power != 0) {
            mEditPower.setText(String.valueOf(power));
        }

        mEditPower.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = s.toString();
                // The check uses the raw text, so a field holding only spaces keeps the button
                // enabled; onButtonOkClicked then trims it to empty and returns at the parse.
                if ("".equals(inputText)) {
                    mButtonOk.setEnabled(false);
                } else {
                    mButtonOk.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.theme_color_primary));

        toolbar = (Toolbar) findViewById(R.id.tb);
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.buttonOk)
    public void onButtonOkClicked() {
        String strPower = mEditPower.getText().toString().trim();

        DeviceApi deviceApi = new DeviceApi();
        JSONObject params = new JSONObject();
        try {
            // Example: " 250 " trims to "250" and sends 250. Text that is not an int, or is out of
            // int range such as 99999999999, throws NumberFormatException and returns without a
            // request.
            params.put("power", Integer.parseInt(strPower));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            return;
        }
        // Only reached after a successful parse; the result comes back through callback.
        deviceApi.request(device, params, "set", callback);
    }


}
