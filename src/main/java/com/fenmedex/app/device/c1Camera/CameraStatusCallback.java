/*
 * Turns a camera connection outcome into a single RxJava result: the connected camera when it
 * comes online without an error code, or an offline error otherwise. The fragment is used only to
 * look up the error text.
 */
package com.fenmedex.app.device.c1Camera;

import com.fenmedex.app.R;
import com.fenmedex.app.utils.C1CameraUtils;
import com.pritarel.Camera;

import io.reactivex.rxjava3.core.MaybeEmitter;

public class CameraStatusCallback implements Camera.onOffLineCallback {
    private final MaybeEmitter emitter;
    private final CameraDeviceInfoFragment fragment;

    public CameraStatusCallback(CameraDeviceInfoFragment fragment, MaybeEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void Offline(Camera camera) {
        // tryOnError does nothing if the Maybe has already finished or been disposed, so a late
        // offline report is dropped.
        emitter.tryOnError(new Exception(fragment.getString(R.string.label_status_offline)));
    }

    @Override
    public void Online(Camera camera, int status) {
        try {
            // A status that checkErrorCode rejects is reported as the same offline error.
            C1CameraUtils.checkErrorCode(status);
        } catch (C1CameraUtils.CameraException e) {
            e.printStackTrace();
            emitter.tryOnError(new Exception(fragment.getString(R.string.label_status_offline)));
            return;
        }
        emitter.onSuccess(camera);
    }
}
