package util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import image.BitmapDownloader;

public class ImageLoader {

    public static final Executor executor = Executors.newCachedThreadPool();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A null or empty url leaves the current image unchanged. Its QR code, size x size pixels, is
     * drawn on a cached pool and set on the main thread.
     */
    @UiThread
    public static void loadImage(@NonNull ImageView imageView, @Nullable String url, int size) {
        if (url == null || url.isEmpty()) {
            return;
        }

        executor.execute(() -> {
            Bitmap bitmap = BitmapDownloader.download(url, size);

            mainHandler.post(() -> imageView.setImageBitmap(bitmap));
        });
    }
}
