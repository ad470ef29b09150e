package androidx.kotlin;

public final class R {
    public static final class attr {
        public static final int font = 2130772317;
        public static final int fontProviderAuthority = 2130772310;
        public static final int fontProviderCerts = 2130772313;
        public static final int fontProviderFetchStrategy = 2130772314;
        public static final int fontProviderFetchTimeout = 2130772315;
        public static final int fontProviderPackage = 2130772311;
        public static final int fontProviderQuery = 2130772312;
        public static final int fontStyle = 2130772316;
        public static final int fontWeight = 2130772318;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131427328;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131558400;
        public static final int notification_icon_bg_color = 2131558482;
        public static final int ripple_material_light = 2131558511;
        public static final int secondary_text_default_material_light = 2131558513;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296356;
        public static final int compat_button_inset_vertical_material = 2131296357;
        public static final int compat_button_padding_horizontal_material = 2131296358;
        public static final int compat_button_padding_vertical_material = 2131296359;
        public static final int compat_control_corner_material = 2131296360;
        public static final int notification_action_icon_size = 2131296412;
        public static final int notification_action_text_size = 2131296413;
        public static final int notification_big_circle_margin = 2131296414;
        public static final int notification_content_margin_start = 2131296285;
        public static final int notification_large_icon_height = 2131296415;
        public static final int notification_large_icon_width = 2131296416;
        public static final int notification_main_column_padding_top = 2131296286;
        public static final int notification_media_narrow_margin = 2131296287;
        public static final int notification_right_icon_size = 2131296417;
        public static final int notification_right_side_padding_top = 2131296283;
        public static final int notification_small_icon_background_padding = 2131296418;
        public static final int notification_small_icon_size_as_large = 2131296419;
        public static final int notification_subtext_size = 2131296420;
        public static final int notification_top_pad = 2131296421;
        public static final int notification_top_pad_large_text = 2131296422;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130838749;
        public static final int notification_bg = 2130838750;
        public static final int notification_bg_low = 2130838751;
        public static final int notification_bg_low_normal = 2130838752;
        public static final int notification_bg_low_pressed = 2130838753;
        public static final int notification_bg_normal = 2130838754;
        public static final int notification_bg_normal_pressed = 2130838755;
        public static final int notification_icon_background = 2130838756;
        public static final int notification_template_icon_bg = 2130839040;
        public static final int notification_template_icon_low_bg = 2130839041;
        public static final int notification_tile_bg = 2130838757;
        public static final int notify_panel_notification_icon_bg = 2130838758;
    }

    public static final class id {
        public static final int action_container = 2131690672;
        public static final int action_divider = 2131690679;
        public static final int action_image = 2131690673;
        public static final int action_text = 2131690674;
        public static final int actions = 2131690687;
        public static final int async = 2131689592;
        public static final int blocking = 2131689593;
        public static final int chronometer = 2131690683;
        public static final int forever = 2131689594;
        public static final int icon = 2131689622;
        public static final int icon_group = 2131690688;
        public static final int info = 2131690684;
        public static final int italic = 2131689595;
        public static final int line1 = 2131689484;
        public static final int line3 = 2131689485;
        public static final int normal = 2131689522;
        public static final int notification_background = 2131690685;
        public static final int notification_main_column = 2131690681;
        public static final int notification_main_column_container = 2131690680;
        public static final int right_icon = 2131690686;
        public static final int right_side = 2131690682;
        public static final int tag_transition_group = 2131689499;
        public static final int text = 2131689500;
        public static final int text2 = 2131689501;
        public static final int time = 2131689820;
        public static final int title = 2131689504;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131492874;
    }

    public static final class layout {
        public static final int notification_action = 2130903365;
        public static final int notification_action_tombstone = 2130903366;
        public static final int notification_template_custom_big = 2130903373;
        public static final int notification_template_icon_group = 2130903374;
        public static final int notification_template_part_chronometer = 2130903378;
        public static final int notification_template_part_time = 2130903379;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131230738;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131361928;
        public static final int TextAppearance_Compat_Notification_Info = 2131361929;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131362082;
        public static final int TextAppearance_Compat_Notification_Time = 2131361932;
        public static final int TextAppearance_Compat_Notification_Title = 2131361934;
        public static final int Widget_Compat_NotificationActionContainer = 2131361936;
        public static final int Widget_Compat_NotificationActionText = 2131361937;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130772310, 2130772311, 2130772312, 2130772313, 2130772314, 2130772315};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130772316, 2130772317, 2130772318};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
    }

    public R() {
    }
}
