package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        public static int fastScrollEnabled = 0x7f040221;
        public static int fastScrollHorizontalThumbDrawable = 0x7f040222;
        public static int fastScrollHorizontalTrackDrawable = 0x7f040223;
        public static int fastScrollVerticalThumbDrawable = 0x7f040224;
        public static int fastScrollVerticalTrackDrawable = 0x7f040225;
        public static int layoutManager = 0x7f040372;
        public static int recyclerViewStyle = 0x7f0404f8;
        public static int reverseLayout = 0x7f040500;
        public static int spanCount = 0x7f04057a;
        public static int stackFromEnd = 0x7f0405d1;

        private attr() {}
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 0x7f0700b5;
        public static int fastscroll_margin = 0x7f0700b6;
        public static int fastscroll_minimum_range = 0x7f0700b7;
        public static int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700c5;
        public static int item_touch_helper_swipe_escape_max_velocity = 0x7f0700c6;
        public static int item_touch_helper_swipe_escape_velocity = 0x7f0700c7;

        private dimen() {}
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 0x7f0a04f8;

        private id() {}
    }

    public static final class styleable {
        public static int[] RecyclerView = { 0x10100c4, 0x10100eb, 0x10100f1, 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040372, 0x7f040500, 0x7f04057a, 0x7f0405d1 };
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;

        private styleable() {}
    }
}
