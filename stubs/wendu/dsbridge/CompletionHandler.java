/*
 * Stand-in for DSBridge (wendu.dsbridge, served by no registry here): CompletionHandler, through
 * which a native method answers a JavaScript call. Written from this app's calls.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
