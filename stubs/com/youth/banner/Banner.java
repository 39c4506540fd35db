/*
 * Stand-in for youth banner 1.x (com.youth.banner, served by no registry here): Banner, a pager of
 * pages made by an item binder from a list of items, with optional auto play, looping and an
 * indicator of dots. Written from this app's calls.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /** Style 0 shows no indicator; any other style shows one dot a page. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /**
     * Pages turn every 3000 ms here; the library's default delay is 2000 ms.
     */
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Object> items = new ArrayList<>();
    private ImageLoaderInterface<View> binder;
    private int style = CIRCLE_INDICATOR;
    private int mode;
    private int spanCount = 1;
    private boolean autoPlay = true;
    private boolean loopEnabled = true;

    /**
     * A touch does not pause auto play here, while the library stops it on a press and starts it
     * again on release.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = pageCount();
            if (count > 1 && autoPlay) {
                int next = pager.getCurrentItem() + 1;
                if (next < count || loopEnabled) {
                    // With looping, the last page returns to the first by scrolling back across
                    // all pages, and a swipe never wraps; the library adds extra pages so the loop
                    // runs on seamlessly both ways.
                    pager.setCurrentItem(next % count, true);
                    handler.postDelayed(this, DELAY_MILLIS);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public Banner setStyle(int style) {
        this.style = style;
        return this;
    }

    public Banner setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        return this;
    }

    /** Items shown side by side on one page. */
    public Banner setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner setItemBinder(ImageLoaderInterface<? extends View> binder) {
        this.binder = (ImageLoaderInterface<View>) binder;
        return this;
    }

    public Banner setItems(List<?> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        return this;
    }

    private int pageCount() {
        return (items.size() + spanCount - 1) / spanCount;
    }

    /** Builds the pages and, with auto play on, starts turning them. */
    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(getContext());
                page.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = position * spanCount; i < Math.min(items.size(), (position + 1) * spanCount); i++) {
                    View view = binder.createImageView(getContext());
                    binder.displayImage(getContext(), items.get(i), view);
                    page.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay) {
            handler.postDelayed(autoPlayTask, DELAY_MILLIS);
        }
        invalidate();
        return this;
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = pageCount();
        if (style == NOT_INDICATOR || count <= 1) {
            return;
        }
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - radius * 3;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == pager.getCurrentItem() ? Color.WHITE : Color.argb(136, 255, 255, 255));
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
