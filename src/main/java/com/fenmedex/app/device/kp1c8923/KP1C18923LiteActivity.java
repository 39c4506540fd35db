/*
 * Mirrors a device's on/off state into a compact action-sheet control panel and turns button taps
 * into toggle commands. onStatusUpdated turns each incoming status object into StateHolder values.
 * The subscriptions made in bindObservers draw those values onto the buttons. The click listeners
 * read the same holders to build the JSON passed to sendCommand. The binding must be inflated in
 * onCreate before the observers and listeners are attached, because both dereference it.
 */
package com.fenmedex.app.device.kp1c8923;

import activity.ActionSheetActivity;

import app.binding.Kp1c8923LiteBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import app.device.profile.DeviceHandlerRegistry;

import io.reactivex.rxjava3.core.Observable;

import util.JsonUtils;
import util.StateHolder;

public class KP1C18923LiteActivity extends ActionSheetActivity {

    public Kp1c8923LiteBinding liteBinding;

    /**
     * Each flag is true when the matching *_close field is false, that is, when that part is
     * running.
     */
    public final StateHolder<Boolean> kCloseFlag = StateHolder.of(false);
    public final StateHolder<Boolean> ktCloseFlag = StateHolder.of(false);
    public final StateHolder<Boolean> xfCloseFlag = StateHolder.of(false);
    /**
     * A value of 1 selects the bypass icon and label, and any other value shows heat recovery.
     */
    public final StateHolder<Integer> xfMode = StateHolder.of(0);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liteBinding = Kp1c8923LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(liteBinding.getRoot());

        showDeviceName();
        bindObservers();
        bindListeners();
    }

    @Override
    public void onStatusUpdated(JsonNode status) {
        // A missing field defaults to true before negation, so an absent k_close leaves the flag
        // false (off).
        kCloseFlag.setValue(!status.path("k_close").asBoolean(true));
        ktCloseFlag.setValue(!status.path("kt_k_close").asBoolean(true));
        xfCloseFlag.setValue(!status.path("xf_k_close").asBoolean(true));
        //1 旁通 0 热回收
        xfMode.setValue(status.path("xf_mode").asInt());
    }

    private void bindObservers() {
        kCloseFlag.observe().to(bindUntilDestroy()).subscribe(on -> liteBinding.buttonPower.setSelected(on));

        // The AC, xf and mode buttons only accept taps while the main power flag is true.
        kCloseFlag.observe().to(bindUntilDestroy()).subscribe(on -> {
            liteBinding.buttonAcPower.setEnabled(on);
            liteBinding.buttonXfPower.setEnabled(on);
            liteBinding.buttonPangTong.setEnabled(on);
        });

        // The mode button is highlighted only while both main power and the xf unit are on.
        Observable.combineLatest(kCloseFlag.observe(), xfCloseFlag.observe(), (a, b) -> a && b)
                .to(bindUntilDestroy())
                .subscribe(on -> liteBinding.buttonPangTong.setSelected(on));

        xfMode.observe().map(value -> value == 1 ? R.drawable.kp1c8923_fast_button_pang_tong : R.drawable.kp1c8923_fast_button_heat_recovery)
                .to(bindUntilDestroy())
                .subscribe(res -> liteBinding.buttonPangTong.setIconResource(res));

        xfMode.observe().map(value -> value == 1 ? "旁通模式" : "热回收模式")
                .to(bindUntilDestroy())
                .subscribe(v -> liteBinding.buttonPangTong.setText(v));


        ktCloseFlag.observe().to(bindUntilDestroy()).subscribe(on -> liteBinding.buttonAcPower.setSelected(on));
        xfCloseFlag.observe().to(bindUntilDestroy()).subscribe(on -> liteBinding.buttonXfPower.setSelected(on));
    }

    private void bindListeners() {
        // Tapping the background dismisses the sheet just like the close button does.
        liteBinding.buttonClose.setOnClickListener(v -> onBackPressed());
        liteBinding.getRoot().setOnClickListener(v -> onBackPressed());

        liteBinding.buttonMore.setOnClickListener(v -> openFastControl());

        // Sending the current flag as k_close toggles it: while on (true) the command asks for
        // close=true, and while off it asks for close=false.
        liteBinding.buttonPower.setOnClickListener(v ->
                sendCommand(JsonUtils.newObjectNode().put("k_close", kCloseFlag.getValue()))
        );

        liteBinding.buttonAcPower.setOnClickListener(v ->
                sendCommand(JsonUtils.newObjectNode().put("kt_k_close", ktCloseFlag.getValue()))
        );

        liteBinding.buttonXfPower.setOnClickListener(v ->
                sendCommand(JsonUtils.newObjectNode().put("xf_k_close", xfCloseFlag.getValue()))
        );

        liteBinding.buttonPangTong.setOnClickListener(v -> {
            // Flips between 0 and 1. For example, mode 1 gives (1+1)%2 = 0, and a stray 2 gives 1.
            int nextValue = (xfMode.getValue() + 1) % 2;
            sendCommand(JsonUtils.newObjectNode().put("xf_mode", nextValue));
        });
    }


    private void showDeviceName() {

        liteBinding.textDeviceName.setText(String.format("%s %s", this.device.name, this.device.id));
    }

    private void openFastControl() {
        // If this device type has no detail screen, the sheet stays open and no result is set.
        Intent intent = DeviceHandlerRegistry.getHandler(device.type).getDetailIntent(this);
        if (intent == null)
            return;

        intent.putExtra("device", this.device);
        Intent result = new Intent();
        // The detail intent, already carrying the device, travels back to the caller wrapped in
        // the result under this key.
        result.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", intent);

        // The result is set before onBackPressed so that it is in place when the sheet closes.
        setResult(Activity.RESULT_OK, result);
        onBackPressed();
    }


}
