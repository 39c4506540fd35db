/*
 * Timer task that reloads the assigned fragment's scenes on each run.
 */
package com.fenmedex.app;

import java.util.TimerTask;

class ScenesRefreshTask extends TimerTask {
    FragmentChildMy  fragment;

    @Override
    public void run() {
        fragment.loadScenes();
    }
}
