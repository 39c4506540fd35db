/*
 * Supplies the metadata for a smart camera type. It opens a camera activity for details and, for
 * device info, a titled container hosting DeviceDetailFragment.
 */
package app.device.profile;

import app.camera.DeviceDetailFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;
import com.fenmedex.app.device.c1Camera.ActivityAppPetDeviceC1Camera;

public class SmartCameraType implements DeviceType {

    @Override
    public int getType() {
        return 64;
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_smart_camera);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_c1_camera;
    }

    /**
     * Reports 2 whatever the status JSON holds; the other types in this package map the code 2 to
     * the off label.
     */
    @Override
    public int getStatus(JsonNode device_status) {
        return 2;
    }

    /**
     * Callers receive null here, not an empty string.
     */
    @Override
    public String getStatusSummary(Context ctx, JsonNode device_status) {
        return null;
    }

    /**
     * Forwards arguments to SimpleContainerActivity together with the fragment class and the
     * device info title resource.
     */
    @Override
    public Intent getInfoIntent(Context ctx, Bundle arguments) {
        return SimpleContainerActivity.startWithTitleRes(ctx, DeviceDetailFragment.class, arguments, R.string.title_device_info);
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx,ActivityAppPetDeviceC1Camera.class);
    }

}
