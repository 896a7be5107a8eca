package com.cyvatix.sdk.publish;

public final class R {
    private R() {}
    public static final class anim {

        public static final int activity_close = 0x7f01000c;
        public static final int activity_open = 0x7f01000d;
        public static final int dialog_bottom_in = 0x7f01001e;
        public static final int dialog_bottom_out = 0x7f01001f;
        public static final int dialog_left_in = 0x7f010020;
        public static final int dialog_left_out = 0x7f010021;
        public static final int dialog_right_in = 0x7f010022;
        public static final int dialog_right_out = 0x7f010023;

        private anim() {}
    }
    public static final class drawable {

        public static final int background_circle = 0x7f070064;
        public static final int brvah_sample_footer_loading = 0x7f070065;
        public static final int brvah_sample_footer_loading_progress = 0x7f070066;
        public static final int circle_solid_main = 0x7f07006f;
        public static final int dislike_icon = 0x7f070076;
        public static final int pay_ali = 0x7f070163;
        public static final int pay_check = 0x7f070164;
        public static final int pay_close = 0x7f070165;
        public static final int pay_uncheck = 0x7f070166;
        public static final int pay_wechat = 0x7f070167;
        public static final int qiqu_back_web = 0x7f070168;
        public static final int qiqu_close = 0x7f070169;
        public static final int qiqu_close_web = 0x7f07016a;
        public static final int qiqu_float_button = 0x7f07016b;
        public static final int qiqu_float_button_press = 0x7f07016c;
        public static final int qiqu_float_logo = 0x7f07016d;
        public static final int qiqu_float_news = 0x7f07016e;
        public static final int qiqu_float_progress = 0x7f07016f;
        public static final int qiqu_ll_alipay = 0x7f070170;
        public static final int qiqu_ll_alipay_enable = 0x7f070171;
        public static final int qiqu_ll_wechatpay = 0x7f070172;
        public static final int qiqu_ll_wechatpay_enable = 0x7f070173;
        public static final int qiqu_menu_close = 0x7f070174;
        public static final int qiqu_menu_help = 0x7f070175;
        public static final int qiqu_menu_level = 0x7f070176;
        public static final int redpoint = 0x7f070177;
        public static final int sdk_dialog_bg = 0x7f070178;
        public static final int sdk_menu_background = 0x7f070179;
        public static final int sdk_menu_button = 0x7f07017a;
        public static final int sdk_menu_button_end = 0x7f07017b;
        public static final int sdk_menu_dialog_bottom_8 = 0x7f07017c;
        public static final int sdk_menu_dialog_top_8 = 0x7f07017d;
        public static final int sdk_menu_progress = 0x7f07017e;
        public static final int sdk_menu_progress_bg = 0x7f07017f;
        public static final int sdk_menu_progress_end = 0x7f070180;
        public static final int sdk_menu_toast_bg = 0x7f070181;
        public static final int sdk_rel_bg = 0x7f070182;
        public static final int sdk_splash_portrait = 0x7f070183;
        public static final int sdk_tx_bg = 0x7f070184;
        public static final int sdk_update = 0x7f070185;
        public static final int sdk_update_close = 0x7f070186;
        public static final int selector_checkbox = 0x7f070187;
        public static final int slience = 0x7f070188;
        public static final int voice = 0x7f0701ef;

        private drawable() {}
    }
    public static final class xml {

        public static final int file_paths = 0x7f110000;
        public static final int mtg_provider_paths = 0x7f110003;

        private xml() {}
    }
    public static final class color {

        public static final int sdk_menu_background = 0x7f0500ab;
        public static final int sdk_menu_bg = 0x7f0500ac;
        public static final int sdk_menu_bright_text = 0x7f0500ad;
        public static final int sdk_menu_dark_text = 0x7f0500ae;
        public static final int sdk_menu_progress = 0x7f0500af;
        public static final int sdk_menu_progress_bg = 0x7f0500b0;
        public static final int sdk_menu_progress_end = 0x7f0500b1;

        private color() {}
    }
    public static final class style {
        public static final int FloatMenuActivity = 0x7f0f00c7;
        public static final int PayCheckBoxTheme = 0x7f0f00c8;
        public static final int PopupAnimationLeft = 0x7f0f00d7;
        public static final int PopupAnimationRight = 0x7f0f00d8;
        public static final int anim_panel_up_from_bottom = 0x7f0f0200;
        public static final int m_progress_bar_style = 0x7f0f0205;
        public static final int native_insert_dialog = 0x7f0f0208;

        private style() {}
    }
    public static final class id {

        public static final int BaseQuickAdapter_databinding_support = 0x7f080001;
        public static final int BaseQuickAdapter_dragging_support = 0x7f080002;
        public static final int BaseQuickAdapter_swiping_support = 0x7f080003;
        public static final int BaseQuickAdapter_viewholder_support = 0x7f080004;
        public static final int bt_go_money = 0x7f080059;
        public static final int btn_download = 0x7f08005a;
        public static final int com_6kw_progress = 0x7f080067;
        public static final int com_6kw_webview = 0x7f080068;
        public static final int content = 0x7f08006a;
        public static final int drawerLayout = 0x7f08007a;
        public static final int frameLayout = 0x7f080089;
        public static final int image = 0x7f080092;
        public static final int imageView = 0x7f080093;
        public static final int iv_close = 0x7f080098;
        public static final int iv_integral_details = 0x7f080099;
        public static final int iv_level = 0x7f08009a;
        public static final int iv_level_details = 0x7f08009b;
        public static final int ll = 0x7f080192;
        public static final int load_more_load_end_view = 0x7f080193;
        public static final int load_more_load_fail_view = 0x7f080194;
        public static final int load_more_loading_view = 0x7f080195;
        public static final int loading_progress = 0x7f080196;
        public static final int loading_text = 0x7f080197;
        public static final int lv_dislike_custom = 0x7f080198;
        public static final int pay_ali = 0x7f0801e3;
        public static final int pay_ali_check = 0x7f0801e4;
        public static final int pay_close = 0x7f0801e5;
        public static final int pay_confirm = 0x7f0801e6;
        public static final int pay_goodname = 0x7f0801e7;
        public static final int pay_num = 0x7f0801e8;
        public static final int pay_rel = 0x7f0801e9;
        public static final int pay_way = 0x7f0801ea;
        public static final int pay_wechat = 0x7f0801eb;
        public static final int pay_wechat_check = 0x7f0801ec;
        public static final int preload_view = 0x7f0801ef;
        public static final int recyclerView = 0x7f0801f6;
        public static final int relative = 0x7f0801f7;
        public static final int rl_good = 0x7f0801fb;
        public static final int rl_money = 0x7f0801fc;
        public static final int rl_pay_way = 0x7f0801fd;
        public static final int sdk_canel = 0x7f080207;
        public static final int sdk_update = 0x7f080208;
        public static final int skip_view = 0x7f080219;
        public static final int splash_container = 0x7f080220;
        public static final int splash_holder = 0x7f080221;
        public static final int splash_main = 0x7f080222;
        public static final int text = 0x7f08023b;
        public static final int toast_text = 0x7f08024a;
        public static final int tv_game = 0x7f0802e7;
        public static final int tv_game_num = 0x7f0802e8;
        public static final int tv_integral = 0x7f0802e9;
        public static final int tv_integral_num = 0x7f0802ea;
        public static final int tv_level = 0x7f0802eb;
        public static final int tv_level_name = 0x7f0802ec;
        public static final int tv_prompt = 0x7f0802ee;
        public static final int version = 0x7f0802f4;
        public static final int videoview = 0x7f0802f5;
        public static final int voice = 0x7f0802f8;
        public static final int webview_progress = 0x7f0802f9;
        public static final int wechat_pay_webview = 0x7f0802fa;

        private id() {}
    }
    public static final class layout {

        public static final int activity_menu = 0x7f0b001c;
        public static final int brvah_quick_view_load_more = 0x7f0b0021;
        public static final int dialog_integral = 0x7f0b0031;
        public static final int dialog_level_details = 0x7f0b0032;
        public static final int dlg_dislike_custom = 0x7f0b0033;
        public static final int pay_dialog = 0x7f0b00b7;
        public static final int sdk_float_menu_list_item = 0x7f0b00b8;
        public static final int sdk_float_root_text = 0x7f0b00b9;
        public static final int sdk_image_left = 0x7f0b00ba;
        public static final int sdk_image_right = 0x7f0b00bb;
        public static final int sdk_popup = 0x7f0b00bc;
        public static final int sdk_popup_right = 0x7f0b00bd;
        public static final int sdk_update = 0x7f0b00be;
        public static final int sdk_web = 0x7f0b00bf;
        public static final int sdk_wechat_pay_web = 0x7f0b00c0;
        public static final int splash = 0x7f0b00c4;
        public static final int toast_layout = 0x7f0b00c8;

        private layout() {}
    }
    public static final class string {

        public static final int brvah_app_name = 0x7f0e0045;
        public static final int brvah_load_end = 0x7f0e0046;
        public static final int brvah_load_failed = 0x7f0e0047;
        public static final int brvah_loading = 0x7f0e0048;
        public static final int download = 0x7f0e004d;
        public static final int sdk_menu_integral_details2 = 0x7f0e0085;
        public static final int sdk_menu_level_details = 0x7f0e0086;
        public static final int sdk_menu_toast = 0x7f0e0087;

        private string() {}
    }
    public static final class dimen {

        public static final int def_height = 0x7f06005a;
        public static final int dp_10 = 0x7f060089;
        public static final int dp_4 = 0x7f06008a;
        public static final int dp_40 = 0x7f06008b;
        public static final int sdk_menu_text_12dp = 0x7f0600e4;
        public static final int sdk_menu_text_padding = 0x7f0600e5;
        public static final int sdk_menu_text_size = 0x7f0600e6;
        public static final int sdk_text_16sp = 0x7f0600e7;
        public static final int sdk_text_20sp = 0x7f0600e8;
        public static final int sdk_text_22sp = 0x7f0600e9;
        public static final int sdk_text_24sp = 0x7f0600ea;
        public static final int sp_14 = 0x7f0600eb;

        private dimen() {}
    }
}
