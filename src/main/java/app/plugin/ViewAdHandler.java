/*
 * Implements ViewPlugin without placing any view: canShow always reports true, and showInto only
 * runs the completion callback, so callers continue at once.
 */
package app.plugin;

import pluginapi.ViewPlugin;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * 视图插件：不嵌入任何内容，直接调用完成回调。
 */
public class ViewAdHandler implements ViewPlugin {

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public boolean canShow(Context context) {
        return true;
    }

    @Override
    public void showInto(Activity activity, ViewGroup contentContainer, Runnable onComplete) {
        // A null callback is skipped.
        if (onComplete != null) onComplete.run();
    }

    @Override
    public void onDestroy(Activity activity) {
    }
}
