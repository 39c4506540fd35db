/*
 * Turns the camera's connection callbacks into a single result for checkVersion's MaybeEmitter.
 * Online with a code that C1CameraUtils.checkErrorCode accepts emits the camera, while Offline or
 * a rejected code emits an error carrying the offline label.
 */
package com.fenmedex.app.device.c1Camera;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.C1CameraUtils;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.MaybeEmitter;

public class ConnectForInfoCallback implements Camera.onOffLineCallback {

    public final CameraUpgradeFragment fragment;
    public final MaybeEmitter emitter;

    public ConnectForInfoCallback(CameraUpgradeFragment fragment, MaybeEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void Offline(Camera camera) {
        // tryOnError does nothing if the Maybe has already ended or been disposed.
        emitter.tryOnError(new Exception(fragment.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera camera, int errorCode) {
        try {
            C1CameraUtils.checkErrorCode(errorCode);
            emitter.onSuccess(camera);
        } catch (C1CameraUtils.CameraException e) {
            e.printStackTrace();
            emitter.tryOnError(new Exception(fragment.getString(R.string.label_status_offline)));
        }
    }
}
