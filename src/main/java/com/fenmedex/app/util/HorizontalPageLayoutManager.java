package com.fenmedex.app.util;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Lays items out in pages of rows × columns equal cells, with pages side by side horizontally.
 * Each item's rect is cached per layout, and scrolling re-adds only the items whose rect meets the
 * visible window.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    int pendingScroll = 0;

    /**
     * the max scroll distance
     */
    int maxScrollOffset = 0;

    /**
     * reset to 0 when detached from the window
     */
    int scrollBase = 0;

    /**
     * current horizontal scroll offset
     */
    int scrollOffset = 0;

    /**
     * space already used, passed to measureChildWithMargins
     */
    int usedWidth;
    int usedHeight;

    /**
     * used store views actual position
     */
    private SparseArray<Rect> childRects = new SparseArray<>();

    /**
     * number of rows per page
     */
    int rows = 0;
    /**
     * number of columns per page
     */
    int columns = 0;

    /**
     * how many pages
     */
    int pageCount = 0;

    /**
     * element width
     */
    int cellWidth = 0;
    /**
     * element height
     */
    int cellHeight = 0;

    /**
     * element number per page
     */
    int itemsPerPage = 0;


    //required by LayoutManager, no default layout params are provided
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {

        return null;
    }

    /**
     * constructor
     *
     * @param row    rows per page
     * @param column columns per page
     */
    public HorizontalPageLayoutManager(int row, int column) {
        this.rows = row;
        this.columns = column;
        // itemsPerPage is used as a divisor in onLayoutChildren, so row and column must both be
        // positive.
        this.itemsPerPage = row * column;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    /**
     * computes the position of every item and lays out the visible ones
     *
     * @param recycler
     * @param state
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //if no items need present ,remove all views
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
        } else if (!state.isPreLayout()) {//need place views to screen view

            //cell width
            cellWidth = getContentWidth() / columns;
            //cell height
            cellHeight = getContentHeight() / rows;
            //left width for measure,currently column-1
            usedWidth = (columns - 1) * cellWidth;
            //left height for measure,currently row -1
            usedHeight = (rows - 1) * cellHeight;

            int wholePages = getItemCount() / itemsPerPage;

            //cal total pages
            pageCount = wholePages + (getItemCount() % itemsPerPage == 0 ? 0 : 1);
            // Scrolling stops once the last page's left edge reaches the view's left edge.
            maxScrollOffset = (pageCount - 1) * getContentWidth();
            scrollOffset = Math.min(scrollOffset, maxScrollOffset);

            detachAndScrapAttachedViews(recycler);
            int itemCount = getItemCount();
            for (int page = 0; page < pageCount; page++) {
                for (int row = 0; row < rows; row++) {
                    for (int column = 0; column < columns; column++) {
                        int position = (page * itemsPerPage) + (columns * row) + column;
                        // The last page is only partly filled. Pushing all three counters to their
                        // limits and breaking ends every loop after this page's recycle.
                        if (position == itemCount) {
                            column = columns;
                            row = rows;
                            page = pageCount;
                            break;
                        }
                        View view = recycler.getViewForPosition(position);
                        addView(view);
                        //measure child margin with margins
                        measureChildWithMargins(view, usedWidth, usedHeight);
                        int childWidth = getDecoratedMeasuredWidth(view);
                        int childHeight = getDecoratedMeasuredHeight(view);
                        // Rects are reused per position across layouts; entries past the current
                        // item count stay in place.
                        Rect rect = childRects.get(position);
                        if (rect == null) {
                            rect = new Rect();
                        }
                        //column left position + current page offset
                        int left = cellWidth * column + getContentWidth() * (page);
                        int top = cellHeight * row;
                        rect.set(left, top, left + childWidth, top + childHeight);
                        childRects.put(position, rect);
                    }
                }
                //remove it from screen
                removeAndRecycleAllViews(recycler);
            }
            //draw the screen
            layoutVisibleItems(recycler, state);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        scrollBase = 0;
        scrollOffset = 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Children are scrapped first, so every visible item is re-added from its cached rect at
        // the new offset.
        detachAndScrapAttachedViews(recycler);
        int willScroll = dx;
        int target = scrollOffset + willScroll;

        // Clamps to [0, maxScrollOffset]. E.g. offset 900, max 1080 and dx 300 scroll 180. The
        // returned distance is what RecyclerView counts as consumed.
        if (target > maxScrollOffset) {
            willScroll = maxScrollOffset - scrollOffset;
        } else if (target < 0) {
            willScroll = 0 - scrollOffset;
        }

        scrollOffset += willScroll;
        offsetChildrenHorizontal(-willScroll);
        layoutVisibleItems(recycler, state);
        return willScroll;
    }

    /**
     * display visible size elements
     *
     * @param recycler
     * @param state
     */
    private void layoutVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {


        if (!state.isPreLayout()) {
            // The window is in unscrolled content coordinates, the same space as childRects.
            Rect displayRect = new Rect(scrollOffset + getPaddingLeft(), getPaddingTop(),
                    scrollOffset + getWidth() - getPaddingLeft()
                            - getPaddingRight(), getHeight()
                    - getPaddingTop() - getPaddingBottom());
            Rect childRect = new Rect();
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                childRect.left = getDecoratedLeft(child);
                childRect.top = getDecoratedTop(child);
                childRect.right = getDecoratedRight(child);
                childRect.bottom = getDecoratedBottom(child);
                if (!Rect.intersects(displayRect, childRect)) {
                    removeAndRecycleView(child, recycler);
                }
            }
            for (int i = 0; i < getItemCount(); i++) {
                // This relies on onLayoutChildren having stored a rect for every position below
                // getItemCount().
                if (Rect.intersects(displayRect, childRects.get(i))) {
                    View view = recycler.getViewForPosition(i);
                    addView(view);
                    measureChildWithMargins(view, usedWidth, usedHeight);
                    Rect rect = childRects.get(i);
                    // Subtracting scrollOffset maps content coordinates back to view coordinates.
                    layoutDecorated(view, rect.left - scrollOffset, rect.top,
                            rect.right - scrollOffset, rect.bottom);
                }
            }
        }
    }

    /**
     * get current available Content View Width
     */
    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * get current available Content View Height
     */
    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }


}
