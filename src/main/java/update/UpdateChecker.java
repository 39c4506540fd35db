package update;

import android.content.Context;

import androidx.annotation.NonNull;

import updater.UpdateManager;
import updater.UpdateRequest;

import u6.c_2;
import u6.e_2;

public class UpdateChecker {

    public static final c_2 LOG = e_2.k(UpdateChecker.class);

    @NonNull
    public final String url;


    public UpdateChecker(@NonNull Context context) {
        // 组装升级地址
        this.url = String.format("https://m.vendor.example/app/%s/version.json", context.getPackageName());

        // 请求升级
        requestUpdate();
    }

    public UpdateChecker(@NonNull Context context, @NonNull String baseCdnUrl) {
        // 升级地址
        this.url = baseCdnUrl;

        // 请求升级
        requestUpdate();
    }

    /**
     * 请求升级
     */
    public final void requestUpdate() {
        UpdateRequest.create()
                .setUrl(url)
                .setParser(new UpdateJsonParser())
                .setUpdateDialog(new UpdateAvailableDialog())
                .setDownloadDialog(new DownloadProgressDialog())
                .setInstallDialog(new InstallPromptDialog());
    }

    /**
     * 手动检测更新
     */
    public void checkUpdate() {
        UpdateManager.getInstance().check();
        LOG.info("检查更新: {}", url);
    }
}
