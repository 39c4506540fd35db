/*
 * Passes the integer from the camera's success callback to a Maybe emitter as its single value;
 * startUpgrade uses it for notifyUpgrade.
 */
package app.camera;

import com.pritarel.Camera;

import io.reactivex.rxjava3.core.MaybeEmitter;

public final class SuccessForwarder implements Camera.successCallbackI {
    public final MaybeEmitter emitter;

    public SuccessForwarder(MaybeEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void success(int result) {
        this.emitter.onSuccess(result);
    }
}
