/*
 * A demo dashboard screen whose buttons each exercise one app facility. They cover a JSON GET, a
 * bitmap upload with progress, an upload driven by server-issued credentials, opening a URL in the
 * in-app web activity, posting a bus message, logging out, requesting storage read permission and
 * checking for updates. onViewCreated wires each button to a public handler that takes the clicked
 * View. Every Rx pipeline is bound with lifecycleUntilDestroy, so its subscription ends with the
 * fragment. The storage permission result comes back through the requester field to
 * onStoragePermissionResult.
 */
package com.fenmedex.app.fragment;

import activity.HudFragment;

import app.binding.DashboardBinding;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fenmedex.app.R;
import com.fenmedex.app.activity.MainWebActivity;
import com.fenmedex.app.login.LoginActivity;
import com.fenmedex.app.user.UserRegistry;

import java.io.File;
import java.util.Arrays;

import event.TestMessage;

import util.SinglePermissionRequester;
import util.RxBus;
import util.ClickThrottle;
import util.OssUploader;
import util.DeviceIdProvider;

import update.UpdateChecker;

import app.http2.ProgressResult;

import ui.ViewValueChanges;

public class DashboardFragment extends HudFragment {

    /**
     * Built during field initialization, before onCreate, with this fragment and a callback that
     * receives whether the permission was granted.
     */
    public final SinglePermissionRequester storagePermissionRequester =
            new SinglePermissionRequester(this, this::onStoragePermissionResult);
    /**
     * Filled from the "param1" argument in onCreate; nothing in this class reads it afterwards.
     */
    @SuppressWarnings("unused")
    public String param1;
    /**
     * Assigned in onCreateView, so it is null until then, and every click handler depends on it.
     */
    public DashboardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
        }

        setHasOptionsMenu(true);
        // The observer removes itself on its first onStart, so onHiddenChanged(isHidden()) runs
        // exactly once, at the first start. This reports the initial visibility, which the
        // framework otherwise reports only when visibility later changes.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                // Removing the observer before making the call keeps later starts, such as
                // returning from another screen, from repeating it.
                owner.getLifecycle().removeObserver(this);
                DashboardFragment.this.onHiddenChanged(DashboardFragment.this.isHidden());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DashboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonTestHttp.setOnClickListener(this::testJsonRequest);
        binding.buttonUpload.setOnClickListener(this::testFileUpload);
        binding.buttonOss.setOnClickListener(this::testOssUpload);
        binding.buttonWebApp.setOnClickListener(this::openWebPage);
        binding.buttonMessage.setOnClickListener(this::sendRxBusTestMessage);
        binding.buttonLogout.setOnClickListener(this::testLogin);
        binding.buttonPermission.setOnClickListener(this::requestStoragePermission);
        binding.buttonCheckForUpdate.setOnClickListener(this::checkForUpdate);
        // Every change event first shows "change:" plus the text. Only events flagged done pass
        // the filter, and those then overwrite the label with "done:" plus the text.
        ViewValueChanges.of(binding.buttonPressable)
                .observe()
                .doOnNext(it -> binding.buttonPressable.setText("change:" + it.text))
                .filter(it -> it.done)
                .doOnNext(it -> binding.buttonPressable.setText("done:" + it.text))
                .to(lifecycleUntilDestroy())
                .subscribe();

        // ClickThrottle receives the count 5 and a listener that shows a toast about consecutive
        // clicks; how the count is applied is decided inside ClickThrottle.
        ClickThrottle.setThrottledClickListener(binding.buttonFastClick, 5,
                (v) -> Toast.makeText(getContext(), "已连续点击", Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logged on every visibility change, including the one-time call made by the observer
        // registered in onCreate.
        logger.info("hidden: {}", hidden);
    }

    public final void testJsonRequest(View view) {

        var jsonApi = DeviceIdProvider.jsonApi;

        // A toast appears on subscribe and another in doFinally, so the end toast follows both
        // success and failure; the result or error message is toasted in between.
        jsonApi.getText("https://api.example/test/json", null, null)
                .doOnSubscribe(disposable -> Toast.makeText(DashboardFragment.this.getContext(), "开始", Toast.LENGTH_SHORT).show())
                .doFinally(() -> Toast.makeText(DashboardFragment.this.getContext(), "结束", Toast.LENGTH_SHORT).show())
                .to(lifecycleUntilDestroy())
                .subscribe(
                        s -> Toast.makeText(DashboardFragment.this.getContext(), "成功:" + s, Toast.LENGTH_SHORT).show(),
                        e -> Toast.makeText(DashboardFragment.this.getContext(), "失败:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show()
                );
    }

    public final void testFileUpload(View view) {
        var httpApi = DeviceIdProvider.httpApi;

        // The splash drawable is decoded again on every click.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_splash);

        // The upload emits a stream of progress results, and each one is toasted. lastElement
        // keeps only the final emission, whose value becomes the success result; if the stream
        // completes empty, neither callback fires. The HUD is shown on subscribe and dismissed on
        // success, error or disposal.
        httpApi.uploadBitmap("https://api.example/test/upload", "file", bmp, null, null)
                .doOnSubscribe(disposable -> Toast.makeText(DashboardFragment.this.getContext(), "开始", Toast.LENGTH_SHORT).show())
                .doFinally(() -> Toast.makeText(DashboardFragment.this.getContext(), "结束", Toast.LENGTH_SHORT).show())
                .doOnSubscribe(disposable -> DashboardFragment.this.showHud())
                .doFinally(() -> DashboardFragment.this.dismissHud())
                .doOnNext(it -> Toast.makeText(DashboardFragment.this.getContext(), "进度:" + it.getProgress(), Toast.LENGTH_SHORT).show())
                .lastElement().map(ProgressResult::getValue)
                .to(lifecycleUntilDestroy())
                .subscribe(
                        s -> Toast.makeText(DashboardFragment.this.getContext(), "成功:" + s, Toast.LENGTH_SHORT).show(),
                        e -> Toast.makeText(DashboardFragment.this.getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show()
                );
    }

    public final void testOssUpload(View view) {

        var httpApi = DeviceIdProvider.httpApi;

        // Two stages: fetch a JSON object, then read host, oss_id, policy, signature and key from
        // its "data" node and hand them to OssUploader. A missing field yields an empty string
        // through path().asText() rather than an error.
        httpApi.getJson("https://api.example/test/oss", null, null)
                .map(it -> it.path("data"))
                .flatMapObservable(it -> {
                    var host = it.path("host").asText();
                    var ossId = it.path("oss_id").asText();
                    var policy = it.path("policy").asText();
                    var signature = it.path("signature").asText();
                    var key = it.path("key").asText();

                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_splash);

                    return OssUploader.INSTANCE.uploadFile(host, ossId, policy, signature, key, bmp);
                })
                .doOnSubscribe(it -> DashboardFragment.this.showHud())
                .doFinally(() -> DashboardFragment.this.dismissHud())
                .doOnNext(it -> Toast.makeText(DashboardFragment.this.getContext(), "进度:" + it.getProgress(), Toast.LENGTH_SHORT).show())
                .lastElement().map(ProgressResult::getValue)
                .to(lifecycleUntilDestroy())
                .subscribe(
                        s -> Toast.makeText(DashboardFragment.this.getContext(), "成功:" + s, Toast.LENGTH_SHORT).show(),
                        e -> Toast.makeText(DashboardFragment.this.getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show()
                );
    }

    public final void openWebPage(View view) {
        String url = binding.editText.getText().toString();

        // An empty text field falls back to the test page URL; the URL travels as the Intent data
        // to MainWebActivity.
        if (TextUtils.isEmpty(url)) {
            url = "https://api.example/test/html";
        }

        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setClass(requireContext(), MainWebActivity.class);
        startActivity(intent);
    }

    public final void sendRxBusTestMessage(View view) {
        RxBus.getInstance().post(new TestMessage("这是一个RxBus测试消息"));
    }

    public final void testLogin(View view) {
        // Logs the current user out asynchronously under the HUD; login is opened only after the
        // logout succeeds, and a failure is shown as a long toast.
        UserRegistry.getCurrent().logoutAsync()
                .doOnSubscribe(disposable -> DashboardFragment.this.showHud())
                .doFinally(() -> DashboardFragment.this.dismissHud())
                .to(lifecycleUntilDestroy())
                .subscribe(
                        it -> {
                            Intent intent = new Intent(requireContext(), LoginActivity.class);
                            // CLEAR_TASK takes effect only together with NEW_TASK. Combined, they
                            // finish the current task's activities so LoginActivity becomes the
                            // root and Back cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            requireContext().startActivity(intent);
                        }, e -> Toast.makeText(this.getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show()
                );
    }

    public final void requestStoragePermission(View v) {
        // The second argument is the rationale text, built from a string resource with the
        // storage-reading phrase inserted.
        storagePermissionRequester.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.permission_default_tips, "读取存储卡")
        );
    }

    private void onStoragePermissionResult(boolean granted) {
        // A denial shows a toast and stops. A grant lists the entry names of the public Pictures
        // directory; if list() returns null, Arrays.toString shows "null".
        if (!granted) {
            Toast.makeText(requireContext(), R.string.app_exception_permission_denied, Toast.LENGTH_LONG).show();
            return;
        }

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Toast.makeText(requireContext(), Arrays.toString(pictures.list()), Toast.LENGTH_SHORT).show();
    }

    public final void checkForUpdate(View v) {
        // The update check's outcome is only visible in the logs; the toast appears as soon as
        // checkUpdate returns.
        new UpdateChecker(requireContext(), "https://api.example/test/version").checkUpdate();
        Toast.makeText(requireContext(), "正在检查更新，请注意观察日志", Toast.LENGTH_SHORT).show();
    }
}
