/*
 * Immutable pair of an upload's latest response text and progress value; the text stays "" until
 * the server's response has been read.
 */
package app.http2;

public class ProgressResult<T> {

    public final T value;
    public final Float progress;

    public ProgressResult(T value, Float progress) {
        this.value = value;
        this.progress = progress;
    }

    public static <T> ProgressResult<T> of(T value, Float progress) {
        return new ProgressResult<>(value, progress);
    }

    public T getValue() {
        return value;
    }

    public Float getProgress() {
        return progress;
    }
}
