package com.wh.stat;

public final class R {
    public static final class id {

        public static final int android_touch_listener = 2131361997;
        // touch 添加时预设的id

        public static final int tab = 2131364509;
        public static final int icon_url = 2131363095;
        public static final int title = 2131364625;
        public static final int mark = 2131363516;
        public static final int unmark = 2131365106;
        // tab

        public static final int next = 2131363848;
        public static final int previous = 2131363941;
        // viewpager

        public static final int content = 2131362664;
        public static final int name = 2131363804;
        public static final int desc = 2131362733;
        public static final int time = 2131364612;
        public static final int cancel = 2131362412;
        // notification

        public static final int url = 2131365122;
        public static final int enter = 2131362844;
        // web

        public static final int value = 2131365182;
        // input

        public static final int title2 = 2131364626;
        public static final int content2 = 2131362665;
        public static final int img_url = 2131363121;
        public static final int video_url = 2131365184;
        public static final int time_end = 2131364613;
        public static final int time_start = 2131364614;
        // details

        public static final int price = 2131363942;
        public static final int num = 2131363866;
        // order

        private id() {}
    }

    public static final class string {
        public static final int app_name = 2131820746;

        private string() {}
    }

}
