/*
 * Shows a bottom sheet of quick controls for an infrared air-conditioner remote. Device status
 * drives three state holders, which enable and highlight the power and delay buttons. A cached
 * remote definition, kept in SharedPreferences per device id, tells whether power uses a special
 * shutdown code. The type list and the remote-code button return an intent as the activity result
 * and close the sheet. The power button and the delay dialog send JSON commands instead.
 */
package com.fenmedex.app.device.infrared.ac.kp5c1;

import model.InfraredType;

import app.api.IrRemoteApi;

import activity.ActionSheetActivity;

import app.binding.NumberPickerDialogBinding;
import app.binding.Kp5c1LiteBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.DeviceType;

import util.JsonUtils;
import util.PickerUtils;
import util.StateHolder;

import ui.BottomDialog;
import ui.ToastUtils2;

public class KP5C1LiteActivity extends ActionSheetActivity {

    public Kp5c1LiteBinding binding;
    public InfraredTypeAdapter typeAdapter;

    /**
     * False when the status lacks a remote brand or model; it gates the power button and, with
     * closeEnabled, the delay button.
     */
    public final StateHolder<Boolean> irAvailable = StateHolder.of(true);
    /**
     * Holds the inverse of the reported k_close flag, and is forced true when the cached remote
     * has a shutdown code.
     */
    public final StateHolder<Boolean> closeEnabled = StateHolder.of(false);
    public final StateHolder<Long> delayShutdown = StateHolder.of(0L);

    /**
     * Unix seconds of the chosen shutdown time, or 0 for no delay; it is reset each time the delay
     * dialog opens and sent on OK.
     */
    public long pendingDelay;

    private void bindClicks() {
        binding.buttonClose.setOnClickListener(v -> onBackPressed());
        binding.getRoot().setOnClickListener(v -> onBackPressed());

        binding.buttonMore.setOnClickListener(v -> openRemoteCodeSelect());

        binding.buttonPower.setOnClickListener(v -> submitSettings());

        binding.buttonDelay.setOnClickListener(v -> showDelayDialog());
    }


    private void bindStates() {
        irAvailable.observe()
                .to(bindUntilDestroy())
                .subscribe(binding.buttonPower::setEnabled);

        // combineLatest waits until both holders have emitted, then recomputes on every change to
        // either one.
        Observable.combineLatest(
                        irAvailable.observe(),
                        closeEnabled.observe(),
                        (a, b) -> a && b
                )
                .to(bindUntilDestroy())
                .subscribe(binding.buttonPower::setSelected);

        Observable.combineLatest(irAvailable.observe(), closeEnabled.observe(), (a, b) -> a && b)
                .to(bindUntilDestroy())
                .subscribe(binding.buttonDelay::setEnabled);

        // The delay button is highlighted whenever a shutdown time is set, whether or not the
        // button is enabled.
        delayShutdown.observe()
                .map(t -> t > 0L)
                .to(bindUntilDestroy())
                .subscribe(binding.buttonDelay::setSelected);
    }


    /**
     * Returns (true, code) only when the saved remote's mode has special.shutdown; every other
     * path returns (false, 0). A non-numeric code becomes 0 through asInt(0).
     */
    private Pair<Boolean, Integer> getShutdownState() {
        JsonNode mode = getModeNode();
        if (mode == null) {
            return Pair.create(false, 0);
        }
        if (!mode.has("special")) {
            return Pair.create(false, 0);
        }
        JsonNode shutdownSpecial = mode.path("special");
        if (shutdownSpecial == null) {
            return Pair.create(false, 0);
        }
        if (shutdownSpecial.has("shutdown")) {
            int shutdownCode = shutdownSpecial.path("shutdown").asInt(0);
            return Pair.create(true, shutdownCode);
        }
        return Pair.create(false, 0);
    }


    private void initTypeList() {
        // Two columns, but displayTypes keeps at most two types, so the grid holds a single row.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        typeAdapter = new InfraredTypeAdapter();
        typeAdapter.bindToRecyclerView(binding.recyclerView);

        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            InfraredType type = typeAdapter.getItem(position);
            if (type == null) {
                return;
            }
            // Builds the target intent for the chosen type and passes it back inside the result
            // extra, leaving it to the caller to start.
            Intent intent = type.createIntent();
            intent.putExtra("device", device);
            intent.putExtra("ir_type", type.getTypeId());
            Intent result = new Intent();
            result.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", intent);
            setResult(Activity.RESULT_OK, result);
            onBackPressed();
        });

        // Shows AC as a placeholder until loadTypes replaces the list with the server's answer.
        List<InfraredType> types = new ArrayList<>();
        types.add(InfraredType.AC);
        typeAdapter.setNewData(types);
    }

    private void showDeviceInfo() {
        binding.textDeviceName.setText(String.format("%s %s", device.name, device.id));
    }

    public static class InfraredTypeAdapter extends BaseQuickAdapter<InfraredType, BaseViewHolder> {
        public InfraredTypeAdapter() {
            super(R.layout.view_recycler_item_fast_infrared_type);
        }

        @Override
        public void convert(BaseViewHolder helper, InfraredType item) {
            helper.<TextView>getView(R.id.text).setText(item.getNameRes());
            helper.<ImageView>getView(R.id.image).setImageResource(item.getIconRes());
        }
    }

    private void openRemoteCodeSelect() {
        DeviceType deviceType = DeviceHandlerRegistry.getHandler(device.type);
        // A null detail intent leaves the sheet open with no result set.
        Intent s = deviceType.getDetailIntent(this);
        if (s == null) {
            return;
        }
        s.putExtra("device", device);
        Intent result = new Intent();
        result.putExtra("INTENT_KEY_FAST_CONTROL_INTENT", s);
        setResult(Activity.RESULT_OK, result);
        onBackPressed();
    }

    private final Consumer<JsonNode> displayTypes = new Consumer<JsonNode>() {
        @Override
        public void accept(JsonNode response) {
            // Maps each entry of functype_conf to an int, with non-numeric entries as 0. It keeps
            // the InfraredType values whose id appears, in enum declaration order, and stops after
            // two.
            JsonNode funcTypeConf = response.path("functype_conf");
            if (funcTypeConf == null) {
                return;
            }
            ArrayList<Integer> functionTypeIdList = new ArrayList<>();
            for (int i = 0; i < funcTypeConf.size(); i++) {
                int id = funcTypeConf.path(i).asInt(0);
                functionTypeIdList.add(id);
            }
            List<InfraredType> infraredTypeList = Arrays.stream(InfraredType.values())
                    .filter(it -> functionTypeIdList.contains(it.getTypeId()))
                    .limit(2)
                    .collect(Collectors.toList());

            typeAdapter.setNewData(infraredTypeList);
        }
    };

    public final void loadTypes() {
        // Runs on every resume, and the request is disposed on pause; an error shows its message
        // as a toast and leaves the current list in place.
        IrRemoteApi.getDeviceFuncType(device.id)
                .to(bindUntilPause())
                .subscribe(displayTypes, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    public final void showDelayDialog() {
        NumberPickerDialogBinding dialogDelayBinding = NumberPickerDialogBinding.inflate(LayoutInflater.from(this));
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(dialogDelayBinding.getRoot());
        dialog.show();

        // Minimum 0 stays, and means cancel delay. For 1 minute the plural form is chosen with
        // quantity 1.
        dialogDelayBinding.numberPicker.setMaxValue(60);
        dialogDelayBinding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        PickerUtils.setup(dialogDelayBinding.numberPicker);
        dialogDelayBinding.numberPicker.setFormatter(value -> {
            if (value == 0) {
                return getString(R.string.text_cancel_delay);
            } else {
                return getResources().getQuantityString(R.plurals.text_minute2, (value < 2 ? 1 : value), value);
            }
        });
        pendingDelay = 0L;

        dialogDelayBinding.textAction.setText("");
        dialogDelayBinding.numberPicker.setValue(0);
        dialogDelayBinding.numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 0) {
                dialogDelayBinding.textAction.setText("");
                pendingDelay = 0L;
                return;
            }
            // Example: at 14:45, picking 30 shows 15:15 and sets pendingDelay to the current epoch
            // seconds plus 1800. The time is taken when the wheel moves, not when OK is pressed.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.add(Calendar.MINUTE, newVal);

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            dialogDelayBinding.textAction.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minute));

            // Shutdown time as Unix seconds
            pendingDelay = calendar.getTimeInMillis() / 1000;
        });


        dialogDelayBinding.buttonClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialogDelayBinding.buttonOk.setOnClickListener(v -> {
            // Sends 0 if the wheel was left at or returned to 0, which the formatter labels as
            // cancelling the delay.
            ObjectNode cmd = JsonUtils.newObjectNode().put("ir_delay_shutdown", pendingDelay);
            sendCommand(cmd);
            dialog.dismiss();
        });

    }

    public final void submitSettings() {
        // The selected state is irAvailable && closeEnabled. If status reports k_close false, the
        // button is selected and a press sends k_close true, so each press inverts the reported
        // state.
        boolean powerOn = binding.buttonPower.isSelected();
        ObjectNode node = JsonUtils.newObjectNode();
        // When the cached remote defines a shutdown code, that code is sent instead of k_close.
        if (getShutdownState().first) {
            node.put("shutdown", getShutdownState().second);
        } else {
            node.put("k_close", powerOn);
        }
        sendCommand(node);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Kp5c1LiteBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // showDeviceInfo uses device, so it runs after super.onCreate; the bindings need the
        // inflated binding.
        showDeviceInfo();
        bindStates();
        bindClicks();
        initTypeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTypes();
    }



    @Override
    public void onStatusUpdated(JsonNode status) {
        // Brand and model become empty strings when absent, which marks infrared as unavailable.
        String brand = status.path("ir_lib_pp").asText("");
        String model = status.path("ir_lib_xh").asText("");

        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            irAvailable.setValue(false);
        } else {
            irAvailable.setValue(true);
        }

        // A missing k_close counts as true, so closeEnabled defaults to false.
        boolean enabled = !status.path("k_close").asBoolean(true);
        closeEnabled.setValue(enabled);

        long delay = status.path("ir_delay_shutdown").asLong(0);
        delayShutdown.setValue(delay);

        // The saved definition is reused only when it is non-empty and its info.brand and
        // info.model equal the reported ones. Otherwise the AC limit function is fetched and the
        // whole response is saved under device.id before its mode node is passed on.
        Maybe.just(loadRemoteState())
                .flatMap(remoteState -> {
                    // Reuse the cached remote definition while brand and model still match
                    if (!remoteState.isEmpty()
                            && brand.equals(remoteState.path("info").path("brand").asText())
                            && model.equals(remoteState.path("info").path("model").asText())) {
                        return Maybe.just(remoteState);
                    } else {
                        return IrRemoteApi.getAcLimitFunction(brand, model)
                                .map(remote -> {
                                    JsonNode r = remote.path("mode");

                                    SharedPreferences preferences = getSharedPreferences(
                                            "RemoteControl",
                                            Context.MODE_PRIVATE
                                    );
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString(device.id, remote.toString());
                                    editor.apply();
                                    return r;
                                });
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(
                        response -> {
                            // The emitted value is not read. The check rereads the saved
                            // definition, which is already written when the fetch path ran.
                            if (getShutdownState().first) {
                                closeEnabled.setValue(true);
                            }
                        },
                        e -> ToastUtils2.show(this, e.getLocalizedMessage())
                );
    }


    private JsonNode loadRemoteState() {
        SharedPreferences preferences = getSharedPreferences("RemoteControl", MODE_PRIVATE);
        // The default is the text of an empty object node, and a parse failure also yields an
        // empty object, so callers get a non-null node.
        String saved = preferences.getString(device.id, JsonUtils.newObjectNode().toString());

        if (TextUtils.isEmpty(saved)) {
            return JsonUtils.newObjectNode();
        }

        try {
            return JsonUtils.parse(saved);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return JsonUtils.newObjectNode();
        }
    }

    /**
     * 👇 核心：安全取 mode（兜底）
     */
    private JsonNode getModeNode() {
        // An empty saved state gives an empty object. Otherwise the result is the mode child,
        // which may be a missing node that reports has() as false.
        JsonNode remoteState = loadRemoteState();

        if (remoteState.isEmpty()) {
            return JsonUtils.newObjectNode();
        }

        return remoteState.path("mode");
    }
}
