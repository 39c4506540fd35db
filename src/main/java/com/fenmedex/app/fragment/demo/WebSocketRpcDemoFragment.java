/*
 * Runs the same connect flow as the raw WebSocket demo but through JsonRpcClient, and the send
 * button issues a "test" request whose params carry the message field, with the reply shown as a
 * toast. rpcListener receives connection events and keeps the connect button's selected flag in
 * step with the connection. onConnectClick reads that flag to choose between closing and
 * reconnecting. The rpcClient field holds the current client, which is closed and cleared on
 * reconnect and on view destruction.
 */
package com.fenmedex.app.fragment.demo;

import utils.JsonHelper;

import rpc.RpcCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.component.BaseFragment;
import app.binding.DemoWebSocketBinding;
import com.fenmedex.app.utils.websocket.WebSocketClient;
import com.fenmedex.app.utils.websocket.JsonRpcClient;

import java.time.Duration;

import okhttp3.Response;

public class WebSocketRpcDemoFragment extends BaseFragment {

    public DemoWebSocketBinding binding;
    public JsonRpcClient rpcClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DemoWebSocketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        // close is followed by clear on the same client, in that order, both here and when
        // reconnecting.
        if (rpcClient != null) {
            rpcClient.close();
            rpcClient.clear();
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonConnect.setOnClickListener(this::onConnectClick);
        binding.buttonSend.setOnClickListener(this::onCallClick);
    }

    private void onConnectClick(View view) {

        // True only between rpcListener.onOpen and the next onClosed or onFailure; in that state a
        // click only closes, and the client is kept until a later connect click or onDestroyView
        // closes and clears it.
        boolean isConnected = ((Button) view).isSelected();

        if (isConnected) {
            rpcClient.close();
            return;
        }

        String url = binding.editUrl.getEditableText().toString();
        // Every connect click creates a new client from the URL field after closing and releasing
        // the previous one.
        if (rpcClient != null) {
            rpcClient.close();
            rpcClient.clear();
        }
        rpcClient = new JsonRpcClient(url, Duration.ofSeconds(30), null);
        rpcClient.connect(rpcListener);
    }

    private void onCallClick(View view) {
        if (rpcClient != null) {

            // For a message "hi" the params object is {"text":"hi"}; the method name is always
            // "test".
            ObjectNode params = JsonHelper.newObjectNode()
                    .put("text", binding.editMessage.getEditableText().toString());

            // Without a client the click does nothing. On success the result is shown
            // pretty-printed as JSON; on error only the message is shown, not the code.
            rpcClient.sendRequest("test", params, new RpcCallback() {
                @Override
                public void onResult(JsonNode result) {
                    Toast.makeText(requireContext(), result.toPrettyString(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(int code, String message) {
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Same handling as the raw demo's listener; the selected flag set here is what onConnectClick
     * reads to decide between closing and connecting.
     */
    public final WebSocketClient.WebSocketCallback rpcListener = new WebSocketClient.WebSocketCallback() {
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
