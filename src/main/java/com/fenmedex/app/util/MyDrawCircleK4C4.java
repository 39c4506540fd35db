/*
 * Draws a circular dial with a draggable pointer: a background image and ring, 2-degree tick marks
 * with four labels, a pointer bitmap and a small value badge that both rotate by currentAngle, and
 * a large centred value text. Angles use angleOf's frame, where 0 is left of centre, 90 above, 180
 * right, and -90 or 270 below; the shown value is 25 plus 0.2777777777 times the angle, so
 * -90..270 maps to roughly 0..100. draw() runs its steps in a fixed order: drawTicks refreshes the
 * centre the later steps read, and drawGiveTemp leaves the canvas translated to the centre, which
 * drawCurrentTemp relies on. A drag that starts on the pointer updates currentAngle and the value
 * text, and releasing it reports the text to the TempChangeListener.
 */
package com.fenmedex.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fenmedex.app.R;

public class MyDrawCircleK4C4 extends View {
    /**
     * Outer radius in pixels: ticks start this far from the centre, the value badge sits just
     * outside it, touches must land inside it, and wrap-size measuring uses twice this value.
     */
    private int radius = 425;

    /**
     * Radius of the thin ring stroked by drawBackground.
     */
    private int innerRadius = 400;
    //color of the ticks and scale labels
    private String tickTextColor = "#00ffffff";
    //ring color
    private String ringColor = "#40FFFFFF";

    //highlight color
    private String activeColor = "#ffffff";

    /**
     * Set only when ACTION_DOWN lands on the pointer; it gates dragging in ACTION_MOVE and the
     * listener call in ACTION_UP.
     */
    private boolean touchingButton = false;

    private Paint valuePaint;
    private int centerX;
    private Paint bitmapPaint;
    private Paint tickTextPaint;
    private Paint activeTickPaint;
    private Paint ringPaint;


    private int centerY;


    private int buttonX;
    private int buttonY;
    private int touchRadius;
    private float touchAngle;
    /**
     * How far below currentAngle a touch may fall and still grab the pointer; recomputed on every
     * frame in drawPointerButton.
     */
    private float touchAngleOffset;

    private float newAngle;

    /**
     * Pointer angle in degrees in angleOf's frame; the drawing steps clamp it to -90..270.
     */
    private float currentAngle = 0;


    /**
     * Field initializers like this run after View's constructor returns and before the constructor
     * body calls initPaints, so the bitmaps exist when initPaints reads statusBitmap.
     */
    BitmapDrawable pointerDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.pointer_button);
    Bitmap pointerBitmap = pointerDrawable.getBitmap();

    private String giveTemp = "25";

    /**
     * When true, ACTION_MOVE ignores drags, although ACTION_DOWN still highlights the dial.
     */
    private boolean locked = false;

    /**
     * While true, ticks and labels draw with activeTickPaint instead of tickTextPaint.
     */
    private boolean highlighted = false;

    public MyDrawCircleK4C4(Context context) {
        super(context);
        initPaints(context);
    }

    public MyDrawCircleK4C4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public MyDrawCircleK4C4(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawBackground(canvas);
        drawTicks(canvas);
        drawPointerButton(canvas);
        drawGiveTemp(canvas);
        drawCurrentTemp(canvas);
    }

    private void drawCurrentTemp(Canvas canvas) {

        canvas.save();

        int buttonWidth = setValueBitmap.getWidth();
        int buttonHeight = setValueBitmap.getHeight();

        // setGiveTemp and setWaterValue can produce angles outside the range: a value of 120 gives
        // (120 - 25) / 0.2777777 ≈ 342, which is clamped to 270 here.
        if (currentAngle <= -90) {
            currentAngle = -90;
        } else if (currentAngle >= 270) {
            currentAngle = 270;
        }
        Matrix currentTempImageMatrix = new Matrix();
        // The canvas origin is already the view centre here. The badge's left edge lands radius +
        // width + 2 px left of centre, vertically centred, and the pivot (radius + width, height /
        // 2) in bitmap space maps back to about the centre, so the badge orbits the dial.
        currentTempImageMatrix.setTranslate(-(radius + buttonWidth + 2), -buttonHeight / 2 + 1);
        currentTempImageMatrix.preRotate(currentAngle, radius + buttonWidth, buttonHeight / 2);
        canvas.drawBitmap(setValueBitmap, currentTempImageMatrix, bitmapPaint);
        // Measured with tickTextPaint but drawn with activeTickPaint; both have text size 30, so
        // the centring holds.
        float length = tickTextPaint.measureText(currentTempText);
        float baseLineY = (tickTextPaint.ascent() + tickTextPaint.descent()) / 2;
        // Rotating the canvas by the same angle about the centre makes the text follow the badge.
        canvas.rotate(currentAngle, 0, 0);
        canvas.drawText(currentTempText, -(buttonWidth / 2 + radius + 2 + length / 2), 4 - baseLineY / 2, activeTickPaint);
        canvas.restore();
    }

    private void drawGiveTemp(Canvas canvas) {
        float length = valuePaint.measureText(giveTemp);
        float baseLineY = (valuePaint.ascent() + valuePaint.descent()) / 2;
        // Translates without save/restore, so the origin stays at the centre for drawCurrentTemp,
        // which runs next.
        canvas.translate(centerX, centerY);
        // Subtracting baseLineY puts the text's vertical middle on the centre; the extra 3 dp
        // moves it slightly left.
        canvas.drawText(giveTemp, -length / 2 - dpToPx(3), -baseLineY, valuePaint);
        invalidate();
    }

    private void drawPointerButton(Canvas canvas) {
        canvas.save();
        int buttonWidth = pointerBitmap.getWidth();
        int buttonHeight = pointerBitmap.getHeight();
        buttonY = centerY - pointerBitmap.getWidth() / 2;
        // A fixed 150 px from the left edge: the unrotated pointer sits on the left side, which is
        // angle 0.
        buttonX = 150;

        if (currentAngle <= -90) {
            currentAngle = -90;
        } else if (currentAngle >= 270) {
            currentAngle = 270;
        }

        Matrix pointerMatrix = new Matrix();
        pointerMatrix.setTranslate(buttonX, buttonY);
        // Absolute angle of a point below the bitmap's right edge, used in onTouchEvent as the
        // lower tolerance of the hit test.
        touchAngleOffset = Math.abs(angleOf(buttonX + buttonWidth, buttonY + buttonHeight + pointerBitmap.getHeight() / 2));
        Log.i("ButtonAngle", "  ButtonAngle=" + currentAngle);
        // The pivot is given in bitmap space; after the translate it lands on the view centre, so
        // the pointer turns about the dial's centre.
        pointerMatrix.preRotate(currentAngle, centerX - buttonX, centerY - buttonY);

        canvas.drawBitmap(pointerBitmap, pointerMatrix, bitmapPaint);
        canvas.restore();
    }

    BitmapDrawable setValueDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.set_value_background);
    Bitmap setValueBitmap = setValueDrawable.getBitmap();

    private int statusImageWidth;

    BitmapDrawable statusDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.water_heater_k4c4_image_status_background);
    Bitmap statusBitmap = statusDrawable.getBitmap();

    private void drawBackground(Canvas canvas) {
        canvas.save();
        canvas.drawBitmap(statusBitmap, centerX - statusImageWidth / 2, centerY - statusBitmap.getHeight() / 2, bitmapPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, innerRadius, ringPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both dimensions follow one rule: an exact spec is used as given, otherwise the diameter
        // plus padding, e.g. 2 * 425 + 20 = 870 with 10 px padding on each side.
        setMeasuredDimension(measureWidth(widthMeasureSpec, true),
                measureHeight(heightMeasureSpec));
    }

    //get view height
    private int measureHeight(int heightMeasureSpec) {
        int result = 0;

        int padding = getPaddingTop() + getPaddingBottom();
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = radius * 2 + padding;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = radius * 2 + padding;
                break;
            default:
                break;
        }
        return result;
    }

    private int measureWidth(int widthMeasureSpec, boolean show) {
        int result = 0;
        int padding = getPaddingLeft() + getPaddingRight();
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = radius * 2 + padding;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = radius * 2 + padding;
                break;
            default:
                break;
        }
        return result;
    }

    private void initPaints(Context context) {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setColor(Color.parseColor(activeColor));

        tickTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickTextPaint.setTextSize(30);
        tickTextPaint.setColor(Color.parseColor(tickTextColor));

        activeTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeTickPaint.setTextSize(30);
        activeTickPaint.setColor(Color.parseColor(activeColor));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);
        ringPaint.setColor(Color.parseColor(ringColor));


        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "hanyi.ttf");
        valuePaint.setTypeface(typeface);
        valuePaint.setTextSize(200);
        valuePaint.setColor(Color.parseColor(activeColor));

        // Cached for drawBackground's centring and the inner bound of the touch hit test.
        statusImageWidth = statusBitmap.getWidth();


    }

    private String maxTempText = "99";
    private String minTempText = "0";
    private String currentTempText = "25";

    private void drawTicks(Canvas canvas) {
        // The centre is refreshed here from the current size; the pointer, the centre text and
        // touch handling all read it.
        centerY = getHeight() / 2;
        centerX = getWidth() / 2;

        canvas.save();
        int startY = centerY - radius;
        int endY = startY + 25;
        int textEndY = startY + 25;
        // Passed as the x coordinate: labels start 15 px left of centre at the top tick position
        // before rotation.
        int textStarY = centerX - 15;

        // Each of the 180 steps rotates the canvas 2 degrees clockwise about the centre, one full
        // turn from the top. Label steps draw text instead of a line: i=0 at the top gets 50, i=44
        // (88 degrees) 75, i=89 (178 degrees) 0, i=134 (268 degrees) 25; their neighbours draw
        // nothing, leaving room for the text.
        for (int i = 0; i < 180; i++) {
            if (i == 0 || i == 1) {
                if (i == 0) {
                    if (highlighted)
                        canvas.drawText("50", textStarY, textEndY, activeTickPaint);
                    else
                        canvas.drawText("50", textStarY, textEndY, tickTextPaint);
                }
                canvas.rotate(2, centerX, centerY);
            } else if (i == 44 || i == 45 || i == 43) {
                if (i == 44) {
                    if (highlighted)
                        canvas.drawText("75", textStarY, textEndY, activeTickPaint);
                    else
                        canvas.drawText("75", textStarY, textEndY, tickTextPaint);
                }
                canvas.rotate(2, centerX, centerY);
            } else if (i == 89 || i == 88) {
                if (i == 89) {
                    if (highlighted)
                        canvas.drawText("0", textStarY, textEndY, activeTickPaint);
                    else
                        canvas.drawText("0", textStarY, textEndY, tickTextPaint);
                }
                canvas.rotate(2, centerX, centerY);
            } else if (i == 134 || i == 135 || i == 133) {
                if (i == 134) {
                    if (highlighted)
                        canvas.drawText("25", textStarY, textEndY, activeTickPaint);
                    else
                        canvas.drawText("25", textStarY, textEndY, tickTextPaint);
                }
                canvas.rotate(2, centerX, centerY);
            } else if (i == 179) {
                // The last step only rotates, so no tick sits just left of the top label.
                canvas.rotate(2, centerX, centerY);
                break;
            } else {
                if (highlighted) {
                    canvas.drawLine(centerX, startY, centerX, endY, activeTickPaint);
                    canvas.rotate(2, centerX, centerY);
                } else {
                    canvas.drawLine(centerX, startY, centerX, endY, tickTextPaint);
                    canvas.rotate(2, centerX, centerY);
                }
            }
        }
        // Undoes all the rotations so later steps draw unrotated.
        canvas.restore();
    }

    public TempChangeListener listener;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                touchAngle = angleOf(x, y);
                touchRadius = (int) Math.sqrt((centerX - x) * (centerX - x) + (centerY - y) * (centerY - y));

                // A touch grabs the pointer when its distance lies between the status image's half
                // width minus 10 px and radius, and its angle lies within touchAngleOffset below
                // to 18 degrees above currentAngle.
                if ((radius > touchRadius) && (touchRadius > statusImageWidth / 2 - 10) && (touchAngle > currentAngle - touchAngleOffset && touchAngle < currentAngle + 18)) {
                    touchingButton = true;
                    highlighted = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float middleX = event.getX();
                float middleY = event.getY();

                if (touchingButton && !locked) {
                    if (touchRadius > statusImageWidth / 2 - 10) {
                        newAngle = angleOf(middleX, middleY);
                        // setTemp runs first so the text and the angle change together; clamping
                        // happens only when drawing.
                        setTemp(newAngle);
                        currentAngle = newAngle;
                        invalidate();
                    }
                } else {
                    // Moves that did not start on the pointer, or that happen while locked, are
                    // not consumed.
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touchingButton = false;
                highlighted = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The listener hears only about drags that began on the pointer, and receives the
                // text from the last move.
                if (touchingButton && listener != null) {
                    listener.onValueSelected(currentTempText);
                }
                touchingButton = false;
                highlighted = false;
                invalidate();
                break;
            default:
        }
        return true;
    }

    private void setTemp(float angle) {
        // Angle 100 gives 27.78 + 25 = 52.78, truncated to 52; angle 270 gives 99.99..., truncated
        // to 99.
        int temp = (int) (angle * 0.2777777777 + 25);
        currentTempText = temp + "";
    }


    /**
     * Measures clockwise on screen from the point left of the centre: left 0, above 90, right 180,
     * below-right up to 270, and straight below, or the centre itself, -90, so results lie in
     * [-90, 270).
     */
    private float angleOf(float x, float y) {
        float xx = centerX - x;
        float yy = centerY - y;
        double angle;

        if (xx != 0) {
            float atan = Math.abs(yy / xx);

            if (xx > 0) {
                if (yy >= 0) {
                    angle = Math.atan(atan);
                } else {
                    angle = -Math.atan(atan);
                }
            } else {
                if (yy >= 0) {
                    angle = Math.PI - Math.atan(atan);
                } else {
                    angle = Math.PI + Math.atan(atan);
                }
            }
        } else {
            if (yy > 0) {
                angle = Math.PI / 2;
            } else {
                angle = -Math.PI / 2;
            }
        }
        return (float)(angle * 180 / Math.PI);
    }

    public int dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // applyDimension multiplies by the screen density and the cast truncates: 3 dp at density
        // 2.0 gives 6 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public void setGiveTemp(String text) {
        giveTemp = text;
        // Integer.parseInt throws NumberFormatException for non-integer text. "50" gives 25 /
        // 0.2777777 ≈ 90, the top of the dial.
        currentAngle = (float)((Integer.parseInt(text) - 25) / 0.2777777);
        invalidate();
    }

    public interface TempChangeListener {
        void onValueSelected(String selectedValue);
    }

    public void setLock(boolean lock) {
        this.locked = lock;
        invalidate();
    }

    public void setWaterValue(int value) {
        // A value of 75 gives 50 / 0.2777777 ≈ 180, the right side of the dial.
        this.currentAngle = (float) ((value - 25) / 0.2777777);
        this.currentTempText = value + "";
        invalidate();
    }

    public void setCallBack(TempChangeListener listener) {
        this.listener = listener;
    }
}
