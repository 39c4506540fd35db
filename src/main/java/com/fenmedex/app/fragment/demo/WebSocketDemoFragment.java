package com.fenmedex.app.fragment.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenmedex.app.component.BaseFragment;
import com.fenmedex.app.databinding.FragmentDemoWebSocketBinding;
import com.fenmedex.app.utils.websocket.WebSocketClient;

import java.time.Duration;

import okhttp3.Response;

public class WebSocketDemoFragment extends BaseFragment {

    public FragmentDemoWebSocketBinding binding;
    public WebSocketClient socket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDemoWebSocketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // socket stays null until the first connect click, so the view can be destroyed without
        // ever having connected.
        if (socket != null) {
            socket.disconnect();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.connectButton.setOnClickListener(this::onConnectClick);
        binding.sendButton.setOnClickListener(this::onSendClick);
    }

    /**
     * The button's selected state tracks the connection: socketListener sets it on open and clears
     * it on close or failure. A selected button means this click disconnects instead of
     * connecting.
     */
    public final void onConnectClick(View view) {
        boolean isConnected = ((Button) view).isSelected();

        if (isConnected) {
            socket.disconnect();
            return;
        }

        String url = binding.urlInput.getEditableText().toString();
        // Each connect click builds a new client from the current URL field, passing a 30-second
        // duration and null through to it.
        socket = new WebSocketClient(url, Duration.ofSeconds(30), null);
        socket.connect(socketListener);
    }

    public final void onSendClick(View view) {
        // Sending does nothing until a connect click has created a client.
        if (socket != null) {
            String m = binding.messageInput.getEditableText().toString();
            socket.send(m);
        }
    }

    /**
     * These callbacks are the only place the button's selected state changes, which keeps it in
     * step with the socket.
     */
    public final WebSocketClient.WebSocketListener socketListener = new WebSocketClient.WebSocketListener() {
        @Override
        public void onOpen(Response response) {
            binding.connectButton.setSelected(true);
            binding.connectButton.setText("断开");
            binding.outputText.setText("已连接:" + response.request().url());
        }

        @Override
        public void onMessage(String text) {
            binding.outputText.setText(text);
        }

        @Override
        public void onClosed(int code, String reason) {
            binding.connectButton.setSelected(false);
            binding.connectButton.setText("连接");
            binding.outputText.setText("已关闭:" + code + ":" + reason);
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            binding.connectButton.setSelected(false);
            binding.connectButton.setText("连接");
            binding.outputText.setText("失败:" + t.getLocalizedMessage());
        }
    };
}
