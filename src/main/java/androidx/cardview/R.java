package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int cardBackgroundColor = 2130968763;
        public static final int cardCornerRadius = 2130968764;
        public static final int cardElevation = 2130968765;
        public static final int cardMaxElevation = 2130968767;
        public static final int cardPreventCornerOverlap = 2130968768;
        public static final int cardUseCompatPadding = 2130968769;
        public static final int cardViewStyle = 2130968770;
        public static final int contentPadding = 2130968883;
        public static final int contentPaddingBottom = 2130968884;
        public static final int contentPaddingLeft = 2130968886;
        public static final int contentPaddingRight = 2130968887;
        public static final int contentPaddingTop = 2130968889;
    }

    public static final class color {
        private color() {}

        public static final int cardview_dark_background = 2131099831;
        public static final int cardview_light_background = 2131099832;
        public static final int cardview_shadow_end_color = 2131099833;
        public static final int cardview_shadow_start_color = 2131099834;
    }

    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 2131165354;
        public static final int cardview_default_elevation = 2131165355;
        public static final int cardview_default_radius = 2131165356;
    }

    public static final class style {
        private style() {}

        public static final int Base_CardView = 2131886129;
        public static final int CardView = 2131886349;
        public static final int CardView_Dark = 2131886350;
        public static final int CardView_Light = 2131886351;
    }

    public static final class styleable {
        public static final int[] CardView = { 16843071, 16843072, 2130968763, 2130968764, 2130968765, 2130968767, 2130968768, 2130968769, 2130968883, 2130968884, 2130968886, 2130968887, 2130968889 };
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {}
    }
}
