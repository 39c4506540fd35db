/*
 * Draws a square seek control where two half-circle tracks share one circle. The left track sweeps
 * counter-clockwise for the month value and the right track sweeps clockwise for the sun value,
 * and each ends in a ball bitmap. Values are steps of 6 degrees: setMonth and setSun turn steps
 * into angles, and drags turn angles back into steps for the listener. onMeasure must run before
 * drawing or touch, because it fixes the centre, radius and arc rectangle that those paths read.
 * drawMonthArc picks which side is active, and open gates both the active colours and dragging.
 */
package com.fenmedex.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.fenmedex.app.R;

public class DoubleSemicircleSeekBView extends View {

    /**
     * Android arc angles start at 3 o'clock and grow clockwise, so -90 is 12 o'clock. The two
     * starts sit 1 degree either side of it, leaving a 2 degree gap at the top.
     */
    private int monthStartAngle = -91;   //灯月进度起始位置
    private int sunStartAngle = -89;     //日出进度起始位置

    /**
     * Both angles are measured from 12 o'clock, clockwise positive, and double as sweep lengths:
     * monthAngle is negative for the left half and sunAngle positive for the right.
     */
    private float monthAngle = 0f;       //灯月角度
    private float sunAngle = 0f;         //日出角度

    private int radius;                  //半径
    private int viewSize;           //View宽高
    /**
     * In dp; converted to px in onMeasure and drawLabels.
     */
    private int borderOffset = 32;     //边框到半圆的偏移
    private int grayColor = Color.parseColor("#919191");
    private int orangeColor = Color.parseColor("#ff8f68");
    private int blueColor = Color.parseColor("#3cd1ef");
    private int inactiveColor = Color.parseColor("#c6c6c6");              //未激活颜色

    private Point center;                //中心
    private Paint arcPaint;              //画笔
    private RectF arcRect;               //圆弧外框
    private Point monthBallPos;
    private Point sunBallPos;
    private Bitmap blueBall;
    private Bitmap orangeBall;
    private Bitmap grayBall;
    /**
     * A quarter of the blue ball's width. positionOnArc subtracts twice this, which is half the
     * width, to centre a ball on its point.
     */
    private int ballOffset;

    private boolean drawMonthArc = false; //是否显示月圆弧
    private boolean open = false; // 是否开
    private boolean interactive = false;      //是否可以操作
    private Context context;

    private OnValueChangedListener listener;

    /**
     * onPress fires on each down, onSlide passes the active side's current step while dragging,
     * and onRelease passes both steps as counts on lift.
     */
    public interface OnValueChangedListener {

        void onPress();

        void onSlide(int angle);

        void onRelease(int monthAngle, int sunAngle);
    }

    public DoubleSemicircleSeekBView(Context context) {
        this(context, null);
    }

    public DoubleSemicircleSeekBView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSemicircleSeekBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        //画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(dpToPx(context, 4));

        //上下弧形
        arcRect = new RectF();

        //开始结束小球
        monthBallPos = new Point();
        sunBallPos = new Point();

        blueBall = BitmapFactory.decodeResource(getResources(), R.drawable.blue_ball);
        orangeBall = BitmapFactory.decodeResource(getResources(), R.drawable.orange_ball);
        grayBall = BitmapFactory.decodeResource(getResources(), R.drawable.gray_ball);
        ballOffset = blueBall.getWidth() >> 2;
    }

    /**
     * Maps each step to -6 degrees, e.g. 5 → -30. Step 0 becomes -3 instead of 0, and anything
     * past -177 (step 30 gives -180) is held at -177.
     */
    public void setMonth(int monthStep) {
        int tempMonth = monthStep * (-6);
        if (tempMonth == 0) {
            monthAngle = -3;
        } else if (tempMonth < -177) {
            monthAngle = -177;
        } else {
            monthAngle = tempMonth;
        }
        invalidate();
    }

    /**
     * Mirror of setMonth on the right half: 5 → 30, 0 → 3, and 30 (180) is held at 177.
     */
    public void setSun(int sunStep) {
        int tempSun = sunStep * 6;
        if (tempSun == 0) {
            sunAngle = 3;
        } else if (tempSun > 177) {
            sunAngle = 177;
        } else {
            sunAngle = tempSun;
        }
        invalidate();
    }

    /**
     * Used as the touch switch: onTouchEvent ignores all input while this is false. View's own
     * focusable state is not changed here.
     */
    @Override
    public void setFocusable(boolean focusable) {
        this.interactive = focusable;
    }

    public void setBorderToSemicircle(int borderOffset) {
        // Only stored; the arc rectangle is rebuilt in onMeasure, so the change shows after the
        // next measure pass.
        this.borderOffset = borderOffset;
    }

    public void setDrawMonthArc(boolean drawMonthArc) {
        this.drawMonthArc = drawMonthArc;
        invalidate();
    }

    public boolean getDrawMonthArc() {
        return this.drawMonthArc;
    }

    public void setOpen(boolean open) {
        this.open = open;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order sets layering: gray full tracks first, coloured progress over them, then the
        // labels, then the balls on top.
        super.onDraw(canvas);

        drawBaseArcs(canvas);
        drawMonthArc(canvas);
        drawSunArc(canvas);
        drawLabels(canvas);
        drawMonthBall(canvas);
        drawSunBall(canvas);
    }

    private void drawLabels(Canvas canvas) {
        Paint mPaint = new Paint();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAntiAlias(true);
        mPaint.setColor(inactiveColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setTextSize(dpToPx(context, 18));
        // The '0' baseline sits 6 dp above the top of the arc, and '30' sits 10 dp above the
        // bottom edge (center.y doubled is viewSize). 30 steps of 6 degrees is the full half
        // circle.
        canvas.drawText("0", viewSize >> 1, dpToPx(context, borderOffset - 6), mPaint);
        canvas.drawText("30", viewSize >> 1, (center.y << 1) - dpToPx(context, 10), mPaint);
    }

    private void drawSunBall(Canvas canvas) {
        // The ball is orange only when the view is open and the sun side is active (drawMonthArc
        // false); otherwise it is gray. Its position is recomputed on every draw.
        sunBallPos = positionOnArc(sunAngle);
        if (!drawMonthArc && open) {
            canvas.drawBitmap(orangeBall, sunBallPos.x, sunBallPos.y, arcPaint);
        } else {
            canvas.drawBitmap(grayBall, sunBallPos.x, sunBallPos.y, arcPaint);
        }
    }

    private void drawMonthBall(Canvas canvas) {
        // The ball is blue only when the view is open and the month side is active.
        monthBallPos = positionOnArc(monthAngle);
        if (drawMonthArc && open) {
            canvas.drawBitmap(blueBall, monthBallPos.x, monthBallPos.y, arcPaint);
        } else {
            canvas.drawBitmap(grayBall, monthBallPos.x, monthBallPos.y, arcPaint);
        }
    }

    private void drawSunArc(Canvas canvas) {
        if (!drawMonthArc && open) {
            arcPaint.setColor(orangeColor);
        } else {
            arcPaint.setColor(inactiveColor);
        }
        // sunAngle is the sweep, so the coloured arc runs clockwise from just right of the top to
        // the ball.
        canvas.drawArc(arcRect, sunStartAngle, sunAngle, false, arcPaint);
    }

    private void drawMonthArc(Canvas canvas) {
        if (drawMonthArc && open) {
            arcPaint.setColor(blueColor);
        } else {
            arcPaint.setColor(inactiveColor);
        }
        // A negative sweep draws counter-clockwise, down the left half.
        canvas.drawArc(arcRect, monthStartAngle, monthAngle, false, arcPaint);
    }

    private void drawBaseArcs(Canvas canvas) {
        arcPaint.setColor(grayColor);
        // Full tracks: -91 sweeping -178 ends at 91, and -89 sweeping 178 ends at 89, so both stop
        // 1 degree short of 6 o'clock.
        canvas.drawArc(arcRect, monthStartAngle, -178, false, arcPaint);
        canvas.drawArc(arcRect, sunStartAngle, 178, false, arcPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获得这个View的测量模式和大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //获得高的测量模式和大小
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Largest square that fits. If one dimension is UNSPECIFIED, the other alone is used.
        viewSize = Math.min(widthSize, heightSize);

        //如果对宽没有要求，就采用高的大小
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            viewSize = heightSize;
        }
        //如果对高没有要求，就采用宽的大小
        else if (heightMode == MeasureSpec.UNSPECIFIED) {
            viewSize = widthSize;
        }

        // Geometry is fixed here from the final viewSize. Example: width 600 px
        // with 32 dp at density 2 gives a rect of 64..536, centre 300, radius 236.
        int left = dpToPx(context, borderOffset);
        int right = viewSize - left;
        int top = dpToPx(context, borderOffset);
        int bottom = viewSize - top;

        //画布中心
        center = new Point(viewSize >> 1, viewSize >> 1);
        radius = (right - left) >> 1;

        // Ball positions depend on center and radius, so they are refreshed once the geometry
        // exists; the draw methods recompute them as well.
        monthBallPos = positionOnArc(monthAngle);
        sunBallPos = positionOnArc(sunAngle);

        arcRect.set(left, top, right, bottom);

        setMeasuredDimension(viewSize, viewSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to the parent. Every handled action below ends in
        // invalidate and returns true.
        if (!interactive) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A listener must be set before touch is enabled, since each action calls it
                // directly.
                listener.onPress();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!open) {
                    break;
                }
                Point evPos = new Point();
                evPos.set((int) event.getX(), (int) event.getY());

                // Degrees from 12 o'clock: the right half gives 0..180 and the left half 0..-180.
                float tempAngle = calcAngle(center, evPos);

                // The left half is accepted only in month mode and only as far as the sun sweep,
                // so month can't pass sun. Example: with sunAngle 90, a touch at -120 is ignored.
                // A touch at -45 sets monthAngle to -45 and reports step round(7.5) = 8, but only
                // while the finger is left of centre.
                if (tempAngle < 0 && tempAngle >= -sunAngle) {
                    if (drawMonthArc) {
                        monthAngle = tempAngle;
                        if (event.getX() < center.x) {
                            int step = Math.round(-monthAngle * 1f / 6);
                            listener.onSlide(step);
                        }
                    }
                } else if (tempAngle > 0 && tempAngle <= 178 && !drawMonthArc) {
                    sunAngle = tempAngle;
                    if (-monthAngle > sunAngle) {
                        monthAngle = -sunAngle;
                    }
                    if (event.getX() > center.x) {
                        int step = Math.round(sunAngle * 1f / 6);
                        listener.onSlide(step);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (open) {
                    // Reverses the setMonth and setSun mapping with rounding. Month is negated so
                    // both arrive as counts, e.g. -30 and 48 give 5 and 8.
                    int monthStep = Math.round(-monthAngle * 1f / 6);
                    int sunStep = Math.round(sunAngle * 1f / 6);
                    listener.onRelease(monthStep, sunStep);
                }
                break;
            default:
                break;
        }

        invalidate();
        return true;
    }

    /**
     * 计算手指的角度
     *
     * @param center 画布中心
     * @param point  手指位置
     * @return 返回一个相对于正北方向的角度
     */
    private float calcAngle(Point center, Point point) {
        // acos gives 0..180 measured from 3 o'clock, and it is negated above the centre to cover
        // the full circle; the branches below then turn this into degrees from 12 o'clock.
        // Example: a touch 10 px left and 10 px up gives acos(-0.707) = 135, negated to -135, plus
        // 90 = -45. Straight down comes out as -180.
        float dx = point.x - center.x;
        float dy = point.y - center.y;

        float hyp = (float) Math.sqrt(dx * dx + dy * dy);

        float theta = (float) Math.acos(dx / hyp);
        theta = (float) Math.toDegrees(theta);

        //如果在横轴之上，角度取反
        if (point.y < center.y) theta *= (-1);

        // A touch exactly on the centre makes hyp 0 and theta NaN; every comparison then fails and
        // the last branch returns 0.
        if (theta < -90) {
            theta += 90;
        } else if (theta >= 90) {
            theta -= 270;
        } else if (theta < 90 && theta >= -90) {
            theta += 90;
        } else {
            theta = 0;
        }

        return theta;
    }

    //计算小球在半圆中的位置
    private Point positionOnArc(float theta) {
        // Uses calcAngle's convention: sin gives the horizontal part and cos the upward part, so 0
        // is the top point and 90 the right one. Example: radius 236 at centre 300 with theta 90
        // gives (536, 300).
        int x = (int) (center.x + radius * Math.sin(Math.toRadians(theta)));
        int y = (int) (center.y - radius * Math.cos(Math.toRadians(theta)));

        return new Point(x - (ballOffset << 1), y - (ballOffset << 1));
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private int dpToPx(Context context, int value) {
        Resources r = context.getResources();
        // Converts dp to px at the display density and truncates, e.g. 4 dp at density 2.625 →
        // 10.5 → 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, r.getDisplayMetrics());
    }
}
