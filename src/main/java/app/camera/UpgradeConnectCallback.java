/*
 * Turns the camera's connect callback into the outcome of startUpgrade's Maybe. An online report
 * whose code passes checkErrorCode emits the camera. A rejected code or an offline report fails
 * with the offline message. tryOnError does not raise a second error once the Maybe has ended.
 */
package app.camera;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.C1CameraUtils;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.MaybeEmitter;

public class UpgradeConnectCallback implements Camera.onOffLineCallback {

    public final FirmwareUpgradeFragment fragment;
    public final MaybeEmitter<Camera> emitter;

    public UpgradeConnectCallback(FirmwareUpgradeFragment fragment, MaybeEmitter<Camera> emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void Offline(Camera camera) {
        emitter.tryOnError(new Exception(this.fragment.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera camera, int type) {
        try {
            C1CameraUtils.checkErrorCode(type);
            emitter.onSuccess(camera);
        } catch (C1CameraUtils.CameraException e) {
            e.printStackTrace();
            emitter.tryOnError(new Exception(this.fragment.getString(R.string.label_status_offline)));
        }
    }
}
