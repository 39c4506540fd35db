/*
 * Edits a device's list of arming time windows and writes the whole list back to the device
 * whenever anything changes. loadWarningTimers reads the "warning_timer" array from the device
 * config into TimerAdapter. Add, edit, toggle and delete all change the adapter first and then
 * call saveAll, which serialises every item in adapter order and sends them through
 * saveWarningTimers. Adding and editing go through DeploymentDetailActivity by way of addLauncher:
 * openDetail sends an index, -1 meaning a new item, and handleEditResult uses the returned index
 * to append or replace.
 */
package app.alarm;

import activity.HudFragment;

import app.api.DeviceApi;

import app.binding.DeploymentSettingBinding;
import app.binding.EmptyViewBinding;
import app.binding.SocketChannelPopupBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.nb.DeploymentDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import util.JsonUtils;

import ui.BottomDialog;
import ui.ToastUtils2;

public class WarningTimerFragment extends HudFragment {

    public DeploymentSettingBinding binding;
    public Device device;
    public TimerAdapter timerAdapter;

    /**
     * A time window; startMinutes and endMinutes are the values sent to and read from the device,
     * and label is computed once from them in the constructor.
     */
    public static class TimerItem {
        // Start and end are minutes since midnight
        public final int startMinutes;
        public final int endMinutes;
        public boolean enabled;
        public final String label;
        public TimerItem(int s, int e, boolean c) {
            this.startMinutes = s; this.endMinutes = e;
            this.enabled = c;
            // Splits minutes into hours and minutes; for example, s=510 and e=1050 give "08:30 ~
            // 17:30". Values of 1440 or more give hours of 24 or more.
            this.label = String.format(Locale.getDefault(), "%02d:%02d ~ %02d:%02d", s / 60, s % 60, e / 60, e % 60);
        }

        public static int getEndMinutes(TimerItem item) { return item.endMinutes; }

        public static boolean isEnabled(TimerItem item) { return item.enabled; }

        public static int getStartMinutes(TimerItem item) { return item.startMinutes; }

        public static String getLabel(TimerItem item) { return item.label; }

        public static void setEnabled(TimerItem item, boolean enabled) { item.enabled = enabled; }
    }

    /**
     * Registered in a field initializer so that registration happens while the fragment is being
     * created, which the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> addLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleEditResult
    );

    private void handleEditResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            // The index comes back as openDetail sent it, -1 for a new item; the defaults apply
            // only when an extra is missing.
            int index = data.getIntExtra("index", -1);
            int start = data.getIntExtra("start_t", 0);
            int end = data.getIntExtra("end_t", 0);
            boolean enable = data.getBooleanExtra("enable", false);

            TimerItem item = new TimerItem(start, end, enable);
            // Appends a new window or replaces the edited one at its old index, and then the full
            // list is uploaded.
            if (index == -1) timerAdapter.addData(item);
            else timerAdapter.setData(index, item);
            saveAll();
        }
    }

    /**
     * Switch toggles are reported through OnSwitchCheckedListener together with the adapter
     * position, so the fragment can update the right item.
     */
    public static class TimerAdapter extends BaseQuickAdapter<TimerItem, BaseViewHolder> {
        public OnSwitchCheckedListener itemListener = null;
        public TimerAdapter() { super(R.layout.view_recycler_item_deployment, null); }

        public void bindItem(BaseViewHolder holder, TimerItem item){
            holder.setText(R.id.text_time, TimerItem.getLabel(item));
            // The switch label follows the enabled state, so a toggle must rebind the row to
            // update the text.
            holder.setText(R.id.switch_compat, TimerItem.isEnabled(item) ? "布防" : "撤防");

            SwitchCompat switchCompat = holder.getView(R.id.switch_compat);
            // setChecked runs while the listener from an earlier bind of this recycled view may
            // still be attached; the fragment's isPressed check keeps this programmatic change
            // from being saved.
            holder.setChecked(R.id.switch_compat, TimerItem.isEnabled(item));

            if(itemListener != null){
                switchCompat.setOnCheckedChangeListener((compoundButton, b) -> {
                    // The position is read when the switch changes, not at bind time, so it stays
                    // correct after items above it are added or removed.
                    int pos = holder.getAbsoluteAdapterPosition();
                    itemListener.onCheckedChanged(compoundButton, b, pos);
                });
            }
        }
        public void setOnSwitchCheckedListener(OnSwitchCheckedListener listener){ this.itemListener = listener; }
        @Override public void convert(@NonNull BaseViewHolder helper, TimerItem item) {
            bindItem(helper, item);
        }
        public interface OnSwitchCheckedListener{
            void onCheckedChanged(CompoundButton compoundButton, boolean isChecked, int position);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) device = getArguments().getParcelable("device");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DeploymentSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            loadWarningTimers();
        }
    }

    private void initView() {
        binding.buttonAdd.setOnClickListener(v -> onAddClick());
        timerAdapter = new TimerAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        timerAdapter.bindToRecyclerView(binding.recyclerView);
        EmptyViewBinding viewBinding = EmptyViewBinding.inflate(LayoutInflater.from(requireContext()));
        timerAdapter.setEmptyView(viewBinding.getRoot());
        timerAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(position));
        timerAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            showDeleteDialog(position);
            return true;
        });
        timerAdapter.setOnSwitchCheckedListener((compoundButton, isChecked, position) -> {
            // Only react to user toggles, not to programmatic rebinding
            if (!compoundButton.isPressed()) return;
            // The TimerItem is changed in place; setData with the same instance only rebinds the
            // row, so the switch label updates.
            TimerItem timerItem = timerAdapter.getData().get(position);
            TimerItem.setEnabled(timerItem,isChecked);
            timerAdapter.setData(position, timerItem);
            saveAll();
        });
        loadWarningTimers();
    }

    /**
     * Replaces the whole list with the device's current config; if the array is missing, its size
     * is 0 and the list becomes empty.
     */
    private void loadWarningTimers() {
        DeviceApi.getWithDefaults(device.id)
                .to(lifecycleUntilDestroy())
                .subscribe(r -> {
                    List<TimerItem> timerItems = new ArrayList<>();
                    JsonNode mw = r.path("warning_timer");
                    for (int i = 0; i < mw.size(); i++) {
                        JsonNode node = mw.path(i);
                        // Missing fields read as 0, or as false for "enable", so a broken entry
                        // becomes a disabled 00:00 ~ 00:00 window.
                        int start = node.path("start_t").asInt();
                        int end = node.path("end_t").asInt();
                        boolean enable = node.path("enable").asBoolean();
                        timerItems.add(new TimerItem(start, end, enable));
                    }
                    timerAdapter.setNewData(timerItems);
                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }

    public final void onAddClick() {
        // Adding stops at 20 windows; editing existing ones is not limited by this check.
        int MAX_ITEMS = 20;
        if (timerAdapter.getData().size() >= MAX_ITEMS) {
            ToastUtils2.show(this, "配置数量已达上限");
            return;
        }
        openDetail(-1);
    }

    /**
     * Existing items send their current values so the detail screen can prefill; for -1, only the
     * index is sent.
     */
    public final void openDetail(int index) {
        Intent intent = new Intent(requireContext(), DeploymentDetailActivity.class);
        intent.putExtra("index", index);
        if (index != -1) {
            TimerItem t = timerAdapter.getData().get(index);
            intent.putExtra("start_t", TimerItem.getStartMinutes(t));
            intent.putExtra("end_t", TimerItem.getEndMinutes(t));
            intent.putExtra("enable", TimerItem.isEnabled(t));
        }
        addLauncher.launch(intent);
    }

    /**
     * Produces {"warning_timer":[{"start_t":…,"end_t":…,"enable":…},…]} from the adapter's data in
     * its current order, so the device receives the full list rather than a change.
     */
    public final void saveAll() {
        List<ObjectNode> list = timerAdapter.getData().stream().map(t -> {
            ObjectNode o = JsonUtils.newObjectNode();
            o.put("start_t", TimerItem.getStartMinutes(t));
            o.put("end_t", TimerItem.getEndMinutes(t));
            o.put("enable", TimerItem.isEnabled(t));
            return o;
        }).collect(Collectors.toList());
        ObjectNode configNode = JsonUtils.newObjectNode();
        configNode.set("warning_timer", JsonUtils.toTree(list));
        saveWarningTimers(configNode);
    }

    private void showDeleteDialog(int position) {
        SocketChannelPopupBinding popupbinding = SocketChannelPopupBinding.inflate(LayoutInflater.from(getActivity()));
        BottomDialog dialog = new BottomDialog(requireContext());
        dialog.setContentView(popupbinding.getRoot());
        dialog.show();
        popupbinding.textDelete.setOnClickListener(v -> {
            // The list is changed locally before the upload, so the removal shows at once whatever
            // the result of the request.
            timerAdapter.remove(position);
            saveAll();
            dialog.dismiss();
        });
        popupbinding.textCancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Success is ignored, and a failure only shows a toast; the local list keeps the change until
     * loadWarningTimers runs again.
     */
    private void saveWarningTimers(ObjectNode timer) {
        DeviceApi.setDeviceConfig(device.id, device.password, timer)
                .to(lifecycleUntilDestroy())
                .subscribe(s -> {
                }, e -> ToastUtils2.show(this, e.getLocalizedMessage()));
    }
}
