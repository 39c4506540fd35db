/*
 * Shows a device's timers as a list, lets the user add, edit, delete and enable them, and writes
 * the whole list back to the device. On start the timers are requested with an empty timer_setV2
 * array, and the reply's array becomes the adapter data, one JsonNode per timer. Adding or editing
 * goes through an editor activity whose result returns the timer as a JSON string plus its index,
 * where -1 means a new timer; a long press deletes a row and the row switch flips enable. Each
 * local change sets modified, which makes back ask whether to save, and saving sends the full list
 * under the same key and finishes on success.
 */
package com.fenmedex.app.activity.timerV2;

import app.device.ui.DeviceViewProvider;
import app.device.ui.CodeLabelHolder;
import app.device.ui.CodeLabelInfo;
import app.device.ui.CodeLabelEntry;

import app.api.DeviceApi;

import activity.ToolbarActivity;

import app.binding.SocketChannelPopupBinding;
import app.binding.DeviceTimerBinding3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util.WeekdayMask;
import app.util.WeekdayLabels;

import util.JsonUtils;

import ui.BottomDialog;
import ui.ToastUtils2;

import app.device.profile.DeviceHandlerRegistry;

public class ActivityDeviceTimerV2 extends ToolbarActivity {

    public DeviceTimerBinding3 binding;
    public TimerAdapter adapter;
    public Device device;
    /**
     * Set by any local add, edit, delete or switch change and never cleared here, so once it is
     * true every back press prompts.
     */
    public boolean modified = false;
    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * activity result API requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onTimerResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceTimerBinding3.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        bindClickListeners();
        initViews();
        hideNavigationIcon();
    }

    private void bindClickListeners() {
        binding.buttonCancel.setOnClickListener(this::onBackClick);
        binding.buttonOk.setOnClickListener(this::onSaveClick);
        binding.imageButtonAdd.setOnClickListener(this::onAddClick);
    }

    private void initViews() {
        device = getIntent().getParcelableExtra("device");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimerAdapter(this);
        DividerItemDecoration divider =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(
                Objects.requireNonNull(
                        ContextCompat.getDrawable(this, R.drawable.list_divider_inset)));
        binding.recyclerView.addItemDecoration(divider);
        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnItemClickListener((baseAdapter, view, position) -> openTimerEditor(position));
        adapter.setOnItemLongClickListener(
                (baseAdapter, view, position) -> {
                    showDeleteDialog(position);
                    return true;
                });

        // Without a device extra, the list stays empty and no controller or request is set up.
        if (device == null) {
            return;
        }
        // The controller from the type's handler supplies the code-to-label lists that rows use
        // for mode, fan and bf.
        adapter.bindProvider(DeviceHandlerRegistry.getHandler(device.type).createController(device));
        // The query has the same shape as what saveTimers sends, but with an empty array.
        ObjectNode what = JsonUtils.newObjectNode();
        ArrayNode arrayNode = JsonUtils.newArrayNode();
        what.set("timer_setV2", arrayNode);
        // A progress indicator covers the request from subscribe until it ends either way; errors
        // only show a toast.
        DeviceApi.sendGet(device.id, what)
                .doOnSubscribe(d -> showProgress())
                .doFinally(this::dismissProgress)
                .to(bindUntilDestroy())
                .subscribe(
                        response -> {
                            // If the reply lacks the key, path yields Jackson's missing node,
                            // whose size is 0, so an empty list is set.
                            JsonNode root = response.path("timer_setV2");
                            if (root == null) {
                                return;
                            }

                            List<JsonNode> timers = new ArrayList<>();
                            // Each array element becomes one row, kept in reply order.
                            for (int i = 0; i < root.size(); ++i) {
                                timers.add(root.path(i));
                            }
                            adapter.setNewData(timers);
                        },
                        t -> ToastUtils2.show(getActivity2(), t.getLocalizedMessage()));
    }

    /**
     * Without a navigation icon, the cancel button and system back remain as the ways out, and
     * both go through onBackPressed.
     */
    private void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSaveClick(View v) {
        saveTimers();
    }

    private void onAddClick(View v) {
        // Caps the list at 20 timers; with 20 already present, a toast is shown and no editor
        // opens.
        if (adapter.getData().size() >= 20) {
            ToastUtils2.show(getActivity2(), getString(R.string.text_count_up_to_limit));
            return;
        }
        openTimerEditor(-1);
    }

    @Override
    public void onToolbarInit() {
        // 设置透明状态栏
        Window window = getWindow();
        // The light status bar flag gives dark icons, and fitsSystemWindows pads the toolbar so it
        // stays clear of the now transparent bar.
        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
        getToolbar().setFitsSystemWindows(true);
    }

    /**
     * Index -1 opens the editor for a new timer; any other value must be a valid row, whose JSON
     * is passed as a string under data. A caller may supply its own editor class in
     * INTENT_KEY_TIMER_CLASS, and anything that is not a Class falls back to
     * ActivityDeviceTimerV2Detail. The temperature bounds default to -1 when the caller gave none.
     */
    public final void openTimerEditor(int index) {
        Intent intent = new Intent();
        Serializable timerClass = getIntent().getSerializableExtra("INTENT_KEY_TIMER_CLASS");
        if (timerClass instanceof Class<?>) {
            intent.setClass(this, (Class<?>) timerClass);
        } else {
            intent.setClass(this, ActivityDeviceTimerV2Detail.class);
        }
        intent.putExtra("index", index);
        if (index != -1) {
            JsonNode timerData = adapter.getData().get(index);
            intent.putExtra("data", timerData.toString());
        }
        int tempMin = getIntent().getIntExtra("temp_min", -1);
        int tempMax = getIntent().getIntExtra("temp_max", -1);
        intent.putExtra("temp_min", tempMin);
        intent.putExtra("temp_max", tempMax);
        // A caller's own editor may take the names of the modes and fan speeds (by code).
        intent.putExtra("mode_array", getIntent().getStringArrayExtra("mode_array"));
        intent.putExtra("fan_array", getIntent().getStringArrayExtra("fan_array"));
        intent.putExtra("device", device);
        resultLauncher.launch(intent);
    }

    /**
     * Ignores cancelled results and results with no data or an empty data string. The returned
     * index decides placement: -1 appends, and any other value replaces that row. A JSON parse
     * failure is only printed, leaving both the list and modified unchanged.
     */
    public final void onTimerResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        String jsonObject = data.getStringExtra("data");
        int index = data.getIntExtra("index", -1);
        try {
            if (!TextUtils.isEmpty(jsonObject)) {
                JsonNode node = JsonUtils.parse(jsonObject);
                if (index == -1) {
                    adapter.addData(node);
                } else {
                    adapter.setData(index, node);
                }
                modified = true;
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public final void saveTimers() {

        // Rows are sent in list order, as the same nodes the switch listener may have edited in
        // place.
        ArrayNode arrayNode = JsonUtils.newArrayNode();
        List<JsonNode> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            arrayNode.add(data.get(i));
        }
        ObjectNode root = JsonUtils.newObjectNode();
        root.set("timer_setV2", arrayNode);

        // Requires device to be set. The activity finishes only after the device accepts the
        // config; on error a toast is shown and the screen stays open with modified still set.
        DeviceApi.setDeviceConfig(device.id, device.password, root)
                .to(bindUntilDestroy())
                .subscribe(response -> finish(), e -> ToastUtils2.show(getActivity2(), e.getLocalizedMessage()));
    }

    /**
     * The index is fixed when the long press happens, and the removal and the modified flag happen
     * only on the delete button.
     */
    public final void showDeleteDialog(final int index) {
        SocketChannelPopupBinding popupBinding =
                SocketChannelPopupBinding.inflate(LayoutInflater.from(getActivity2()));
        BottomDialog bottomSheetDialog = new BottomDialog(getActivity2());
        bottomSheetDialog.setContentView(popupBinding.getRoot());
        bottomSheetDialog.show();
        popupBinding.textCancel.setOnClickListener((clearButton) -> {
            bottomSheetDialog.dismiss();
        });
        popupBinding.textDelete.setOnClickListener((deleteButton) -> {
            adapter.remove(index);
            modified = true;
            bottomSheetDialog.dismiss();
        });
    }

    @Override
    public void onBackPressed() {
        // Yes saves and leaves once saving succeeds; No leaves and drops the changes.
        if (modified) {
            new AlertDialog.Builder(getActivity2())
                    .setMessage(R.string.text_configuration_is_modified_save)
                    .setNegativeButton(getString(R.string.text_no), ((dialog, which) -> finish()))
                    .setPositiveButton(getString(R.string.text_yes), (dialog, which) -> saveTimers())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rows are raw timer JSON objects; labels for the mode, fan and bf codes come from the bound
     * provider, so bindProvider must run before rows with those keys are drawn.
     */
    public class TimerAdapter extends BaseQuickAdapter<JsonNode, BaseViewHolder> {
        public final Context context;
        public DeviceViewProvider provider;

        public TimerAdapter(Context context) {
            super(R.layout.view_recycler_item_timer_v3, null);
            this.context = context;
        }

        public final void bindProvider(DeviceViewProvider provider) {
            this.provider = provider;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, JsonNode timer) {
            bindTimer(holder, timer);
        }

        public void bindTimer(BaseViewHolder holder, JsonNode timer) {
            // t counts minutes, so for example 450 gives 07:30; a missing t shows 00:00.
            int time = timer.path("t").asInt(0);
            String timeText = String.format(Locale.getDefault(), "%02d:%02d", time / 60, time % 60);
            // A missing k_close counts as true.
            boolean restoreLast = timer.path("k_close").asBoolean(true);
            String status = "";

            // 判断是具体设置还是只是简单开关
            if (timer.size() > 4) {
                String mode = "";
                CodeLabelInfo codeLabelInfo = null;
                if (timer.has("mode")) {
                    // The matched mode entry is also passed to the fan and bf lookups below, and
                    // it stays null when mode is absent or has no match.
                    int code = timer.path("mode").asInt(-1);
                    codeLabelInfo =
                            (CodeLabelInfo)
                                    provider.getHeaderView(context)
                                            .orElse(new ArrayList<>())
                                            .stream()
                                            .filter(item -> code == item.code)
                                            .findFirst()
                                            .orElse(null);
                    mode = (codeLabelInfo != null) ? codeLabelInfo.label : "";
                }

                String setTemp = "";
                // temp_s takes precedence over temp, and each value gets a ℃ suffix; for example,
                // temp 24 gives 24℃.
                if (timer.has("temp_s")) {
                    setTemp =
                            String.format("%s℃", timer.path("temp_s").asText("16"));
                } else if (timer.has("temp")) {
                    setTemp = String.format("%s℃", timer.path("temp").asInt(16));
                }

                String speed = "";
                if (timer.has("fan")) {
                    // An unknown fan code yields an empty label rather than an error, and bf below
                    // works the same way.
                    int code = timer.path("fan").asInt(0);
                    CodeLabelHolder codeLabelHolder =
                            (CodeLabelHolder)
                                    provider.getItemView(context, codeLabelInfo)
                                            .orElse(new ArrayList<>())
                                            .stream()
                                            .filter(item -> code == item.code)
                                            .findFirst()
                                            .orElse(new CodeLabelHolder(code, ""));
                    speed = codeLabelHolder.label;
                }

                String wind = "";
                if (timer.has("bf")) {
                    int code = timer.path("bf").asInt();
                    CodeLabelEntry codeLabelEntry =
                            provider.getFooterView(context, codeLabelInfo)
                                    .orElse(new ArrayList<>()).stream()
                                    .filter(item -> code == item.code)
                                    .findFirst()
                                    .orElse(new CodeLabelEntry(code, ""));
                    wind = codeLabelEntry.label;
                }

                // Parts that are absent stay empty strings, so the line can contain extra spaces
                // between words.
                status =
                        String.format(
                                "%s %s %s %s %s %s",
                                timeText,
                                getString(R.string.text_open_power),
                                mode,
                                setTemp,
                                speed,
                                wind);
            } else {
                // When restoreLast is false, the line shows power-on with the restore-last note;
                // the default of true shows power-off.
                if (!restoreLast) {
                    status =
                            String.format(
                                    "%s %s(%s)",
                                    timeText,
                                    getString(R.string.text_open_power),
                                    getString(R.string.text_restore_last_configuration));
                } else {
                    status =
                            String.format(
                                    "%s %s", timeText, getString(R.string.text_close_power));
                }
            }

            holder.setText(R.id.text_action, status);

            // week is read as a bit mask through WeekdayMask, and a missing value is taken as 0.
            WeekdayMask weekdays = new WeekdayMask(timer.path("week").asInt(0));
            holder.setText(
                    R.id.text_week,
                    WeekdayLabels.formatWeekdays(weekdays.getWeekdays()));

            // The listener is attached before setChecked below, so the programmatic check fires it
            // too; the isPressed test drops that call, so binding never changes data or sets
            // modified.
            holder.setOnCheckedChangeListener(
                    R.id.switch_compat,
                    (popupView, isChecked) -> {
                        if (!popupView.isPressed()) return;
                        // The position is read when the switch flips rather than captured at bind
                        // time, so it stays correct after rows are added or removed.
                        int position = holder.getBindingAdapterPosition();
                        // The node is edited in place, and setData then rebinds the row.
                        ObjectNode data = (ObjectNode) getData().get(position);
                        data.put("enable", isChecked);
                        setData(position, data);
                        modified = true;
                    });

            holder.setChecked(R.id.switch_compat, timer.path("enable").asBoolean(false));
        }
    }
}
