package pluginapi;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * An ad plugin that shows its ad inside a container of the place's screen (the splash ad), and
 * calls onComplete when the place may go on.
 */
public interface ViewPlugin {
    void onCreate(Activity activity);

    boolean canShow(Context context);

    void showInto(Activity activity, ViewGroup contentContainer, Runnable onComplete);

    void onDestroy(Activity activity);
}
