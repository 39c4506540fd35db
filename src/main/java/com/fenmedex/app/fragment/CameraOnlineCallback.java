/*
 * Turns the camera connection callbacks into the result of a Maybe. A camera that comes online
 * with a code accepted by C1CameraUtils.checkErrorCode is emitted as the success value; going
 * offline or a rejected code releases the camera and emits an error.
 */
package com.fenmedex.app.fragment;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.C1CameraUtils;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.MaybeEmitter;

public class CameraOnlineCallback implements Camera.onOffLineCallback {

    private final DeviceCenterFragment fragment;
    private final MaybeEmitter emitter;

    public CameraOnlineCallback(DeviceCenterFragment fragment, MaybeEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void Offline(Camera camera) {
        camera.release();
        // tryOnError keeps an emitter that is already finished or disposed from raising the error
        // elsewhere.
        emitter.tryOnError(new Exception(fragment.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera camera, int errorCode) {
        try {
            C1CameraUtils.checkErrorCode(errorCode);

            emitter.onSuccess(camera);
        } catch (C1CameraUtils.CameraException e) {
            e.printStackTrace();
            camera.release();
            emitter.tryOnError(e);
        }
    }
}
