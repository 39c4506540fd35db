/*
 * Shows an infrared set-top box remote: a fixed set of buttons plus two three-column grids
 * (navigation icons and a number pad), where each key sends its key name through
 * IrRemoteApi.setIrCodeData. onCreate builds the views with every key disabled, and each onResume
 * starts a poll that fetches the device's set-top box info every four seconds. Each changed reply
 * goes to updateKeyStates, which stores the brand and model, turns keys on or off from their
 * "valid" flag and shows a mark on "selfdef" keys. The stored brand and model are then sent with
 * every key press and passed to the learning, channel list and custom button screens opened from
 * the options menu.
 */
package com.fenmedex.app.device.infrared.tvAndStb.stb;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.api.IrRemoteApi;

import activity.BaseDeviceActivity2;

import app.binding.DevicePopMenuBinding2;
import app.binding.InfraredStbBinding;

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

import app.util.DeviceStateChecker;
import app.util.SoundPlayer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.BottomSheetDialog;
import ui.ToastUtils2;

public class ActivityDeviceInfraredStb extends BaseDeviceActivity2 {
    /**
     * Inflated in onCreate; every view access below relies on it being set.
     */
    public InfraredStbBinding binding;

    /**
     * Plays the key press sound in sendKey; created in onCreate.
     */
    public SoundPlayer loadingHelper;

    /**
     * Navigation keys (icon only) and number pad keys (text labels); both are filled in
     * initRecyclerViews, and updateKeyStates then changes their items in place.
     */
    public KeyAdapter keyAdapter;
    public KeyAdapter numberAdapter;

    /**
     * Filled from the "pp" and "xh" fields of each poll reply; until the first reply arrives they
     * stay empty, and key presses send empty strings for them.
     */
    public String brand = "";
    public String model = "";
    /**
     * Makes the learning prompt in updateKeyStates appear at most once per activity instance, even
     * though polling repeats every few seconds.
     */
    public boolean firstLaunch = true;

    /**
     * One remote key: keyName is both the code sent by sendKey and the field looked up under
     * "keys" in the poll reply. An empty label makes it an icon key drawn with iconRes; otherwise
     * iconRes is unused (0 for the number pad). valid and selfDefined change with each poll.
     */
    public static class KeyItem {
        public final String keyName;
        public final String label;
        public final int iconRes;
        public boolean selfDefined;
        public boolean valid;

        /**
         * A new key starts disabled and not self-defined until a poll reply says otherwise.
         */
        public KeyItem(String keyName, String label, int iconRes) {
            this(keyName, label, iconRes, false, false);
        }

        public KeyItem(String keyName, String label, int iconRes, boolean selfDefined, boolean valid) {
            this.keyName = keyName;
            this.label = label;
            this.iconRes = iconRes;
            this.selfDefined = selfDefined;
            this.valid = valid;
        }

        /**
         * Static accessors and setters used by the adapter and updateKeyStates; they read or write
         * the fields directly, with no checks.
         */
        public static String getKeyName(KeyItem keyItem) {
            return keyItem.keyName;
        }

        public static String getLabel(KeyItem keyItem) {
            return keyItem.label;
        }

        public static boolean isSelfDefined(KeyItem keyItem) {
            return keyItem.selfDefined;
        }

        public static boolean isValid(KeyItem keyItem) {
            return keyItem.valid;
        }

        public static int getIconRes(KeyItem keyItem) {
            return keyItem.iconRes;
        }


        public static void setValid(KeyItem keyItem, boolean valid) {
            keyItem.valid = valid;
        }

        public static void setSelfDefined(KeyItem keyItem, boolean selfDefined) {
            keyItem.selfDefined = selfDefined;
        }
    }

    /**
     * Draws KeyItems in one of two layouts, chosen by whether the label is empty, and registers
     * the clickable child view so the activity's item child click listeners receive the taps.
     */
    public static class KeyAdapter extends BaseQuickAdapter<KeyItem, BaseViewHolder> {

        public KeyAdapter() {
            // Starts with no list; the activity supplies the data later with setNewData.
            super(null);
            initMultiType();
        }

        // Items without a label are icon keys, the others are text keys
        private void initMultiType() {
            // Type 1 (empty label, e.g. "up") uses the menu layout; type 0 (a label such as "7")
            // uses the number layout. The two registrations below must use these same numbers.
            setMultiTypeDelegate(new MultiTypeDelegate<KeyItem>() {
                @Override
                protected int getItemType(KeyItem keyItem) {
                    if (TextUtils.isEmpty(KeyItem.getLabel(keyItem))) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            getMultiTypeDelegate()
                    .registerItemType(0, R.layout.view_recycler_item_tv_or_stb_number)
                    .registerItemType(1, R.layout.view_recycler_item_tv_or_stb_menu);
        }

        @Override
        public void convert(BaseViewHolder helper, KeyItem item) {
            bindItem(helper, item);
        }

        /**
         * Each branch registers the click id of the view it fills, so icon keys report
         * R.id.image_button and text keys report R.id.button1; the activity's listeners filter on
         * exactly these ids. A key whose valid flag is false gets setEnabled(false), so its taps
         * do not reach a click listener.
         */
        public void bindItem(BaseViewHolder viewHolder, KeyItem keyItem) {
            if (TextUtils.isEmpty(KeyItem.getLabel(keyItem))) {
                viewHolder.addOnClickListener(R.id.image_button);
                ImageButton buttonKey = viewHolder.getView(R.id.image_button);
                buttonKey.setImageResource(KeyItem.getIconRes(keyItem));
                buttonKey.setEnabled(KeyItem.isValid(keyItem));
            } else {
                viewHolder.addOnClickListener(R.id.button1);
                Button buttonKey = viewHolder.getView(R.id.button1);
                buttonKey.setText(KeyItem.getLabel(keyItem));
                buttonKey.setEnabled(KeyItem.isValid(keyItem));
            }

            // R.id.image_diy is looked up in both layouts; it marks keys that the reply flags as
            // self-defined.
            viewHolder.getView(R.id.image_diy).setVisibility(KeyItem.isSelfDefined(keyItem) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Bottom sheet with four actions. Each action dismisses the sheet after starting its screen,
     * and cancel only dismisses it.
     */
    private void showOptionsDialog() {
        DevicePopMenuBinding2 menuBinding = DevicePopMenuBinding2.inflate(LayoutInflater.from(this));
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(menuBinding.getRoot());
        dialog.show();

        menuBinding.buttonRemoteLeaning.setOnClickListener(v -> {
            startRemoteLearning();
            dialog.dismiss();
        });

        // Passes the current brand and model, so the channel list sees whatever the last poll
        // stored.
        menuBinding.buttonChannelSet.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(ActivityDeviceInfraredStb.this, ActivityDeviceInfraredTVAndStbChannelList.class);
            intent.putExtra("device", device);
            intent.putExtra("brand", brand);
            intent.putExtra("model", model);
            intent.putExtra("ir_type", "STB");
            startActivity(intent);
            dialog.dismiss();
        });

        // This screen gets only the device and a numeric type of 3, the same type value sendKey
        // passes for this remote.
        menuBinding.buttonCustomButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity2(), ActivityDeviceInfraredTVAndStbCustomButton.class);
            intent.putExtra("device", device);
            intent.putExtra("ir_type", 3);
            startActivity(intent);
            dialog.dismiss();
        });

        menuBinding.buttonCancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onToolbarInit() {
        // Draws content under a transparent status bar with dark icons; fitsSystemWindows on the
        // toolbar pads it below the bar so it is not covered.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    @Override
    public boolean useSupportActionBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Click listeners and grids are set up here, before onResume starts polling, because
        // updateKeyStates reads both adapters and the bound buttons.
        super.onCreate(savedInstanceState);

        binding = InfraredStbBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        loadingHelper = new SoundPlayer(this);

        bindKeyClickListeners();

        initRecyclerViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the select_info_op item handled below.
        getMenuInflater().inflate(R.menu.menu_empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The options sheet opens for this item; super is still called for every item, including
        // this one.
        if (item.getItemId() == R.id.select_info_op) {
            showOptionsDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so key states are fetched again right away when the screen comes
        // back, for example when returning from the learning screen.
        startStatusPolling();
    }

    // Polls the set-top box info every 4 seconds and refreshes the keys when it changes
    public final void startStatusPolling() {
        // interval(0, 4, SECONDS) ticks at once and then every four seconds. switchMapMaybe drops
        // a request still pending when the next tick comes, so an older reply never overtakes a
        // newer one. A failed request shows a toast, and onErrorComplete turns it into an empty
        // result, so one error skips that tick instead of ending the poll. distinctUntilChanged
        // compares the JSON text, so a reply identical to the previous one is dropped and keys are
        // rebuilt only on change. Results arrive on the main thread because the subscriber touches
        // views.
        Observable.interval(0, 4, TimeUnit.SECONDS)
                .switchMapMaybe(value -> IrRemoteApi.getDeviceTvStbInfo(device.id)
                        .doOnError(error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage()))
                        .onErrorComplete()
                )
                .observeOn(Schedulers.computation())
                .distinctUntilChanged((n1, n2) -> TextUtils.equals(n1.toString(), n2.toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .to(bindLifecycle())
                .subscribe(

                        node -> {
                            // path returns a missing node rather than null when "stb_info" is
                            // absent, and updateKeyStates then reads defaults from it. Any
                            // exception from that update is caught here and shown as a toast, so
                            // it never reaches the subscriber's error handler and the poll keeps
                            // running.
                            JsonNode jsonNode = node.path("stb_info");
                            if (jsonNode != null) {
                                try {
                                    updateKeyStates(jsonNode);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils2.show(getActivity2(), e.getLocalizedMessage());
                                }
                            }
                        },
                        error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage())
                );
    }

    /**
     * Applies one stb_info object to all keys. With Jackson's path, an absent field yields a
     * missing node whose asText("") and asBoolean(false) give the defaults, so a key not listed
     * under "keys" ends up disabled with its mark hidden. Example:
     * {"pp":"A","xh":"","keys":{"OK":{"valid":true}}} stores brand "A" and model "", shows the
     * learning prompt if it has not yet been shown, and enables only the OK key, with no
     * self-defined mark, while every other key is disabled.
     */
    public void updateKeyStates(JsonNode node) {
        brand = node.path("pp").asText("");
        model = node.path("xh").asText("");
        // The prompt is offered only on the first reply that lacks a brand or a model; later
        // replies still update the keys but never show it again.
        if ((TextUtils.isEmpty(brand) || TextUtils.isEmpty(model)) && firstLaunch) {
            firstLaunch = false;
            showLearningPrompt();
        }

        JsonNode jsonKeys = node.path("keys");
        if (jsonKeys == null) {
            return;
        }

        // Items are changed in place in the adapter's own list, and then the whole range is
        // rebound so each view picks up its new enabled state and mark.
        List<KeyItem> keyItemList = keyAdapter.getData();
        for (int i = 0; i < keyItemList.size(); i++) {
            KeyItem keyItem = keyItemList.get(i);
            JsonNode jsonObject = jsonKeys.path(KeyItem.getKeyName(keyItem));
            if (jsonObject != null) {
                KeyItem.setValid(keyItem, jsonObject.path("valid").asBoolean(false));
                KeyItem.setSelfDefined(keyItem, jsonObject.path("selfdef").asBoolean(false));
            }
        }
        keyAdapter.notifyItemRangeChanged(0, keyAdapter.getItemCount());

        // Same update for the number pad; keys such as "-/--" and "cancel" are looked up by those
        // exact names.
        List<KeyItem> numberKeyItemList = numberAdapter.getData();
        for (int i = 0; i < numberKeyItemList.size(); i++) {
            KeyItem keyItem = numberKeyItemList.get(i);
            JsonNode jsonObject = jsonKeys.path(KeyItem.getKeyName(keyItem));
            if (jsonObject != null) {
                KeyItem.setValid(keyItem, jsonObject.path("valid").asBoolean(false));
                KeyItem.setSelfDefined(keyItem, jsonObject.path("selfdef").asBoolean(false));
            }
        }
        numberAdapter.notifyItemRangeChanged(0, numberAdapter.getItemCount());

        // The fixed buttons are not in any adapter, so each one is matched to its reply key by
        // hand. A new fixed button needs its own block here, a listener in bindKeyClickListeners
        // and a disable line in initRecyclerViews.
        JsonNode jsonObj_ButtonChannelAdd = jsonKeys.path("ch+");
        if (jsonObj_ButtonChannelAdd != null) {
            binding.buttonChannelAdd.setEnabled(jsonObj_ButtonChannelAdd.path("valid").asBoolean(false));
            binding.imageChannelAddDiy.setVisibility(jsonObj_ButtonChannelAdd.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }

        JsonNode jsonObj_ButtonChannelReduce = jsonKeys.path("ch-");
        if (jsonObj_ButtonChannelReduce != null) {
            binding.buttonChannelReduce.setEnabled(jsonObj_ButtonChannelReduce.path("valid").asBoolean(false));
            binding.imageChannelReduceDiy.setVisibility(jsonObj_ButtonChannelReduce.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }

        JsonNode jsonObj_ButtonPower = jsonKeys.path("power");
        if (jsonObj_ButtonPower != null) {
            binding.buttonPower.setEnabled(jsonObj_ButtonPower.path("valid").asBoolean(false));
            binding.imagePowerDiy.setVisibility(jsonObj_ButtonPower.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }

        JsonNode jsonObj_ButtonPlayOrPause = jsonKeys.path("play");
        if (jsonObj_ButtonPlayOrPause != null) {
            binding.buttonPlayOrPause.setEnabled(jsonObj_ButtonPlayOrPause.path("valid").asBoolean(false));
            binding.imagePlayOrPauseDiy.setVisibility(jsonObj_ButtonPlayOrPause.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }

        JsonNode jsonObj_ButtonVolumeAdd = jsonKeys.path("vol+");
        if (jsonObj_ButtonVolumeAdd != null) {
            binding.buttonVolumeAdd.setEnabled(jsonObj_ButtonVolumeAdd.path("valid").asBoolean(false));
            binding.imageVolumeAddDiy.setVisibility(jsonObj_ButtonVolumeAdd.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }

        JsonNode jsonObj_ButtonVolumeReduce = jsonKeys.path("vol-");
        if (jsonObj_ButtonVolumeReduce != null) {
            binding.buttonVolumeReduce.setEnabled(jsonObj_ButtonVolumeReduce.path("valid").asBoolean(false));
            binding.imageVolumeReduceDiy.setVisibility(jsonObj_ButtonVolumeReduce.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }

        JsonNode jsonObj_ButtonFastForward = jsonKeys.path("forward");
        if (jsonObj_ButtonFastForward != null) {
            binding.buttonFastForward.setEnabled(jsonObj_ButtonFastForward.path("valid").asBoolean(false));
            binding.imageFastForwardDiy.setVisibility(jsonObj_ButtonFastForward.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }

        JsonNode jsonObj_ButtonQuickRetreat = jsonKeys.path("backward");
        if (jsonObj_ButtonQuickRetreat != null) {
            binding.buttonQuickRetreat.setEnabled(jsonObj_ButtonQuickRetreat.path("valid").asBoolean(false));
            binding.imageQuickRetreatDiy.setVisibility(jsonObj_ButtonQuickRetreat.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }

        JsonNode jsonObj_ButtonPreviousPage = jsonKeys.path("pageup");
        if (jsonObj_ButtonPreviousPage != null) {
            binding.buttonPreviousPage.setEnabled(jsonObj_ButtonPreviousPage.path("valid").asBoolean(false));
            binding.imagePreviousPageDiy.setVisibility(jsonObj_ButtonPreviousPage.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }

        JsonNode jsonObj_ButtonNextPage = jsonKeys.path("pagedown");
        if (jsonObj_ButtonNextPage != null) {
            binding.buttonNextPage.setEnabled(jsonObj_ButtonNextPage.path("valid").asBoolean(false));
            binding.imageNextPageDiy.setVisibility(jsonObj_ButtonNextPage.path("selfdef").asBoolean(false) ? View.VISIBLE : View.GONE);
        }
    }

    private void showLearningPrompt() {
        // Non-cancelable, so the user must answer: "no" just closes it, and "yes" opens the
        // learning screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.text_is_remote_learning);
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.text_no, null);
        builder.setPositiveButton(R.string.text_yes, (d, w) -> startRemoteLearning());
        builder.show();
    }

    public final void startRemoteLearning() {
        // Sends the brand and model as they are at the time of the call, which are empty if no
        // poll reply has arrived yet.
        Intent intent = new Intent();
        intent.setClass(this, ActivityDeviceInfraredTVAndStbRemoteLearning.class);
        intent.putExtra("brand", brand);
        intent.putExtra("model", model);
        intent.putExtra("device", device);
        intent.putExtra("irType", 3);
        startActivity(intent);
    }

    public final void sendKey(String key) {
        // Fire-and-forget send: type 3 and the stored brand and model go with the key name, and
        // the reply body is ignored. The sound plays in doOnSubscribe, as the request starts, only
        // if sound is enabled; errors are only shown as a toast.
        IrRemoteApi.setIrCodeData(device.id, device.password, 3, brand, model, key)
                .doOnSubscribe(v -> {
                    if (DeviceStateChecker.isSoundEnabled()) {
                        loadingHelper.playSound();
                    }
                })
                .to(bindUntilDestroy())
                .subscribe(
                        node -> {
                        },
                        error -> ToastUtils2.show(getActivity2(), error.getLocalizedMessage())
                );
    }

    private void bindKeyClickListeners() {
        // Each fixed button maps to one method below that sends a fixed key name; these names must
        // match the ones updateKeyStates reads.
        binding.buttonChannelAdd.setOnClickListener(this::onChannelUpClick);
        binding.buttonChannelReduce.setOnClickListener(this::onChannelDownClick);
        binding.buttonPower.setOnClickListener(this::onPowerClick);
        binding.buttonPlayOrPause.setOnClickListener(this::onPlayClick);
        binding.buttonVolumeAdd.setOnClickListener(this::onVolumeUpClick);
        binding.buttonVolumeReduce.setOnClickListener(this::onVolumeDownClick);
        binding.buttonQuickRetreat.setOnClickListener(this::onBackwardClick);
        binding.buttonFastForward.setOnClickListener(this::onForwardClick);
        binding.buttonPreviousPage.setOnClickListener(this::onPageUpClick);
        binding.buttonNextPage.setOnClickListener(this::onPageDownClick);
    }

    private void initRecyclerViews() {
        // Both grids use three columns, so the nine navigation keys form a three-by-three pad and
        // the twelve number keys form four rows of three.
        binding.recyclerViewMenu.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        keyAdapter = new KeyAdapter();
        keyAdapter.bindToRecyclerView(binding.recyclerViewMenu);
        keyAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            // Only taps on image_button are handled, which is the view icon keys use; navigation
            // items must keep empty labels for their taps to reach sendKey.
            if (view.getId() == R.id.image_button) {
                sendKey(KeyItem.getKeyName(keyAdapter.getData().get(pos)));
            }
        });

        binding.recyclerViewNumber.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        numberAdapter = new KeyAdapter();
        numberAdapter.bindToRecyclerView(binding.recyclerViewNumber);
        numberAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            // Number keys all have labels, so their taps come from button1.
            if (view.getId() == R.id.button1) {
                sendKey(KeyItem.getKeyName(numberAdapter.getData().get(pos)));
            }
        });

        List<KeyItem> keyItemList = new ArrayList<>();
        keyItemList.add(new KeyItem("top", "", R.drawable.device_button_v4_icon_home));
        keyItemList.add(new KeyItem("up", "", R.drawable.device_button_v4_icon_up));
        keyItemList.add(new KeyItem("mute", "", R.drawable.device_button_v4_icon_mute));
        keyItemList.add(new KeyItem("left", "", R.drawable.device_button_v4_icon_left));
        keyItemList.add(new KeyItem("OK", "", R.drawable.device_button_v4_icon_ok));
        keyItemList.add(new KeyItem("right", "", R.drawable.device_button_v4_icon_right));
        keyItemList.add(new KeyItem("back", "", R.drawable.device_button_v4_icon_back));
        keyItemList.add(new KeyItem("down", "", R.drawable.device_button_v4_icon_down));
        keyItemList.add(new KeyItem("menu", "", R.drawable.device_button_v4_icon_menu));
        keyAdapter.setNewData(keyItemList);

        List<KeyItem> numberKeyItemList = new ArrayList<>();
        numberKeyItemList.add(new KeyItem("1", "1", 0));
        numberKeyItemList.add(new KeyItem("2", "2", 0));
        numberKeyItemList.add(new KeyItem("3", "3", 0));
        numberKeyItemList.add(new KeyItem("4", "4", 0));
        numberKeyItemList.add(new KeyItem("5", "5", 0));
        numberKeyItemList.add(new KeyItem("6", "6", 0));
        numberKeyItemList.add(new KeyItem("7", "7", 0));
        numberKeyItemList.add(new KeyItem("8", "8", 0));
        numberKeyItemList.add(new KeyItem("9", "9", 0));
        // For this key and for "cancel", the key name that is sent differs from the label that is
        // shown.
        numberKeyItemList.add(new KeyItem("-/--", "- -", 0));
        numberKeyItemList.add(new KeyItem("0", "0", 0));
        numberKeyItemList.add(new KeyItem("cancel", "←", 0));
        numberAdapter.setNewData(numberKeyItemList);

        // The fixed buttons start disabled, like the grid keys whose valid flag defaults to false,
        // until a poll reply enables the ones it reports as valid.
        binding.buttonChannelAdd.setEnabled(false);
        binding.buttonChannelReduce.setEnabled(false);
        binding.buttonPower.setEnabled(false);
        binding.buttonPlayOrPause.setEnabled(false);
        binding.buttonVolumeAdd.setEnabled(false);
        binding.buttonVolumeReduce.setEnabled(false);
        binding.buttonQuickRetreat.setEnabled(false);
        binding.buttonFastForward.setEnabled(false);
        binding.buttonPreviousPage.setEnabled(false);
        binding.buttonNextPage.setEnabled(false);
    }

    public final void onChannelUpClick(View v) {
        // Each handler sends one fixed key name, the same name updateKeyStates uses to enable that
        // button.
        sendKey("ch+");
    }

    public final void onChannelDownClick(View v) {
        sendKey("ch-");
    }

    public final void onForwardClick(View v) {
        sendKey("forward");
    }

    public final void onPowerClick(View v) {
        sendKey("power");
    }

    public final void onVolumeUpClick(View v) {
        sendKey("vol+");
    }

    public final void onVolumeDownClick(View v) {
        sendKey("vol-");
    }

    public final void onPageDownClick(View v) {
        sendKey("pagedown");
    }

    public final void onPlayClick(View v) {
        sendKey("play");
    }

    public final void onPageUpClick(View v) {
        sendKey("pageup");
    }

    public final void onBackwardClick(View v) {
        sendKey("backward");
    }
}
