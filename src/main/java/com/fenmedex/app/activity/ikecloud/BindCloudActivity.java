/*
 * Handles an internal deep link by sending the link's "path" query parameter to CloudApi and
 * reporting the result. onCreate calls handleDeepLink once. When the request runs, a
 * non-cancelable progress dialog covers it, a toast reports success or failure, and the activity
 * finishes either way.
 */
package com.fenmedex.app.activity.ikecloud;

import activity.ToolbarActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.fenmedex.app.component.deepLink.InternalDeepLink;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import util.CloudApi;

@InternalDeepLink
public class BindCloudActivity extends ToolbarActivity {

    // 处理深度链接
    public final void handleDeepLink() {
        Intent intent = getIntent();
        // Intents that lack the deep-link flag extra, or set it to false, are ignored.
        if (!intent.getBooleanExtra("is_deep_link_flag", false)) {
            return;
        }

        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        logger.info("uri={}", uri);

        // 获取二维码中路径信息
        String path = uri.getQueryParameter("path");
        // A link without a path parameter gets an error toast, and no request is made.
        if (path == null) {
            Toast.makeText(this, "二维码参数错误", Toast.LENGTH_LONG).show();
            return;
        }
        logger.info("path={}", path);

        ProgressDialog progress = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss the dialog while the bind is running.
        progress.setCancelable(false);
        progress.setMessage("正在绑定，请稍候");

        CloudApi.INSTANCE.request(path, null, null)
                .doOnSubscribe(x -> progress.show())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doFinally(progress::dismiss)
                .doFinally(this::finish)
                .to(bindUntilDestroy())
                .subscribe(r -> {
                    Toast.makeText(this, "绑定成功", Toast.LENGTH_LONG).show();
                }, e -> {
                    Toast.makeText(this, "绑定失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDeepLink();
    }
}
