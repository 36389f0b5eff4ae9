package com.yh.easyswipemenu;

public final class R {
    private R(){}

    public static final class attr {
        private attr(){}

        public static final int contentView = 2130968919;
        public static final int canLeftSwipe = 2130968764;
        public static final int canRightSwipe = 2130968767;
        public static final int fraction = 2130969127;
        public static final int leftMenuView = 2130969327;
        public static final int rightMenuView = 2130969570;

    }

    public static final class styleable {
        public static final int[] EasySwipeMenuLayout = {2130968764, 2130968767, 2130968919, 2130969127, 2130969327, 2130969570};

        public static final int EasySwipeMenuLayout_canLeftSwipe = 0;
        public static final int EasySwipeMenuLayout_canRightSwipe = 1;
        public static final int EasySwipeMenuLayout_contentView = 2;
        public static final int EasySwipeMenuLayout_fraction = 3;
        public static final int EasySwipeMenuLayout_leftMenuView = 4;
        public static final int EasySwipeMenuLayout_rightMenuView = 5;

        private styleable(){}
    }
}
