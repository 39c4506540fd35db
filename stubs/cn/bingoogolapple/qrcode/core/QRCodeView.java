/*
 * Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, served by no registry here): QRCodeView, a
 * scanner view. It shows the camera preview frame and, while spotting, decodes each camera frame
 * handed to it (onPreviewFrame) and tells its delegate the text it found. There is no camera on
 * this host: a frame comes from whoever drives the camera (onPreviewFrame), and opening the camera
 * reports an error to the delegate when the device has none.
 * Written from this app's calls.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        default void onCameraAmbientBrightnessChanged(boolean isDark) {
        }

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOpen;
    private boolean spotting;
    private boolean showScanRect = true;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (cameraOpen) {
            return;
        }
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpen = false;
    }

    public void startSpot() {
        startCamera();
        spotting = cameraOpen;
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect = true;
        invalidate();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        showScanRect = false;
        invalidate();
    }

    public boolean isSpotting() {
        return spotting;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Decodes one camera frame while spotting; a code found stops spotting and goes to the delegate. */
    public void onPreviewFrame(Bitmap frame) {
        if (!spotting || frame == null) {
            return;
        }
        String result = processBitmapData(frame);
        if (result != null && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    protected abstract String processBitmapData(Bitmap bitmap);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showScanRect) {
            return;
        }
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        canvas.drawRect(left, top, left + size, top + size, framePaint);
    }
}
