/*
 * Draws a gradient hue ring that the user turns by dragging, and reports the colour under a fixed
 * indicator at the top. onMeasure makes the view square and sets the centre, radius and inner edge
 * of the touch band; onTouchEvent turns drags in that band into changes of angle, maps angle to
 * colorValue and reports getCurrentColor. onDraw rotates the ring by angle, and setColor maps a
 * colour back to an angle.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class RingColorPicker extends View {

    public int colorValue = 0;
    public float angle = 0f;
    /**
     * colorValue runs from 0 to colorRange - 1 over six segments of 255 steps; degreeScale makes a
     * full 360 degree turn worth exactly colorRange, so wrap-around cancels in the modulo.
     */
    public int colorRange = 1529;
    public float degreeScale = colorRange * 1.0f / 360;
    public OnColorChangeListener listener;
    public boolean dragging = false;
    public float lastX = -1;
    public float lastY = -1;
    public float radius;
    public float innerRadius;
    public float centerX;
    public float centerY;
    public Paint paint;

    /**
     * Hue stops in the order of the segments in getCurrentColor, with red repeated to close the
     * sweep.
     */
    public int colors[] = new int[]{
            Color.parseColor("#FF0000"),
            Color.parseColor("#FF00FF"),
            Color.parseColor("#0000FF"),
            Color.parseColor("#00FFFF"),
            Color.parseColor("#00FF00"),
            Color.parseColor("#FFFF00"),
            Color.parseColor("#FF0000")};

    public RingColorPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public final void drawRing(Canvas canvas) {
        float center = getHeight() / 2;
        float h = this.radius;
        canvas.save();
        // SweepGradient begins at three o'clock and runs clockwise; the -90 puts red at the top
        // under the indicator, and adding angle turns the ring with the drag.
        canvas.rotate(-90 + angle % 360, h, center);
        Shader shader = new SweepGradient(center, center, colors, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(36));
        paint.setShader(shader);
        // The 36dp stroke is centred 38dp inside radius, so it covers innerRadius out to radius -
        // 20dp.
        canvas.drawCircle(center, center, radius - dpToPx(20) - dpToPx(36) / 2, paint);
        canvas.restore();
    }

    public final void drawIndicator(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        int width = this.dpToPx(14);

        Path path = new Path();
        // Downward triangle below the top padding, centred on x = radius, filled with the white
        // that drawOutline left on the paint.
        path.moveTo(this.radius - width / 2, this.getPaddingTop());
        path.lineTo(this.radius + width / 2, this.getPaddingTop());
        path.lineTo(this.radius, (float) this.getPaddingTop() + (float) ((double) width * Math.sin(1.0471975511965976D)));
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void drawOutline(Canvas canvas) {
        paint.setStrokeWidth(1f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(radius, getHeight() / 2, radius, paint);
    }

    public final float angleOf(float x, float y) {
        float radius = distanceTo(x, y);
        // asin of the horizontal offset gives 0 to 90; the quadrant checks make it a clockwise
        // angle from twelve o'clock with y growing downward: top 0, right 90, bottom 180, left
        // 270.
        float angle = (float) Math.toDegrees(Math.asin(Math.abs(x - centerX) / radius));

        if (x < centerX && y < centerY) {
            angle = 360 - angle;
        } else if (x >= centerX && y > centerY) {
            angle = 180 - angle;
        } else if (x < centerX && y >= centerY) {
            angle += 180;
        }
        return angle;
    }

    public float distanceTo(float x, float y) {
        return (float) Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY));
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Example: colorValue 300 is segment 1 with remainder 45, so red drops to 210 while blue stays
     * 255.
     */
    public int getCurrentColor() {
        int r = 0xFF;
        int g = 0x00;
        int b = 0x00;

        int range = colorValue / 255;
        int sec = colorValue % 255;
        if (range == 0 && sec == 0) {
            return Color.RED;
        }
        switch (range) {
            // red to magenta
            case 0:
                b = sec;
                break;
            // magenta to blue
            case 1:
                r = 255 - sec;
                b = 255;
                break;
            // blue to cyan
            case 2:
                r = 0;
                g = sec;
                b = 255;
                break;
            // cyan to green
            case 3:
                r = 0;
                g = 255;
                b = 255 - sec;
                break;
            // green to yellow
            case 4:
                r = sec;
                g = 255;
                break;
            // yellow to red
            case 5:
                g = 255 - sec;
                break;
        }
        return Color.rgb(r, g, b);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawRing leaves a shader and a wide stroke on the paint, which would otherwise carry
        // into the outline on the next frame.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        drawOutline(canvas);
        drawIndicator(canvas);
        drawRing(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);

        // A square of the smaller side, or of the other side when one is unspecified; a 400 by 600
        // space gives 400, radius 200 and centre (200, 200).
        int deSize = Math.min(sizeW, sizeH);
        if (modeW == MeasureSpec.UNSPECIFIED) {
            deSize = sizeH;
        } else if (modeH == MeasureSpec.UNSPECIFIED) {
            deSize = sizeW;
        }

        int radius = deSize / 2;
        this.centerX = radius;
        this.centerY = radius;
        this.radius = radius;
        this.innerRadius = radius - dpToPx(20) - dpToPx(36);

        setMeasuredDimension(deSize, deSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        float distance = distanceTo(x, y);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only a press in the band between innerRadius and radius starts a drag; leaving
                // the band during a move ends it.
                if (distance > innerRadius && distance < radius) {
                    dragging = true;
                    lastX = x;
                    lastY = y;
                } else {
                    dragging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (distance > innerRadius && distance < radius) {
                        if (lastX != -1 && lastY != -1) {
                            float lastAngle = angleOf(lastX, lastY);
                            float currentAngle = angleOf(x, y);
                            // Crossing twelve o'clock makes the difference jump by about 360, e.g.
                            // 359 to 1 gives -358, which acts like a 2 degree turn after the
                            // modulo.
                            float rotateAngle = currentAngle - lastAngle;
                            angle = (angle + rotateAngle) % 360;
                            if (listener != null) {
                                // The indicator sits over gradient position 360 - angle, hence
                                // colorRange - angle * degreeScale; angle 90 gives 1146, which is
                                // segment 4 and rgb(126, 255, 0). This value is only recomputed
                                // when a listener is attached.
                                colorValue = (int) ((colorRange - angle * degreeScale) % colorRange);
                                listener.onColorChanged(getCurrentColor());
                            }
                            postInvalidate();
                        }
                        lastX = x;
                        lastY = y;
                    } else {
                        dragging = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = -1;
                lastY = -1;
                dragging = false;
                break;
        }
        return true;
    }

    public void setColor(String color) {
        // Reads a decimal integer and takes its low three bytes as red, green and blue.
        int c = Integer.parseInt(color);
        int r = (c >> 16) & 0xFF;
        int g = (c >> 8) & 0xFF;
        int b = (c) & 0xFF;

        // Only colours with one channel at 255 and another at 0 lie on the ring; any other returns
        // with nothing changed. Magenta matches the second range and gives 255.
        if (r == 255 && g == 0 && b < 255) {
            // first range
            colorValue = b;
        } else if (r > 0 && g == 0 && b == 255) {
            // second range
            colorValue = (255 * 2 - r);
        } else if (r == 0 && g < 255 && b == 255) {
            // third range
            colorValue = g + 255 * 2;
        } else if (r == 0 && g == 255 && b > 0) {
            // fourth range
            colorValue = 255 * 4 - b;
        } else if (r < 255 && g == 255 && b == 0) {
            // fifth range
            colorValue = r + 255 * 4;
        } else if (r == 255 && g > 0 && b == 0) {
            // sixth range
            colorValue = 255 * 6 - g;
        } else {
            return;
        }
        // Reverses the touch mapping: colorValue 255 gives about 300 degrees. No listener call is
        // made here.
        angle = ((colorRange - colorValue) / degreeScale) % 360;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public interface OnColorChangeListener {
        public void onColorChanged(int color);
    }
}
