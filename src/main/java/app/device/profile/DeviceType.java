/*
 * Defines the contract each device kind implements, so list, tile and detail code can treat every
 * kind alike. getType gives the numeric code, and getStatus reduces raw JSON data to a state that
 * getStatusSummary turns into one line of text. The intent methods open the lite, detail, info and
 * settings screens, and getSupportedCapabilities feeds matchesDevice. Most methods have defaults,
 * so a kind overrides only what differs, including the empty controller and tile objects.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.adapter.Device;

import app.device.info.DeviceInfoFragment;
import app.device.tile.DeviceTileProvider;
import app.device.tile.EmptyDeviceTile;
import app.device.ui.DeviceViewProvider;
import app.device.ui.EmptyDeviceExtension;
import app.metric.SensorType;
import app.metric.TemperatureMetric;
import app.util.OnlineStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public interface DeviceType {
    int getType();

    String getTitle(Context context);

    default boolean isBridge() {
        return false;
    }

    default boolean isHidden() {
        return false;
    }

    /**
     * How many scene functions a device of this type offers (the scene screens list only devices
     * with more than 0). The actions themselves come from the server (IntelApi), so a visible type
     * counts as one set; hidden types (e.g. the fallback for unknown types) and sub-devices
     * (entries carrying a ZigBee IEEE_addr) have none.
     */
    default int getFunctionCount(JsonNode device) {
        if (isHidden() || device == null || device.has("IEEE_addr")) {
            return 0;
        }
        return 1;
    }

    @DrawableRes
    int getIconRes();

    /**
     * The default ignores the status and shows no subtitle.
     */
    default String getSubtitle(Context context, int status) {
        return "";
    }

    // -1: unknown, 0: offline, 1: on, 2: off
    default int getStatus(JsonNode data) {
        return OnlineStatus.parseState(data);
    }

    /**
     * Any state other than 0, 1 or 2, including -1, yields an empty summary.
     */
    default String getStatusSummary(Context context, JsonNode data) {
        int status = getStatus(data);
        if (status == 0) {
            return context.getString(R.string.label_status_offline);
        } else if (status == 2) {
            return context.getString(R.string.label_status_off);
        } else if (status == 1) {
            return context.getString(R.string.label_status_on);
        }
        return "";
    }

    @Nullable
    default Intent getLiteIntent(Context context) {
        return null;
    }

    @Nullable
    Intent getDetailIntent(Context context);

    /**
     * The bundle is passed unchanged to DeviceInfoFragment, which is hosted in
     * SimpleContainerActivity under the device-info title.
     */
    default Intent getInfoIntent(Context context, Bundle arg) {
        return SimpleContainerActivity.startWithTitleRes(
                context, DeviceInfoFragment.class, arg, R.string.title_device_info
        );
    }

    @Nullable
    default Intent getSettingsIntent(Context context) {
        return null;
    }

    /**
     * An empty Optional means the kind declares no capabilities, so matchesDevice returns false
     * for every request.
     */
    default Optional<List<SensorType>> getSupportedCapabilities(int subType, JsonNode data) {
        return Optional.empty();
    }

    default boolean matchesDevice(SensorType inputCapability, int subType, JsonNode data) {
        // An empty Optional is read as an empty list, so the stream finds nothing.
        List<SensorType> supportCapabilities = getSupportedCapabilities(subType, data).orElse(new ArrayList<>());

        return supportCapabilities.stream().filter(s -> {
            // Any two TemperatureMetric instances match by class, even when they are different
            // objects. Every other capability matches only the identical instance. Example: a
            // TemperatureMetric request checked against a list holding another TemperatureMetric
            // returns true.
            if (inputCapability instanceof TemperatureMetric && s instanceof TemperatureMetric) {
                return true;
            }
            return s == inputCapability;
        }).count() > 0;
    }

    /**
     * Kinds with their own screens override these two factories. The defaults wrap the device in
     * empty objects.
     */
    default DeviceViewProvider createController(Device device) {
        return new EmptyDeviceExtension(device);
    }

    default DeviceTileProvider createViewHolder(Device device) {
        return new EmptyDeviceTile(device);
    }
}
