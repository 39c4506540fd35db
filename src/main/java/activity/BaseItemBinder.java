package activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Makes the pages of a Banner: each page is an empty FrameLayout that bindItem fills from the
 * page's item (for example a layout id to inflate into it).
 */
public abstract class BaseItemBinder implements ImageLoaderInterface<View> {

    public abstract void bindItem(Context context, Object data, View view);

    @Override
    public void displayImage(Context context, Object path, View view) {
        bindItem(context, path, view);
    }

    @Override
    public View createImageView(Context context) {
        return new FrameLayout(context);
    }
}
