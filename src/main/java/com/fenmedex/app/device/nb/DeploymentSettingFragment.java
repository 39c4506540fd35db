/*
 * Shows and edits a device's list of warning time slots. The slots are read from the device
 * parameters under warning_timer when the view is created and again whenever the fragment is
 * shown. They are kept in a DeploymentAdapter list. Adding and editing (through
 * DeploymentDetailActivity), toggling a switch and deleting all change the adapter list first and
 * then call syncWarningTimers, which sends the whole list back as one warning_timer array. The
 * device comes from the "device" argument in onCreate and is needed by every load and save, since
 * they all use device.id.
 */
package com.fenmedex.app.device.nb;

import utils.JsonHelper;

import ui.ToastUtils2;

import android.app.Activity;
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
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.ActivityDeviceAirConditionerSocketChannelListViewPopupwindowBinding;
import com.fenmedex.app.databinding.FragmentDeploymentSettingBinding;
import com.fenmedex.app.databinding.ViewRecyclerEmptyViewDeploymentBinding;
import com.fenmedex.app.widget.ExpandedBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import api.DeviceApi2;

public class DeploymentSettingFragment extends BaseFragment {

    public FragmentDeploymentSettingBinding binding;

    public Device device;
    /**
     * The on-screen slot list; it is also the only source for what syncWarningTimers sends.
     */
    public DeploymentAdapter adapter;

    public final ActivityResultLauncher launcher;

    public DeploymentSettingFragment() {
        super();
        // Registered in the constructor because AndroidX requires result callers to be registered
        // before the fragment is created; onEditResult receives what the detail screen returns.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditResult);
    }

    /**
     * Fetches the device parameters and replaces the whole adapter list with the slots under
     * warning_timer. A missing key gives a node of size zero, so the list becomes empty and the
     * empty view shows. Missing fields in an entry read as 0 or false. An error only shows a toast
     * and leaves the current list in place.
     */
    private void loadWarningTimers() {
        DeviceApi2.getParams(device.id)
                .to(autoDispose())
                .subscribe(n -> {
                    // 加载数据
                    List<TimeSlot> timers = new ArrayList<>();
                    JsonNode warningTimers = n.path("warning_timer");
                    for (int i = 0; i < warningTimers.size(); i++) {
                        JsonNode item = warningTimers.path(i);
                        int startTime = item.path("start_t").asInt();
                        int endTime = item.path("end_t").asInt();
                        boolean enable = item.path("enable").asBoolean();
                        timers.add(new TimeSlot(startTime, endTime, enable));
                    }
                    adapter.setNewData(timers);
                }, e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                });
    }

    private void initViews() {
        binding.buttonAdd.setOnClickListener(i -> addTimer());
        adapter = new DeploymentAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter.bindToRecyclerView(binding.recyclerView);
        ViewRecyclerEmptyViewDeploymentBinding emptyBinding = ViewRecyclerEmptyViewDeploymentBinding.inflate(LayoutInflater.from(requireContext()));
        adapter.setEmptyView(emptyBinding.getRoot());
        // A tap opens the editor for that slot, and a long press offers deletion.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> openDetail(position));
        adapter.setOnItemLongClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            showItemActionDialog(position);
            return true;
        });
        adapter.setCheckedListener((compoundButton, isChecked, position) -> {
            // Binding a row calls setChecked, which can fire the listener left on a recycled
            // switch; the isPressed check stops that from changing data or sending a save, so only
            // a user's touch counts.
            if (!compoundButton.isPressed()) return;
            TimeSlot timer = adapter.getData().get(position);
            // The slot is changed in place; setData then rebinds the row so the caption beside the
            // switch matches the new state.
            TimeSlot.setEnabled(timer, isChecked);
            adapter.setData(position, timer);
            syncWarningTimers();
        });
        loadWarningTimers();
    }

    /**
     * Handles what DeploymentDetailActivity returns. Index -1 means a new slot, which is appended;
     * any other index replaces that row. A cancelled result or one without data changes nothing.
     * After either change the full list is saved.
     */
    private void onEditResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
        Intent intent = result.getData();
        int index = intent.getIntExtra("index", -1);
        int startTime = intent.getIntExtra("start_t", 0);
        int endTime = intent.getIntExtra("end_t", 0);
        boolean enable = intent.getBooleanExtra("enable", false);
        TimeSlot t = new TimeSlot(startTime, endTime, enable);
        if (index == -1) {
            adapter.addData(t);
        } else {
            adapter.setData(index, t);
        }
        syncWarningTimers();
    }

    /**
     * Sends the given partial parameters and ignores the reply. A failure only shows a toast, and
     * the list on screen is not rolled back.
     */
    private void saveSettings(ObjectNode node) {
        DeviceApi2.setParams(device.id, device.password, node).to(autoDispose())
                .subscribe(n -> {
                }, e -> {
                    ToastUtils2.show(this, e.getLocalizedMessage());
                });
    }

    /**
     * The delete button removes the row at the position captured when the dialog opened, then
     * saves the shortened list.
     */
    private void showItemActionDialog(int position) {
        ActivityDeviceAirConditionerSocketChannelListViewPopupwindowBinding b = ActivityDeviceAirConditionerSocketChannelListViewPopupwindowBinding.inflate(LayoutInflater.from(getActivity()));
        ExpandedBottomSheetDialog d = new ExpandedBottomSheetDialog(requireContext());
        d.setContentView(b.getRoot());
        d.show();
        b.buttonDelete.setOnClickListener(i -> {
            adapter.remove(position);
            syncWarningTimers();
            d.dismiss();
        });
        b.buttonCancel.setOnClickListener(i -> d.dismiss());
    }

    /**
     * Index -1 opens an empty editor for a new slot. Otherwise the slot's times and enabled state
     * are passed so the editor starts from them, and the same index comes back in the result.
     */
    public final void openDetail(int index) {
        Intent intent = new Intent(requireContext(), DeploymentDetailActivity.class);
        intent.putExtra("index", index);
        if (index != -1) {
            TimeSlot t = adapter.getData().get(index);
            intent.putExtra("start_t", TimeSlot.getStartTime(t));
            intent.putExtra("end_t", TimeSlot.getEndTime(t));
            intent.putExtra("enable", TimeSlot.isEnabled(t));
        }
        launcher.launch(intent);
    }

    public final void addTimer() {
        // Caps the list at 20 slots: with 20 already present, the toast shows and no editor opens.
        if (adapter.getData().size() >= 20) {
            ToastUtils2.show(this, "配置数量已达上限");
            return;
        }
        openDetail(-1);
    }

    /**
     * Builds one object per slot with start_t, end_t and enable, in list order, and sends them as
     * the warning_timer array. The device therefore receives the complete list each time, not just
     * the one change; an empty list sends an empty array.
     */
    public final void syncWarningTimers() {

        List<ObjectNode> timers =
                adapter.getData().stream()
                        .map(i -> {
                            ObjectNode n = JsonHelper.createObjectNode();
                            n.put("start_t", TimeSlot.getStartTime(i));
                            n.put("end_t", TimeSlot.getEndTime(i));
                            n.put("enable", TimeSlot.isEnabled(i));
                            return n;
                        })
                        .collect(Collectors.toList());

        ObjectNode settings = JsonHelper.createObjectNode();
        settings.set("warning_timer", JsonHelper.toArrayNode(timers));

        saveSettings(settings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // device stays null when the fragment has no arguments.
            device = args.getParcelable("device");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentDeploymentSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, so the list follows the device's
        // current parameters.
        if (!hidden) {
            loadWarningTimers();
        }
    }

    // ---------------------------------------------
    // 数据结构
    // ---------------------------------------------

    public static class TimeSlot {
        public final int startTime;
        public final int endTime;
        /**
         * Computed once in the constructor; both times are final, so the label cannot go stale.
         */
        public final String label;
        /**
         * The only mutable field, changed through setEnabled by the row switch.
         */
        public boolean enabled;

        public TimeSlot(int startTime, int endTime, boolean enabled) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.enabled = enabled;

            // Times are treated as minute counts: dividing by 60 gives hours and the remainder
            // gives minutes, so 510 and 1320 render as 08:30 ~ 22:00.
            label = String.format(
                    Locale.getDefault(), "%02d:%02d ~ %02d:%02d",
                    startTime / 60, startTime % 60, endTime / 60, endTime % 60);
        }

        public static String getLabel(TimeSlot slot) {
            return slot.label;
        }

        public static void setEnabled(TimeSlot slot, boolean enabled) {
            slot.enabled = enabled;
        }

        public static boolean isEnabled(TimeSlot slot) {
            return slot.enabled;
        }

        public static int getEndTime(TimeSlot slot) {
            return slot.endTime;
        }

        public static int getStartTime(TimeSlot slot) {
            return slot.startTime;
        }
    }

    public static class DeploymentAdapter extends BaseQuickAdapter<TimeSlot, BaseViewHolder> {

        public interface OnCheckedChangeListener {
            void onCheckedChanged(CompoundButton compoundButton, boolean isChecked, int position);
        }

        /**
         * Stays null until setCheckedListener is called; rows bound before that get no switch
         * listener.
         */
        public OnCheckedChangeListener checkedListener = null;

        public DeploymentAdapter() {
            super(R.layout.view_recycler_item_deployment, null);
        }

        public void setCheckedListener(OnCheckedChangeListener listener) {
            this.checkedListener = listener;
        }

        @Override
        public void convert(BaseViewHolder holder, TimeSlot item) {
            holder.setText(R.id.text_time, TimeSlot.getLabel(item));
            // The switch's own text shows one of two captions, chosen by the enabled state.
            holder.setText(R.id.switch_compat, TimeSlot.isEnabled(item) ? "布防" : "撤防");
            SwitchCompat button = holder.getView(R.id.switch_compat);
            holder.setChecked(R.id.switch_compat, TimeSlot.isEnabled(item));
            if (checkedListener != null) {
                // The position is read when the switch changes, not at bind time, so it stays
                // correct after rows are added or removed.
                button.setOnCheckedChangeListener((v, checked) ->
                        checkedListener.onCheckedChanged(v, checked, holder.getAbsoluteAdapterPosition()));
            }
        }
    }
}
