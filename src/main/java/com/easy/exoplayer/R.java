package com.easy.exoplayer;

public final class R {

    public static final class color {
        public static int color_7f06003c = 2131099708;
        public static int color_7f06003d = 2131099709;
        public static int color_7f06004d = 2131099725;
        public static int color_7f060052 = 2131099730;
        public static int color_7f060053 = 2131099731;
        public static int color_7f060054 = 2131099732;
        public static int color_7f060058 = 2131099736;
        public static int color_7f060096 = 2131099798;
        public static int color_7f060097 = 2131099799;
        public static int color_7f060098 = 2131099800;
        public static int color_7f06009a = 2131099802;
        public static int color_7f06009d = 2131099805;
        public static int color_7f0600a9 = 2131099817;
        public static int color_7f060193 = 2131100051;
        public static int color_7f0601ca = 2131100106;
        public static int color_7f060247 = 2131100231;
        public static int color_7f060262 = 2131100258;
        public static int color_7f060263 = 2131100259;
        public static int color_7f060264 = 2131100260;
        public static int color_7f060272 = 2131100274;
    }

    public static final class drawable {
        public static int drawable_7f08019e = 2131231134;
        public static int drawable_7f0801cd = 2131231181;
        public static int drawable_7f0801cf = 2131231183;
        public static int drawable_7f0801d2 = 2131231186;
        public static int drawable_7f0801d5 = 2131231189;
        public static int drawable_7f0801d8 = 2131231192;
        public static int drawable_7f0801dc = 2131231196;
        public static int drawable_7f0801df = 2131231199;
        public static int drawable_7f0801e2 = 2131231202;
        public static int drawable_7f08024a = 2131231306;
        public static int drawable_7f08024b = 2131231307;
        public static int drawable_7f080255 = 2131231317;
        public static int drawable_7f080257 = 2131231319;
        public static int drawable_7f08026c = 2131231340;
        public static int drawable_7f08026d = 2131231341;
        public static int drawable_7f08026e = 2131231342;
        public static int drawable_7f08026f = 2131231343;
        public static int drawable_7f080270 = 2131231344;
        public static int drawable_7f080274 = 2131231348;
        public static int drawable_7f080275 = 2131231349;
        public static int drawable_7f080276 = 2131231350;
        public static int drawable_7f080277 = 2131231351;
        public static int drawable_7f080278 = 2131231352;
        public static int drawable_7f08027f = 2131231359;
        public static int drawable_7f080281 = 2131231361;
        public static int drawable_7f080282 = 2131231362;
        public static int drawable_7f080061 = 2131230817;
        public static int drawable_7f08029c = 2131231388;
        public static int drawable_7f080068 = 2131230824;
        public static int drawable_7f08029e = 2131231390;
        public static int drawable_7f08009a = 2131230874;
        public static int drawable_7f0802a0 = 2131231392;
        public static int drawable_7f0800ce = 2131230926;
        public static int drawable_7f0802a1 = 2131231393;
        public static int drawable_7f0800e5 = 2131230949;
        public static int drawable_7f0802a3 = 2131231395;
        public static int drawable_7f0800e7 = 2131230951;
        public static int drawable_7f0802a5 = 2131231397;
        public static int drawable_7f0800e9 = 2131230953;
        public static int drawable_7f0802a7 = 2131231399;
        public static int drawable_7f0800eb = 2131230955;
        public static int drawable_7f0802a9 = 2131231401;
        public static int drawable_7f0800ed = 2131230957;
        public static int drawable_7f0802ab = 2131231403;
        public static int drawable_7f0800ef = 2131230959;
        public static int drawable_7f0802ad = 2131231405;
        public static int drawable_7f0800f1 = 2131230961;
        public static int drawable_7f0802af = 2131231407;
        public static int drawable_7f0800f3 = 2131230963;
        public static int drawable_7f0802b1 = 2131231409;
        public static int drawable_7f0800f5 = 2131230965;
        public static int drawable_7f0802ee = 2131231470;
        public static int drawable_7f0800f7 = 2131230967;
        public static int drawable_7f080342 = 2131231554;
        public static int drawable_7f080133 = 2131231027;
        public static int drawable_7f080363 = 2131231587;
        public static int drawable_7f080144 = 2131231044;
        public static int drawable_7f08041f = 2131231775;
        public static int drawable_7f080146 = 2131231046;
        public static int drawable_7f08055b = 2131232091;
        public static int drawable_7f080148 = 2131231048;
        public static int drawable_7f08055c = 2131232092;
        public static int drawable_7f08014a = 2131231050;
        public static int drawable_7f080568 = 2131232104;
        public static int drawable_7f08014c = 2131231052;
        public static int drawable_7f0805af = 2131232175;
        public static int drawable_7f08014e = 2131231054;
        public static int drawable_7f0805cc = 2131232204;
        public static int drawable_7f080155 = 2131231061;
        public static int drawable_7f0805cd = 2131232205;
        public static int drawable_7f080157 = 2131231063;
        public static int drawable_7f0805ce = 2131232206;
        public static int drawable_7f080159 = 2131231065;
        public static int drawable_7f0805cf = 2131232207;
        public static int drawable_7f08019c = 2131231132;
        public static int drawable_7f0805d0 = 2131232208;
        public static int drawable_7f08019d = 2131231133;
        public static int drawable_7f0805d1 = 2131232209;
    }

    public static final class id {
        public static int id_7f0b012c = 2131427628;
        public static int id_7f0b013d = 2131427645;
        public static int textView1 = 2131427779;
        public static int imageView1 = 2131427780;
        public static int textView2 = 2131427790;
        public static int imageView2 = 2131427794;
        public static int imageView3 = 2131427799;
        public static int imageView4 = 2131427809;
        public static int textView3 = 2131427810;
        public static int textView4 = 2131427811;
        public static int timeBar = 2131427813;
        public static int textView5 = 2131427827;
        public static int trackRecyclerView = 2131427828;
        public static int textView6 = 2131427829;
        public static int id_7f0b0482 = 2131428482;
        public static int speedRecyclerView = 2131428513;
        public static int id_7f0b04a6 = 2131428518;
        public static int id_7f0b04e2 = 2131428578;
        public static int id_7f0b0502 = 2131428610;
        // The names the bindings look up, at the values of the unnamed entries above (aapt2
        // numbers a type's entries in the order of their names).
        public static int player_view = 2131428482;
        public static int constraints = 2131427628;
        public static int control_view = 2131427645;
        public static int recycler_view = 2131428518;
        public static int surface_view = 2131428578;
        public static int text_view = 2131428610;
    }

    public static final class layout {
        public static int activity_exo_player = 2131623977;
        public static int custom_exo_track_selection_dialog = 2131624077;
        public static int dialog_exo_speed = 2131624104;
        public static int exo_list_player_control = 2131624135;
        public static int exo_player_control = 2131624136;
        public static int layout_7f0e017e = 2131624318;
        public static int layout_7f0e017f = 2131624319;
        public static int layout_7f0e02f9 = 2131624697;
        public static int layout_7f0e030d = 2131624717;
        public static int layout_7f0e0310 = 2131624720;
        public static int layout_7f0e0311 = 2131624721;
        // As for the ids: the layouts the bindings inflate, at the unnamed entries' values.
        public static int item_exo_dash = 2131624318;
        public static int item_exo_speed = 2131624319;
        public static int track_selection_dialog = 2131624697;
        public static int view_easy_exoplayer = 2131624717;
        public static int view_exo_video_list = 2131624720;
        public static int view_ijk_player_control = 2131624721;
    }

    public static final class mipmap {
        public static int ic_back = 2131689476;
    }

    public static final class string {
        public static int string_7f1300f9 = 2131951865;
        public static int string_7f130199 = 2131952025;
        public static int string_7f13019a = 2131952026;
        public static int string_7f130258 = 2131952216;
        public static int string_7f1302d3 = 2131952339;
        public static int string_7f1302d5 = 2131952341;
        public static int string_7f1302d6 = 2131952342;
        public static int string_7f1302f8 = 2131952376;
        public static int string_7f130313 = 2131952403;
        public static int string_7f130314 = 2131952404;
        public static int string_7f130343 = 2131952451;
        public static int string_7f130344 = 2131952452;
        public static int string_7f13034b = 2131952459;
        public static int string_7f13064f = 2131953231;
    }

    public static final class style {
        public static int style_7f14000d = 2132017165;
        public static int style_7f14010c = 2132017420;
        public static int style_7f140219 = 2132017689;
        public static int style_7f140222 = 2132017698;
        public static int style_7f140299 = 2132017817;
    }
}
