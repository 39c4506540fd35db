/*
 * Renders a sectioned device list in which each row wraps one Device in a DeviceItem, and lets
 * callers find, count, update and remove rows by device id. Rows read their live state from the
 * shared AppRegistry.devices map, which replaceCachedStates refills from a JSON object before
 * redrawing every row. convert hands each DeviceItem to bindDeviceItem, which decides whether the
 * row shows its section label and then picks a binder by device type. Each binder calls its
 * parent's bind first, so name and icon are set before the status views are adjusted.
 */
package com.fenmedex.app.adapter;

import app.storage.AppRegistry;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import java.util.List;

import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.DeviceType;

import util.JsonUtils;

public class RecyclerAdapter extends BaseQuickAdapter<RecyclerAdapter.BaseItem, RecyclerAdapter.MyBaseViewHolder> {


    /**
     * Kept for status summaries, quick-control intents and plural strings; the inner binders read
     * it through getAdapterContext.
     */
    public final Context context;

    public RecyclerAdapter(Context context) {
        // Every row inflates the same section card; the section label inside it is shown or hidden
        // per row by bindDeviceItem.
        super(R.layout.view_app_list_main_device_section_card);
        this.context = context;
    }

    @Override
    public void convert(MyBaseViewHolder helper, BaseItem item) {
        // Only DeviceItem rows are drawn; any other BaseItem subclass would be left unbound.
        if (item instanceof DeviceItem) {
            DeviceItem deviceItem = (DeviceItem) item;
            bindDeviceItem(helper, deviceItem);
        }
    }

    /**
     * Returns the row's header only when it differs from the header of the row above, so a run of
     * rows sharing a section shows the label once. Example: headers [A, A, B] give A, null, B.
     */
    public final String sectionHeaderOf(BaseItem header) {
        int index = getData().indexOf(header);
        // The first row has no row above it, so it always shows its header.
        if (index == 0) {
            return header.header;
        }

        BaseItem before = getData().get(index - 1);

        // TextUtils.equals also treats two null headers as equal, so consecutive rows without a
        // section show no label.
        if (TextUtils.equals(header.header, before.header)) {
            return null;
        } else {
            return header.header;
        }
    }

    /**
     * Linear scan in list order; the first DeviceItem whose device id matches wins, and null means
     * no row holds that id.
     */
    public DeviceItem findDeviceItem(String deviceId) {
        for (BaseItem item : getData()) {
            if (item instanceof RecyclerAdapter.DeviceItem) {
                DeviceItem deviceItem = (DeviceItem) item;
                if (deviceItem.t.id.equals(deviceId)) {
                    return deviceItem;
                }
            }
        }
        return null;
    }

    /**
     * Returns the adapter position rather than the item; removeDevice and the update methods rely
     * on -1 to do nothing for unknown ids.
     */
    public int indexOfDevice(String deviceId) {
        List<BaseItem> items = getData();
        for (int i = 0; i < items.size(); i++) {
            BaseItem baseItem = items.get(i);
            if (baseItem instanceof DeviceItem) {
                DeviceItem deviceItem = (DeviceItem) baseItem;
                if (deviceItem.t.id.equals(deviceId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * With countOnlyOnline false every device row counts; with true only rows whose device online
     * flag is set.
     */
    public int countDevices(boolean countOnlyOnline) {
        int count = 0;
        for (BaseItem item : getData()) {
            if (item instanceof DeviceItem) {
                if (!countOnlyOnline || item.t.online) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Rebuilds the shared state cache with one entry per top-level field of jsonNode, keyed by the
     * field name that DeviceBinder later looks up as a device id. Clearing first drops ids missing
     * from the new JSON, so those rows bind against a null node; the full redraw is needed because
     * any row's status may have changed.
     */
    public void replaceCachedStates(JsonNode jsonNode) {
        AppRegistry.devices.clear();
        jsonNode.fields().forEachRemaining(it -> AppRegistry.devices.put(it.getKey(), it.getValue()));
        notifyDataSetChanged();
    }

    public void removeDevice(String deviceId) {
        int index = indexOfDevice(deviceId);
        if (index < 0) {
            return;
        }
        // super.remove drops the row and notifies the removal at that position.
        super.remove(index);
    }

    public void updateDeviceName(String deviceId, String deviceName) {
        int index = indexOfDevice(deviceId);
        if (index < 0) {
            return;
        }
        // The cast holds because indexOfDevice returns positions of DeviceItem rows only.
        DeviceItem item = (DeviceItem) getItem(index);
        if (item != null) {
            // The Device is changed in place; setData stores the same item back at its position so
            // that row is redrawn.
            item.t.name = deviceName;
            super.setData(index, item);
        }
    }

    public void updateDevice(String deviceId, Device device) {
        int index = indexOfDevice(deviceId);
        if (index < 0) {
            return;
        }
        DeviceItem item = (DeviceItem) getItem(index);
        if (item != null) {
            // Swaps the whole Device into the existing row, so the row keeps its section header.
            item.t = device;
            super.setData(index, item);
        }
    }

    public void updateDeviceDetail(String deviceId, String address) {
        int index = indexOfDevice(deviceId);
        if (index < 0) {
            return;
        }
        DeviceItem item = (DeviceItem) getItem(index);
        if (item != null) {
            // Same pattern as updateDeviceName, changing only the address field.
            item.t.address = address;
           super.setData(index,item);
        }
    }

    public static class MyBaseViewHolder extends BaseViewHolder {

        public MyBaseViewHolder(View view) {
            super(view);
        }

        /**
         * Returns this so the call chains with the base holder's setters.
         */
        public MyBaseViewHolder setImageLevel(int viewId, int level) {
            ((ImageView) getView(viewId)).setImageLevel(level);
            return this;
        }

    }

    /**
     * Carries a device in t and a section label in header; sectionHeaderOf compares the header of
     * neighbouring rows.
     */
    public static abstract class BaseItem extends SectionEntity<Device> {

        public BaseItem(Device t, String header) {
            super(t);
            // Both fields are assigned explicitly, so t and header hold the constructor arguments
            // whatever the single-argument super constructor does.
            super.t = t;
            super.header = header;
        }
    }

    public static class DeviceItem extends BaseItem {
        public DeviceItem(Device device, String section) {
            super(device, section);
        }
    }

    /**
     * A short-lived helper built for one bind call; it captures the holder, the item and its
     * device so subclasses share them.
     */
    public static abstract class ItemBinder {

        public final MyBaseViewHolder holder;
        public final DeviceItem item;
        public final Device device;

        public ItemBinder(MyBaseViewHolder holder, DeviceItem item) {
            this.holder = holder;
            this.item = item;
            this.device = item.t;
        }

        /**
         * The returned flag is ignored by bindDeviceItem.
         */
        public boolean bind() {
            holder.setText(R.id.devName, device.name);
            holder.setImageResource(R.id.devImage, DeviceHandlerRegistry.getHandler(device.type).getIconRes());
            return false;
        }

    }

    public class DeviceBinder extends ItemBinder {

        public final JsonNode json;
        public final int status;
        public final TextView statusView;
        public final ImageView sharedStatusView;

        public DeviceBinder(MyBaseViewHolder holder, DeviceItem item) {
            super(holder, item);
            // Devices with no cached entry get a null node, so handlers and the path lookups below
            // receive a node, never a Java null.
            json = AppRegistry.devices.getOrDefault(device.id, JsonUtils.nullNode());
            // Computed once per bind; subclasses branch on the same status value.
            status = DeviceHandlerRegistry.getHandler(device.type).getStatus(json);
            statusView = holder.getView(R.id.devStatus);
            sharedStatusView = holder.getView(R.id.image_shared_status);
        }

        @Override
        public boolean bind() {
            super.bind();


            // Level 2 is set on the device image for every row.
            holder.setImageLevel(R.id.devImage, 2);


            DeviceType type = DeviceHandlerRegistry.getHandler(device.type);

            // 快捷键
            holder.getView(R.id.image_fast_control).setVisibility(
                    DeviceHandlerRegistry.getHandler(device.type).getLiteIntent(getAdapterContext(RecyclerAdapter.this)) != null ? View.VISIBLE : View.GONE);

            // Gateway and sub-device views appear only for bridge types, but their click listeners
            // are registered on every row.
            holder.getView(R.id.gateway_conf).setVisibility(type.isBridge() ? View.VISIBLE : View.GONE);
            holder.getView(R.id.layoutSubDev).setVisibility(type.isBridge() ? View.VISIBLE : View.GONE);
            holder.addOnClickListener(R.id.gateway_conf);
            holder.addOnClickListener(R.id.layoutSubDev);
            holder.addOnClickListener(R.id.image_fast_control);

            // signal is checked first, so when both signal and channel equal 1 the accept icon is
            // shown, not the shared icon.
            if (device.signal == 1) {
                sharedStatusView.setVisibility(View.VISIBLE);
                sharedStatusView.setImageResource(R.drawable.device_center_icon_accept);
            } else if (device.channel == 1) {
                sharedStatusView.setVisibility(View.VISIBLE);
                sharedStatusView.setImageResource(R.drawable.device_center_icon_shared);
            } else {
                sharedStatusView.setVisibility(View.INVISIBLE);
            }

            // The level is applied even when the view is invisible.
            sharedStatusView.setImageLevel(status);

            String statusText = DeviceHandlerRegistry.getHandler(device.type).getStatusSummary(getAdapterContext(RecyclerAdapter.this), json);

            // When the handler gives no summary the device id is shown instead.
            statusView.setText(statusText != null ? statusText : device.id);

            // Status 0 colours the text amber, 2 grey and 1 blue; any other status leaves the
            // colour as this recycled view last had it.
            if (status == 0) {
                statusView.setTextColor(Color.parseColor("#E9A810"));
                return true;
            }

            if (status == 2) {
                statusView.setTextColor(Color.parseColor("#9A9A9A"));
                return true;
            }

            if (status == 1) {
                statusView.setTextColor(Color.parseColor("#00A5F0"));
                return false;
            }

            return true;
        }
    }

    /**
     * 子设备
     */
    public class SubDeviceBinder extends DeviceBinder {

        public SubDeviceBinder(MyBaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            // The parent bind runs first; this override then adjusts only the sub-device panel.
            super.bind();
            ConstraintLayout layout = holder.getView(R.id.layoutSubDev);
            TextView subDevStatus = holder.getView(R.id.subDevStatus);
            // Status 0 hides the sub-device panel regardless of the cached counts.
            if (status == 0) {
                layout.setVisibility(View.GONE);
                return true;
            }
            // The panel is shown only when the cached state has subdev_num1. Example: subdev_num1
            // 5 and subdev_online 3 choose the plural form for 5 and format it with 5 and 3;
            // missing numbers read as 0.
            if (json.has("subdev_num1")) {
                layout.setVisibility(View.VISIBLE);
                int totalDevices = json.path("subdev_num1").asInt(0);
                int onlineDevices = json.path("subdev_online").asInt(0);

                subDevStatus.setText(getAdapterContext(RecyclerAdapter.this).getResources().
                        getQuantityString(R.plurals.text_total_and_online_device, totalDevices, totalDevices, onlineDevices));
            } else {
                layout.setVisibility(View.GONE);
            }
            // Green for status 1 and grey for status 2; other values leave the sub-device text
            // colour unchanged.
            if (status == 1) {
                subDevStatus.setTextColor(Color.parseColor("#31B276"));
            } else if (status == 2) {
                subDevStatus.setTextColor(Color.parseColor("#9A9A9A"));
            }
            return false;
        }
    }

    /**
     * relay
     */
    public class RelayBinder extends DeviceBinder {

        public RelayBinder(MyBaseViewHolder holder, DeviceItem item) {
            super(holder, item);
        }

        @Override
        public boolean bind() {
            super.bind();
            // Status 0 keeps the amber colour set by DeviceBinder.
            if (status == 0) {
                return true;
            }

            // 如果是标准版本
            if (json.path("std_type").asInt(0) == 1) {
                // 查询当前开关状态

                boolean relay_on = json.path("relay_on").asBoolean(false);

                // For std_type 1 the status colour follows relay_on instead of status: blue when
                // on, grey when off or absent.
                if (relay_on) {
                    statusView.setTextColor(Color.parseColor("#00A5F0"));
                } else {
                    statusView.setTextColor(Color.parseColor("#9A9A9A"));
                }
            } else {
                // Without std_type 1 the colouring matches DeviceBinder for status 1 and 2.
                if (status == 1) {
                    statusView.setTextColor(Color.parseColor("#00A5F0"));
                } else if (status == 2) {
                    statusView.setTextColor(Color.parseColor("#9A9A9A"));
                }
            }
            return false;
        }
    }

    public final void bindDeviceItem(MyBaseViewHolder holder, DeviceItem item) {

        String sections = sectionHeaderOf(item);

        // setGone shows the label only when sectionHeaderOf returned non-empty text, so repeated
        // sections collapse to one label.
        holder.setGone(R.id.textViewSectionName, !TextUtils.isEmpty(sections))
                .setText(R.id.textViewSectionName, sections);

        // The switch click listener is registered on every row, whatever binder is chosen below.
        holder.addOnClickListener(R.id.switchCompat);

        // Device type 67 gets SubDeviceBinder and 85 gets RelayBinder; any other type falls
        // through to DeviceBinder.
        if (item.t.type == 67) {
            new SubDeviceBinder(holder, item).bind();
            return;
        }

        if (item.t.type == 85) {
            new RelayBinder(holder, item).bind();
            return;
        }

        new DeviceBinder(holder, item).bind();
    }

    /**
     * Static accessor the inner binders use to reach the adapter's context.
     */
    public static Context getAdapterContext(RecyclerAdapter adapter) {
        return adapter.context;
    }
}
