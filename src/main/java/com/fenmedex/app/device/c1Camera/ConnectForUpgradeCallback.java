/*
 * Turns the camera's connection callbacks into startUpgrade's MaybeEmitter result in the same way
 * as ConnectForInfoCallback. An accepted Online code emits the camera, and Offline or a rejected
 * code fails with the offline label.
 */
package com.fenmedex.app.device.c1Camera;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.C1CameraUtils;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.MaybeEmitter;

public class ConnectForUpgradeCallback implements Camera.onOffLineCallback {

    public final CameraUpgradeFragment fragment;
    public final MaybeEmitter emitter;

    public ConnectForUpgradeCallback(CameraUpgradeFragment fragment, MaybeEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void Offline(Camera camera) {
        emitter.tryOnError(new Exception(fragment.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera camera, int errorCode) {
        try {
            C1CameraUtils.checkErrorCode(errorCode);
            emitter.onSuccess(camera);
        } catch (C1CameraUtils.CameraException e) {
            e.printStackTrace();
            // The CameraException detail is only printed; the subscriber sees just the generic
            // offline message.
            emitter.tryOnError(new Exception(fragment.getString(R.string.label_status_offline)));
        }
    }
}
