/*
 * Connects to a user-entered WebSocket URL through JsonRpcClient, sends the message box text as a
 * "test" request, and shows connection events and incoming text. The connect button works as a
 * toggle. socketListener sets the button to selected when the connection opens and clears it on
 * failure or close, and onConnectClick reads that state to choose between connecting and closing.
 * Only one client is held at a time: a new connect, and destruction of the view, both close and
 * clear the current client.
 */
package app.tools;

import activity.HudFragment;

import app.binding.DemoWebSocketBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.utils.websocket.JsonRpcClient;
import com.fenmedex.app.utils.websocket.WebSocketClient;

import java.time.Duration;

import okhttp3.Response;

import util.JsonUtils;

import rpc.RpcCallback;

public class JsonWebSocketFragment extends HudFragment {

    private DemoWebSocketBinding binding;

    private JsonRpcClient socketClient;

    /**
     * Writes straight into the binding, so any event after onDestroyView would touch a stale
     * binding.
     */
    WebSocketClient.WebSocketCallback socketListener = new WebSocketClient.WebSocketCallback() {

        @Override
        public void onMessage(String text) {
            binding.textView.setText(text);
        }

        @Override
        public void onFailure(Throwable t, @Nullable Response response) {
            // Failure and close both reset the toggle, so the next click opens a new connection.
            binding.buttonConnect.setSelected(false);
            binding.buttonConnect.setText("连接");
            binding.textView.setText("失败:" + t.getLocalizedMessage());
        }

        @Override
        public void onOpen(Response response) {
            // A selected button means an open connection, which is the state onConnectClick
            // checks.
            binding.buttonConnect.setSelected(true);
            binding.buttonConnect.setText("断开");
            binding.textView.setText("已连接:" + response.request().url());
        }

        @Override
        public void onClosed(int code, String reason) {
            binding.buttonConnect.setSelected(false);
            binding.buttonConnect.setText("连接");
            binding.textView.setText("已关闭:" + code + ":" + reason);
        }
    };

    //------------------------------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DemoWebSocketBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonConnect.setOnClickListener(this::onConnectClick);
        binding.buttonSend.setOnClickListener(this::onSendClick);
    }

    @Override
    public void onDestroyView() {
        // Uses the same close-then-clear sequence as a reconnect, so nothing is left open when the
        // view goes away.
        if (socketClient != null) {
            this.socketClient.close();
            this.socketClient.clear();
        }

        super.onDestroyView();
    }


    //------------------------------------------------------------------------------------------------------------------

    private void onConnectClick(View v) {
        Button button = (Button) v;
        // Not selected: any old client is shut down first, then a fresh client is built for the
        // typed URL.
        if (!button.isSelected()) {
            final String url = this.binding.editUrl.getEditableText().toString();

            if (this.socketClient != null) {
                this.socketClient.close();
                this.socketClient.clear();
            }
            this.socketClient = new JsonRpcClient(url, Duration.ofSeconds(30), null);
            this.socketClient.connect(this.socketListener);

        } else {
            // Only closes the connection; the button switches back when onClosed or onFailure
            // fires.
            socketClient.close();
        }
    }

    private void onSendClick(View v) {
        // Does nothing before the first connect, when no client exists yet.
        if (this.socketClient != null) {

            // For example, typing "hi" gives the params {"text":"hi"}.
            ObjectNode args = JsonUtils.newObjectNode().put("text", this.binding.editMessage.getEditableText().toString());

            this.socketClient.sendRequest("test", args, new RpcCallback() {
                @Override
                public void onError(int code, String message) {
                    // requireContext throws if the reply arrives after the fragment has been
                    // detached.
                    Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResult(JsonNode result) {
                    Toast.makeText(requireContext(), result.toPrettyString(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
