/*
 * Shows, adds or clears the single sensor serial stored under "sensor_out" for a device, talking
 * to the device itself. Loading reads the "dev" extra's config to pick between the add row and the
 * serial row. The add dialog accepts only a twelve-digit serial and sends just {"sensor_out": sn};
 * the delete confirmation sends an empty value. Both go through one DeviceApi with the "set"
 * action. The rows change only in the success callbacks; failures leave the screen as it was
 * without a message.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmedex.app.api.ApiCallback;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.ApiException;
import com.fenmedex.app.component.BaseActivity;
import com.fenmedex.app.util.StatusBarUtil;
import com.fenmedex.app.util.DeviceApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceK9C5SensorOutSn extends BaseActivity {
    /**
     * Set in loadSensorOut and used by both request paths, so loading must run before the
     * listeners fire.
     */
    private Device device;
    @BindView(R.id.addSn)
    ImageView addSn;
    @BindView(R.id.addLayout)
    LinearLayout addLayout;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.layoutSn)
    LinearLayout layoutSn;
    @BindView(R.id.edit_text)
    EditText editText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_k9c5_sensor_out_sn);
        ButterKnife.bind(this);

        setupToolbar();

        loadSensorOut();

        bindClickListeners();
    }

    private void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(getBaseContext(), R.color.theme_color_accent));
        // Uses the toolbar field inherited from BaseActivity, since this class binds no toolbar of
        // its own.
        toolbar = findViewById(R.id.tb);
        toolbar.setTitle("传感器设置");
        setSupportActionBar(toolbar);
    }

    private void loadSensorOut() {
        device = getIntent().getParcelableExtra("dev");
        String config = device.config;
        try {
            String sensorOut = new JSONObject(config).optString("sensor_out", "");
            // A missing or empty value counts as "no serial". Exactly one of the two rows ends up
            // visible.
            boolean dataExists = !sensorOut.equals("");
            layoutSn.setVisibility(dataExists ? View.VISIBLE : View.GONE);
            if (dataExists) {
                editText.setText(sensorOut);
            }
            addLayout.setVisibility(dataExists ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        // One instance is shared by the add and delete handlers. It is final so the anonymous
        // listeners can capture it.
        final DeviceApi deviceController = new DeviceApi();
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder bui = new AlertDialog.Builder(ActivityDeviceK9C5SensorOutSn.this);
                View dialog = getLayoutInflater().inflate(R.layout.add_sn_edit_text, null);
                // Shadows the bound editText field inside this handler, so it reads the dialog's
                // input.
                final EditText editText = dialog.findViewById(R.id.edit_text);
                bui.setTitle("传感器sn");
                bui.setView(dialog);
                bui.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject data = new JSONObject();
                        // Final so the success callback can copy the accepted serial into the
                        // on-screen field.
                        final String sn = editText.getText().toString().trim();
                        try {
                            // The whole trimmed input must be exactly twelve ASCII digits.
                            // Anything else shows a toast and sends no request.
                            if (sn.matches("(\\d){12}") == false) {
                                ToastUtils.showLong("该sn无效，请重新设置！");
                            } else {
                                data.put("sensor_out", sn);
                                // The payload holds only the sensor_out key, not the rest of the
                                // device config.
                                deviceController.request(device, data, "set", new ApiCallback() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onFinish() {

                                    }

                                    @Override
                                    public void onSuccess(JSONObject data) throws ApiException {
                                        // Qualified with the activity to reach the bound field,
                                        // because the local dialog input shadows the name here.
                                        ActivityDeviceK9C5SensorOutSn.this.editText.setText(sn);
                                        addLayout.setVisibility(View.GONE);
                                        layoutSn.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                bui.setNegativeButton(getString(R.string.button_cancel), null);
                bui.show();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDeviceK9C5SensorOutSn.this);
                builder.setTitle(getString(R.string.msg_warning_delete));
                builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject data = new JSONObject();
                        try {
                            // An empty string is the value loadSensorOut treats as "no serial", so
                            // it clears the setting.
                            data.put("sensor_out", "");
                            deviceController.request(device, data, "set", new ApiCallback() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onSuccess(JSONObject data) throws ApiException {
                                    // No local shadows the name here, so this clears the bound
                                    // on-screen field before showing the add row again.
                                    editText.setText("");
                                    addLayout.setVisibility(View.VISIBLE);
                                    layoutSn.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(ApiException e) {
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton(getString(R.string.button_cancel), null);
                builder.create().show();
            }
        });
    }
}
