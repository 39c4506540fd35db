/*
 * Runnable that passes its stored host and url to i_2.s, unless i_2.R returns true for that host.
 */
package app.auth.web;

import com.baidu.oauth.sdkbqt.auth.i_2;

public class PendingLoadTask implements Runnable {

    public final i_2 host;
    public final String url;

    public PendingLoadTask(i_2 host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void run() {
        // The check happens when the task runs, not when it is built, so the host's state at run
        // time decides.
        if (i_2.R(host)) {
            return;
        }
        i_2.s(host, url);
    }
}
