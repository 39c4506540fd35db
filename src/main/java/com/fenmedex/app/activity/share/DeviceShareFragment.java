/*
 * Lists the user's home devices as cards and lets the user pick several of them to share. Devices
 * are fetched once the view exists, with those whose signal is 1 dropped, and a tap on a card
 * opens a detail screen unless multi-select is on. A long press, or a click relayed by the host
 * ActivityAppShareDevice, enters multi-select: a top popup shows the selected count with
 * select-all and cancel, and a bottom popup's button starts sharing. The selection lives in
 * selectedIds, keyed by a device's extra when it is non-empty and by its id otherwise, and that
 * same list object is handed to the adapter to draw the check marks.
 */
package com.fenmedex.app.activity.share;

import app.api.DeviceApi;

import activity.HudFragment;

import app.binding.ShareDeviceBinding;
import app.binding.SharePopupBinding2;
import app.binding.SharePopupBinding;
import app.binding.ShareDeviceEmptyBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.device.profile.DeviceHandlerRegistry;

import ui.ToastUtils2;

public class DeviceShareFragment extends HudFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,
        ActivityAppShareDevice.ViewClickListener {
    public ShareDeviceBinding binding;

    public ShareDeviceAdapter adapter;

    /**
     * True from enterSelectMode until the cancel button or onDestroyView; it decides whether a tap
     * on a card toggles a selection or opens details.
     */
    public boolean selectMode = false;
    /**
     * Selection keys in the order they were picked; each key appears at most once because every
     * add is guarded by contains, and after setChecked the adapter holds a reference to this same
     * list.
     */
    public final List<String> selectedIds = new ArrayList<>();
    /**
     * Points into the title popup and is only set by enterSelectMode, so it must not be written
     * before select mode has been entered.
     */
    public TextView selectedCountText;

    /**
     * Kept so onDestroyView can dismiss them; popup windows are not part of the fragment's view
     * tree and would otherwise stay on screen.
     */
    private PopupWindow selectTitlePopup;
    private PopupWindow selectBottomPopup;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShareDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadDevices, because its success callback hands the data
        // to it.
        setupList();
        loadDevices();
    }

    /**
     * Builds the list and wires the listeners; the final cast means the fragment may only be
     * hosted by ActivityAppShareDevice, which then relays its own click to onClick.
     */
    private void setupList() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycleView.setHasFixedSize(true);
        adapter = new ShareDeviceAdapter();
        adapter.bindToRecyclerView(binding.recycleView);
        ShareDeviceEmptyBinding emptyBinding = ShareDeviceEmptyBinding.inflate(LayoutInflater.from(requireContext()));
        // The adapter shows this view while it has no data, which includes the time before the
        // first load finishes.
        adapter.setEmptyView(emptyBinding.getRoot());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        ((ActivityAppShareDevice) requireActivity()).setClickListener(this);
    }

    /**
     * In select mode a tap toggles the card's key and redraws the checks and the count; otherwise
     * it opens ActivityAppShareDeviceInfo, passing the same extra-or-id key under sn along with
     * the device name.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position indexes the adapter data directly.
        Device device = this.adapter.getData().get(position);
        if (selectMode) {
            String id = device.id;
            if (!TextUtils.isEmpty(device.extra)) {
                id = device.extra;
            }
            if (selectedIds.contains(id)) {
                selectedIds.remove(id);
            } else {
                selectedIds.add(id);
            }
            ShareDeviceAdapter.setChecked(this.adapter, selectedIds);
            // The count is passed both as the plural quantity and as the format argument; for
            // example, 3 selected picks the plural form and fills in 3.
            String title = getResources().getQuantityString(R.plurals.text_share_device_popupwindow_title, selectedIds.size(), selectedIds.size());
            selectedCountText.setText(title);
            return;
        } else {
            Intent intent = new Intent(getContext(), ActivityAppShareDeviceInfo.class);
            if (!TextUtils.isEmpty(device.extra)) {
                intent.putExtra("sn", device.extra);
            } else {
                intent.putExtra("sn", device.id);
            }
            intent.putExtra("dev_name", device.name);
            requireContext().startActivity(intent);
        }
    }

    /**
     * Outside select mode, a long press selects the pressed card and enters select mode; inside
     * it, nothing changes. Returning true in both cases consumes the press, so no ordinary click
     * follows.
     */
    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (!selectMode) {
            Device device = this.adapter.getData().get(position);
            String id = device.id;
            if (!TextUtils.isEmpty(device.extra)) {
                id = device.extra;
            }
            if (selectedIds.contains(id)) {
                selectedIds.remove(id);
            } else {
                selectedIds.add(id);
            }
            ShareDeviceAdapter.setChecked(this.adapter, selectedIds);
            enterSelectMode();
            // enterSelectMode creates selectedCountText, so the title can only be written after
            // that call.
            String title = getResources().getQuantityString(R.plurals.text_share_device_popupwindow_title, selectedIds.size(), selectedIds.size());
            selectedCountText.setText(title);
        }
        return true;
    }

    /**
     * Fetches the home's devices, keeps only those whose signal is not 1, and replaces the adapter
     * data; on failure it only shows a toast with the error message, and the list keeps its
     * previous contents.
     */
    @SuppressLint("CheckResult")
    private void loadDevices() {
        DeviceApi.fetchUserHome().map(r -> r.getDevices().stream().filter(v -> v.signal != 1).collect(Collectors.toList()))
                .to(lifecycle())
                .subscribe(devices -> adapter.setNewData(devices), t -> {
                    ToastUtils2.show(requireActivity(), t.getLocalizedMessage());
                });
    }

    /**
     * Renders the device cards; editMode switches each card between a selection marker and a
     * detail arrow, and checkedIds decides which markers are selected, using the same extra-or-id
     * key as the fragment.
     */
    public class ShareDeviceAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

        /**
         * The colors are resolved once when the adapter is constructed, and requireContext only
         * allows this while the fragment is attached.
         */
        public final int themeColor = ContextCompat.getColor(requireContext(), R.color.theme_color_primary);
        public final int normalColor = ContextCompat.getColor(requireContext(), R.color.text_color_normal);

        public List<String> checkedIds = new ArrayList<>(); // 已选 id
        public boolean editMode = false;            // 是否处于编辑模式

        public ShareDeviceAdapter() {
            super(R.layout.view_app_list_sharedevice_card, null);
        }

        /**
         * 切换编辑模式
         */
        public static void setEditMode(ShareDeviceAdapter adapter, boolean edit) {
            adapter.setEditMode(edit);
        }

        /**
         * Because the fragment passes selectedIds itself, the adapter reads the live list; the
         * full-range notify makes every visible row rebind.
         */
        public static void setChecked(ShareDeviceAdapter adapter, List<String> ids) {
            adapter.setCheckedIds(ids);
        }

        private void setEditMode(boolean edit) {
            this.editMode = edit;
            // Every row must rebind because the visibility of each card's marker depends on this
            // flag.
            notifyItemRangeChanged(0, getData().size());
        }

        /**
         * 同步已选集合给 Adapter
         */

        public final void setCheckedIds(List<String> ids) {
            this.checkedIds = ids;
            notifyItemRangeChanged(0, getData().size());
        }

        @Override
        public void convert(BaseViewHolder holder, Device device) {
            bindDevice(holder, device);
        }

        public void bindDevice(BaseViewHolder holder, Device device) {

            holder.setText(R.id.scen_devName, device.name);       // 设备名称

            TextView statusText = holder.getView(R.id.scen_devStatus);
            // The status checks run in order, so a device with signal 1 shows accepted even when
            // its channel is also 1; the not-shared text and normal color are used only when
            // neither value is 1.
            if (device.channel == 1) {
                statusText.setText(getString(R.string.have_to_share));
                statusText.setTextColor(themeColor);
            }

            if (device.signal == 1) {
                statusText.setText(getString(R.string.have_accepted));
                statusText.setTextColor(themeColor);
            }

            if (device.channel != 1 && device.signal != 1) {

                statusText.setText(getString(R.string.not_to_share));
                statusText.setTextColor(normalColor);
            }

            ImageView imageDevIcon = holder.getView(R.id.scen_devImage);  // 设备图标
            imageDevIcon.setImageResource(DeviceHandlerRegistry.getHandler(device.type).getIconRes());
            imageDevIcon.setImageLevel(1);

            ImageView selector = holder.getView(R.id.scen_imageAlarm);
            ImageView imageDetail = holder.getView(R.id.imageDetail);

            // Each branch sets both views, which is needed because holders are recycled between
            // rows.
            if (editMode) {
                selector.setVisibility(View.VISIBLE);
                imageDetail.setVisibility(View.GONE);
            } else {
                selector.setVisibility(View.GONE);
                imageDetail.setVisibility(View.VISIBLE);
            }
            String id = device.id;
            if (!TextUtils.isEmpty(device.extra)) {
                id = device.extra;
            }
            // The selected state is reset on every bind, so a recycled holder never keeps another
            // device's check.
            selector.setSelected(checkedIds.contains(id));
        }

    }

    /**
     * Returns at once if select mode is already on, so the popups are created at most once per
     * select session; callers that pre-select a card write the count after this returns.
     */
    public final void enterSelectMode() {
        if (selectMode) {
            return;
        }
        // 1. 切到多选状态
        selectMode = true;
        ShareDeviceAdapter.setEditMode(adapter, true);

        // 2. 显示底部栏
        binding.popupview.setVisibility(View.VISIBLE);
        SharePopupBinding titlePopupBinding = SharePopupBinding.inflate((LayoutInflater.from(requireContext())));
        selectedCountText = titlePopupBinding.titles;
        PopupWindow titlePopupWindow = new PopupWindow(titlePopupBinding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        selectTitlePopup = titlePopupWindow;
        titlePopupWindow.setAnimationStyle(R.style.DeviceCenterDialogAnimation);
        // The top of the visible display frame is where the app's visible area begins, so the
        // title popup is placed just below it rather than under the status bar.
        Rect rect = new Rect();
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        titlePopupWindow.showAtLocation(binding.getRoot(), Gravity.TOP, 0, rect.top);
        titlePopupWindow.setOutsideTouchable(false);

        SharePopupBinding2 bottomPopupBinding = SharePopupBinding2.inflate(LayoutInflater.from(requireContext()));
        PopupWindow popupWindow = new PopupWindow(bottomPopupBinding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        selectBottomPopup = popupWindow;
        popupWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        popupWindow.showAtLocation(binding.popupview, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(false);

        // Cancel undoes what enterSelectMode set up and empties the selection; the clear happens
        // on the shared list, so the adapter sees it too.
        titlePopupBinding.cancel.setOnClickListener(v -> {
            titlePopupWindow.dismiss();
            popupWindow.dismiss();
            binding.popupview.setVisibility(View.GONE);
            // 4. 关闭多选并刷新列表 UI
            selectMode = false;
            ShareDeviceAdapter.setEditMode(adapter, false);
            selectedIds.clear();
            ShareDeviceAdapter.setChecked(adapter, selectedIds);

        });
        // Adds each loaded device's key that is not already present, so earlier picks keep their
        // order and no key repeats; for example, with 2 of 5 picked, 3 keys are appended and the
        // title shows 5.
        titlePopupBinding.checkAll.setOnClickListener(v -> {
            titlePopupBinding.checkAll.setVisibility(View.GONE);
            titlePopupBinding.cleanCheckAll.setVisibility(View.VISIBLE);
            List<Device> currentDeviceList = adapter.getData();
            for (Device device : currentDeviceList) {
                String id = device.id;
                if (!TextUtils.isEmpty(device.extra)) {
                    id = device.extra;
                }
                if (!selectedIds.contains(id)) {
                    selectedIds.add(id);
                }
            }
            ShareDeviceAdapter.setChecked(adapter, selectedIds);
            String title = getResources().getQuantityString(R.plurals.text_share_device_popupwindow_title, selectedIds.size(), selectedIds.size());
            selectedCountText.setText(title);
        });
        // Clears all picks and swaps the two buttons back.
        titlePopupBinding.cleanCheckAll.setOnClickListener(v -> {
            titlePopupBinding.cleanCheckAll.setVisibility(View.GONE);
            titlePopupBinding.checkAll.setVisibility(View.VISIBLE);
            selectedIds.clear();
            ShareDeviceAdapter.setChecked(adapter, selectedIds);
            String title = getResources().getQuantityString(R.plurals.text_share_device_popupwindow_title, selectedIds.size(), selectedIds.size());
            selectedCountText.setText(title);
        });
        bottomPopupBinding.deviceShared.setOnClickListener(v -> {
            shareSelected();
        });
    }

    /**
     * Rejects an empty selection with a toast, then rejects the whole share with a dialog if any
     * selected device has signal 1; otherwise it copies the keys, in pick order, into a String
     * array extra named devices for ActivityDiscoverShareDevice.
     */
    public final void shareSelected() {
        if (selectedIds.size() == 0) {
            Toast.makeText(getContext(), getString(R.string.select_the_device_you_want_to_share), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the first matching device matters, since the dialog is shown once and the method
        // returns.
        for (int i = 0; i < adapter.getData().size(); i++) {
            Device device = adapter.getData().get(i);
            String id = device.id;
            if (!TextUtils.isEmpty(device.extra)) {
                id = device.extra;
            }
            if (selectedIds.contains(id) && device.signal == 1) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.menu_discover_share_device)
                        .setMessage(R.string.cannot_share_the_devices)
                        .setPositiveButton(R.string.button_ok, (panel, which) -> panel.dismiss()).create().show();
                return;
            }
        }
        String[] selectedIdsArray = new String[selectedIds.size()];
        for (int i = 0; i < selectedIds.size(); i++) {
            selectedIdsArray[i] = selectedIds.get(i);
        }
        Intent intent = new Intent(requireContext(), ActivityDiscoverShareDevice.class);
        intent.putExtra("devices", selectedIdsArray);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the popups from outliving the view they were shown over, and
        // resetting selectMode lets a recreated view enter select mode again.
        if (selectTitlePopup != null) {
            selectTitlePopup.dismiss();
            selectTitlePopup = null;
        }
        if (selectBottomPopup != null) {
            selectBottomPopup.dismiss();
            selectBottomPopup = null;
        }
        selectMode = false;
        selectedIds.clear();
        super.onDestroyView();
    }

    /**
     * Relayed by the host activity; enters select mode with whatever selectedIds already holds.
     */
    @Override
    public void onClick(@NonNull View v) {
        enterSelectMode();
    }
}
