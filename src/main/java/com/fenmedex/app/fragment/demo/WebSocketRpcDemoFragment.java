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
import com.fenmedex.app.databinding.FragmentDemoWebSocketBinding;
import com.fenmedex.app.utils.websocket.WebSocketClient;
import com.fenmedex.app.utils.websocket.WebSocketRpcClient;

import java.time.Duration;

import okhttp3.Response;

public class WebSocketRpcDemoFragment extends BaseFragment {

    public FragmentDemoWebSocketBinding binding;
    public WebSocketRpcClient rpcClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDemoWebSocketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        // The client is closed first and then released, in that order. rpcClient stays null until
        // the first connect click, hence the check.
        if (rpcClient != null) {
            rpcClient.close();
            rpcClient.release();
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.connectButton.setOnClickListener(this::onConnectClick);
        binding.sendButton.setOnClickListener(this::onCallClick);
    }

    private void onConnectClick(View view) {

        // The selected state is set by rpcListener on open and cleared on close or failure. A
        // selected button means this click closes the connection.
        boolean isConnected = ((Button) view).isSelected();

        if (isConnected) {
            rpcClient.close();
            return;
        }

        String url = binding.urlInput.getEditableText().toString();
        // Every connect click creates a new client from the URL field and replaces the previous
        // reference.
        rpcClient = new WebSocketRpcClient(url, Duration.ofSeconds(30), null);
        rpcClient.open(rpcListener);
    }

    private void onCallClick(View view) {
        if (rpcClient != null) {

            // The call sends method "test" with a JSON object whose single "text" field holds the
            // message input.
            ObjectNode params = JsonHelper.newObjectNode()
                    .put("text", binding.messageInput.getEditableText().toString());

            rpcClient.call("test", params, new RpcCallback() {
                @Override
                public void onSuccess(JsonNode result) {
                    // requireContext() throws IllegalStateException if the fragment is no longer
                    // attached when the reply arrives, so both callbacks depend on the page still
                    // being shown.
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
     * Same button and output handling as the plain socket demo. onMessage shows every raw frame,
     * including RPC replies.
     */
    public final WebSocketClient.WebSocketListener rpcListener = new WebSocketClient.WebSocketListener() {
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
