/*
 * Stand-in for Huawei's OnFailureListener (failure of a Task; not served by any registry here).
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
