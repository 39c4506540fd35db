/*
 * Stand-in for CoreProgress (io.github.lizhangqu:coreprogress, served by no registry here):
 * ProgressListener, told how many bytes of a body have been written. Written from this app's calls.
 */
package io.github.lizhangqu.coreprogress;

public abstract class ProgressListener {

    public void onProgressStart(long totalBytes) {
    }

    /** percent is 0 to 1; speed is bytes per second since the start. */
    public abstract void onProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onProgressFinish() {
    }
}
