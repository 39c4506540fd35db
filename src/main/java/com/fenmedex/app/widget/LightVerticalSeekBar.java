/*
 * Draws a vertical level meter between two icons. The dark track keeps a fixed width down to its
 * middle and then narrows to a point at the bottom. A white fill rises from that point according
 * to progress, and a black tag with the percentage points at the top of the fill. Progress is set
 * only from code: the setters clamp it, report it to the listener and request a redraw. onDraw
 * recomputes all of the geometry from the current size on every pass.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenmedex.app.R;

public class LightVerticalSeekBar extends View {
    public Bitmap lightIcon;
    public Bitmap darkIcon;
    public int spacing;
    public int progress = 46;
    public int maxProgress = 100;

    public Paint paint;
    /**
     * Measured once from "100%" in initViews, so the tag box is sized for a three-digit label
     * whatever value is shown.
     */
    public Rect textBounds;

    public ValueChangeListener valueChangeListener;

    public LightVerticalSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Converts with the system display metrics rather than the view's own resources, and the cast
     * truncates any fraction.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Must run before the first measure or draw, since onMeasure and onDraw read both bitmaps,
     * spacing and textBounds.
     */
    public final void initViews() {
        lightIcon = BitmapFactory.decodeResource(getResources(), R.drawable.led_k12c1_icon_light);
        darkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.led_k12c1_icon_dark);
        spacing = dpToPx(4);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setTextSize(spToPx(12));
        textBounds = new Rect();
        String textForHeight = "100%";
        paint.getTextBounds(textForHeight, 0, textForHeight.length(), textBounds);
    }

    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int textRectHeight = textBounds.height() + dpToPx(6);
        int textRectWidth = textBounds.width() + dpToPx(6);
        // Track length in pixels is the height left after both icons and a spacing gap next to
        // each icon. Example: height 700, icons 50 high and spacing 8 give 700 - 50 - 50 - 16 =
        // 584.
        int naturalSeekBarHeight = getHeight() - lightIcon.getHeight() - darkIcon.getHeight() - spacing * 2;
        float xLeft = (lightIcon.getWidth() - spacing) / 2;
        float yTop = lightIcon.getHeight() + spacing;
        float xRight = xLeft + spacing;
        float xMiddle = lightIcon.getWidth() / 2;
        float yBottom = getHeight() - darkIcon.getHeight() - spacing;
        // The outline runs spacing wide from the top to the track's midpoint, then two edges meet
        // at xMiddle on yBottom.
        Path path = new Path();
        path.moveTo(xLeft, yTop);
        path.lineTo(xRight, yTop);
        path.lineTo(xRight, lightIcon.getHeight() + naturalSeekBarHeight / 2 + spacing);
        path.lineTo(xMiddle, yBottom);
        path.lineTo(xLeft, lightIcon.getHeight() + naturalSeekBarHeight / 2 + spacing);
        path.close();
        paint.setColor(Color.parseColor("#444444"));
        canvas.drawPath(path, paint);

        // Progress maps linearly onto track length, measured up from yBottom. Example: length 400,
        // max 100 and progress 25 give 4 px per step, 100 px filled, and a fill top 300 px below
        // the track top.
        float pixelsPerStep = naturalSeekBarHeight * 1.0f / maxProgress;
        float pixelsBelowLightIcon = pixelsPerStep * progress;
        float ySliderTopStart = naturalSeekBarHeight - pixelsBelowLightIcon + lightIcon.getHeight() + spacing;
        // Below half, the fill lies wholly in the tapering part, so it is a triangle whose
        // half-width grows with the filled height. With spacing 8 and 100 of 400 px filled, gap is
        // 2 and the top is 4 px wide, matching the track one quarter of the way up from the point.
        if (progress < maxProgress / 2) {
            float gap = spacing * pixelsBelowLightIcon * 1.0f / naturalSeekBarHeight;
            xLeft = lightIcon.getWidth() / 2 - gap;
            xRight = xLeft + gap * 2;
            path.reset();
            path.moveTo(xLeft, ySliderTopStart);
            path.lineTo(xRight, ySliderTopStart);
            path.lineTo(xMiddle, yBottom);
            path.close();
            paint.setColor(Color.WHITE);
            canvas.drawPath(path, paint);
        } else {
            paint.setColor(Color.WHITE);
            path.reset();
            path.moveTo(xLeft, lightIcon.getHeight() + naturalSeekBarHeight / 2 + spacing);
            path.lineTo(xRight, lightIcon.getHeight() + naturalSeekBarHeight / 2 + spacing);
            path.lineTo(xRight, ySliderTopStart);
            path.lineTo(xLeft, ySliderTopStart);
            path.close();
            canvas.drawPath(path, paint);

            path.reset();
            path.moveTo(xLeft, lightIcon.getHeight() + naturalSeekBarHeight / 2 + spacing);
            path.lineTo(xRight, lightIcon.getHeight() + naturalSeekBarHeight / 2 + spacing);
            path.lineTo(xMiddle, yBottom);
            path.close();
            canvas.drawPath(path, paint);
        }
        // The tag is a 6dp arrow, 6dp tall at its base, with its tip at the fill top just right of
        // the track centre, joined to a box that is vertically centred on the fill top.
        path.reset();
        path.moveTo(lightIcon.getWidth() / 2 + spacing, ySliderTopStart);
        path.lineTo(lightIcon.getWidth() / 2 + spacing + dpToPx(6), ySliderTopStart - dpToPx(3));
        path.lineTo(lightIcon.getWidth() / 2 + spacing + dpToPx(6), ySliderTopStart - textRectHeight / 2);
        path.lineTo(lightIcon.getWidth() / 2 + spacing + dpToPx(6) + textRectWidth, ySliderTopStart - textRectHeight / 2);
        path.lineTo(lightIcon.getWidth() / 2 + spacing + dpToPx(6) + textRectWidth, ySliderTopStart + textRectHeight / 2);
        path.lineTo(lightIcon.getWidth() / 2 + spacing + dpToPx(6), ySliderTopStart + textRectHeight / 2);
        path.lineTo(lightIcon.getWidth() / 2 + spacing + dpToPx(6), ySliderTopStart + dpToPx(3));
        path.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        String percentageText = progress + "%";
        float textWidth = paint.measureText(percentageText);
        paint.setColor(Color.WHITE);
        // The text is centred horizontally in the box, with its baseline 3dp above the box's lower
        // edge.
        canvas.drawText(percentageText, lightIcon.getWidth() / 2 + spacing + dpToPx(6) + textRectWidth / 2 - textWidth / 2f,
                ySliderTopStart + (textRectHeight / 2 - dpToPx(3)), paint);

        // Icons are drawn last so they cover the track ends; the bottom icon is centred under the
        // top icon's width.
        canvas.drawBitmap(lightIcon, 0, 0, paint);
        canvas.drawBitmap(darkIcon, (lightIcon.getWidth() - darkIcon.getWidth()) / 2, getHeight() - darkIcon.getHeight(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The natural size is the wider icon plus the label width plus 12dp, with a 600dp track
        // between the icons. Only EXACTLY specs replace it; any other mode takes the natural size.
        int verticalSeekBarWidth = Math.max(lightIcon.getWidth(), darkIcon.getWidth()) + textBounds.width() + dpToPx(6) + dpToPx(6);
        int verticalSeekBarHeight = lightIcon.getHeight() + dpToPx(600) + darkIcon.getHeight() + spacing * 2;
        int finalWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : verticalSeekBarWidth;
        int finalH = heightMode == MeasureSpec.EXACTLY ? heightSize : verticalSeekBarHeight;
        setMeasuredDimension(finalWidth, finalH);
    }

    /**
     * Lowers progress to fit a smaller maximum, then reports progress even when it is unchanged;
     * postInvalidate lets this run off the UI thread.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(progress);
        }
        postInvalidate();
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    /**
     * Clamps to 0..maxProgress before storing, then always notifies with the clamped value, even
     * if it equals the old one.
     */
    public void setProgress(int progress) {
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(progress);
        }
        postInvalidate();
    }

    public interface ValueChangeListener {
        void onValueChanged(int value);
    }
}
