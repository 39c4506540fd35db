package com.sy.adsdk.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One image load being set up: its options, then into() the view that shows the image.
 */
public class RequestBuilder {
    public final RequestContext client;
    public final RequestQueue engine;
    public final ImageRequestOptions options = new ImageRequestOptions();

    public RequestBuilder(RequestContext client, RequestQueue engine) {
        this.client = client;
        this.engine = engine;
    }

    public void into(final ImageView view) {
        BitmapTarget target = new BitmapTarget(view.getWidth() > 0 ? view.getWidth() : Integer.MIN_VALUE,
                view.getHeight() > 0 ? view.getHeight() : Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap resource, DataSource dataSource) {
                view.post(() -> view.setImageBitmap(resource));
            }
        };
        engine.submitRequest(new BitmapRequest(client, engine, target, options), true);
    }
}
