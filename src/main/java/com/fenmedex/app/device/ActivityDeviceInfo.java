/*
 * Shows a device's details as a list of rows and updates them from child-screen results. onCreate
 * builds the view binding by hand, reads the device parcelable and fills rows for id, name and
 * type. It then starts a device query keyed by id or, for type 64, by MAC address.
 * onActivityResult reacts only to RESULT_OK with data: request 3 rewrites the name row and returns
 * the new name and id as this screen's result, and request 0xA1 writes a new firmware version into
 * the row keyed fw.
 */
package com.fenmedex.app.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.DeviceApi;

import callbacks.DeviceInfoAction;
import callbacks.DeviceInfoCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.component.BaseActivity;
import com.torvelia.code.fenmedex.R;

import databinding.DeviceInfoBinding;

import devicetype.DeviceTypes;

import helper.LifecycleTransformers;
import pickers.NumberPickerHelper;

import navigation.ActivityNavigator;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ActivityDeviceInfo extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public static class DeviceInfoAdapter extends BaseQuickAdapter<ActivityDeviceInfo.InfoItem, BaseViewHolder> {

        public DeviceInfoAdapter() {
            super(R.layout.view_list_item_device_info, null);
        }

        /**
         * Binds one InfoItem. The icon shows only when an icon resource is set and iconVisible is
         * true. The image_callback view uses INVISIBLE rather than GONE, so it keeps its space on
         * rows that are not clickable.
         */
        @Override
        public void convert(BaseViewHolder helper, ActivityDeviceInfo.InfoItem data) {
            helper.setText(R.id.textName, data.title);
            helper.setText(R.id.textValue, data.value);

            ImageView imageView = helper.getView(R.id.image);
            if (data.icon != null) {
                imageView.setImageResource(data.icon);
                imageView.setVisibility(data.iconVisible ? View.VISIBLE : View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            helper.getView(R.id.image_callback).setVisibility(data.clickable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * One list row. key identifies the row for lookups such as the fw search in onActivityResult,
     * while title, value and the icon flags are mutable and re-rendered on notifyItemChanged.
     */
    public static class InfoItem {
        public final String key;
        public String title;
        public String value;
        public boolean clickable;
        public ItemAction action;
        public Integer icon;
        public boolean iconVisible;

        public InfoItem(String key, String title, String value, boolean clickable, Integer icon, boolean iconVisible, ItemAction action) {
            this.key = key;
            this.title = title;
            this.value = value;
            this.clickable = clickable;
            this.icon = icon;
            this.iconVisible = iconVisible;
            this.action = action;
        }
    }

    public DeviceInfoBinding binding;

    public DeviceInfoAdapter adapter;

    public Device device;

    public List<ActivityDeviceInfo.InfoItem> items;

    public interface ItemAction {
    }


    /**
     * The range is 0 to max(0, totalDivisions), so 12 gives thirteen values 0 to 12 and a negative
     * count gives only 0. The formatter is detached while value and range change and reattached
     * last. Blocking descendant focus stops the picker's text field from taking focus.
     */
    public final void configurePicker(NumberPicker picker, int totalDivisions, NumberPicker.Formatter formatter) {
        int maxValue = Math.max(0, totalDivisions);
        picker.setFormatter(null);
        picker.setValue(0);
        picker.setMaxValue(maxValue);
        picker.setMinValue(0);
        picker.setFormatter(formatter);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        NumberPickerHelper.setup(picker);
    }


    @Override
    public void setupNavigation() {
        ActivityNavigator.setup(this, DEFAULT_CODE, getToolbar());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data, or with any code other than RESULT_OK, are ignored.
        if (data == null) {
            return;
        }

        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }

        switch (requestCode) {
            case 3:
                // 名称更改
                device.name = data.getStringExtra("name");
                // Position 1 is the name row, the second row added in onCreate; this relies on
                // that order.
                ActivityDeviceInfo.InfoItem profileName = adapter.getData().get(1);
                profileName.value = device.name;
                adapter.notifyItemChanged(1, profileName);

                // Passes the new name and device id back to whichever screen started this one for
                // a result.
                Intent intent = new Intent();
                intent.putExtra("name", device.name);
                intent.putExtra("sn", device.id);
                setResult(RESULT_OK, intent);
                break;
            case 0x000000A1:
                // 固件升级
                String newVersionName = data.getStringExtra("version");

                // Finds the row by key and stops at the first match, hiding its icon once the
                // version is updated; with no fw row nothing changes.
                List<ActivityDeviceInfo.InfoItem> items = adapter.getData();
                for (int i = 0; i < items.size(); i++) {
                    ActivityDeviceInfo.InfoItem item = items.get(i);
                    if ("fw".equals(item.key)) {
                        item.value = newVersionName;
                        item.iconVisible = false;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_device_info, null, false);
        RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(root, R.id.recycler);
        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, R.id.toolbar);

        // Checks required views in order and reports only the first one missing, by resource name.
        int missingId = 0;
        if (recycler == null) {
            missingId = R.id.recycler;
        } else if (toolbar == null) {
            missingId = R.id.toolbar;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
        }

        binding = new DeviceInfoBinding((LinearLayout) root, recycler, toolbar, 0);
        setContentView(binding.getRoot());

        // The device extra must be present, because its fields are read directly below.
        device = getIntent().getParcelableExtra("device");

        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DeviceInfoAdapter();
        adapter.bindToRecyclerView(binding.recycler);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            InfoItem item = (InfoItem) adapter.getItem(position);
            assert item != null;
            assert item.action != null;
        });

        items = new ArrayList<>();
        items.add(new InfoItem(
                "sn",
                getString(R.string.text_device_id),
                device.id,
                false,
                null,
                false,
                new DeviceInfoAction(this, 0)));
        items.add(new InfoItem(
                "name",
                getString(R.string.text_device_name),
                device.name,
                true,
                null,
                false,
                new DeviceInfoAction(this, 1)));


        String typeName = DeviceTypes.forType(device.type).getName(this);

        items.add(new InfoItem(
                "type",
                getString(R.string.text_device_type),
                typeName,
                false,
                null,
                false,
                null
        ));
        adapter.setNewData(items);
        // The query key is device.id for every type except 64, which uses device.mac.
        String mac = device.id;
        if (device.type == 64) {
            mac = device.mac;
        }

        // The key is wrapped in a one-element array; the chained handlers are DeviceInfoCallback
        // and DeviceInfoAction instances told apart by their integer.
        DeviceApi.queryDevices(new String[]{mac})
                .l(new DeviceInfoCallback(this, 0))
                .j(new DeviceInfoAction(this, 2))
                .v(LifecycleTransformers.bind(this))
                .e(new DeviceInfoCallback(this, 1), new DeviceInfoCallback(this, 2));
    }


}
