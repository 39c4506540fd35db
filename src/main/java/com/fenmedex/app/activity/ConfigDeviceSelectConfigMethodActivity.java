/*
 * Lets the user pick one of four setup methods, each shown as a card. onCreate checks that the
 * four cards and the toolbar exist, builds a ToolbarPageBinding, and gives each card a
 * ConfigMethodClickListener told apart by an int from 0 to 3. It then hides the QR code and
 * Bluetooth cards when the matching boolean resources are false. initToolbar reads
 * binding.toolbar, so it relies on binding having been assigned by then.
 */
package com.fenmedex.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import callbacks.ConfigMethodClickListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import pagebinding.ToolbarPageBinding;
import ui.ActivityStyler;
import views.ViewFinder;

public class ConfigDeviceSelectConfigMethodActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Exposes the cards only as firstView to fourthView, which are cast back to CardView where
     * they are used.
     */
    public ToolbarPageBinding binding;

    @Override
    public void initToolbar() {
        ActivityStyler.apply(this, DEFAULT_VALUE, (MaterialToolbar) binding.toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_config_device_select_config_method, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.ap_config;
        // Same first-missing-view pattern: missingId is advanced before each lookup, so the
        // exception names the first absent card or the toolbar.
        CardView apConfig = (CardView) ViewFinder.findChildViewById(contentView, R.id.ap_config);
        if (apConfig != null) {
            missingId = R.id.bluetooth_config;
            CardView bluetoothConfig = (CardView) ViewFinder.findChildViewById(contentView, R.id.bluetooth_config);
            if (bluetoothConfig != null) {
                missingId = R.id.qr_code;
                CardView qrCode = (CardView) ViewFinder.findChildViewById(contentView, R.id.qr_code);
                if (qrCode != null) {
                    missingId = R.id.smart_config;
                    CardView smartConfig = (CardView) ViewFinder.findChildViewById(contentView, R.id.smart_config);
                    if (smartConfig != null) {
                        missingId = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(contentView, R.id.toolbar);
                        if (toolbar != null) {
                            // The root cast assumes the layout root is a LinearLayout; listeners
                            // are attached only after setContentView.
                            binding = new ToolbarPageBinding((LinearLayout) contentView, apConfig, bluetoothConfig,
                                    qrCode, smartConfig, toolbar);
                            setContentView(binding.getRoot());

                            ((CardView) binding.fourthView).setOnClickListener(new ConfigMethodClickListener(this, 0));

                            ((CardView) binding.firstView).setOnClickListener(new ConfigMethodClickListener(this, 1));

                            ((CardView) binding.thirdView).setOnClickListener(new ConfigMethodClickListener(this, 2));
                            ((CardView) binding.secondView).setOnClickListener(new ConfigMethodClickListener(this, 3));

                            // INVISIBLE rather than GONE keeps the hidden card's space, so the
                            // remaining cards do not shift.
                            boolean showQRCodeConfig = getResources().getBoolean(R.bool.is_qr_code_enable);
                            ((CardView) binding.thirdView).setVisibility(showQRCodeConfig ? View.VISIBLE : View.INVISIBLE);

                            // thirdView is controlled by the QR code flag and secondView by the
                            // Bluetooth flag; both are read on every onCreate.
                            boolean showBluetoothConfig = getResources().getBoolean(R.bool.is_bluetooth_config_enabled);
                            ((CardView) binding.secondView).setVisibility(showBluetoothConfig ? View.VISIBLE : View.INVISIBLE);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message carries the full resource
        // name.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
