/*
 * Lists the devices from DeviceApi2.getDeviceList(), minus those with accepted == 1, and lets the
 * user pick some to send to ActivityDiscoverShareDevice. A tap opens ActivityAppShareDeviceInfo in
 * normal mode; in select mode it toggles the device's key in selectedSns. A long tap, or the host
 * activity's share button, enters select mode through showSelectPopup. That method opens a top
 * popup with the count, cancel, select-all and clear buttons, and a bottom popup whose button
 * calls shareSelected. A key is the device's altSn when non-empty, otherwise its sn. After
 * setSelectedItems the adapter holds the same list object as the fragment and reads it to draw
 * check marks.
 */
package com.fenmedex.app.activity.share;

import devicetype.DeviceTypes;

import ui.ToastUtils2;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentShareDevicePopupwindowSeletedBinding;
import com.fenmedex.app.databinding.FragmentShareDevicePopupwindowSharedBinding;
import com.fenmedex.app.databinding.FragmentShareDeviceShareBinding;
import com.fenmedex.app.databinding.ViewShareDeviceEmptyBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import api.DeviceApi2;

public class FragmentShareDeviceShare extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener, ActivityAppShareDevice.ShareSelectionListener {

    /**
     * Decides what a tap does; it is set together with the adapter's own selectMode, which only
     * affects how rows are drawn.
     */
    public boolean selectMode = false;
    /**
     * The count label in the top popup; it is null until showSelectPopup has run, so every handler
     * that writes the count depends on that call having happened first.
     */
    public TextView quantityText;
    public FragmentShareDeviceShareBinding binding;
    public ShareAdapter adapter;
    /**
     * Selection keys, in the order they were picked; this final list is the one handed to the
     * adapter and later to the share intent.
     */
    public final List<String> selectedSns = new ArrayList<>();

    /**
     * Popups are kept so that dismissSelectPopups can close them before a new pair opens and when
     * the view is destroyed.
     */
    private PopupWindow titlePopup;
    private PopupWindow sharePopup;

    public class ShareAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {
        /**
         * The colours are resolved when the adapter is built, which needs an attached context; the
         * adapter is created only in initRecyclerView, after the view exists.
         */
        public final int primaryColor = ContextCompat.getColor(requireContext(), R.color.theme_color_primary);
        public final int normalColor = ContextCompat.getColor(requireContext(), R.color.text_color_normal);
        /**
         * Starts as its own empty list; after the first setSelectedItems it is the fragment's
         * list.
         */
        public List<String> selectedSns = new ArrayList<>();
        public ShareAdapter() {
            super(R.layout.view_app_list_sharedevice_card, null);
        }
        public boolean selectMode = false;
        /**
         * Redraws every data row so that the selection icon and the detail arrow swap visibility.
         */
        private void applySelectMode(boolean mode) {
            this.selectMode = mode;
            notifyItemRangeChanged(0, getData().size());
        }

        @Override
        public void convert(BaseViewHolder helper, Device device) {
            helper.setText(R.id.scen_devName, device.name);
            // 设备状态
            TextView stateText = helper.getView(R.id.scen_devStatus);
            if (device.shared == 1) {
                stateText.setText(getString(R.string.have_to_share));
                stateText.setTextColor(primaryColor);
            }
            // Checked after shared, so a device with both flags at 1 shows the accepted label; the
            // third branch covers a device with neither flag.
            if (device.accepted == 1) {
                stateText.setText(getString(R.string.have_accepted));
                stateText.setTextColor(primaryColor);
            }
            if (device.shared != 1 && device.accepted != 1) {
                stateText.setText(getString(R.string.not_to_share));
                stateText.setTextColor(normalColor);
            }
            // 设备图标
            ImageView imageView = helper.getView(R.id.scen_devImage);
            imageView.setImageResource(DeviceTypes.fromType(device.type).getIconRes());
            imageView.setImageLevel(1);
            // 设置图标
            ImageView shareImageAlarm = helper.getView(R.id.scen_imageAlarm);
            ImageView imageDetail = helper.getView(R.id.imageDetail);
            if (selectMode) {
                shareImageAlarm.setVisibility(View.VISIBLE);
                imageDetail.setVisibility(View.GONE);
            } else {
                shareImageAlarm.setVisibility(View.GONE);
                imageDetail.setVisibility(View.VISIBLE);
            }
            String key = device.sn;
            // This key rule (altSn if non-empty, else sn) is repeated in the click handlers,
            // select-all and shareSelected, and must stay identical or check marks will not match.
            // Example: sn "A1" with empty altSn gives key "A1"; the same device with altSn "B2"
            // gives "B2".
            String uiKey = TextUtils.isEmpty(device.altSn) ? key : device.altSn;
            shareImageAlarm.setSelected(selectedSns.contains(uiKey));
        }

        /**
         * Stores the reference rather than a copy, so the fragment's later changes to its list
         * show on the next redraw.
         */
        public final void setSelectedItems(List<String> sns) {
            this.selectedSns = sns;
            notifyItemRangeChanged(0, getData().size());
        }

    }

    /**
     * Reached through the listener registered in initRecyclerView.
     */
    @Override
    public void onShareButtonClick(View view) {
        showSelectPopup();
    }

    // 接口实现
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Device d = this.adapter.getData().get(position);
        if (!selectMode) {
            Intent intent = new Intent(getContext(), ActivityAppShareDeviceInfo.class);
            // The detail screen receives the same key that selection uses.
            if (!TextUtils.isEmpty(d.altSn)) {
                intent.putExtra("sn", d.altSn);
            } else {
                intent.putExtra("sn", d.sn);
            }
            intent.putExtra("dev_name", d.name);
            requireContext().startActivity(intent);
        } else {
            // 选中/取消
            String key = d.sn;
            String uiKey = TextUtils.isEmpty(d.altSn) ? key : d.altSn;
            // Toggles membership. Example: with an empty selection, tapping a device keyed "X"
            // gives ["X"] and a count of 1; tapping it again gives [] and a count of 0. Devices
            // that share a key are checked and unchecked together.
            if (selectedSns.contains(uiKey)) {
                selectedSns.remove(uiKey);
            } else {
                selectedSns.add(uiKey);
            }
            this.adapter.setSelectedItems(selectedSns);
            // getQuantityString picks the plural form by count and also formats the count into it.
            String title = getResources().getQuantityString(
                    R.plurals.text_share_device_popupwindow_title,
                    selectedSns.size(), selectedSns.size());
            quantityText.setText(title);
        }
    }

    // 接口实现
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // In select mode a long press does nothing; true is returned in both modes to mark the
        // long press as handled.
        if (!selectMode) {
            Device d = this.adapter.getData().get(position);
            String key = d.sn;
            String uiKey = TextUtils.isEmpty(d.altSn) ? key : d.altSn;
            if (selectedSns.contains(uiKey)) {
                selectedSns.remove(uiKey);
            } else {
                selectedSns.add(uiKey);
            }
            this.adapter.setSelectedItems(selectedSns);
            // Must come before the count is written, since showSelectPopup creates the header and
            // assigns quantityText; it does not clear the selection, so the key just toggled
            // stays.
            showSelectPopup();
            String title = getResources().getQuantityString(
                    R.plurals.text_share_device_popupwindow_title,
                    selectedSns.size(), selectedSns.size());
            quantityText.setText(title);
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShareDeviceShareBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();
        // Loading follows initRecyclerView because the result callback writes into adapter.
        loadDevices();
    }

    @Override
    public void onDestroyView() {
        // The popups are shown on the activity window and would stay on screen after the view is
        // gone; selectMode is reset so a recreated view starts in normal mode.
        dismissSelectPopups();
        selectMode = false;
        super.onDestroyView();
    }

    private void dismissSelectPopups() {
        if (titlePopup != null) {
            titlePopup.dismiss();
            titlePopup = null;
        }
        if (sharePopup != null) {
            sharePopup.dismiss();
            sharePopup = null;
        }
    }

    private void initRecyclerView() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHasFixedSize tells RecyclerView that content changes do not alter the list's own
        // size, so it can skip a layout pass.
        binding.recycleView.setHasFixedSize(true);

        adapter = new ShareAdapter();
        adapter.bindToRecyclerView(binding.recycleView);

        // 空视图
        ViewShareDeviceEmptyBinding emptyViewBinding = ViewShareDeviceEmptyBinding.inflate(LayoutInflater.from(requireContext()));
        adapter.setEmptyView(emptyViewBinding.getRoot());
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        ((ActivityAppShareDevice) requireActivity()).setShareSelectionListener(this);
    }

    private void loadDevices() {
        DeviceApi2.getDeviceList()
                .map(dr -> dr.getDevices().stream().filter(d -> d.accepted != 1).collect(Collectors.toList()))
                .to(bindLifecycle())
                .subscribe(ds -> {
                    adapter.setNewData(ds);
                }, throwable -> {
                    ToastUtils2.show(requireActivity(), throwable.getLocalizedMessage());
                });
    }

    public final void showSelectPopup() {
        // Closing any existing pair first keeps a second call, for example the share button
        // pressed while already selecting, from stacking popups.
        dismissSelectPopups();
        selectMode = true;
        adapter.applySelectMode(true);
        // 1. 标题浮层
        binding.popupView.setVisibility(View.VISIBLE);
        FragmentShareDevicePopupwindowSeletedBinding headerBinding =
                FragmentShareDevicePopupwindowSeletedBinding.inflate(
                        LayoutInflater.from(requireContext()));
        quantityText = headerBinding.titles;
        PopupWindow titleWindow = new PopupWindow(
                headerBinding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
        );
        titleWindow.setAnimationStyle(R.style.DeviceCenterDialogAnimation);
        Rect rect = new Rect();
        // The visible frame's top edge is used as the y offset, so the header sits at that top
        // edge rather than at y 0.
        requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        titleWindow.showAtLocation(
                binding.getRoot(), Gravity.TOP, 0, rect.top
        );
        titlePopup = titleWindow;
        titleWindow.setOutsideTouchable(false);
        // 2. 底部浮层
        FragmentShareDevicePopupwindowSharedBinding bottomBinding =
                FragmentShareDevicePopupwindowSharedBinding.inflate(
                        LayoutInflater.from(requireContext()));
        PopupWindow bottomWindow = new PopupWindow(
                bottomBinding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
        );
        bottomWindow.setAnimationStyle(R.style.BottomSheetAnimation);
        // showAtLocation uses popupView only to obtain the window; position comes from BOTTOM
        // gravity with zero offsets.
        bottomWindow.showAtLocation(
                binding.popupView,
                Gravity.BOTTOM, 0, 0
        );
        sharePopup = bottomWindow;
        bottomWindow.setOutsideTouchable(false);

        // Cancel leaves select mode: it closes both popups, hides popupView, clears the selection
        // and redraws. The popup fields still point at the closed windows until
        // dismissSelectPopups next runs.
        headerBinding.cancel.setOnClickListener(v -> {
            titleWindow.dismiss();
            bottomWindow.dismiss();
            binding.popupView.setVisibility(View.GONE);
            selectMode = false;
            adapter.applySelectMode(false);
            selectedSns.clear();
            adapter.setSelectedItems(selectedSns);
        });

        // Adds the key of every row not yet present, so the count equals the number of distinct
        // keys; the button swaps to its clear counterpart.
        headerBinding.checkAll.setOnClickListener(v -> {
            headerBinding.checkAll.setVisibility(View.GONE);
            headerBinding.cleanCheckAll.setVisibility(View.VISIBLE);
            for (Device d : adapter.getData()) {
                String key = d.sn;
                String uiKey = TextUtils.isEmpty(d.altSn) ? key : d.altSn;
                if (!selectedSns.contains(uiKey)) {
                    selectedSns.add(uiKey);
                }
            }
            adapter.setSelectedItems(selectedSns);
            String title = getResources().getQuantityString(
                    R.plurals.text_share_device_popupwindow_title,
                    selectedSns.size(), selectedSns.size());
            quantityText.setText(title);
        });

        // Clearing empties the shared list in place, so the adapter sees the change through its
        // reference.
        headerBinding.cleanCheckAll.setOnClickListener(v -> {
            headerBinding.cleanCheckAll.setVisibility(View.GONE);
            headerBinding.checkAll.setVisibility(View.VISIBLE);
            selectedSns.clear();
            adapter.setSelectedItems(selectedSns);
            String title = getResources().getQuantityString(
                    R.plurals.text_share_device_popupwindow_title,
                    selectedSns.size(), selectedSns.size());
            quantityText.setText(title);
        });

        bottomBinding.deviceShared.setOnClickListener(v -> shareSelected());
    }

    public final void shareSelected() {
        // With nothing selected, a toast is shown and no screen opens.
        if (selectedSns.size() == 0) {
            Toast.makeText(getContext(),getString(R.string.select_the_device_you_want_to_share),Toast.LENGTH_SHORT).show();
            return;
        }
        // If any selected row has accepted == 1, a dialog is shown and sharing stops at the first
        // such row.
        for (int i = 0; i < adapter.getData().size(); i++) {
            Device d = adapter.getData().get(i);
            String key = d.sn;
            String uiKey = TextUtils.isEmpty(d.altSn) ? key : d.altSn;
            if (selectedSns.contains(uiKey) && d.accepted == 1) {
                new AlertDialog.Builder(requireContext())
                        .setTitle(R.string.menu_discover_share_device)
                        .setMessage(R.string.cannot_share_the_devices)
                        .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                return;
            }
        }
        // The keys are copied into a String[] in selection order and passed as the "devices"
        // extra.
        String[] devices = new String[selectedSns.size()];
        for (int i = 0; i < selectedSns.size(); i++) {
            devices[i] = selectedSns.get(i);
        }
        Intent intent = new Intent(requireContext(), ActivityDiscoverShareDevice.class);
        intent.putExtra("devices", devices);
        startActivity(intent);
    }
}
