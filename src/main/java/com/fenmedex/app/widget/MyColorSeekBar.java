/*
 * A horizontal colour picker in which a slider bitmap moves along a thin gradient bar. Progress
 * selects a colour on the path through the colors stops, with 255 steps per adjacent pair and one
 * channel changing in each pair. getCurrentColorValue turns progress into a colour by bit
 * operations, and setCurrentColor does the reverse. draw tints the slider with that colour and
 * also sets pixelsPerStep, which the touch handling and the slider hit test read. A drag starts
 * only on a touch inside the slider's circle, and every step is reported to the listener.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenmedex.app.R;

import app.log.Logger2;

public class MyColorSeekBar extends View {
    public int progress = 0;
    /**
     * 1530 is (7 - 1) * 255: one 255-step segment for each adjacent pair of the seven default
     * stops. setColors recomputes it.
     */
    public int maxProgress = 1530;
    /**
     * Replaced in initViews by the slider bitmap's width.
     */
    public int sliderWidth = 156;
    public int paddingLeft = 40;
    public int paddingRight = 40;
    public boolean needTintSlider = true;

    /**
     * Drag anchor in view x; it advances only by whole steps.
     */
    public float lastTouchX = 0;
    /**
     * Each adjacent pair differs in exactly one channel, which goes between 00 and ff; the channel
     * arithmetic in getCurrentColorValue and setCurrentColor works on that shape.
     */
    public int[] colors = {
            Color.parseColor("#ff0000"),
            Color.parseColor("#ff00ff"),
            Color.parseColor("#0000ff"),
            Color.parseColor("#00ffff"),
            Color.parseColor("#00ff00"),
            Color.parseColor("#ffff00"),
            Color.parseColor("#ff0000")
    };

    public Point touchPoint;
    /**
     * Pixels per progress step, set in draw from the current width.
     */
    public float pixelsPerStep;
    public Paint barPaint;
    public Paint sliderPaint;
    public Bitmap sliderBitmap;
    public boolean dragging;
    public ColorValueChangeListener listener;

    public MyColorSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Each channel getter recomputes the whole colour from progress and extracts one byte.
     */
    private int getCurrentBlue() {
        return getCurrentColorValue() & 0x000000ff;
    }

    /**
     * Splits progress into a segment index and an offset, then moves the segment's changing
     * channel away from the start stop by that offset. Where the channel starts at 00, OR-ing in
     * the offset adds it; where it starts at ff, AND-ing with its complement subtracts it.
     * Example: progress 300 is segment 1, offset 45; from #ff00ff to #0000ff red (channel 2)
     * changes and is ff, so red becomes ff & ~45 = 210. Progress 45 gives #ff0000 a blue of 45.
     */
    private int getCurrentColorValue() {
        int colorListChange = progress / 255;
        int colorBlockChange = progress % 255;
        if (colorListChange == 0 && colorBlockChange == 0) {
            return colors[0];
        } else if (colorListChange == colors.length) {
            return colors[colors.length - 1];
        } else {
            int colorPartChange = findChangingChannel(colorListChange);
            int changeToWhat;
            if (isChannelZero(colorListChange, colorPartChange)) {
                changeToWhat = colorBlockChange << colorPartChange * 8 | colors[colorListChange];
            } else {
                changeToWhat = ~(colorBlockChange << colorPartChange * 8) & colors[colorListChange];
            }
            Logger2.debugObject("touch string color :" + changeToWhat);
            return changeToWhat;
        }
    }

    private int getCurrentGreen() {
        return getCurrentColorValue() >> 8 & 0x000000ff;
    }

    private int getCurrentRed() {
        return getCurrentColorValue() >> 16 & 0x000000ff;
    }

    /**
     * Matches where draw places the bitmap: its left edge plus half its width, and half its height
     * down.
     */
    private Point getSliderCenerPoint() {
        Point sliderCenerPoint = new Point();
        sliderCenerPoint.x = (int) (progress * pixelsPerStep) + paddingLeft + sliderWidth / 2;
        sliderCenerPoint.y = sliderBitmap.getHeight() / 2;
        return sliderCenerPoint;
    }

    /**
     * channelNumber counts bytes from the low end: 0 is blue, 1 green, 2 red.
     */
    public final boolean isChannelZero(int colorListNumber, int channelNumber) {
        return (colors[colorListNumber] >> channelNumber * 8 & 0x000000ff) == 0;
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The expression below equals old XOR new, which gives the bits that differ. A channel counts
     * only if all eight of its bits flip (00 to ff or back), and the lowest such channel wins. -1
     * is returned when none flips or when colorNumber + 1 is past the array.
     */
    public final int findChangingChannel(int colorNumber) {
        int oldColor;
        int newColor;
        try {
            oldColor = colors[colorNumber];
            newColor = colors[colorNumber + 1];
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
            return -1;
        }
        //计算所有变化的色道
        int changedChannels = ~(~newColor & ~oldColor | oldColor & newColor);
        //检查最低8位
        if ((changedChannels & 0x000000ff) == 0x000000ff) {
            return 0;
        }
        //检查中间8位
        if ((changedChannels >> 8 & 0x000000ff) == 0x000000ff) {
            return 1;
        }
        //检查最高8位
        if ((changedChannels >> 16 & 0x000000ff) == 0x000000ff) {
            return 2;
        }
        return -1;
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // The slider attribute picks the drawable, with a built-in default, and the TypedArray is
        // recycled once it has been read.
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.my_color_seek_bar);
        int drawable = styles.getResourceId(R.styleable.my_color_seek_bar_slider, R.drawable.led_k12c1_icon_myseekbar_slider);
        sliderBitmap = BitmapFactory.decodeResource(getResources(), drawable);
        styles.recycle();
        sliderWidth = sliderBitmap.getWidth();

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeWidth(1);

        sliderPaint = new Paint();
        sliderPaint.setAntiAlias(true);
        sliderPaint.setStyle(Paint.Style.STROKE);
        sliderPaint.setStrokeWidth(8);

        touchPoint = new Point();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The gradient is rebuilt on each draw so it follows the current width. Colors are spread
        // evenly between the slider centers at each end of its travel.
        LinearGradient gradient = new LinearGradient(sliderWidth / 2 + paddingLeft, 0, getWidth() - sliderWidth / 2 - paddingRight, 0, colors, null, Shader.TileMode.MIRROR);
        barPaint.setShader(gradient);
        // Travel in pixels divided by steps. Example: width 1000, slider 156 and padding 40 on
        // each side give 764 / 1530 ≈ 0.5 px per step.
        pixelsPerStep = (float) ((float) ((getWidth() - sliderWidth - paddingLeft - paddingRight) * 1.0) / (maxProgress * 1.0));
        // The bar is a thin lens along the bottom edge, 1dp thick at its ends and 4dp thick at the
        // centre.
        Path path = new Path();
        path.moveTo(sliderWidth / 2 + paddingLeft, getHeight() - dpToPx(1));
        path.lineTo(sliderWidth / 2 + paddingLeft, getHeight() - dpToPx(2));
        path.lineTo(getWidth() / 2, getHeight() - dpToPx(4));
        path.lineTo(getWidth() - sliderWidth / 2 - paddingLeft, getHeight() - dpToPx(2));
        path.lineTo(getWidth() - sliderWidth / 2 - paddingLeft, getHeight() - dpToPx(1));
        path.lineTo(getWidth() / 2, getHeight());
        path.close();
        canvas.drawPath(path, barPaint);

        if (needTintSlider) {
            sliderPaint.setColor(Color.rgb(getCurrentRed(), getCurrentGreen(), getCurrentBlue()));
            // The matrix zeroes the source RGB and adds the current channel values while keeping
            // alpha, so every visible slider pixel takes the selected colour and the shape is
            // kept.
            float[] colorTransform = {
                    0, 0, 0, 0, getCurrentRed(),
                    0, 0, 0, 0, getCurrentGreen(),
                    0, 0, 0, 0, getCurrentBlue(),
                    0, 0, 0, 1, 0 };
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.set(colorTransform);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            sliderPaint.setColorFilter(filter);
        }
        // x is the slider's left edge, so at progress 0 its centre sits where the gradient starts.
        canvas.drawBitmap(sliderBitmap, progress * pixelsPerStep + paddingLeft, 0, sliderPaint);
    }

    public int getCurrentColor() {
        return Color.rgb(getCurrentRed(), getCurrentGreen(), getCurrentBlue());
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int finalWidth = widthSize;
        int finalHeight = heightSize;
        // Without an exact size, the width is the slider plus 600 raw pixels and the height is the
        // bitmap plus 8dp.
        if (widthMode != MeasureSpec.EXACTLY) {
            finalWidth = sliderWidth + 600;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            finalHeight = sliderBitmap.getHeight() + (dpToPx(4) + dpToPx(4));
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.x = (int) event.getX();
                touchPoint.y = (int) event.getY();
                Point center = getSliderCenerPoint();
                // The hit test is a circle with a radius of half the bitmap height around the
                // slider centre. A touch outside it still returns true here, so later events
                // arrive but MOVE returns false.
                double distance = Math.sqrt((center.x - touchPoint.x) * (center.x - touchPoint.x) + (center.y - touchPoint.y) * (center.y - touchPoint.y));
                if (distance > sliderBitmap.getHeight() / 2) {
                    dragging = false;
                } else {
                    dragging = true;
                    if (listener != null) {
                        listener.onValueChanged(progress, getCurrentColor());
                    }
                    lastTouchX = event.getX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    touchPoint.x = (int) event.getX();
                    touchPoint.y = (int) event.getY();
                    // Steps truncate toward zero, and lastTouchX moves only by the distance they
                    // cover, so the remainder carries into the next move. Example: at 0.5 px per
                    // step a 1.3 px move gives 2 steps and a 1.0 px anchor shift, leaving 0.3 px.
                    // The anchor follows the unclamped steps, so after pulling past an end, moving
                    // back changes progress at once.
                    int steps = (int) ((event.getX() - lastTouchX) / pixelsPerStep);
                    progress += steps;
                    if (progress > maxProgress) {
                        progress = maxProgress;
                    }
                    if (progress < 0) {
                        progress = 0;
                    }
                    if (listener != null) {
                        listener.onValueChanged(progress, getCurrentColor());
                    }
                    lastTouchX += steps * pixelsPerStep;
                    postInvalidate();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Reports the value and fires performClick on every release, whether or not a drag
                // began.
                if (listener != null) {
                    listener.onValueChanged(progress, getCurrentColor());
                }
                //Trigger a click event.
                this.performClick();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * maxProgress becomes (colors.length - 1) * 255, and progress is clamped to it but not
     * reported. The array is kept, not copied.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        maxProgress = (colors.length - 1) * 255;
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        invalidate();
    }

    /**
     * Looks for the segment whose path holds the colour: the two fixed channels must equal the
     * next stop's, and the changing one must lie on its way. A rising channel gives i * 255 +
     * value and a falling one gives (i + 1) * 255 - value. Later matches overwrite earlier ones,
     * with no match progress stays 0, and the listener is not notified. Example: #ff0080 fits
     * segment 0, where blue rises, giving 128.
     */
    public void setCurrentColor(int color) {
        progress = 0;
        int targetRed = Color.red(color);
        int targetGreen = Color.green(color);
        int targetBlue = Color.blue(color);
        for (int i = 0; i < colors.length - 1; i++) {
            int changeChannel = findChangingChannel(i);
            boolean zero = isChannelZero(i, changeChannel);
            int nextColor = colors[i + 1];
            int nextRed = Color.red(nextColor);
            int nextGreen = Color.green(nextColor);
            int nextBlue = Color.blue(nextColor);
            if (zero) {
                if (changeChannel == 0) {
                    if (targetRed == nextRed && targetGreen == nextGreen && targetBlue <= nextBlue) {
                        progress = i * 255 + targetBlue;
                    }
                } else if (changeChannel == 1) {
                    if (targetRed == nextRed && targetGreen <= nextGreen && targetBlue == nextBlue) {
                        progress = i * 255 + targetGreen;
                    }
                } else if (changeChannel == 2) {
                    if (targetRed <= nextRed && targetGreen == nextGreen && targetBlue == nextBlue) {
                        progress = i * 255 + targetRed;
                    }
                }
            } else {
                if (changeChannel == 0) {
                    if (targetRed == nextRed && targetGreen == nextGreen && targetBlue >= nextBlue) {
                        progress = (i + 1) * 255 - targetBlue;
                    }
                } else if (changeChannel == 1) {
                    if (targetRed == nextRed && targetGreen >= nextGreen && targetBlue == nextBlue) {
                        progress = (i + 1) * 255 - targetGreen;
                    }
                } else if (changeChannel == 2) {
                    if (targetRed >= nextRed && targetGreen == nextGreen && targetBlue == nextBlue) {
                        progress = (i + 1) * 255 - targetRed;
                    }
                }
            }
        }
        invalidate();
    }

    public void setNeedTintSlider(boolean needTintSlider) {
        this.needTintSlider = needTintSlider;
    }

    public void setOnValueChangeListener(ColorValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps, reports the value with its colour, and redraws; invalidate needs the UI thread.
     */
    public void setProgress(int progress) {
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        if (listener != null) {
            listener.onValueChanged(progress, getCurrentColor());
        }
        invalidate();
    }

    public interface ColorValueChangeListener {
        void onValueChanged(int value, int color);
    }
}
