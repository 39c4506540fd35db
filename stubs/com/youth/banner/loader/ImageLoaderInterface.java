/*
 * Stand-in for youth banner 1.x (com.youth.banner, served by no registry here): ImageLoaderInterface,
 * which makes the view of one banner page and fills it with the page's item.
 * Written from this app's calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
