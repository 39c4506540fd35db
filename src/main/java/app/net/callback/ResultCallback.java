/*
 * Callback contract that receives a BaseResult on success or on failure.
 */
package app.net.callback;

import app.net.result.BaseResult;

public interface ResultCallback {

    void onSuccess(BaseResult result);

    void onFailure(BaseResult result);
}
