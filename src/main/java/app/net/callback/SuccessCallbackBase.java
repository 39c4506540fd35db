/*
 * ResultCallback base whose empty onFailure drops failures, so subclasses implement only
 * onSuccess.
 */
package app.net.callback;

import app.net.result.BaseResult;

public abstract class SuccessCallbackBase implements ResultCallback {

    @Override
    public void onFailure(BaseResult result) {

    }

}
