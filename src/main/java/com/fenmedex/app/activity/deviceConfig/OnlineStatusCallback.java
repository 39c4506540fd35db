/*
 * Turns the camera's online and offline reports into the result of the Maybe created in
 * connectCamera. An online report with an accepted error code emits the camera. An offline report
 * or a rejected code releases the camera and signals an error, which lets connectCamera retry.
 */
package com.fenmedex.app.activity.deviceConfig;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.C1CameraUtils;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.MaybeEmitter;

public class OnlineStatusCallback implements Camera.onOffLineCallback {
    public final ActivityAppDeviceAddCamera activity;
    public final MaybeEmitter emitter;

    public OnlineStatusCallback(ActivityAppDeviceAddCamera activity, MaybeEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void Offline(Camera camera) {
        camera.release();
        // tryOnError does nothing when the Maybe has already ended or been disposed, so a late
        // offline report after success does not throw.
        emitter.tryOnError(new Exception(activity.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera camera, int errorCode) {
        try {
            // Throws CameraException for a code it rejects, which sends control to the
            // release-and-error branch.
            C1CameraUtils.checkErrorCode(errorCode);
            emitter.onSuccess(camera);
        } catch (C1CameraUtils.CameraException e) {
            e.printStackTrace();
            camera.release();
            emitter.tryOnError(e);
        }


    }
}
