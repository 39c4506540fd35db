/*
 * Lets the user send new Wi‑Fi credentials to a device. The device comes from the "device" extra,
 * and its id is used to fetch the access-point names it reports into apList. The arrow button
 * opens a dropdown of those names that fills the SSID field. A sticky EntryMaps event updates the
 * device address. submitSsid checks the SSID, sends it with the Wi‑Fi password and the device's
 * own password through DeviceApi.setDeviceWifi, and closes the screen on success.
 */
package com.fenmedex.app.device;

import app.api.DeviceApi;

import activity.BaseDeviceActivity2;

import app.binding.ChangeSsidBinding;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;

import event.EntryMaps;

import util.EventBus;
import util.DensityUtils;
import util.PickerUtils;

import ui.ToastUtils2;

public class ActivityDeviceChangeSSID extends BaseDeviceActivity2 {

    public ChangeSsidBinding binding;

    public Device device3;
    /**
     * Filled asynchronously by loadApList; the dropdown is built over whatever has arrived when it
     * is opened.
     */
    public ArrayList apList;

    private void bindListeners() {

        binding.buttonOk.setOnClickListener(v -> submitSsid());

        binding.imageButtonArrow.setOnClickListener(v -> toggleApDropdown(v));

        // Pressing the keyboard's done action on the password field submits; returning true
        // consumes the action, and any other action falls through.
        binding.editPwd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitSsid();
                return true;
            }
            return false;
        });
    }

    private void loadApList() {
        // device3 must be set here before anything else runs, since the fetch, the sticky
        // subscription and submitSsid all read it.
        device3 = getIntent().getParcelableExtra("device");
        apList = new ArrayList();
        DeviceApi.getApList(device3.id)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    JsonNode apListNode = result.path("ap_list");
                    for (int i = 0; i < apListNode.size(); i++) {
                        // Entries that are not text become empty strings instead of being skipped.
                        apList.add(apListNode.path(i).asText(""));
                    }
                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    @Override
    public void onToolbarInit() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangeSsidBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        loadApList();

        // A sticky event delivers the last posted EntryMaps on subscription, so the address is
        // available even if it was posted before this screen opened. loadApList has set device3
        // by then.
        EventBus.getInstance()
                .observeSticky(EntryMaps.class)
                .to(bindUntilDestroy())
                .subscribe(entryMaps -> applyDeviceInfo(entryMaps));

        bindListeners();
    }

    public final void applyDeviceInfo(EntryMaps entryMaps) {
        device3.address = entryMaps.getAddress();
    }

    public final void submitSsid() {
        // Trimmed, so a name of only spaces counts as empty, shows the field error and sends no
        // request.
        String ssid = binding.editSsid.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            binding.editSsid.requestFocus();
            binding.editSsid.setError(getString(R.string.msg_error_cannot_be_empty));
            return;
        }
        // The Wi‑Fi password may be empty; it is sent as it is after trimming.
        String password = binding.editPwd.getText().toString().trim();
        DeviceApi.setDeviceWifi(device3.id, device3.password, ssid, password)
                .doOnSubscribe(d -> showProgress())
                .doFinally(() -> {
                    dismissProgress();
                    PickerUtils.hideKeyboard(getActivity2());
                })
                .to(bindUntilDestroy())
                .subscribe(result -> {
                    finish();
                }, e -> {
                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                });
    }

    public final void toggleApDropdown(View v) {
        // The arrow's selected state serves as the open flag: a tap that selects it opens the
        // popup, and a tap that deselects it does nothing more.
        binding.imageButtonArrow.setSelected(!binding.imageButtonArrow.isSelected());
        if (binding.imageButtonArrow.isSelected()) {
            ListView apListView = new ListView(this);
            // The popup is as wide as the password field plus 12 dp, and the offsets below shift
            // it by -6 dp and -2 dp against the SSID field.
            int popupWidth = binding.editPwd.getWidth() + DensityUtils.dp2px(12);
            apListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            apListView.setBackgroundResource(R.drawable.background_shadow);
            PopupWindow popup = new PopupWindow(apListView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setAnimationStyle(R.style.BottomSheetAnimation);
            popup.setBackgroundDrawable(new ColorDrawable());

            // Resets the arrow whenever the popup closes, whether by an outside tap or an item
            // pick, so the next tap opens it again.
            popup.setOnDismissListener(() -> binding.imageButtonArrow.setSelected(false));
            popup.showAsDropDown(binding.editSsid, -DensityUtils.dp2px(6), -DensityUtils.dp2px(2), Gravity.START);

            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, android.R.id.text1, apList);
            apListView.setAdapter(adapter);

            apListView.setOnItemClickListener((parent, view, position, id) -> {
                // Clears any earlier "cannot be empty" error before filling in the chosen name.
                binding.editSsid.setError(null);
                binding.editSsid.setText((String) apList.get(position));
                popup.dismiss();
            });
        }
    }
}
