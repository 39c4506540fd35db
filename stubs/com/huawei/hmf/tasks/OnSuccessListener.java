/*
 * Stand-in for Huawei's OnSuccessListener (success of a Task; not served by any registry here).
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
