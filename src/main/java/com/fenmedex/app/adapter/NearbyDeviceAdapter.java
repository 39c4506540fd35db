/*
 * Lists nearby devices. Each row shows the device's name with its id, plus a status line whose
 * text and color come from a per-type handler applied to that device's entry in a shared status
 * object. bindItem picks a binder by device type, and type 85 gets the relay variant. Each bind
 * builds a fresh binder, so it reads the statuses current at that moment. setStatuses replaces the
 * whole object and rebinds every row.
 */
package com.fenmedex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;

import app.device.profile.DeviceHandlerRegistry;

import util.JsonUtils;

public class NearbyDeviceAdapter extends BaseQuickAdapter<Device, NearbyDeviceAdapter.MyBaseViewHolder> {

    public final Context context;
    //设备状态<devId, JsonNode>
    public JsonNode statuses = JsonUtils.nullNode();

    public NearbyDeviceAdapter(Context context) {
        super(R.layout.view_recycler_item_nearby_device, null);
        this.context = context;
    }

    @Override
    public void convert(MyBaseViewHolder helper, Device item) {
        bindItem(helper, item);
    }

    /**
     * The boolean each binder returns is not used here.
     */
    public final void bindItem(final MyBaseViewHolder holder, Device device) {
        switch (device.type) {
            case 85: {
                //按 relay_on 显示状态颜色
                new RelayDeviceBinder(holder, device).bind();
                break;
            }

            default: {
                new StatusDeviceBinder(holder, device).bind();
                break;
            }
        }
    }

    public abstract static class DeviceBinder {
        public final MyBaseViewHolder holder;
        public final Device device;

        public DeviceBinder(MyBaseViewHolder holder, Device device) {
            this.holder = holder;
            this.device = device;
        }

        //显示设备名称和 id
        @CallSuper
        public boolean bind() {
            holder.setText(R.id.text_name, String.format("%s[%s]", device.name, device.id));
            return false;
        }
    }

    public class RelayDeviceBinder extends StatusDeviceBinder {

        public RelayDeviceBinder(MyBaseViewHolder holder, Device device) {
            super(holder, device);
        }

        @CallSuper
        @Override
        public boolean bind() {
            super.bind();

            // After the base status binding, code 0 keeps the normal color. When std_type is 1,
            // relay_on picks the color: green when on, gray otherwise. For other devices, the
            // code-based colors are applied again.
            if (statusCode == 0) {
                return true;
            }

            if (status.path("std_type").asInt(0) == 1) {
                if (status.path("relay_on").asBoolean(false)) {
                    statusView.setTextColor(Color.parseColor("#94b547"));
                } else {
                    statusView.setTextColor(Color.parseColor("#a1a1a1"));
                }

            } else {
                if (statusCode == 1) {
                    statusView.setTextColor(Color.parseColor("#94b547"));
                } else if (statusCode == 2) {
                    statusView.setTextColor(Color.parseColor("#a1a1a1"));
                }
            }

            return false;
        }
    }

    public class StatusDeviceBinder extends DeviceBinder {

        public final JsonNode status;
        public final int statusCode;

        public final TextView statusView;

        /**
         * Status, code and view are resolved once here, from the statuses set when the binder is
         * built.
         */
        public StatusDeviceBinder(MyBaseViewHolder holder, Device device) {
            super(holder, device);

            JsonNode bridgeStatus = statuses.path(device.id);
            status = bridgeStatus == null ? JsonUtils.nullNode() : bridgeStatus;
            statusCode = DeviceHandlerRegistry.getHandler(device.type).getStatus(status);
            statusView = holder.getView(R.id.text_status);
        }

        @Override
        public boolean bind() {
            super.bind();

            // Routes taps on the add button through the adapter's child click listener.
            holder.addOnClickListener(R.id.button_add);

            String text = DeviceHandlerRegistry.getHandler(device.type).getStatusSummary(context, status);
            // A null summary from the handler falls back to showing the device id.
            statusView.setText(text == null ? device.id : text);

            // Code 0 gets the normal color and returns true, and code 1 gets green and returns
            // false. Code 2 gets gray, and any other code keeps the view's previous color; both
            // return true.
            if (statusCode == 0) {
                statusView.setTextColor(ContextCompat.getColor(context, R.color.text_color_normal));
                return true;
            } else if (statusCode == 1) {
                statusView.setTextColor(Color.parseColor("#94b547"));
                return false;
            } else if (statusCode == 2) {
                statusView.setTextColor(Color.parseColor("#a1a1a1"));
            }

            return true;
        }
    }

    /**
     * Linear scan that returns the first matching position, or -1. Every stored device must have a
     * non-null id; a null deviceId simply finds nothing.
     */
    public int indexOfDevice(String deviceId) {
        for (int i = 0; i < super.getData().size(); i++) {
            Device device = super.getData().get(i);
            if (device.id.equals(deviceId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * An unknown id does nothing.
     */
    public void removeDevice(String deviceId) {
        int index = indexOfDevice(deviceId);
        if (index < 0) {
            return;
        }

        super.remove(index);
    }

    public void setStatuses(JsonNode statuses) {
        this.statuses = statuses;
        super.notifyDataSetChanged();
    }

    /**
     * The adapter's view holder type; it adds nothing to BaseViewHolder.
     */
    public static class MyBaseViewHolder extends BaseViewHolder {
        public MyBaseViewHolder(View view) {
            super(view);
        }
    }
}
