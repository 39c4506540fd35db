/*
 * Sets up the update flow for one manifest URL and lets callers trigger checks. Each constructor
 * fixes the URL and then calls requestUpdate. requestUpdate hands the URL, the JSON parser and the
 * three dialogs to a new UpdateRequest. checkUpdate asks UpdateManager to run a check and logs the
 * URL.
 */
package update;

import config.ServerConfig;

import android.content.Context;

import androidx.annotation.NonNull;

import updater.UpdateManager;
import updater.UpdateRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateChecker {

    public static final Logger LOG = LoggerFactory.getLogger(UpdateChecker.class);

    @NonNull
    public final String url;


    public UpdateChecker(@NonNull Context context) {
        // 组装升级地址
        // The host comes from the server setting (config.ServerConfig) when one is set.
        this.url = ServerConfig.getBaseUrl("https://m.vendor.example/") + String.format("app/%s/version.json", context.getPackageName());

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
        // Logged after check() returns.
        LOG.info("检查更新: {}", url);
    }
}
