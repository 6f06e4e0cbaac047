/*
 * Maps the names of string and drawable resources to the int ids that Android resource lookups
 * take, in two nested holders, StringIds and DrawableIds. Nothing here is computed. Most fields
 * are constant variables, and their values are copied into any class that reads them. A few blank
 * finals in each holder get their values from that holder's static block. An id works only while
 * it equals the id the resource build gave that name; a value that matches no entry makes a lookup
 * such as Resources.getString(int) throw Resources.NotFoundException.
 */
package velrato.android.library.neohealth;

/**
 * Resource identifiers for this library's strings and drawables.
 */
public final class ResourceIds {

    /**
     * Holds only string ids. Its lowest value, 2131755008, is above DrawableIds' highest,
     * 2131231328, so no value here equals one there. Two kinds of field sit side by side: fields
     * with an initializer are constant variables, and blank finals are filled in by the static
     * block at the end. Reading a constant variable does not start class initialization; reading a
     * blank final such as activity_level_1 does, and that runs the static block once.
     */
    public static final class StringIds {

        /**
         * Because this is a constant variable, the compiler copies its value into each class that
         * reads it. A caller built against 2131755092 keeps passing 2131755092 even if this line
         * changes and only ResourceIds is rebuilt, so any change here needs every reader
         * recompiled as well.
         */
        public static final int all = 2131755092;

        /**
         * Fields follow neither name order nor value order. action_login (2131755046) sits just
         * above activity_browser_title (2131755053), yet closed (2131755219) sits below cm
         * (2131755277). A new id can go anywhere in the holder without affecting any other field.
         */
        public static final int action_forgot_password = 2131755045;
        public static final int action_login = 2131755046;
        public static final int activity_browser_title = 2131755053;
        public static final int activity_filter_muscle_group_title = 2131755057;
        /**
         * For equipment the activitysearch_ ids come as an all and a none pair, while muscle
         * groups have only an all entry. The field named all at the top of the holder is a
         * separate id with its own value.
         */
        public static final int activitysearch_activity_added = 2131755084;
        public static final int activitysearch_filter_equipment_all = 2131755085;
        public static final int activitysearch_filter_equipment_none = 2131755086;
        public static final int activitysearch_filter_musclegroups_all = 2131755087;
        public static final int activity_filter_equipment_title = 2131755056;
        /**
         * As with every field here, the int is only a key; the text it names is stored in the
         * resource table, not in this class.
         */
        public static final int app_name = 2131755098;
        public static final int birthday = 2131755132;
        public static final int bodymetricslist_more = 2131755143;
        public static final int bottom_sheet_behavior = 2131755147;
        public static final int calories = 2131755155;
        public static final int calories_short = 2131755157;
        public static final int carbohydrates = 2131755160;
        /**
         * Opening-hours ids are scattered: this one, then closed and closed_since just below, and
         * opening_hours_unknown, open_till and open_at further down. Nothing in the class groups
         * them, so their names are the only way to find them all.
         */
        public static final int clubinfo_today_opening_hours_24h = 2131755274;
        public static final int cm = 2131755277;
        public static final int closed = 2131755219;
        public static final int closed_since = 2131755220;
        /**
         * default_domain and default_domain_test are two ids with different values. The class
         * holds both and chooses neither, so any switch between live and test happens outside it.
         */
        public static final int default_domain = 2131755351;
        public static final int default_domain_test = 2131755352;
        public static final int delete = 2131755354;
        public static final int device_setting_activity_level = 2131755360;
        public static final int dialog_achievement_title = 2131755372;
        public static final int dialog_button_cancel = 2131755376;
        public static final int dialog_button_delete = 2131755377;
        public static final int dialog_button_ok = 2131755382;
        public static final int dialog_confirmation_title = 2131755387;
        public static final int dialog_rate_app_button_rate = 2131755394;
        public static final int dialog_rate_app_text = 2131755395;
        /**
         * Distance comes as imperial and metric pairs, each with a label id and a distance_unit_
         * id, and speed_ and speed_unit_ further down follow the same pattern. Weight has only the
         * weight_unit_ pair. Nothing links one member of a pair to its partner, so adding a unit
         * system means adding a field to each group by hand.
         */
        public static final int distance_imperial = 2131755403;
        public static final int distance_metric = 2131755404;
        public static final int distance_unit_imperial = 2131755405;
        public static final int distance_unit_metric = 2131755406;
        /**
         * error and error_server_timeout are general messages, kept apart from the sync-specific
         * errors under sync_status_error_ further down.
         */
        public static final int error = 2131755426;
        public static final int error_server_timeout = 2131755431;
        public static final int fats = 2131755445;
        public static final int fcm_fallback_notification_channel_label = 2131755447;
        public static final int feedback_mail_content = 2131755448;
        public static final int feedback_options_ask_question = 2131755449;
        public static final int feedback_options_feature = 2131755450;
        public static final int feedback_options_problem = 2131755451;
        public static final int feedback_options_review = 2131755452;
        /**
         * The field name is only the Java handle, and the lookup uses the int. Renaming
         * hp__hidePassword leaves every lookup unchanged, while changing 2131755522 makes it fetch
         * a different resource or none at all.
         */
        public static final int hp__hidePassword = 2131755522;
        public static final int hp__showPassword = 2131755523;
        public static final int copy = 2131755338;
        public static final int opening_hours_unknown = 2131755722;
        public static final int open_till = 2131755721;
        public static final int open_at = 2131755719;
        /**
         * The duration_..._veryshort ids cover hours, hundredths of a second, minutes and seconds.
         * This holder has only these very short forms and no longer variants.
         */
        public static final int duration_hours_veryshort = 2131755408;
        public static final int duration_hundredth_seconds_veryshort = 2131755409;
        public static final int duration_minutes_veryshort = 2131755410;
        public static final int duration_seconds_veryshort = 2131755411;
        /**
         * activity_level_1 and activity_level_2 are blank finals, not constant variables. The
         * compiler requires each to be assigned exactly once, which the static block does, and a
         * missing or second assignment fails compilation. Because they are not constants, readers
         * fetch them at run time instead of inlining them, and they cannot be case labels in a
         * switch, while fields such as email below can.
         */
        public static final int activity_level_1;
        public static final int activity_level_2;
        public static final int email = 2131755421;
        public static final int female = 2131755453;
        public static final int forgot_password = 2131755465;
        public static final int gender = 2131755469;
        public static final int gram_short = 2131755482;
        public static final int graph = 2131755483;
        public static final int height = 2131755513;
        /**
         * The four hostname ids cover live and test, each in a plain and a static form:
         * hostname_live with hostname_static_live, and hostname_test with hostname_static_test. As
         * with default_domain, both sides sit here and nothing in this class picks between them.
         */
        public static final int hostname_live = 2131755518;
        public static final int hostname_static_live = 2131755519;
        public static final int hostname_static_test = 2131755520;
        public static final int hostname_test = 2131755521;
        public static final int inch = 2131755524;
        public static final int input_error_amount_too_large = 2131755538;
        public static final int input_error_amount_too_small = 2131755539;
        public static final int input_hint_email = 2131755540;
        public static final int input_hint_password = 2131755541;
        /**
         * These two very short imperial length ids go with inch above and user_length_imperial
         * further down. On the metric side this holder has only cm.
         */
        public static final int length_imperial_feet_veryshort = 2131755551;
        public static final int length_imperial_inch_veryshort = 2131755552;
        /**
         * The five level_ ids are listed alphabetically, so their order in the source says nothing
         * about which level ranks higher.
         */
        public static final int level_advanced = 2131755554;
        public static final int level_beginner = 2131755556;
        public static final int level_expert = 2131755557;
        public static final int level_intermediate = 2131755558;
        public static final int level_novice = 2131755559;
        public static final int list = 2131755564;
        public static final int loading = 2131755565;
        public static final int loginselect_login_existing_account = 2131755575;
        public static final int loginselect_login_with_facebook = 2131755576;
        public static final int loginselect_no_registration = 2131755577;
        public static final int loginselect_signup_with_email = 2131755578;
        public static final int logout_confirmation = 2131755582;
        public static final int logout = 2131755581;
        public static final int male = 2131755584;
        public static final int menu_delete = 2131755604;
        public static final int menu_edit = 2131755606;
        public static final int menu_search_hint = 2131755614;
        /**
         * Each of the prefixes go, one, onyx and pulse has a buy_url, a name and a subtitle id.
         * All twelve are blank finals set in the static block, while the three onyx instruction
         * ids below have ordinary initializers. A new prefix needs its three declarations here and
         * three matching assignments in the static block, or the class will not compile.
         */
        public static final int neo_health_go_buy_url;
        public static final int neo_health_go_name;
        public static final int neo_health_go_subtitle;
        public static final int neo_health_one_buy_url;
        public static final int neo_health_one_name;
        public static final int neo_health_one_subtitle;
        public static final int neo_health_onyx_buy_url;
        /**
         * Only onyx has instruction ids. They are numbered 1 to 3 in their names and take the
         * consecutive values 2131755665 to 2131755667, and DrawableIds has a matching
         * neo_health_onyx_instruction image.
         */
        public static final int neo_health_onyx_instruction_1 = 2131755665;
        public static final int neo_health_onyx_instruction_2 = 2131755666;
        public static final int neo_health_onyx_instruction_3 = 2131755667;
        public static final int neo_health_onyx_name;
        public static final int neo_health_onyx_subtitle;
        public static final int neo_health_pulse_buy_url;
        public static final int neo_health_pulse_name;
        public static final int neo_health_pulse_subtitle;
        public static final int later = 2131755550;
        public static final int new_data_received = 2131755675;
        public static final int new_workout = 2131755676;
        public static final int no = 2131755679;
        /**
         * The three option_sync_ ids are separate constants with neighbouring values 2131755726 to
         * 2131755728. Nothing in the class turns a setting into one of them.
         */
        public static final int option_sync_auto = 2131755726;
        public static final int option_sync_auto_off = 2131755727;
        public static final int option_sync_wifi_only = 2131755728;
        /**
         * Ordinal values do not follow ordinal order: fifth is 2131755730, first 2131755731,
         * fourth 2131755732, second 2131755733 and third 2131755734. Adding 1 to ordinal_first
         * gives ordinal_fourth, not ordinal_second, so each ordinal has to be picked by its field.
         * Only first to fifth exist here.
         */
        public static final int ordinal_fifth = 2131755730;
        public static final int ordinal_first = 2131755731;
        public static final int ordinal_fourth = 2131755732;
        public static final int ordinal_second = 2131755733;
        public static final int ordinal_third = 2131755734;
        public static final int password = 2131755737;
        public static final int password_toggle_content_description = 2131755742;
        public static final int path_password_eye = 2131755743;
        public static final int path_password_eye_mask_strike_through = 2131755744;
        public static final int path_password_eye_mask_visible = 2131755745;
        public static final int path_password_strike_through = 2131755746;
        public static final int personal_information = 2131755752;
        /**
         * The three please_enter_ ids ask for birthday, height and weight, matching the birthday,
         * height and weight ids elsewhere in the holder.
         */
        public static final int please_enter_birthday = 2131755768;
        public static final int please_enter_height = 2131755769;
        public static final int please_enter_weight = 2131755770;
        /**
         * The plan_goal_ values do rise with the number in each name, 2131755762 to 2131755766.
         * For example, plan_goal_1_shape plus 2 gives 2131755764, which is plan_goal_3_vitality.
         * Nothing in this class guarantees that spacing, though, so such arithmetic holds only
         * while the values stay consecutive.
         */
        public static final int plan_goal_1_shape = 2131755762;
        public static final int plan_goal_2_power = 2131755763;
        public static final int plan_goal_3_vitality = 2131755764;
        public static final int plan_goal_4_performance = 2131755765;
        public static final int plan_goal_5_rehab = 2131755766;
        public static final int progress_tracker_no_data = 2131755795;
        public static final int proteins = 2131755806;
        public static final int reset = 2131755823;
        public static final int save = 2131755826;
        public static final int search_menu_title = 2131755831;
        public static final int settings_label_option_distance_unit = 2131755841;
        public static final int settings_label_option_weight_unit = 2131755842;
        /**
         * The logged-in labels are split up: settings_logged_in_basicauth is here, and
         * settings_logged_in_facebook sits in a later block beside settings_section_sync.
         */
        public static final int settings_logged_in_basicauth = 2131755849;
        public static final int signup_already_email_exists = 2131755864;
        public static final int signup_already_email_exists_title = 2131755865;
        public static final int signupemail_title = 2131755873;
        public static final int signuplogin_button_login_my_account = 2131755875;
        public static final int signuplogin_button_signup_email = 2131755876;
        /**
         * Network and login errors each pair a title id with a message id, such as
         * signuplogin_error_network with signuplogin_error_network_message. The facebook login
         * error has only a message id.
         */
        public static final int signuplogin_error_network = 2131755878;
        public static final int signuplogin_error_network_message = 2131755879;
        public static final int signuplogin_logging_in = 2131755880;
        public static final int signuplogin_login_error = 2131755882;
        public static final int signuplogin_login_error_message = 2131755883;
        public static final int signuplogin_login_facebook_error_message = 2131755884;
        public static final int signuplogin_registering = 2131755886;
        public static final int signuplogin_signup_success = 2131755891;
        public static final int signuplogin_success_message = 2131755893;
        public static final int speed_imperial = 2131755931;
        public static final int speed_metric = 2131755932;
        public static final int speed_unit_imperial = 2131755933;
        public static final int speed_unit_metric = 2131755934;
        public static final int status_bar_notification_info_overflow = 2131755946;
        public static final int support_link = 2131755952;
        public static final int sync = 2131755953;
        public static final int sync_last = 2131755954;
        /**
         * There are seven sync_status_error_ ids: auth, generic, server, server unavailable, ssl,
         * too many failed logins and too many requests. sync_notification_title_error below is a
         * separate title id, not part of this set.
         */
        public static final int sync_status_error_auth = 2131755968;
        public static final int sync_status_error_generic = 2131755969;
        public static final int sync_status_error_server = 2131755970;
        public static final int sync_status_error_server_unavailable = 2131755971;
        public static final int sync_status_error_ssl = 2131755972;
        public static final int sync_status_error_too_many_failed_logins = 2131755974;
        public static final int sync_status_error_too_many_requests = 2131755975;
        public static final int since_the_beginning = 2131755895;
        public static final int sync_notification_title_error = 2131755956;
        public static final int syncing = 2131755982;
        /**
         * The tagmanager_preview_dialog_ ids give one dialog its button, message and title texts,
         * each as its own constant.
         */
        public static final int tagmanager_preview_dialog_button = 2131755984;
        public static final int tagmanager_preview_dialog_message = 2131755985;
        public static final int tagmanager_preview_dialog_title = 2131755986;
        public static final int time_frame = 2131755993;
        public static final int today = 2131755994;
        public static final int try_again_later = 2131756024;
        public static final int user_length_imperial = 2131756040;
        public static final int validate_invalid_value = 2131756052;
        public static final int validate_please_enter_value = 2131756053;
        /**
         * These are ids of string resources. The int is neither a key nor a URL, and the text it
         * names can be reached only through a resource lookup.
         */
        public static final int vitalence_api_key = 2131756054;
        public static final int vitalence_api_url = 2131756055;
        public static final int log_manually = 2131755567;
        public static final int log_with_scale = 2131755568;
        public static final int weight = 2131756061;
        public static final int weight_unit_imperial = 2131756062;
        public static final int weight_unit_metric = 2131756063;
        /**
         * yesterday holds the largest value in this holder, 2131756138, which is 15727509 below
         * Integer.MAX_VALUE, so every value here fits in a positive int.
         */
        public static final int yesterday = 2131756138;

        /**
         * Fields with the abc_ prefix use the naming of the AppCompat library's resources. A copy
         * kept here is correct only while it equals the id the build assigns to that name.
         * Resource ids can move between builds when resources are added or removed, so these
         * values need rechecking whenever the resource set changes.
         */
        public static final int abc_searchview_description_search = 2131755031;
        public static final int abc_searchview_description_query = 2131755030;
        public static final int abc_searchview_description_clear = 2131755029;
        public static final int abc_searchview_description_submit = 2131755032;
        public static final int abc_searchview_description_voice = 2131755033;
        public static final int abc_shareactionprovider_share_with_application = 2131755035;
        public static final int abc_shareactionprovider_share_with = 2131755034;
        public static final int abc_search_hint = 2131755028;
        public static final int abc_action_mode_done = 2131755011;
        public static final int abc_activitychooserview_choose_application = 2131755013;
        public static final int abc_activity_chooser_view_see_all = 2131755012;
        public static final int abc_action_menu_overflow_description = 2131755010;
        public static final int abc_action_bar_up_description = 2131755009;
        public static final int abc_action_bar_home_description = 2131755008;
        public static final int abc_capital_off = 2131755014;
        public static final int abc_capital_on = 2131755015;
        public static final int abc_toolbar_collapse_description = 2131755036;

        /**
         * The progress tracker, body metrics edit, muscle group tooltip and achievement ids are
         * plain constants, and their source order is unrelated to their values.
         */
        public static final int progress_tracker_select_body_metrics_title = 2131755796;
        public static final int bodymetrics_edit = 2131755142;
        public static final int progress_tracker_title = 2131755797;
        public static final int tooltip_muscle_group_filter = 2131756013;
        public static final int achievements_title = 2131755044;
        public static final int achieved_on = 2131755043;

        /**
         * alternative_signup_ and password_reset_ each have a title, a success message and a
         * success_url id, while signup_pro_ has a failed message in place of the URL. register,
         * register_free_title and register_pro_title stand alone.
         */
        public static final int register_free_title = 2131755811;
        public static final int register_pro_title = 2131755813;
        public static final int register = 2131755810;
        public static final int alternative_signup_title = 2131755095;
        public static final int alternative_signup_success_message = 2131755093;
        public static final int alternative_signup_success_url = 2131755094;
        public static final int password_reset_title = 2131755740;
        public static final int password_reset_success_message = 2131755738;
        public static final int password_reset_success_url = 2131755739;
        public static final int signup_pro_title = 2131755871;
        public static final int signup_pro_success_message = 2131755870;
        public static final int signup_pro_failed_message = 2131755868;
        public static final int settings_section_sync = 2131755857;
        public static final int settings_logged_in_facebook = 2131755850;
        public static final int terms_and_conditions = 2131755988;
        public static final int settings_title = 2131755860;

        public static final int dev_settings_title = 2131755356;

        public static final int play_workout = 2131755767;

        /**
         * messenger_send_button_text and com_facebook_send_button_text are two different ids,
         * 2131755624 and 2131755306, so swapping one for the other changes which text is fetched.
         */
        public static final int messenger_send_button_text = 2131755624;
        public static final int com_facebook_send_button_text = 2131755306;
        public static final int com_facebook_like_button_liked = 2131755295;
        public static final int com_facebook_like_button_not_liked = 2131755296;

        /**
         * These two are string ids like the rest, so a lookup returns whatever text they name,
         * despite names that sound like a behaviour and a pattern.
         */
        public static final int appbar_scrolling_view_behavior = 2131755099;
        public static final int character_counter_pattern = 2131755190;

        /**
         * The twelve abc_font_family_ ids are consecutive, running from 2131755016 to 2131755027
         * in the same order as the lines.
         */
        public static final int abc_font_family_body_1_material = 2131755016;
        public static final int abc_font_family_body_2_material = 2131755017;
        public static final int abc_font_family_button_material = 2131755018;
        public static final int abc_font_family_caption_material = 2131755019;
        public static final int abc_font_family_display_1_material = 2131755020;
        public static final int abc_font_family_display_2_material = 2131755021;
        public static final int abc_font_family_display_3_material = 2131755022;
        public static final int abc_font_family_display_4_material = 2131755023;
        public static final int abc_font_family_headline_material = 2131755024;
        public static final int abc_font_family_menu_material = 2131755025;
        public static final int abc_font_family_subhead_material = 2131755026;
        public static final int abc_font_family_title_material = 2131755027;

        /* Facebook strings */
        public static final int com_facebook_loginview_log_in_button = 2131755299;
        /**
         * Values here do not follow the line order: log_in_button is 2131755299, log_out_button
         * 2131755303, and cancel_action is lower than both at 2131755298.
         */
        public static final int com_facebook_loginview_log_out_button = 2131755303;
        public static final int com_facebook_loginview_log_in_button_long = 2131755301;
        public static final int com_facebook_loginview_log_out_action = 2131755302;
        public static final int com_facebook_loginview_cancel_action = 2131755298;
        public static final int com_facebook_loginview_logged_in_as = 2131755304;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131755305;
        public static final int com_facebook_loginview_log_in_button_continue = 2131755300;
        public static final int com_facebook_share_button_text = 2131755307;
        public static final int com_facebook_tooltip_default = 2131755313;
        public static final int com_facebook_smart_login_confirmation_cancel = 2131755310;
        public static final int com_facebook_smart_login_confirmation_continue_as = 2131755311;
        public static final int com_facebook_smart_login_confirmation_title = 2131755312;
        public static final int com_facebook_smart_device_instructions = 2131755308;
        public static final int com_facebook_smart_device_instructions_or = 2131755309;
        public static final int com_facebook_device_auth_instructions = 2131755291;
        public static final int com_facebook_image_download_unknown_error = 2131755292;
        public static final int com_facebook_internet_permission_error_title = 2131755294;
        public static final int com_facebook_internet_permission_error_message = 2131755293;
        public static final int com_facebook_loading = 2131755297;

        /* Google Play Services strings */
        public static final int common_google_play_services_unknown_issue = 2131755323;
        /**
         * Each of the install, enable and update cases has a text, a title and a button id. Values
         * again ignore line order: unknown_issue, listed first, is 2131755323, above
         * notification_channel_name's 2131755321.
         */
        public static final int common_google_play_services_notification_channel_name = 2131755321;
        public static final int common_google_play_services_notification_ticker = 2131755322;
        public static final int common_google_play_services_unsupported_text = 2131755324;
        public static final int common_google_play_services_update_text = 2131755326;
        public static final int common_google_play_services_updating_text = 2131755328;
        public static final int common_google_play_services_update_title = 2131755327;
        public static final int common_google_play_services_update_button = 2131755325;
        public static final int common_google_play_services_enable_text = 2131755316;
        public static final int common_google_play_services_enable_title = 2131755317;
        public static final int common_google_play_services_enable_button = 2131755315;
        public static final int common_google_play_services_install_text = 2131755319;
        public static final int common_google_play_services_install_title = 2131755320;
        public static final int common_google_play_services_install_button = 2131755318;
        public static final int common_signin_button_text = 2131755331;
        public static final int common_signin_button_text_long = 2131755332;
        public static final int common_google_play_services_wear_update_text = 2131755329;
        public static final int common_open_on_phone = 2131755330;

        /**
         * These are the last constant variables in StringIds. The blank finals declared above
         * receive their values only in the static block that follows.
         */
        public static final int autologin_url = 2131755112;
        public static final int assetpath_preload_i18n = 2131755111;

        static {
            // Runs once, when StringIds is first initialized, and assigns all fourteen blank
            // finals of this holder: activity_level_1, activity_level_2 and the twelve neo_health_
            // name, subtitle and buy_url ids. Reading StringIds.all does not run it, because that
            // field is a constant variable. Reading StringIds.neo_health_go_name does, and after
            // that all fourteen hold their values.
            activity_level_1 = 2131755061;
            activity_level_2 = 2131755062;
            neo_health_go_buy_url = 2131755656;
            neo_health_go_name = 2131755657;
            neo_health_go_subtitle = 2131755658;
            neo_health_one_buy_url = 2131755659;
            neo_health_one_name = 2131755660;
            neo_health_one_subtitle = 2131755661;
            neo_health_onyx_buy_url = 2131755663;
            neo_health_onyx_name = 2131755668;
            neo_health_onyx_subtitle = 2131755669;
            neo_health_pulse_buy_url = 2131755672;
            neo_health_pulse_name = 2131755673;
            neo_health_pulse_subtitle = 2131755674;
        }
    }

    /**
     * Holds drawable ids, with values from 2131230730 to 2131231328, all below every StringIds
     * value. It uses the same split as StringIds: constant variables are inlined into readers, and
     * eight blank finals for the neo_health_ thumb and detail images get their values from the
     * static block at its end.
     */
    public static final class DrawableIds {

        public static final int stars = 2131231312;
        public static final int i = 2131230946;
        public static final int img_pro = 2131231175;
        /**
         * The img_yourock_ images come as left, middle and right pieces for label, stars and stars
         * tail, plus one img_yourock_text. Each piece is a separate id, and nothing here joins
         * them into a single image.
         */
        public static final int img_yourock_label_left = 2131231192;
        public static final int img_yourock_label_middle = 2131231193;
        public static final int img_yourock_label_right = 2131231194;
        public static final int img_yourock_stars_left = 2131231195;
        public static final int img_yourock_stars_middle = 2131231196;
        public static final int img_yourock_stars_right = 2131231197;
        public static final int img_yourock_stars_tail_left = 2131231198;
        public static final int img_yourock_stars_tail_middle = 2131231199;
        public static final int img_yourock_stars_tail_right = 2131231200;
        public static final int img_yourock_text = 2131231201;

        public static final int arrow_dropdown = 2131230820;

        /**
         * The six callout_ ids cover every mix of left, middle or right with top or bottom, and
         * their values rise in line order.
         */
        public static final int callout_left_bottom = 2131230846;
        public static final int callout_left_top = 2131230847;
        public static final int callout_middle_bottom = 2131230848;
        public static final int callout_middle_top = 2131230849;
        public static final int callout_right_bottom = 2131230850;
        public static final int callout_right_top = 2131230851;

        /**
         * white_circle, circle_white and circle_grey are distinct ids (2131231326, 2131230859 and
         * 2131230858) despite their similar names, so using one in place of another fetches a
         * different image.
         */
        public static final int white_circle = 2131231326;
        public static final int white_circle_padding = 2131231327;
        public static final int circle_grey = 2131230858;
        public static final int white_ring = 2131231328;
        public static final int circle_white = 2131230859;

        public static final int navigation_empty_icon = 2131231262;
        public static final int exercise_icon_white = 2131230933;

        /**
         * Of these images only neo_health_gradient, neo_health_logo, neo_health_devices and
         * neo_health_onyx_instruction have initializers. Each thumb and detail id is a blank final
         * assigned in the static block, so none of them can be a switch case label, and reading
         * one initializes DrawableIds.
         */
        public static final int neo_health_gradient = 2131231266;
        public static final int neo_health_logo = 2131231267;
        public static final int neo_health_devices = 2131231263;
        public static final int neo_health_onyx_thumb;
        public static final int neo_health_onyx_detail;
        public static final int neo_health_onyx_instruction = 2131231271;
        public static final int neo_health_pulse_thumb;
        public static final int neo_health_pulse_detail;
        public static final int neo_health_go_thumb;
        public static final int neo_health_go_detail;
        public static final int neo_health_one_thumb;
        public static final int neo_health_one_detail;

        /**
         * The show and hide password ids differ by one, 2131230822 and 2131230821, with the hide
         * id the lower despite coming second.
         */
        public static final int avd_show_password = 2131230822;
        public static final int avd_hide_password = 2131230821;

        public static final int tooltip_frame_light = 2131231317;
        public static final int tooltip_frame_dark = 2131231316;

        /**
         * Small and large bubbles each come in blue and white. The buttons have round and selector
         * backgrounds in blue and white, plus one round shadow image.
         */
        public static final int messenger_bubble_small_blue = 2131231241;
        public static final int messenger_bubble_small_white = 2131231242;
        public static final int messenger_bubble_large_blue = 2131231239;
        public static final int messenger_bubble_large_white = 2131231240;
        public static final int messenger_button_blue_bg_round = 2131231243;
        public static final int messenger_button_blue_bg_selector = 2131231244;
        public static final int messenger_button_send_round_shadow = 2131231245;
        public static final int messenger_button_white_bg_round = 2131231246;
        public static final int messenger_button_white_bg_selector = 2131231247;

        /**
         * The three skill icon ids are consecutive, 2131231136 to 2131231138, matching the digit
         * in each name.
         */
        public static final int ic_skill_icon_1 = 2131231136;
        public static final int ic_skill_icon_2 = 2131231137;
        public static final int ic_skill_icon_3 = 2131231138;

        /**
         * This abc_ run rises by one per line, from 2131230730 to 2131230812, with 83 names and no
         * gaps. As with the abc_ strings, each value holds only while it matches the id the build
         * gave that name.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230730;
        public static final int abc_action_bar_item_background_material = 2131230731;
        public static final int abc_btn_borderless_material = 2131230732;
        public static final int abc_btn_check_material = 2131230733;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
        public static final int abc_btn_colored_material = 2131230736;
        public static final int abc_btn_default_mtrl_shape = 2131230737;
        public static final int abc_btn_radio_material = 2131230738;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
        public static final int abc_cab_background_internal_bg = 2131230743;
        public static final int abc_cab_background_top_material = 2131230744;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
        public static final int abc_control_background_material = 2131230746;
        public static final int abc_dialog_material_background = 2131230747;
        public static final int abc_edit_text_material = 2131230748;
        public static final int abc_ic_ab_back_material = 2131230749;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
        public static final int abc_ic_clear_material = 2131230751;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
        public static final int abc_ic_go_search_api_material = 2131230753;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
        public static final int abc_ic_menu_overflow_material = 2131230756;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
        public static final int abc_ic_search_api_material = 2131230760;
        public static final int abc_ic_star_black_16dp = 2131230761;
        public static final int abc_ic_star_black_36dp = 2131230762;
        public static final int abc_ic_star_black_48dp = 2131230763;
        public static final int abc_ic_star_half_black_16dp = 2131230764;
        public static final int abc_ic_star_half_black_36dp = 2131230765;
        public static final int abc_ic_star_half_black_48dp = 2131230766;
        public static final int abc_ic_voice_search_api_material = 2131230767;
        public static final int abc_item_background_holo_dark = 2131230768;
        public static final int abc_item_background_holo_light = 2131230769;
        public static final int abc_list_divider_mtrl_alpha = 2131230770;
        public static final int abc_list_focused_holo = 2131230771;
        public static final int abc_list_longpressed_holo = 2131230772;
        public static final int abc_list_pressed_holo_dark = 2131230773;
        public static final int abc_list_pressed_holo_light = 2131230774;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
        public static final int abc_list_selector_background_transition_holo_light = 2131230776;
        public static final int abc_list_selector_disabled_holo_dark = 2131230777;
        public static final int abc_list_selector_disabled_holo_light = 2131230778;
        public static final int abc_list_selector_holo_dark = 2131230779;
        public static final int abc_list_selector_holo_light = 2131230780;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
        public static final int abc_popup_background_mtrl_mult = 2131230782;
        public static final int abc_ratingbar_indicator_material = 2131230783;
        public static final int abc_ratingbar_material = 2131230784;
        public static final int abc_ratingbar_small_material = 2131230785;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
        public static final int abc_seekbar_thumb_material = 2131230791;
        public static final int abc_seekbar_tick_mark_material = 2131230792;
        public static final int abc_seekbar_track_material = 2131230793;
        public static final int abc_spinner_mtrl_am_alpha = 2131230794;
        public static final int abc_spinner_textfield_background_material = 2131230795;
        public static final int abc_switch_thumb_material = 2131230796;
        public static final int abc_switch_track_mtrl_alpha = 2131230797;
        public static final int abc_tab_indicator_material = 2131230798;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
        public static final int abc_text_cursor_material = 2131230800;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
        public static final int abc_textfield_default_mtrl_alpha = 2131230808;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
        public static final int abc_textfield_search_material = 2131230811;
        public static final int abc_vector_test = 2131230812;

        /**
         * The notification_ backgrounds are listed out of value order:
         * notification_template_icon_bg (2131231288) comes before notification_bg (2131231281).
         */
        public static final int notification_template_icon_bg = 2131231288;
        public static final int notification_icon_background = 2131231287;
        public static final int notification_bg = 2131231281;
        public static final int notification_bg_low = 2131231282;
        public static final int notification_bg_low_normal = 2131231283;
        public static final int notification_bg_low_pressed = 2131231284;
        public static final int notification_bg_normal = 2131231285;
        public static final int notification_bg_normal_pressed = 2131231286;
        public static final int notification_template_icon_low_bg = 2131231289;
        public static final int notification_tile_bg = 2131231290;
        public static final int notify_panel_notification_icon_bg = 2131231291;

        /**
         * Send, like and login buttons each have their own background and icon ids, and several
         * icons come in separate white and blue forms.
         */
        public static final int com_facebook_button_send_icon_white = 2131230878;
        public static final int com_facebook_button_send_icon_blue = 2131230877;
        public static final int com_facebook_button_send_background = 2131230876;
        public static final int com_facebook_button_like_icon_selected = 2131230872;
        public static final int com_facebook_button_like_background = 2131230871;
        public static final int com_facebook_button_icon = 2131230868;
        public static final int com_facebook_button_icon_white = 2131230870;
        public static final int com_facebook_button_icon_blue = 2131230869;
        public static final int com_facebook_button_background = 2131230867;
        public static final int com_facebook_button_login_logo = 2131230874;
        public static final int com_facebook_button_login_background = 2131230873;
        public static final int com_facebook_button_login_silver_background = 2131230875;
        /**
         * The black and blue tooltip styles each have a background, an xout, a topnub and a
         * bottomnub id, eight ids in all.
         */
        public static final int com_facebook_tooltip_black_background = 2131230884;
        public static final int com_facebook_tooltip_blue_background = 2131230888;
        public static final int com_facebook_tooltip_black_xout = 2131230887;
        public static final int com_facebook_tooltip_black_topnub = 2131230886;
        public static final int com_facebook_tooltip_black_bottomnub = 2131230885;
        public static final int com_facebook_tooltip_blue_xout = 2131230891;
        public static final int com_facebook_tooltip_blue_topnub = 2131230890;
        public static final int com_facebook_tooltip_blue_bottomnub = 2131230889;
        public static final int com_facebook_auth_dialog_background = 2131230864;
        public static final int com_facebook_auth_dialog_cancel_background = 2131230865;
        public static final int com_facebook_auth_dialog_header_background = 2131230866;
        public static final int com_facebook_favicon_blue = 2131230880;
        public static final int com_facebook_profile_picture_blank_portrait = 2131230881;
        public static final int com_facebook_profile_picture_blank_square = 2131230882;
        public static final int com_facebook_send_button_icon = 2131230883;

        public static final int notification_action_background = 2131231279;

        /**
         * The standard and disabled googleg_ ids are one apart, 2131230945 and 2131230944.
         */
        public static final int googleg_standard_color_18 = 2131230945;
        public static final int googleg_disabled_color_18 = 2131230944;

        /**
         * Icon and text sign-in buttons each have dark, light and disabled ids. The dark and light
         * ones add focused, normal and normal_background variants, making nine ids per button
         * kind.
         */
        public static final int common_full_open_on_phone = 2131230892;
        public static final int common_google_signin_btn_icon_dark = 2131230893;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230894;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230895;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131230896;
        public static final int common_google_signin_btn_icon_disabled = 2131230897;
        public static final int common_google_signin_btn_icon_light = 2131230898;
        public static final int common_google_signin_btn_icon_light_focused = 2131230899;
        public static final int common_google_signin_btn_icon_light_normal = 2131230900;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131230901;
        public static final int common_google_signin_btn_text_dark = 2131230902;
        public static final int common_google_signin_btn_text_dark_focused = 2131230903;
        public static final int common_google_signin_btn_text_dark_normal = 2131230904;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131230905;
        public static final int common_google_signin_btn_text_disabled = 2131230906;
        public static final int common_google_signin_btn_text_light = 2131230907;
        public static final int common_google_signin_btn_text_light_focused = 2131230908;
        public static final int common_google_signin_btn_text_light_normal = 2131230909;
        public static final int common_google_signin_btn_text_light_normal_background = 2131230910;

        /**
         * The design_ ids include visibility, visibility_off and password_eye images, separate
         * from avd_show_password and avd_hide_password above.
         */
        public static final int design_bottom_navigation_item_background = 2131230925;
        public static final int design_fab_background = 2131230926;
        public static final int design_ic_visibility = 2131230927;
        public static final int design_ic_visibility_off = 2131230928;
        public static final int design_password_eye = 2131230929;
        public static final int design_snackbar_background = 2131230930;

        public static final int fab_add = 2131230934;

        /**
         * Several ic_ symbols come as separate black and white ids, such as ic_heart_black_24dp
         * and ic_heart_white_24dp, and the two are not interchangeable in a lookup.
         */
        public static final int ic_plus = 2131231114;
        public static final int ic_action_scan_qrcode = 2131230956;
        public static final int ic_add_black_24dp = 2131230991;
        public static final int ic_arrow_back_white_24dp = 2131230995;
        public static final int ic_arrow_drop_down_black_24dp = 2131230996;
        public static final int ic_cab_done_holo_dark = 2131231000;
        public static final int ic_chevron_right_black_24dp = 2131231015;
        public static final int ic_clear_white_24dp = 2131231017;
        public static final int ic_delete_white_24dp = 2131231028;
        public static final int ic_heart_black_24dp = 2131231044;
        public static final int ic_heart_white_24dp = 2131231046;
        public static final int ic_lock_black_24dp = 2131231061;
        public static final int ic_menu_app_workouts_white = 2131231081;
        public static final int ic_mode_edit_black_24dp = 2131231090;
        public static final int ic_mode_edit_white_24dp = 2131231091;
        /**
         * The three ic_notify ids are consecutive, 2131231099 to 2131231101.
         */
        public static final int ic_notify = 2131231099;
        public static final int ic_notify_msg = 2131231100;
        public static final int ic_notify_sync = 2131231101;
        public static final int ic_play_arrow_white_24dp = 2131231113;
        public static final int ic_search_black_24dp = 2131231131;
        public static final int ic_search_white_24dp = 2131231132;
        public static final int ic_sync_white_24dp = 2131231146;

        /**
         * The male id is one above the female id, 2131230941 against 2131230940, though male is
         * listed first.
         */
        public static final int gender_icon_male = 2131230941;
        public static final int gender_icon_female = 2131230940;
        public static final int google_fit_icon = 2131230943;

        /**
         * com_facebook_close is the last constant variable in DrawableIds; it is kept apart from
         * the other com_facebook_ images higher up.
         */
        public static final int com_facebook_close = 2131230879;

        static {
            // Assigns the eight blank finals of DrawableIds, a detail and a thumb id for each of
            // go, one, onyx and pulse. It runs on the first initialization of DrawableIds, which
            // reading a constant such as stars does not trigger. It is separate from the StringIds
            // static block, and initializing one holder does not initialize the other.
            neo_health_go_detail = 2131231264;
            neo_health_go_thumb = 2131231265;
            neo_health_one_detail = 2131231268;
            neo_health_one_thumb = 2131231269;
            neo_health_onyx_detail = 2131231270;
            neo_health_onyx_thumb = 2131231272;
            neo_health_pulse_detail = 2131231273;
            neo_health_pulse_thumb = 2131231274;
        }
    }
}
