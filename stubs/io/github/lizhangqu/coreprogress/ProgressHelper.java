/*
 * Stand-in for CoreProgress (io.github.lizhangqu:coreprogress, served by no registry here):
 * ProgressHelper, which wraps an OkHttp request body so that writing it reports progress.
 * Written from this app's calls.
 */
package io.github.lizhangqu.coreprogress;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressHelper {
    private ProgressHelper() {
    }

    public static RequestBody withProgress(final RequestBody body, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                final long start = SystemClock.elapsedRealtime();
                listener.onProgressStart(total);
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                        float percent = total > 0 ? written / (float) total : -1f;
                        listener.onProgressChanged(written, total, percent, written * 1000f / elapsed);
                        if (written == total) {
                            listener.onProgressFinish();
                        }
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
