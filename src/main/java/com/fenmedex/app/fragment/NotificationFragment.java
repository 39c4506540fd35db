/*
 * Screen of buttons, most of which open a tool screen inside a generic container activity; one
 * notifies a registered listener and one pins a launcher shortcut. onViewCreated wires every
 * button, and the open methods reuse the clicked button's text as the container title. A one-shot
 * lifecycle observer reports the hidden state once at the first start, and onHiddenChanged logs it
 * and every later change.
 */
package com.fenmedex.app.fragment;

import activity.HudFragment;

import app.binding.NotificationFragmentBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.SimpleContainerActivity;

import app.tools.ImagePickerFragment;
import app.tools.WebSocketFragment;
import app.tools.JsonWebSocketFragment;
import activity.WebViewFragment;
import app.tools.DeviceListFragment;
import app.tools.ScreenshotListFragment;
import app.tools.RemoteConfigFragment;
import app.tools.ShareFragment;

import util.ShortcutHelper;

public class NotificationFragment extends HudFragment {

    /**
     * Taken from the "param1" argument in onCreate; null when it is absent.
     */
    public String param;

    /**
     * Filled in onCreateView and used in onViewCreated to wire the buttons.
     */
    public NotificationFragmentBinding binding;

    public NotificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            param = getArguments().getString("param1");
        }

        setHasOptionsMenu(true);

        // The observer removes itself at the first onStart, so the hidden state is reported once
        // even if it never toggles, a case in which onHiddenChanged would otherwise not run.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                NotificationFragment.this.onHiddenChanged(isHidden());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonCallback.setOnClickListener(this::notifyListener);

        binding.buttonUploadImage.setOnClickListener(this::openImagePicker);

        binding.buttonShare.setOnClickListener(this::openShare);

        binding.buttonRemoteConfig.setOnClickListener(this::openRemoteConfig);

        binding.buttonDatabase.setOnClickListener(this::openDeviceList);

        binding.buttonWebFragment.setOnClickListener(this::openWebView);

        binding.buttonMediaStore.setOnClickListener(this::openScreenshotList);

        binding.buttonWebSocket.setOnClickListener(this::openWebSocket);

        binding.buttonWebSocketRpc.setOnClickListener(this::openJsonWebSocket);

        binding.buttonPinShortcut.setOnClickListener(this::addQuickShortcut);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs for real visibility changes and once from the start observer.
        logger.info("hidden: {}", hidden);
    }


    /**
     * Callback for the callback button; it receives this fragment.
     */
    public interface OnNotificationActionListener {
        void onAction(NotificationFragment fragment);
    }

    /**
     * Holds at most one listener: setListener replaces it, and null turns the notification off.
     */
    public OnNotificationActionListener listener;

    public void setListener(OnNotificationActionListener listener) {
        this.listener = listener;
    }

    public final void notifyListener(View v) {
        // With no listener set, the click does nothing.
        if (listener != null) {
            listener.onAction(this);
        }
    }

    public final void addQuickShortcut(View v) {
        Context context = requireContext();

        // Unsupported devices get a toast instead; the shortcut's target string is passed to
        // ShortcutHelper unchanged.
        if (ShortcutHelper.isSupported(context)) {
            ShortcutHelper.addShortcutFromResource(context, "App快捷方式", R.mipmap.ic_launcher, "test?value=1");
        } else {
            Toast.makeText(context, "您的手机不支持此功能", Toast.LENGTH_SHORT).show();
        }
    }


    public final void openImagePicker(View v) {
        // The clicked view must be a Button, because its visible label becomes the container
        // title.
        Button button = (Button) v;
        String title = button.getText().toString();
        openContainer(ImagePickerFragment.class, title);
    }

    public final void openDeviceList(View v) {
        Button button = (Button) v;
        String title = button.getText().toString();
        openContainer(DeviceListFragment.class, title);
    }

    public final void openScreenshotList(View v) {
        Button button = (Button) v;
        String title = button.getText().toString();
        openContainer(ScreenshotListFragment.class, title);
    }

    public final void openWebView(View v) {
        Button button = (Button) v;
        String title = button.getText().toString();
        openContainer(WebViewFragment.class, title);
    }

    public final void openWebSocket(View v) {
        Button button = (Button) v;
        String title = button.getText().toString();
        openContainer(WebSocketFragment.class, title);
    }

    public final void openJsonWebSocket(View v) {
        Button button = (Button) v;
        String title = button.getText().toString();
        openContainer(JsonWebSocketFragment.class, title);
    }

    public final void openShare(View v) {
        Button button = (Button) v;
        String title = button.getText().toString();
        openContainer(ShareFragment.class, title);
    }

    public final void openRemoteConfig(View v) {
        Button button = (Button) v;
        String title = button.getText().toString();
        openContainer(RemoteConfigFragment.class, title);
    }

    /**
     * Builds the container intent for the given fragment class with null in place of arguments
     * plus the title, then starts it. requireContext throws if the fragment is detached.
     */
    public final void openContainer(Class clazz, String title) {
        Context context = requireContext();
        Intent intent = SimpleContainerActivity.createIntent(context, clazz, null, title);
        startActivity(intent);
    }
}
