package com.brirotro.game.tzfe;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int background = 2131034141;
        public static int black = 2131034146;
        public static int blue = 2131034147;
        public static int color_0 = 2131034160;
        public static int color_1024 = 2131034161;
        public static int color_128 = 2131034162;
        public static int color_16 = 2131034163;
        public static int color_16384 = 2131034164;
        public static int color_2 = 2131034165;
        public static int color_2048 = 2131034166;
        public static int color_256 = 2131034167;
        public static int color_32 = 2131034168;
        public static int color_32768 = 2131034169;
        public static int color_4 = 2131034170;
        public static int color_4096 = 2131034171;
        public static int color_512 = 2131034172;
        public static int color_64 = 2131034173;
        public static int color_8 = 2131034174;
        public static int color_8192 = 2131034175;
        public static int ic_launcher_background = 2131034197;
        public static int red = 2131034220;
        public static int white = 2131034235;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int record_item_corner_radius = 2131099770;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_arrow_back = 2131165296;
        public static int ic_arrow_forward = 2131165297;
        public static int ic_back = 2131165298;
        public static int ic_delete = 2131165299;
        public static int ic_email = 2131165300;
        public static int ic_history = 2131165301;
        public static int ic_info = 2131165302;
        public static int ic_launcher_background = 2131165303;
        public static int ic_launcher_foreground = 2131165304;
        public static int ic_setting = 2131165305;
        public static int ic_skin = 2131165306;
        public static int shape_2048_4 = 2131165321;
        public static int shape_current = 2131165322;
        public static int shape_record_card = 2131165323;
        public static int shape_record_item = 2131165324;
        public static int shape_record_tag = 2131165325;
        public static int shape_top = 2131165326;
        public static int skin = 2131165327;
        public static int skin_selected_bg = 2131165328;
    }

    public static final class id {
        private id() {}

        public static int fl_ad_container = 2131230812;
        public static int fl_container = 2131230813;
        public static int fl_game = 2131230814;
        public static int gav_records = 2131230817;
        public static int gav_settings = 2131230818;
        public static int gav_skin = 2131230819;
        public static int gv_bg = 2131230821;
        public static int gv_game = 2131230822;
        public static int gv_skin = 2131230823;
        public static int iv_back = 2131230835;
        public static int iv_email = 2131230836;
        public static int iv_replay = 2131230837;
        public static int ll_about = 2131230844;
        public static int ll_empty = 2131230845;
        public static int ll_feedback = 2131230846;
        public static int ll_game_records = 2131230847;
        public static int ll_record_item = 2131230848;
        public static int ll_skin_setting = 2131230849;
        public static int rel_title = 2131230869;
        public static int restart = 2131230870;
        public static int rl_root = 2131230873;
        public static int rv_records = 2131230874;
        public static int tv_best_score = 2131230927;
        public static int tv_date = 2131230928;
        public static int tv_duration = 2131230929;
        public static int tv_max = 2131230930;
        public static int tv_max_score = 2131230931;
        public static int tv_max_score_label = 2131230932;
        public static int tv_now = 2131230933;
        public static int tv_score = 2131230934;
        public static int tv_simple = 2131230935;
        public static int tv_skin_name = 2131230936;
        public static int tv_title = 2131230937;
        public static int tv_total_games = 2131230938;
        public static int tv_total_score = 2131230939;
        public static int tv_total_score_label = 2131230940;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427356;
        public static int activity_record = 2131427357;
        public static int activity_settings = 2131427358;
        public static int activity_skin = 2131427359;
        public static int activity_splash = 2131427360;
        public static int dialog_over = 2131427365;
        public static int dialog_win = 2131427366;
        public static int item_record = 2131427367;
        public static int skin_item = 2131427378;
    }

    public static final class menu {
        private menu() {}

        public static int main = 2131492864;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;
    }

    public static final class string {
        private string() {}

        public static int about_game = 2131623963;
        public static int about_game_desc = 2131623964;
        public static int about_message = 2131623965;
        public static int about_title = 2131623966;
        public static int app_name = 2131623968;
        public static int best_score = 2131623969;
        public static int cancel = 2131623970;
        public static int clear_records = 2131623971;
        public static int clear_records_message = 2131623972;
        public static int clear_records_title = 2131623973;
        public static int confirm = 2131623992;
        public static int feedback = 2131623997;
        public static int feedback_desc = 2131623998;
        public static int game_history = 2131623999;
        public static int game_records = 2131624000;
        public static int game_records_desc = 2131624001;
        public static int game_settings = 2131624002;
        public static int max_score = 2131624003;
        public static int max_score_label = 2131624004;
        public static int no_records = 2131624008;
        public static int no_records_desc = 2131624009;
        public static int now_score = 2131624013;
        public static int other_settings = 2131624022;
        public static int replay = 2131624023;
        public static int replay_cancel = 2131624024;
        public static int replay_confirm = 2131624025;
        public static int restart = 2131624026;
        public static int settings = 2131624035;
        public static int skin = 2131624036;
        public static int theme_skin = 2131624038;
        public static int theme_skin_desc = 2131624039;
        public static int total_games = 2131624040;
        public static int total_score_label = 2131624041;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 2131689477;
        public static int AppTheme = 2131689478;
        public static int AppTheme_Dialog = 2131689479;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;
    }
}
