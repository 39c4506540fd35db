/*
 * Captures a view into an RGB_565 bitmap, halving both sides for large views, and hands it to a
 * listener. It also scores two bitmaps by color histograms and saves a bitmap under a file-size
 * cap. getBitmapFromView picks the scale with shouldScaleView. On API 26+ with a nested valid
 * SurfaceView, it copies the surface asynchronously with PixelCopy, then draws the other children
 * over it. Otherwise it draws the view synchronously. saveBitmapToFile recycles the bitmap it is
 * given, so callers must not use that bitmap afterwards.
 */
package xyz.calretra.amps.tool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import xyz.calretra.amps.tool.AMPSLogUtil;
import xyz.calretra.amps.tool.material.inner.OnBitmapCapturedListener;
import xyz.calretra.common.tool.LogUtil;

public class AMPSViewToBitmapUtil {

    /**
     * An area limit of 1080*1920 = 2,073,600 pixels.
     */
    private static final int DEFAULT_SIZE_THRESHOLD  = 1080 * 1920;
    /**
     * A limit on either side alone, so a tall narrow view can trigger scaling without exceeding
     * the area limit.
     */
    private static final int DEFAULT_DIMENSION_THRESHOLD = 1920;
    /**
     * The divisor applied to both sides when scaling, so a scaled capture holds a quarter of the
     * pixels.
     */
    private static final int DEFAULT_SCALE_SIZE = 2;

    /**
     * 判断视图是否需要缩放
     */
    private static boolean shouldScaleView(int width, int height, int sizeThreshold, int dimensionThreshold) {
        // 避免使用float，直接比较整数
        int pixels = width * height;
        boolean areaCriterion = pixels > sizeThreshold;
        // Example: 1000x2000 is 2,000,000 pixels, under the area limit, but 2000 > 1920, so the
        // view is scaled. An int overflow in width*height needs a side above 46,340, which this
        // criterion already catches.
        boolean aspectRatioCriterion = (width > dimensionThreshold) || (height > dimensionThreshold);

        return areaCriterion | aspectRatioCriterion;
    }

    /**
     * The result goes through the listener because the SurfaceView path finishes later on the main
     * thread. The listener is not called when the size stays zero, when PixelCopy fails, or when
     * an exception is caught.
     */
    public static void getBitmapFromView(Context context, View view, OnBitmapCapturedListener listener) {
        Bitmap bitmap  = null;
        try {
            // 确保每一次获取元素的宽高的时候都能获取到真实的宽高
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            // A view that is not laid out yet reports 0. Measuring it with UNSPECIFIED gives its
            // unconstrained, content-wrapped size instead.
            if (viewWidth <= 0 || viewHeight <= 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                viewWidth = view.getMeasuredWidth();
                viewHeight = view.getMeasuredHeight();
            }
            if (viewWidth <= 0 || viewHeight <= 0) {
                return;
            }
            boolean shouldScale = shouldScaleView(viewWidth, viewHeight, DEFAULT_SIZE_THRESHOLD, DEFAULT_DIMENSION_THRESHOLD);
            int scaleSize = 1;
            if (shouldScale) {
                scaleSize = DEFAULT_SCALE_SIZE; // 缩放因子
            }

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // Example: a measured 1080x2400 view with scale 2 gives a 540x1200 bitmap. Math.max
            // keeps at least 1 pixel, so createBitmap never gets 0.
            width = Math.max(1, width / scaleSize);
            height = Math.max(1, height / scaleSize);

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // 查找 ViewGroup 中的 SurfaceView
            Bitmap finalBitmap = bitmap;
            SurfaceView surfaceView = null;
            // Only a ViewGroup can hold a SurfaceView; any other view goes straight to the
            // synchronous draw.
            if (view instanceof ViewGroup) {
                surfaceView = findViewForSurfaceView((ViewGroup) view);
            }

            // 处理Surface内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int[] location = new int[2];
                view.getLocationInWindow(location);

                SurfaceView finalSurfaceView = surfaceView;
                // Without a valid surface, this falls through to drawViewToBitmap, which draws the
                // view tree but not what the surface displays.
                if (finalSurfaceView != null && finalSurfaceView.getHolder().getSurface().isValid()) {
                    int[] surfaceLocation = new int[2];
                    finalSurfaceView.getLocationInWindow(surfaceLocation);

                    // The offset is in full-size window pixels. Example: 200,400 with scale 2 is
                    // drawn at 100,200.
                    int offsetX = surfaceLocation[0] - location[0];
                    int offsetY = surfaceLocation[1] - location[1];
                    // The surface copy is sized with the same divisor, and PixelCopy scales the
                    // source to fit the destination bitmap.
                    Bitmap surfaceBitmap = Bitmap.createBitmap(Math.max(1, finalSurfaceView.getWidth() / scaleSize),
                            Math.max(1, finalSurfaceView.getHeight() / scaleSize),
                            Bitmap.Config.RGB_565);

                    int finalScaleSize = scaleSize;
                    // The callback runs on the main looper. The surface pixels are drawn first, so
                    // the other children, drawn afterwards, appear on top.
                    PixelCopy.request(finalSurfaceView, null, surfaceBitmap, result -> {
                        if (result == PixelCopy.SUCCESS) {
                            try {
                                Canvas canvas = new Canvas(finalBitmap);
                                canvas.drawBitmap(surfaceBitmap, offsetX / (float) finalScaleSize, offsetY / (float) finalScaleSize, null);

                                // 绘制其他非 Surface 内容
                                drawViewGroupWithoutSurfaceViews((ViewGroup) view, canvas, location, finalScaleSize);

                                // 必须在系统回调后通知
                                listener.onBitmapCaptured(finalBitmap);
                            } finally {
                                if (surfaceBitmap != null && !surfaceBitmap.isRecycled()) {
                                    surfaceBitmap.recycle();
                                }
                            }
                        }
                        // This runs on both success and failure. The isRecycled check stops a
                        // second recycle after the finally block above has already run.
                        if (surfaceBitmap != null && !surfaceBitmap.isRecycled()) {
                            surfaceBitmap.recycle();
                        }
                    }, new Handler(Looper.getMainLooper())); // 明确指定主线程Handler

                    // The method returns before the copy completes. Exceptions thrown inside the
                    // callback never reach the catch below, and finalBitmap is not recycled on
                    // this path.
                    return; // 立即返回-PixelCopy是异步操作
                }
            }

            // 通用绘制流程
            drawViewToBitmap(view, bitmap, scaleSize);
            // On this path a null listener is allowed, and the drawn bitmap is then passed
            // nowhere.
            if (listener != null) {
                listener.onBitmapCaptured(bitmap);
            }
        } catch (Exception e) {
            // Recycles the partly drawn bitmap, and no callback is made.
            AMPSLogUtil.e("amps_log_tag", "getBitmapFromView Exception Message:" + e.getMessage());
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Depth-first search that returns the first SurfaceView found. A ViewGroup child without one
     * is passed over, and later siblings are checked; null is returned only when none exists.
     */
    public static SurfaceView findViewForSurfaceView(ViewGroup viewGroup) {
        SurfaceView surfaceView = null;
        // Each call walks the subtree until it finds a match. Calling it once per child, as
        // drawViewGroupWithoutSurfaceViews does, repeats work on deep trees.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof SurfaceView) {
                surfaceView = (SurfaceView)child;
                break;
            } else if (child instanceof ViewGroup) {
                surfaceView = findViewForSurfaceView((ViewGroup) child);
                if (surfaceView != null) {
                    break;
                }
            }
        }
        return surfaceView;
    }

    // 处理非 SurfaceView 的子元素
    private static void drawViewGroupWithoutSurfaceViews(ViewGroup viewGroup, Canvas canvas, int[] rootLocation, int scaleSize) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            // 如果子元素是 SurfaceView，跳过绘制
            if (child instanceof SurfaceView) {
                continue;
            } else if (child instanceof ViewGroup) {
                ViewGroup viewGroupChild = (ViewGroup) child;
                SurfaceView surfaceView = findViewForSurfaceView(viewGroupChild);
                // A ViewGroup containing a SurfaceView is not drawn itself; only its children are
                // visited. Its own background is therefore skipped.
                if (null != surfaceView) {
                    // 如果 ViewGroup 中存在 SurfaceView，递归处理
                    drawViewGroupWithoutSurfaceViews(viewGroupChild, canvas, rootLocation, scaleSize);
                    continue;
                }
            }

            // Children that are INVISIBLE or GONE are skipped. Window coordinates let nested
            // children land at their true position relative to the root.
            if (child.getVisibility() == View.VISIBLE) {
                int[] childLocation = new int[2];
                child.getLocationInWindow(childLocation);

                int offsetX = childLocation[0] - rootLocation[0];
                int offsetY = childLocation[1] - rootLocation[1];

                Matrix matrix = new Matrix();
                matrix.setScale(1.0f / scaleSize, 1.0f / scaleSize);
                // setMatrix resets the canvas to the pure scale on every child. The translate
                // after save is therefore applied in full-size pixels and then scaled: an offset
                // of 300,600 with scale 2 lands at 150,300.
                canvas.setMatrix(matrix);
                canvas.save();
                canvas.translate(offsetX, offsetY);
                child.draw(canvas);
                canvas.restore();
            }

        }
    }

    // 通用绘制方法
    private static void drawViewToBitmap(View view, Bitmap bitmap, int scaleSize) {
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(1.0f / scaleSize, 1.0f / scaleSize);
        canvas.setMatrix(matrix);
        // The full-size drawing is shrunk by the matrix, so it fits the reduced bitmap exactly.
        view.draw(canvas);
    }

    // 通过直方图对比计算两张图片的相似度
    public static double histogramSimilarity(Bitmap bitmap1, Bitmap bitmap2){
        // 初始化合并的直方图数组
        int[] histogram1 = new int[768]; // 256*3
        int[] histogram2 = new int[768]; // 256*3
        
        // 计算直方图
        calculateHistogram(bitmap1, histogram1);
        calculateHistogram(bitmap2, histogram2);
        
        // 计算Bhattacharyya系数
        double total1 = (double) bitmap1.getWidth() * bitmap1.getHeight();
        double total2 = (double) bitmap2.getWidth() * bitmap2.getHeight();
        double sum = 0;
        for (int i = 0; i < 768; i++) {
            sum += Math.sqrt((histogram1[i] / total1) * (histogram2[i] / total2));
        }
        
        // 转换为百分比形式（三个通道各自归一化，sum 最大为 3）
        return sum * 100 / 3;
    }
    
    /**
     * 计算Bitmap的颜色直方图
     * @param bitmap 输入图像
     * @param histogram 输出直方图数组，长度为768(256*3)
     */
    private static void calculateHistogram(Bitmap bitmap, int[] histogram) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int totalPixels = width * height;
        
        // 清空直方图
        Arrays.fill(histogram, 0);
        
        // 遍历所有像素，统计RGB分量的直方图
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Color.red, green and blue each return 0..255, so the offsets keep every index
                // within 0..767. getPixel is called once per pixel, so the cost grows with
                // width*height.
                int pixel = bitmap.getPixel(x, y);
                
                // 分别统计R、G、B分量
                histogram[Color.red(pixel)]++;        // 0-255 区间存储R通道直方图
                histogram[256 + Color.green(pixel)]++; // 256-511 区间存储G通道直方图
                histogram[512 + Color.blue(pixel)]++;  // 512-767 区间存储B通道直方图
            }
        }
        
        // 归一化直方图在 histogramSimilarity 中以浮点数完成，此处保留原始计数（每个通道合计 totalPixels）
    }

    /**
     * 将 Bitmap 保存到指定文件
     * @param bitmap 要保存的 Bitmap
     * @param format 图片格式 (JPEG, PNG)
     * @param maxFileSizeKB 最大文件大小 (KB)
     * @param fileName 文件名 (包含后缀)
     * @param directory 存储目录
     * @return 保存后的 File 对象 (失败返回 null)
     */
    public static File saveBitmapToFile(Bitmap bitmap, Bitmap.CompressFormat format,
                                        int maxFileSizeKB, String fileName, File directory) {
        // If the directory cannot be created, opening the stream throws FileNotFoundException.
        // That is an IOException, so it is caught and null is returned.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        File outputFile = new File(directory, fileName);
        // Qualities tried are 100, 80, 60, 40 and 20. After 20 the value drops to 0 and the loop
        // ends, so there are at most five attempts. PNG ignores quality, so for PNG each retry
        // gives the same size.
        int quality = 100;
        boolean success = false;

        try {
            // 循环压缩至达标
            while (quality >= 10 && !success) {
                //提前删除文件（处理已存在的情况）
                if (outputFile.exists()) {
                    outputFile.delete();
                }


                // try-with-resources closes the stream before length() is read, so the measured
                // size covers the whole file.
                try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                    bitmap.compress(format, quality, fos);
                    fos.flush();
                }
                long fileSize = outputFile.length();

                // The cap is in bytes, for example 200 KB = 204,800 bytes.
                if (fileSize <= maxFileSizeKB * 1024) {
                    success = true;
                    LogUtil.i("amps_log_tag", "素材保存成功 | 质量: " + quality + "% | 大小: " + fileSize + "字节");
                } else {
                    quality -= 20;// 每次降低20%质量
                    LogUtil.i("amps_log_tag","文件过大(" + fileSize + "字节)，重新压缩质量至: " + quality + "%");
                }
            }

            if (!success) {
                LogUtil.e("amps_log_tag","压缩失败！最终文件仍然超过限制|大小：" + outputFile.length() + "字节");
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Recycles the bitmap on success as well as failure, so it is unusable once this
            // returns.
            bitmap.recycle(); // 确保释放 Bitmap 内存
        }

        // Returns null when the file is still too large or an IOException occurs. In the too-large
        // case, the last attempt's file is left on disk.
        return success ? outputFile : null;
    }
}
