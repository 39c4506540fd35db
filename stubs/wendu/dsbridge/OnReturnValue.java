/*
 * Stand-in for DSBridge (wendu.dsbridge, served by no registry here): OnReturnValue, which receives
 * what a page's JavaScript handler returned to DWebView.callHandler. Written from this app's calls.
 */
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
