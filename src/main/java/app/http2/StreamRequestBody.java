/*
 * Sends an InputStream as an OkHttp request body of unknown length with a caller-chosen media
 * type, for uploads whose size is not known in advance.
 */
package app.http2;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class StreamRequestBody extends RequestBody {

    public final MediaType mediaType;
    public final InputStream stream;

    public StreamRequestBody(MediaType mediaType, InputStream stream) {
        if (stream == null) throw new NullPointerException("inputStream == null");
        this.mediaType = mediaType;
        this.stream = stream;
    }

    public static StreamRequestBody of(MediaType mediaType, InputStream stream) {
        return new StreamRequestBody(mediaType, stream);
    }

    /**
     * With an unknown length OkHttp sends the body using chunked transfer encoding.
     */
    @Override
    public long contentLength() throws IOException {
        // -1 tells OkHttp the length is unknown. available() is only an estimate, so the length is
        // always treated as unknown.
        return -1;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // The stream is consumed and closed here, so the body can be written only once; a second
        // writeTo, as on a retry, cannot resend it.
        try (Source source = Okio.source(stream)) {
            sink.writeAll(source);
        }
    }

}
