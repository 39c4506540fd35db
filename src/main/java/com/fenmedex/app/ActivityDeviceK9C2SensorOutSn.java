/*
 * Lets the user view, add or clear the single sensor serial stored under "sensor_out" in a
 * device's JSON config. On creation it binds views, sets up the toolbar, reads the "dev" intent
 * extra to choose which row to show, then wires the add and delete buttons. Both buttons only
 * build a one-key JSON object and pass it to the inherited sendSettings. The rows are changed
 * again only in refreshStatus, which the superclass drives with device status updates.
 */
package com.fenmedex.app;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmedex.app.component.BaseActivity2;
import com.fenmedex.app.util.StatusBarUtil;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDeviceK9C2SensorOutSn extends BaseActivity2 {
    @BindView(R.id.tb)
    Toolbar tb;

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
        setContentView(R.layout.activity_device_k9c2_sensor_out_sn);
        ButterKnife.bind(this);

        setupToolbar();

        loadSensorOut();

        bindClickListeners();
    }

    private void setupToolbar() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(getBaseContext(), R.color.theme_color_accent));
        tb = findViewById(R.id.tb);
        tb.setTitle("传感器设置");
        setSupportActionBar(tb);
    }

    private void loadSensorOut() {
        // Needs the launching intent to carry a "dev" parcelable. The value goes into the
        // inherited device field, which sendSettings also works against.
        device = getIntent().getParcelableExtra("dev");
        String config = device.config;
        try {
            // A missing key falls back to "", which counts as "no serial". Invalid config JSON
            // throws, is caught, and leaves both rows as the layout declares them.
            String sensorOut = new JSONObject(config).optString("sensor_out", "");
            boolean dataExists = !sensorOut.equals("");
            // Exactly one of the two rows is visible: the serial row when a value exists, the add
            // row otherwise.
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
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder bui = new AlertDialog.Builder(ActivityDeviceK9C2SensorOutSn.this);
                View dialog = getLayoutInflater().inflate(R.layout.add_sn_edit_text, null);
                // This local shadows the bound editText field. It reads the dialog's own input,
                // not the serial shown on the screen.
                final EditText editText = dialog.findViewById(R.id.edit_text);
                bui.setTitle("传感器sn");
                bui.setView(dialog);
                bui.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject data = new JSONObject();
                        String sn = editText.getText().toString().trim();
                        try {
                            // matches needs the whole trimmed string to be exactly twelve ASCII
                            // digits. "123456789012" passes; "12345678901" or "12345678901A" fails
                            // with a toast and nothing is sent.
                            if (sn.matches("(\\d){12}") == false) {
                                ToastUtils.showLong("该sn无效，请重新设置！");
                            } else {
                                data.put("sensor_out", sn);
                                // No row is switched here. The screen only changes when
                                // refreshStatus later sees the new value.
                                sendSettings(data);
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
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityDeviceK9C2SensorOutSn.this);
                builder.setTitle(getString(R.string.msg_warning_delete));
                builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject data = new JSONObject();
                        try {
                            // An empty string is the same value that loading and refreshStatus
                            // treat as "no serial", so this clears it.
                            data.put("sensor_out", "");
                            sendSettings(data);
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

    @Override
    protected void refreshStatus(JSONObject deviceStatus) {
        super.refreshStatus(deviceStatus);
        Logger.d("refresh status" + deviceStatus.toString());
        // Reads the inherited deviceStatus field after the superclass call, not the parameter
        // directly. optString returns "" for a missing key, which shows the add row.
        String sn = this.deviceStatus.optString("sensor_out");
        if (sn.equals("")) {
            addLayout.setVisibility(View.VISIBLE);
            layoutSn.setVisibility(View.GONE);
        } else {
            editText.setText(sn);
            addLayout.setVisibility(View.GONE);
            layoutSn.setVisibility(View.VISIBLE);
        }
    }
}
