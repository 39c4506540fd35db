/*
 * Thin wrapper around an OkHttp WebSocket to one fixed URL. The client and request, including
 * optional headers and the ping interval, are built once in the constructor. Each connect opens a
 * new socket and re-posts every listener event to the main looper, so WebSocketCallback methods
 * always run on the UI thread. send and close act on the socket from the latest connect and return
 * false when there is none.
 */
package com.fenmedex.app.utils.websocket;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebSocketClient {

    private static final Logger LOG = LoggerFactory.getLogger(WebSocketClient.class);

    private final OkHttpClient httpClient;

    private final Request request;

    private WebSocket webSocket;

    public WebSocketClient(String url, Duration pingInterval, Map<String, String> header) {
        // The ping interval makes OkHttp send periodic pings so an idle connection stays alive and
        // dead peers are detected.
        this.httpClient = new OkHttpClient.Builder().pingInterval(pingInterval).build();

        var requestBuilder = new Request.Builder().url(url);
        // A null header map means the request is sent without extra headers.
        if (header != null) {
            requestBuilder.headers(Headers.of(header));
        }
        this.request = requestBuilder.build();
    }

    /**
     * Sends close code 1000 (normal closure) and forgets the socket, so later send calls return
     * false until connect is called again.
     */
    public boolean close() {
        if (webSocket != null) {
            boolean result = webSocket.close(1000, null);
            webSocket = null;
            return result;
        }

        return false;
    }

    public void connect(WebSocketCallback callback) {
        // A fresh main-looper handler per connection marshals OkHttp's background-thread events
        // onto the UI thread.
        var handler = new Handler(Looper.getMainLooper());
        webSocket = httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                getLogger().debug(reason);
                handler.post(() -> callback.onClosed(code, reason));
            }

            // Closing is only logged; the callback hears of the shutdown once onClosed fires.
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                getLogger().debug(reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
                getLogger().debug("{},{}", throwable, response);
                handler.post(() -> callback.onFailure(throwable, response));
            }

            @Override
            public void onMessage(WebSocket webSocket, String message) {
                getLogger().debug(message);
                handler.post(() -> callback.onMessage(message));
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                getLogger().debug(response.toString());
                handler.post(() -> callback.onOpen(response));
            }
        });
    }


    /**
     * Returns false when no socket exists or when OkHttp refuses to enqueue the text.
     */
    public boolean send(String text) {
        if (webSocket != null) {
            LOG.debug(text);
            return webSocket.send(text);
        } else {
            return false;
        }
    }

    private static Logger getLogger() {
        return LOG;
    }

    public interface WebSocketCallback {

        void onMessage(String message);

        void onFailure(Throwable t, Response response);

        void onOpen(Response response);

        void onClosed(int code, String reason);
    }

}
