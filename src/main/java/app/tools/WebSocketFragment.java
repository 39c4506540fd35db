/*
 * Connects to a user-entered WebSocket URL with a plain WebSocketClient, sends the message box
 * text as is, and shows each incoming text frame. The connect button works as a toggle.
 * socketListener marks the button selected when the connection opens and clears it on failure or
 * close, and onConnectClick uses that state to decide whether to connect or disconnect. At most
 * one client is kept; it is closed before a replacement is created and when the view is destroyed.
 */
package app.tools;

import activity.HudFragment;

import app.binding.DemoWebSocketBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmedex.app.utils.websocket.WebSocketClient;

import java.time.Duration;

import okhttp3.Response;

public class WebSocketFragment extends HudFragment {

    private DemoWebSocketBinding binding;
    private WebSocketClient socketClient;



    /**
     * Writes straight into the binding, so any event that arrives after onDestroyView would touch
     * a stale binding.
     */
    WebSocketClient.WebSocketCallback socketListener = new WebSocketClient.WebSocketCallback() {

        @Override
        public void onMessage(String text) {
            binding.textView.setText(text);
        }

        @Override
        public void onFailure(Throwable t, @Nullable Response response) {
            // Failure and close both clear the selected state, so the next click connects again.
            binding.buttonConnect.setSelected(false);
            binding.buttonConnect.setText("连接");
            binding.textView.setText("失败:" + t.getLocalizedMessage());
        }

        @Override
        public void onOpen(Response response) {
            // The selected state stands for "connected" and drives the branch in onConnectClick.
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
        if(this.socketClient != null) {
            this.socketClient.close();
        }

        super.onDestroyView();
    }

    //------------------------------------------------------------------------------------------------------------------

    private void onConnectClick(View v){
        Button button = (Button) v;
        // Not selected: any earlier client is closed before a new one is made for the typed URL.
        if(!button.isSelected()){
            final String url = this.binding.editUrl.getEditableText().toString();

            if(this.socketClient != null) {
                this.socketClient.close();
            }
            this.socketClient = new WebSocketClient(url, Duration.ofSeconds(30), null);

            this.socketClient.connect(this.socketListener);

        }else{
            // Only closes the connection; the button label changes when the close or failure
            // callback arrives.
            socketClient.close();
        }
    }

    private void onSendClick(View v){
        // Does nothing until a client has been created by a connect click.
        if(this.socketClient != null){
            this.socketClient.send(this.binding.editMessage.getEditableText().toString());
        }
    }
}
