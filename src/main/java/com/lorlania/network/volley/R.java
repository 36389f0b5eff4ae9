package com.lorlania.network.volley;

public final class R {
    private R() {

    }

    public static final class id {
        public static final int iv_logo = 2131362894;
        public static final int tv_sub_title = 2131364562;
        public static final int tv_title = 2131364593;

        private id() {
        }
    }

    public static final class layout {
        public static final int toast_bg = 2131559390;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int bg_toast = 2131230920;

        private drawable() {
        }
    }

    public static final class color {
        public static final int back_color_one = 2131099680;
        public static final int back_grey = 2131099681;
        public static final int back_grey_line = 2131099682;
        public static final int black_trans50 = 2131099699;
        public static final int black_trans60 = 2131099700;
        public static final int blue = 2131099702;
        public static final int btn_title_black = 2131099720;
        public static final int btn_title_black1 = 2131099721;
        public static final int colorAccent = 2131099821;
        public static final int colorPrimary = 2131099832;
        public static final int colorPrimaryDark = 2131099833;
        public static final int color_orange = 2131099842;
        public static final int inter_pmt_bg_color = 2131100037;
        public static final int item_text_black = 2131100039;
        public static final int item_text_grey = 2131100041;
        public static final int list_item_line = 2131100056;
        public static final int net_ex_color = 2131100154;
        public static final int note_mode = 2131100155;
        public static final int red_text = 2131100177;
        public static final int red_trans50 = 2131100178;
        public static final int text = 2131100215;
        public static final int text_add_btn_back = 2131100216;
        public static final int text_add_btn_back_disable = 2131100217;
        public static final int text_add_btn_back_press = 2131100218;
        public static final int text_add_btn_title = 2131100219;
        public static final int tips_text = 2131100237;
        public static final int tips_title = 2131100238;
        public static final int tips_title_disable = 2131100239;
        public static final int tips_title_line = 2131100240;
        public static final int title_color = 2131100243;
        public static final int transparent30 = 2131100248;
        public static final int version_color_eight = 2131100256;
        public static final int version_color_five = 2131100257;
        public static final int version_color_four = 2131100258;
        public static final int version_color_one_black = 2131100259;
        public static final int version_color_seven = 2131100260;
        public static final int version_color_six_white = 2131100261;
        public static final int version_color_three = 2131100262;
        public static final int version_color_two = 2131100263;
        public static final int version_main_color_one_blue = 2131100268;
        public static final int white = 2131100286;
        public static final int white_trans60 = 2131100287;
        public static final int white_trans80 = 2131100288;

        private color() {
        }
    }
}
