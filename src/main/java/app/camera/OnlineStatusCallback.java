/*
 * Bridges the camera's online and offline callbacks to the MaybeEmitter that queryCameraInfo
 * passes while connecting. An online report whose error code C1CameraUtils.checkErrorCode accepts
 * emits the camera; an offline report or a rejected code emits an error with the offline label.
 */
package app.camera;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.C1CameraUtils;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.MaybeEmitter;

public class OnlineStatusCallback implements Camera.onOffLineCallback {
    public final DeviceDetailFragment fragment;
    public final MaybeEmitter emitter;

    public OnlineStatusCallback(DeviceDetailFragment fragment, MaybeEmitter emitter) {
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

            emitter.tryOnError(new Exception(fragment.getString(R.string.label_status_offline)));
        }
    }
}
