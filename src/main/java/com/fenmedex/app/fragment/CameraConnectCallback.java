/*
 * Adapts a camera's online and offline callbacks to an RxJava Maybe. An accepted connect result
 * emits the camera, while going offline or a rejected result releases the camera and fails the
 * emitter.
 */
package com.fenmedex.app.fragment;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.C1CameraUtils;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.MaybeEmitter;

/**
 * 摄像机连接的回调。
 */
class CameraConnectCallback implements Camera.onOffLineCallback {

    private final FragmentAppDeviceCenter center;
    private final MaybeEmitter emitter;

    public CameraConnectCallback(FragmentAppDeviceCenter center, MaybeEmitter emitter) {
        this.center = center;
        this.emitter = emitter;
    }

    @Override
    public void Offline(Camera camera) {
        camera.release();
        // tryOnError does nothing if the emitter has already finished, instead of routing the
        // error to the global handler.
        emitter.tryOnError(new Exception(center.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera camera, int result) {
        try {
            C1CameraUtils.checkResult(result);

            emitter.onSuccess(camera);

        } catch (C1CameraUtils.CameraException e) {
            e.printStackTrace();

            camera.release();
            emitter.tryOnError(e);
        }
    }
}
