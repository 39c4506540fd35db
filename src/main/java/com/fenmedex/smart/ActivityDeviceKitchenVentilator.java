/*
 * Shows a kitchen ventilator's state from status JSON and routes all four buttons to one shared
 * listener object. Each onStatusUpdate call enables the buttons through setControlsEnabled. It
 * then selects the fan, light and clear buttons and shows the fan level name and at most one of
 * four error images from the status.
 */
package com.fenmedex.smart;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenmedex.smart.component.BaseDeviceActivity;
import com.fenmedex.smart.util.StatusBarUtils;
import com.torvelia.code.fenmedex.R;

import org.json.JSONObject;

public class ActivityDeviceKitchenVentilator extends BaseDeviceActivity {

    private final String keyLight = "k_zm";
    private final String keyFanLevel = "k_fl";
    private final String keyClear = "k_qj";
    private final String keyClose = "k_close";

    // 故障代码
    private final String keyErrorStatus = "h_s";

    /**
     * Indexed by k_fl, so that reading must be 0..2.
     */
    final String[] fanLevelNames = new String[]{
            "低档", "中档", "高档"
    };

    private Button powerButton;
    private Button lightButton;
    private Button clearButton;
    private Button fanButton;
    private TextView fanText;


    /**
     * Every button gets the same listener instance, which receives whichever button was clicked;
     * only the power button starts enabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_kitchen_ventilator);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        toolbar.setTitle(AppConfig.name);
        setSupportActionBar(toolbar);
        initToolbar();

        powerButton = (Button) findViewById(R.id.key_power);
        powerButton.setOnClickListener(clickListener);
        powerButton.setSoundEffectsEnabled(false);
        powerButton.setEnabled(true);

        lightButton = (Button) findViewById(R.id.key_light);
        lightButton.setOnClickListener(clickListener);
        lightButton.setSoundEffectsEnabled(false);
        lightButton.setEnabled(false);

        clearButton = (Button) findViewById(R.id.key_clear);
        clearButton.setOnClickListener(clickListener);
        clearButton.setSoundEffectsEnabled(false);
        clearButton.setEnabled(false);

        fanButton = (Button) findViewById(R.id.key_fan);
        fanButton.setOnClickListener(clickListener);
        fanButton.setSoundEffectsEnabled(false);
        fanButton.setEnabled(false);

        fanText = (TextView) findViewById(R.id.textViewFan);


    }

    private void initToolbar() {
        int statusBarColor = StatusBarUtils.getAttrColor(this, R.attr.colorPrimaryDark);
        StatusBarUtils.setStatusBarColor(this, statusBarColor);
    }

    @Override
    protected void onStatusUpdate(JSONObject newStatus) {
        super.onStatusUpdate(newStatus);

        // A missing k_close defaults to true, so the ventilator shows as off. This call runs first
        // because it clears the light, clear and fan selections that the next steps set.
        setControlsEnabled(!newStatus.optBoolean(keyClose, true));

        int value = newStatus.optInt(keyFanLevel);
        // The fan button is selected on every update, even when the device is off.
        fanButton.setSelected(true);
        fanText.setText(fanLevelNames[value]);

        // optBoolean returns false for a missing key, so light and clear default to unselected.
        Boolean isOn = false;
        isOn = newStatus.optBoolean(keyLight);
        lightButton.setSelected(isOn);

        isOn = newStatus.optBoolean(keyClear);
        clearButton.setSelected(isOn);

        value = newStatus.optInt(keyErrorStatus);
        // All four images are hidden before one is shown, so a cleared or changed error code never
        // leaves an old image visible.
        findViewById(R.id.imageViewError1).setVisibility(View.GONE);
        findViewById(R.id.imageViewError2).setVisibility(View.GONE);
        findViewById(R.id.imageViewError3).setVisibility(View.GONE);
        findViewById(R.id.imageViewError4).setVisibility(View.GONE);
        View errorView = null;
        switch (value) {
            case 1:
                errorView = findViewById(R.id.imageViewError1);
                break;
            case 2:
                errorView = findViewById(R.id.imageViewError2);
                break;
            case 3:
                errorView = findViewById(R.id.imageViewError3);
                break;
            case 4:
                errorView = findViewById(R.id.imageViewError4);
                break;
            default:
                errorView = null;
                break;
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Built at field initialization with this activity; the single instance serves all four
     * buttons.
     */
    private View.OnClickListener clickListener = new KitchenVentilatorClickListener(this);

    /**
     * Power stays enabled so the device can be turned on; the other buttons follow isOn and lose
     * their selection.
     */
    private void setControlsEnabled(boolean isOn) {
        powerButton.setEnabled(true);
        powerButton.setSelected(isOn);

        lightButton.setEnabled(isOn);
        lightButton.setSelected(false);

        clearButton.setEnabled(isOn);
        clearButton.setSelected(false);

        fanButton.setEnabled(isOn);
        fanButton.setSelected(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_device_kitchen_ventilator, menu);
        return true;
    }

}
