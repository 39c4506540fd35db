/*
 * Stand-in for EspTouch (com.espressif.iot.esptouch, served by no registry here): IEsptouchTask,
 * a smart-config run. Written from this app's calls.
 */
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();

    boolean isCancelled();
}
