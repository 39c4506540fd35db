/*
 * Shows an infrared TV remote with six fixed buttons (channel, volume, power, signal) and two
 * three-column grids: icon navigation keys and text number keys. onResume starts a poll that asks
 * the server for the device's tv_info every four seconds. applyRemoteState copies brand, model and
 * each key's valid/selfdef flags into the grid items and fixed buttons, which enables keys and
 * shows custom-key badges. Every press goes through sendKey, which posts the key name with the
 * current brand and model. The options menu opens a bottom sheet leading to remote learning,
 * channel list and custom buttons; learning is also offered once when brand or model is empty.
 */
package com.fenmedex.app.device.infrared.tvAndStb.tv;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.api.IrRemoteApi;

import activity.BaseDeviceActivity2;

import app.binding.DevicePopMenuBinding2;
import app.binding.InfraredTvBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.tvAndStb.ActivityDeviceInfraredTVAndStbChannelList;
import com.fenmedex.app.device.infrared.tvAndStb.ActivityDeviceInfraredTVAndStbCustomButton;
import com.fenmedex.app.device.infrared.tvAndStb.ActivityDeviceInfraredTVAndStbRemoteLearning;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DeviceStateChecker;
import app.util.SoundPlayer;


import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredTV extends BaseDeviceActivity2 {

    /**
     * Null until the first status arrives, then overwritten on every poll with "" when absent;
     * sent with every key and passed to the learning and channel-list screens.
     */
    public String brand;
    public String model;
    /**
     * Cleared the first time the learn prompt is shown, so later polls with an empty brand or
     * model do not stack more dialogs.
     */
    public boolean firstLaunch = true;

    /**
     * Plays a sound as each key request starts, when sound is enabled.
     */
    public SoundPlayer progressHelper;

    public InfraredTvBinding binding;

    /**
     * Both adapters are created in setupKeyLists; applyRemoteState reads their data, so they must
     * exist before the first poll result, which onCreate running before onResume ensures.
     */
    public RemoteButtonAdapter menuAdapter;
    public RemoteButtonAdapter numberAdapter;

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onToolbarInit() {
        // Lays the content under a transparent status bar with dark status icons;
        // fitsSystemWindows on the toolbar pads it back below the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfraredTvBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        progressHelper = new SoundPlayer(this);

        // Needs binding from the lines above, since both calls reach into its views.
        bindKeyClicks();
        setupKeyLists();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The select_info_op item opens the action sheet; the event is still passed to super.
        if (item.getItemId() == R.id.select_info_op) {
            showMenuDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling is started on every resume, so state seen in the screens opened from here shows
        // up soon after returning.
        startStatusPolling();
    }

    private void startStatusPolling() {
        // Ticks at 0 s and then every 4 s; switchMapMaybe drops a request still pending when the
        // next tick fires. Each request's error is toasted and turned into completion so the
        // interval keeps running. distinctUntilChanged compares the JSON text, so an unchanged
        // response does not redraw the keys.
        Observable.interval(0, 4, TimeUnit.SECONDS)
                .switchMapMaybe((l) -> IrRemoteApi.getDeviceTvStbInfo(device.id)
                        .doOnError(throwable -> ToastUtils2.show(getActivity2(), throwable.getLocalizedMessage()))
                        .onErrorComplete())
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((o, o2) -> TextUtils.equals(o.toString(), o2.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(node -> {
                    // path returns a missing node rather than null when tv_info is absent, so
                    // applyRemoteState still runs and every lookup in it falls back to its
                    // default.
                    JsonNode statusTV = node.path("tv_info");
                    if (statusTV != null) {
                        try {
                            // Any exception while updating views is caught here and toasted,
                            // keeping the polling subscription alive.
                            applyRemoteState(statusTV);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                        }
                    }
                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    public void applyRemoteState(JsonNode statusTV) {
        // asText("") turns a missing field into "", e.g. {"pp":"X"} gives brand "X" and model "",
        // which triggers the learn prompt below.
        brand = statusTV.path("pp").asText("");
        model = statusTV.path("xh").asText("");

        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) {
            if (firstLaunch) {
                firstLaunch = false;
                showLearnPrompt();
            }
        }

        final JsonNode statusKeys = statusTV.path("keys");
        if (statusKeys != null) {

            // Each grid key is matched by its keyName; a key missing from "keys" resolves to a
            // missing node, so it ends up valid=false and selfdef=false and its button is
            // disabled.
            for (int i = 0, j = menuAdapter.getData().size(); i < j; ++i) {
                RemoteKey kbd = menuAdapter.getData().get(i);
                JsonNode node = statusKeys.path(RemoteKey.getKeyName(kbd));
                if (node != null) {
                    RemoteKey.setValid(kbd, node.path("valid").asBoolean(false));
                    RemoteKey.setSelfDefined(kbd, node.path("selfdef").asBoolean(false));
                }
            }
            // Rebinds every item so bindItem applies the new enabled and badge states.
            menuAdapter.notifyItemRangeChanged(0, menuAdapter.getItemCount());

            for (int i = 0, j = numberAdapter.getData().size(); i < j; ++i) {
                RemoteKey kbd = numberAdapter.getData().get(i);
                JsonNode node = statusKeys.path(RemoteKey.getKeyName(kbd));
                if (node != null) {
                    RemoteKey.setValid(kbd, node.path("valid").asBoolean(false));
                    RemoteKey.setSelfDefined(kbd, node.path("selfdef").asBoolean(false));
                }
            }
            numberAdapter.notifyItemRangeChanged(0, numberAdapter.getItemCount());

            // The fixed buttons use the same names that their click handlers pass to sendKey, so
            // the server status and the sent key line up.
            JsonNode node;
            if ((node = statusKeys.path("ch+")) != null) {
                binding.buttonChannelAdd.setEnabled(node.path("valid").asBoolean(false));
                binding.imageChannelAddDiy.setVisibility(node.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
            }
            if ((node = statusKeys.path("ch-")) != null) {
                binding.buttonChannelReduce.setEnabled(node.path("valid").asBoolean(false));
                binding.imageChannelReduceDiy.setVisibility(node.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
            }
            if ((node = statusKeys.path("power")) != null) {
                binding.buttonPower.setEnabled(node.path("valid").asBoolean(false));
                binding.imagePowerDiy.setVisibility(node.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
            }
            if ((node = statusKeys.path("signal")) != null) {
                binding.buttonSignalSource.setEnabled(node.path("valid").asBoolean(false));
                binding.imageSignalSourceDiy.setVisibility(node.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
            }
            if ((node = statusKeys.path("vol+")) != null) {
                binding.buttonVolumeAdd.setEnabled(node.path("valid").asBoolean(false));
                binding.imageVolumeAddDiy.setVisibility(node.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
            }
            if ((node = statusKeys.path("vol-")) != null) {
                binding.buttonVolumeReduce.setEnabled(node.path("valid").asBoolean(false));
                binding.imageVolumeReduceDiy.setVisibility(node.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void bindKeyClicks() {
        binding.buttonChannelAdd.setOnClickListener(this::onChUpClick);
        binding.buttonChannelReduce.setOnClickListener(this::onChDownClick);
        binding.buttonPower.setOnClickListener(this::onPowerClick);
        binding.buttonSignalSource.setOnClickListener(this::onSignalClick);
        binding.buttonVolumeAdd.setOnClickListener(this::onVolUpClick);
        binding.buttonVolumeReduce.setOnClickListener(this::onVolDownClick);
    }

    private void setupKeyLists() {

        // Three columns, so the nine navigation keys form a 3x3 pad (home/up/mute, left/OK/right,
        // back/down/menu) and the twelve number keys form four rows.
        binding.recyclerViewMenu.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        menuAdapter = new RemoteButtonAdapter();
        menuAdapter.bindToRecyclerView(binding.recyclerViewMenu);
        menuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Navigation keys have empty text, so they use the icon layout and only its
            // image_button reports clicks.
            if (view.getId() == R.id.image_button) {
                sendKey(RemoteKey.getKeyName(menuAdapter.getData().get(position)));
            }
        });

        binding.recyclerViewNumber.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        numberAdapter = new RemoteButtonAdapter();
        numberAdapter.bindToRecyclerView(binding.recyclerViewNumber);
        numberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Number keys have text, so they use the text layout whose button1 reports clicks.
            if (view.getId() == R.id.button1) {
                sendKey(RemoteKey.getKeyName(numberAdapter.getData().get(position)));
            }
        });

        // 上下左右OK
        List<RemoteKey> keys = new ArrayList<>();
        keys.add(new RemoteKey("top", "", R.drawable.device_button_v4_icon_home));
        keys.add(new RemoteKey("up", "", R.drawable.device_button_v4_icon_up));
        keys.add(new RemoteKey("mute", "", R.drawable.device_button_v4_icon_mute));
        keys.add(new RemoteKey("left", "", R.drawable.device_button_v4_icon_left));
        keys.add(new RemoteKey("OK", "", R.drawable.device_button_v4_icon_ok));
        keys.add(new RemoteKey("right", "", R.drawable.device_button_v4_icon_right));
        keys.add(new RemoteKey("back", "", R.drawable.device_button_v4_icon_back));
        keys.add(new RemoteKey("down", "", R.drawable.device_button_v4_icon_down));
        keys.add(new RemoteKey("menu", "", R.drawable.device_button_v4_icon_menu));
        // setNewData replaces the adapter's list; applyRemoteState later mutates these same
        // RemoteKey objects in place.
        menuAdapter.setNewData(keys);

        // 数字键盘
        keys = new ArrayList<>();
        keys.add(new RemoteKey("1", "1", 0));
        keys.add(new RemoteKey("2", "2", 0));
        keys.add(new RemoteKey("3", "3", 0));
        keys.add(new RemoteKey("4", "4", 0));
        keys.add(new RemoteKey("5", "5", 0));
        keys.add(new RemoteKey("6", "6", 0));
        keys.add(new RemoteKey("7", "7", 0));
        keys.add(new RemoteKey("8", "8", 0));
        keys.add(new RemoteKey("9", "9", 0));
        // The name sent is "-/--" while the label shows "- -"; likewise "cancel" is shown as "←".
        keys.add(new RemoteKey("-/--", "- -", 0));
        keys.add(new RemoteKey("0", "0", 0));
        keys.add(new RemoteKey("cancel", "←", 0));
        numberAdapter.setNewData(keys);

        // 开关状态
        binding.buttonChannelAdd.setEnabled(false);
        binding.buttonChannelReduce.setEnabled(false);
        binding.buttonPower.setEnabled(false);
        binding.buttonSignalSource.setEnabled(false);
        binding.buttonVolumeAdd.setEnabled(false);
        binding.buttonVolumeReduce.setEnabled(false);
    }

    public final void onChUpClick(View v) {
        sendKey("ch+");
    }

    public final void onChDownClick(View v) {
        sendKey("ch-");
    }

    private void onPowerClick(View v) {
        sendKey("power");
    }

    public final void onSignalClick(View v) {
        sendKey("signal");
    }

    public final void onVolUpClick(View v) {
        sendKey("vol+");
    }

    public final void onVolDownClick(View v) {
        sendKey("vol-");
    }

    private void showMenuDialog() {
        // This local binding shadows the field, so inside this method binding is the sheet's
        // layout, not the remote's.
        final DevicePopMenuBinding2 binding = DevicePopMenuBinding2.inflate(LayoutInflater.from(this));
        final BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(binding.getRoot());
        sheet.show();
        binding.buttonRemoteLeaning.setOnClickListener((v) -> {
            openRemoteLearning();
            sheet.dismiss();
        });

        binding.buttonChannelSet.setOnClickListener((v) -> {

            sheet.dismiss();

            // The channel list needs a known brand and model; otherwise the user is told to learn
            // the remote first.
            if (!TextUtils.isEmpty(brand)
                    && !TextUtils.isEmpty(model)) {

                final Intent intent = new Intent();
                intent.setClass(this, ActivityDeviceInfraredTVAndStbChannelList.class);
                intent.putExtra("device", device);
                intent.putExtra("brand", brand);
                intent.putExtra("model", model);
                // This screen receives the type as the string "TV", while the custom-button screen
                // gets the int 2 under ir_type and learning gets 2 under irType.
                intent.putExtra("ir_type", "TV");
                startActivity(intent);

            } else {
                Toast.makeText(this, R.string.text_first_remote_learn, Toast.LENGTH_SHORT).show();
            }
        });
        binding.buttonCustomButton.setOnClickListener((v) -> {
            sheet.dismiss();
            Intent intent = new Intent(getActivity2(), ActivityDeviceInfraredTVAndStbCustomButton.class);
            intent.putExtra("device", device);
            intent.putExtra("ir_type", 2);
            startActivity(intent);
        });
        binding.buttonCancel.setOnClickListener((v) -> sheet.dismiss());
    }

    /**
     * Posts the device id and password, type 2, the current brand and model, and the key name. The
     * success value is ignored; failures are only toasted. bindUntilDestroy lets a request finish
     * even if the activity pauses.
     */
    private void sendKey(String key) {
        IrRemoteApi.setIrCodeData(device.id, device.password,
                        2,
                        brand, model, key)
                .doOnSubscribe((disposable) -> {
                    // Runs when the request is subscribed, so the sound plays at press time,
                    // before any reply.
                    if (DeviceStateChecker.isSoundEnabled()) {
                        progressHelper.playSound();
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(v -> {
                }, e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    /**
     * Carries the current brand and model, which may still be null or "" when opened from the
     * first-run prompt.
     */
    private void openRemoteLearning() {
        final Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceInfraredTVAndStbRemoteLearning.class);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("device", device);
        intent.putExtra("irType", 2);
        startActivity(intent);
    }

    private void showLearnPrompt() {
        final AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setMessage(getString(R.string.text_is_remote_learning));
        // The user must answer; "No" just closes the dialog, and firstLaunch already keeps it from
        // returning.
        dlg.setCancelable(false);
        dlg.setNegativeButton(R.string.text_no, null);
        dlg.setPositiveButton(R.string.text_yes, (dialog, which) -> openRemoteLearning());
        dlg.show();
    }

    /**
     * keyName is the identifier sent in sendKey and looked up under "keys" in the status; an empty
     * text selects the icon layout, and iconRes is 0 for text keys. valid and selfDefined are the
     * mutable flags that polling updates.
     */
    public static class RemoteKey {
        public final String keyName;
        public final String text;
        public final int iconRes;
        public boolean selfDefined;
        public boolean valid;

        public RemoteKey(String keyName, String text, int iconRes, boolean selfDefined, boolean valid) {
            this.keyName = keyName;
            this.text = text;
            this.iconRes = iconRes;
            this.selfDefined = selfDefined;
            this.valid = valid;
        }

        /**
         * Keys built with this constructor start disabled and without a badge until the first
         * status update.
         */
        public RemoteKey(String keyName, String text, int iconRes) {
            this.keyName = keyName;
            this.text = text;
            this.iconRes = iconRes;
            this.selfDefined = false;
            this.valid = false;
        }

        /**
         * The static accessors take the key as an argument rather than being called on it.
         */
        public static String getKeyName(RemoteKey o) {
            return o.keyName;
        }

        public static String getText(RemoteKey o) {
            return o.text;
        }

        public static int getIconRes(RemoteKey o) {
            return o.iconRes;
        }

        public static boolean isSelfDefined(RemoteKey o) {
            return o.selfDefined;
        }

        public static void setSelfDefined(RemoteKey o, boolean selfDefined) {
            o.selfDefined = selfDefined;
        }

        public static boolean isValid(RemoteKey o) {
            return o.valid;
        }

        public static void setValid(RemoteKey o, boolean valid) {
            o.valid = valid;
        }
    }

    /**
     * Renders both grids with one adapter, choosing the layout per item from whether its text is
     * empty.
     */
    public static class RemoteButtonAdapter extends BaseQuickAdapter<RemoteKey, BaseViewHolder> {

        public RemoteButtonAdapter() {
            // Starts with no data; setupKeyLists supplies each list through setNewData.
            super(null);
            setupMultiType();
        }

        private void setupMultiType() {
            setMultiTypeDelegate(new MultiTypeDelegate<RemoteKey>() {
                @Override
                public int getItemType(RemoteKey kbd) {
                    // Type 1 (icon menu layout) for empty text, 0 (number layout) otherwise;
                    // bindItem branches on the same test, so the view ids it asks for exist in the
                    // inflated layout.
                    return TextUtils.isEmpty(RemoteKey.getText(kbd)) ? 1 : 0;
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.view_recycler_item_tv_or_stb_number)
                    .registerItemType(1, R.layout.view_recycler_item_tv_or_stb_menu);
        }

        @Override
        public void convert(BaseViewHolder helper, RemoteKey kbd) {
            bindItem(helper, kbd);
        }

        public void bindItem(BaseViewHolder helper, RemoteKey kbd) {
            // 确定viewId
            if (TextUtils.isEmpty(RemoteKey.getText(kbd))) {
                // Registering the child view is what lets setOnItemChildClickListener in
                // setupKeyLists receive its clicks.
                helper.addOnClickListener(R.id.image_button);
                ImageButton buttonImage = helper.getView(R.id.image_button);
                buttonImage.setImageResource(RemoteKey.getIconRes(kbd));
                buttonImage.setEnabled(RemoteKey.isValid(kbd));
            } else {
                helper.addOnClickListener(R.id.button1);
                Button buttonText = helper.getView(R.id.button1);
                buttonText.setEnabled(RemoteKey.isValid(kbd));
                buttonText.setText(RemoteKey.getText(kbd));
            }
            // Both layouts carry image_diy, which marks a self-defined key.
            ImageView diyImage = helper.getView(R.id.image_diy);
            diyImage.setVisibility(RemoteKey.isSelfDefined(kbd) ? View.VISIBLE : View.GONE);
        }
    }
}
