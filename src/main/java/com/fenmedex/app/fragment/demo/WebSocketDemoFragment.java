/*
 * Drives a raw WebSocket demo screen. The connect button opens or closes a WebSocketClient built
 * from the URL field, the send button sends the message field as text, and socketListener writes
 * open, message, close and failure events into the text view. The connect button's selected flag
 * serves as the connection state: socketListener sets it, and onConnectClick reads it.
 */
package com.fenmedex.app.fragment.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmedex.app.component.BaseFragment;
import app.binding.DemoWebSocketBinding;
import com.fenmedex.app.utils.websocket.WebSocketClient;

import java.time.Duration;

import okhttp3.Response;

public class WebSocketDemoFragment extends BaseFragment {

    public DemoWebSocketBinding binding;
    public WebSocketClient socket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DemoWebSocketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Releases the connection along with the view; socket stays null if connect was never
        // clicked.
        if (socket != null) {
            socket.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonConnect.setOnClickListener(this::onConnectClick);
        binding.buttonSend.setOnClickListener(this::onSendClick);
    }

    public final void onConnectClick(View view) {
        // Selected means onOpen has run and no close or failure has arrived since, so a click in
        // that state only closes; the label and selection are reset later by socketListener's
        // onClosed or onFailure, not here.
        boolean isConnected = ((Button) view).isSelected();

        if (isConnected) {
            socket.close();
            return;
        }

        String url = binding.editUrl.getEditableText().toString();
        // Any earlier client, for example one still connecting, is closed before the field is
        // overwritten, so no unclosed client is left unreferenced.
        if (socket != null) {
            socket.close();
        }
        socket = new WebSocketClient(url, Duration.ofSeconds(30), null);
        socket.connect(socketListener);
    }

    public final void onSendClick(View view) {
        // Nothing is sent before the first connect; after a disconnect the old client is still
        // held and the send is handed to it.
        if (socket != null) {
            String m = binding.editMessage.getEditableText().toString();
            socket.send(m);
        }
    }

    /**
     * Shared by every client this fragment creates; it mirrors each connection's state into the
     * connect button's selected flag and label.
     */
    public final WebSocketClient.WebSocketCallback socketListener = new WebSocketClient.WebSocketCallback() {
        @Override
        public void onOpen(Response response) {
            binding.buttonConnect.setSelected(true);
            binding.buttonConnect.setText("断开");
            binding.textView.setText("已连接:" + response.request().url());
        }

        @Override
        public void onMessage(String text) {
            binding.textView.setText(text);
        }

        @Override
        public void onClosed(int code, String reason) {
            binding.buttonConnect.setSelected(false);
            binding.buttonConnect.setText("连接");
            binding.textView.setText("已关闭:" + code + ":" + reason);
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            binding.buttonConnect.setSelected(false);
            binding.buttonConnect.setText("连接");
            binding.textView.setText("失败:" + t.getLocalizedMessage());
        }
    };
}
