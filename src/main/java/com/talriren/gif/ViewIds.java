/*
 * Holds a flat table of named int constants with no methods, no instance state and no logic beyond
 * one static initializer. The 498 values form one unbroken run from 2131296256 to 2131296753,
 * rising by one per field in the order the fields are listed, and that listing follows
 * case-sensitive ASCII name order. Most fields have initializers and are compile-time constants,
 * so javac copies their values into any class that reads them. The other 39 are blank finals
 * filled in by the static block at the bottom, and other classes read those from this class at run
 * time, once it has been initialized.
 */
package com.talriren.gif;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one; instances can be created, but every member is static and an instance
 * carries nothing.
 */
public final class ViewIds {
  /**
   * Lowest value of the run. Every later field equals this value plus its zero-based position in
   * the listing, so SYM, the sixth field, is 2131296256 + 5 = 2131296261.
   */
  public static final int ALT = 2131296256;
  
  public static final int CTRL = 2131296257;
  
  public static final int FUNCTION = 2131296258;
  
  public static final int META = 2131296259;
  
  public static final int SHIFT = 2131296260;
  
  public static final int SYM = 2131296261;
  
  /**
   * Underscore names sort after the all-capital names and before the lowercase ones, because '_'
   * (95) lies between 'Z' (90) and 'a' (97) in ASCII. That sort position, not meaning, decides
   * each field's slot and therefore its value: _byte is seventh, so it holds 2131296262.
   */
  public static final int _byte = 2131296262;
  
  public static final int _double = 2131296263;
  
  public static final int _float = 2131296264;
  
  public static final int _integer = 2131296265;
  
  public static final int _long = 2131296266;
  
  public static final int _short = 2131296267;
  
  /**
   * Sorts before action_bar because '0' (48) precedes '_' (95). That is why it takes 2131296268
   * and action_bar takes the next value.
   */
  public static final int action0 = 2131296268;
  
  public static final int action_bar = 2131296269;
  
  public static final int action_bar_activity_content = 2131296270;
  
  public static final int action_bar_container = 2131296271;
  
  public static final int action_bar_root = 2131296272;
  
  public static final int action_bar_spinner = 2131296273;
  
  public static final int action_bar_subtitle = 2131296274;
  
  public static final int action_bar_title = 2131296275;
  
  public static final int action_container = 2131296276;
  
  public static final int action_context_bar = 2131296277;
  
  public static final int action_divider = 2131296278;
  
  public static final int action_image = 2131296279;
  
  public static final int action_menu_divider = 2131296280;
  
  public static final int action_menu_presenter = 2131296281;
  
  public static final int action_mode_bar = 2131296282;
  
  public static final int action_mode_bar_stub = 2131296283;
  
  public static final int action_mode_close_button = 2131296284;
  
  public static final int action_text = 2131296285;
  
  public static final int actions = 2131296286;
  
  public static final int activity_chooser_view_content = 2131296287;
  
  public static final int adView = 2131296288;
  
  public static final int add = 2131296289;
  
  public static final int adjust = 2131296290;
  
  public static final int adjust_height = 2131296291;
  
  public static final int adjust_width = 2131296292;
  
  public static final int album_button = 2131296293;
  
  public static final int alertTitle = 2131296294;
  
  public static final int align = 2131296295;
  
  public static final int all = 2131296296;
  
  public static final int always = 2131296297;
  
  public static final int anchor = 2131296298;
  
  public static final int arrange = 2131296299;
  
  public static final int async = 2131296300;
  
  public static final int auto = 2131296301;
  
  public static final int barrier = 2131296302;
  
  public static final int begin_time = 2131296303;
  
  public static final int beginning = 2131296304;
  
  public static final int blocking = 2131296305;
  
  public static final int bottom = 2131296306;
  
  public static final int bottom_bar = 2131296307;
  
  public static final int bottom_btn = 2131296308;
  
  public static final int bottom_navigation = 2131296309;
  
  /**
   * Has no initializer, so it is a blank final that the static block sets to 2131296310, the one
   * value missing between bottom_navigation and browser_actions_header_text. Unlike its
   * initialized neighbours it is not a constant variable: readers fetch it at run time, and it
   * cannot appear as a switch case label, which Java requires to be a constant expression.
   */
  public static final int bottom_recycler;
  
  public static final int browser_actions_header_text = 2131296311;
  
  public static final int browser_actions_menu_item_icon = 2131296312;
  
  public static final int browser_actions_menu_item_text = 2131296313;
  
  public static final int browser_actions_menu_items = 2131296314;
  
  public static final int browser_actions_menu_view = 2131296315;
  
  /**
   * Another blank final; its 2131296316 comes from the static block, between
   * browser_actions_menu_view (2131296315) and btnCancel (2131296317). Omitting that static
   * assignment, or writing it twice, is a compile error for a blank static final.
   */
  public static final int brush_color_seekbar;
  
  /**
   * Capitalized btn names come before btn_ names because 'C' (67) sorts below '_' (95). So
   * btnCancel through btnSort hold 2131296317 to 2131296322, and btn_add starts at 2131296323.
   */
  public static final int btnCancel = 2131296317;
  
  public static final int btnCreate = 2131296318;
  
  public static final int btnDelete = 2131296319;
  
  public static final int btnDone = 2131296320;
  
  /**
   * Blank final set to 2131296321 in the static block. It sits between btnDone (2131296320) and
   * btnSort (2131296322), so the run has no gap once initialization finishes.
   */
  public static final int btnPermission;
  
  public static final int btnSort = 2131296322;
  
  /**
   * First of four adjacent blank finals, btn_add through btn_close, which the static block fills
   * with 2131296323 through 2131296326 in the same order as they are declared here.
   */
  public static final int btn_add;
  
  public static final int btn_apply;
  
  public static final int btn_clear_drawing;
  
  public static final int btn_close;
  
  /**
   * Holds 2131296327, not the 2131296319 of btnDelete. The two names differ only in separator and
   * case, so using one in place of the other compiles without complaint and yields a different
   * int.
   */
  public static final int btn_delete = 2131296327;
  
  public static final int btn_facebook = 2131296328;
  
  public static final int btn_instagram = 2131296329;
  
  public static final int btn_mail = 2131296330;
  
  public static final int btn_messenger = 2131296331;
  
  public static final int btn_play_pause = 2131296332;
  
  public static final int btn_share = 2131296333;
  
  public static final int btn_twitter = 2131296334;
  
  public static final int btn_whatsapp = 2131296335;
  
  public static final int buttonClose = 2131296336;
  
  public static final int buttonPanel = 2131296337;
  
  public static final int button_cancel = 2131296338;
  
  public static final int button_ok = 2131296339;
  
  public static final int cancel_action = 2131296340;
  
  public static final int cbFlip = 2131296341;
  
  public static final int center = 2131296342;
  
  public static final int center_horizontal = 2131296343;
  
  public static final int center_text = 2131296344;
  
  public static final int center_vertical = 2131296345;
  
  public static final int chains = 2131296346;
  
  public static final int checkBoxFocus = 2131296347;
  
  public static final int checkBoxOignon = 2131296348;
  
  public static final int checkBoxTap = 2131296349;
  
  public static final int checkbox = 2131296350;
  
  public static final int chronometer = 2131296351;
  
  public static final int clViewWrapper = 2131296352;
  
  public static final int clip_horizontal = 2131296353;
  
  public static final int clip_vertical = 2131296354;
  
  public static final int collapseActionView = 2131296355;
  
  public static final int container = 2131296356;
  
  /**
   * This field and container_eraser_tools are blank finals filled with 2131296357 and 2131296358.
   * They close the gap between container (2131296356) and content (2131296359).
   */
  public static final int container_brush_tools;
  
  public static final int container_eraser_tools;
  
  public static final int content = 2131296359;
  
  public static final int contentPanel = 2131296360;
  
  public static final int coordinator = 2131296361;
  
  public static final int custom = 2131296362;
  
  public static final int customPanel = 2131296363;
  
  public static final int cv_holder = 2131296364;
  
  public static final int dark = 2131296365;
  
  public static final int decor_content_parent = 2131296366;
  
  public static final int default_activity_button = 2131296367;
  
  public static final int deleteGif = 2131296368;
  
  public static final int design_bottom_sheet = 2131296369;
  
  public static final int design_menu_item_action_area = 2131296370;
  
  public static final int design_menu_item_action_area_stub = 2131296371;
  
  public static final int design_menu_item_text = 2131296372;
  
  public static final int design_navigation_view = 2131296373;
  
  public static final int dialog_rating_button_feedback_cancel = 2131296374;
  
  public static final int dialog_rating_button_feedback_submit = 2131296375;
  
  public static final int dialog_rating_button_negative = 2131296376;
  
  public static final int dialog_rating_button_playstore_cancel = 2131296377;
  
  public static final int dialog_rating_button_playstore_submit = 2131296378;
  
  public static final int dialog_rating_button_positive = 2131296379;
  
  public static final int dialog_rating_buttons = 2131296380;
  
  public static final int dialog_rating_feedback = 2131296381;
  
  public static final int dialog_rating_feedback_buttons = 2131296382;
  
  public static final int dialog_rating_feedback_title = 2131296383;
  
  public static final int dialog_rating_icon = 2131296384;
  
  public static final int dialog_rating_playstore_title = 2131296385;
  
  public static final int dialog_rating_rating_bar = 2131296386;
  
  public static final int dialog_rating_title = 2131296387;
  
  public static final int dimensions = 2131296388;
  
  public static final int direct = 2131296389;
  
  public static final int disableHome = 2131296390;
  
  public static final int draw = 2131296391;
  
  public static final int draw_brush = 2131296392;
  
  public static final int draw_eraser = 2131296393;
  
  /**
   * Blank final that receives 2131296394 from the static block; it sits after draw_eraser
   * (2131296393) and before drawer_layout (2131296395).
   */
  public static final int draw_tools_bar;
  
  public static final int drawer_layout = 2131296395;
  
  public static final int duration = 2131296396;
  
  public static final int editGif = 2131296397;
  
  public static final int edit_gif_button = 2131296398;
  
  public static final int edit_query = 2131296399;
  
  public static final int end = 2131296400;
  
  public static final int end_padder = 2131296401;
  
  public static final int end_time = 2131296402;
  
  public static final int enterAlways = 2131296403;
  
  public static final int enterAlwaysCollapsed = 2131296404;
  
  /**
   * Blank final that the static block sets to 2131296405. Because callers read its value from this
   * class at run time instead of having javac copy it in, a change to that assignment reaches them
   * without recompiling them. That does not hold for the initialized fields.
   */
  public static final int etText;
  
  public static final int exitUntilCollapsed = 2131296406;
  
  public static final int exo_ad_overlay = 2131296407;
  
  public static final int exo_artwork = 2131296408;
  
  public static final int exo_buffering = 2131296409;
  
  public static final int exo_content_frame = 2131296410;
  
  public static final int exo_controller = 2131296411;
  
  public static final int exo_controller_placeholder = 2131296412;
  
  public static final int exo_duration = 2131296413;
  
  public static final int exo_error_message = 2131296414;
  
  public static final int exo_ffwd = 2131296415;
  
  public static final int exo_next = 2131296416;
  
  public static final int exo_overlay = 2131296417;
  
  public static final int exo_pause = 2131296418;
  
  public static final int exo_play = 2131296419;
  
  public static final int exo_position = 2131296420;
  
  public static final int exo_prev = 2131296421;
  
  public static final int exo_progress = 2131296422;
  
  public static final int exo_repeat_toggle = 2131296423;
  
  public static final int exo_rew = 2131296424;
  
  public static final int exo_shuffle = 2131296425;
  
  public static final int exo_shutter = 2131296426;
  
  public static final int exo_subtitles = 2131296427;
  
  public static final int exo_track_selection_view = 2131296428;
  
  public static final int expand_activities_button = 2131296429;
  
  public static final int expanded_menu = 2131296430;
  
  public static final int fill = 2131296431;
  
  public static final int fill_horizontal = 2131296432;
  
  public static final int fill_vertical = 2131296433;
  
  public static final int filled = 2131296434;
  
  public static final int filter = 2131296435;
  
  /**
   * Set to 2131296436 in the static block, between filter (2131296435) and fit (2131296437).
   */
  public static final int filters_recycler;
  
  public static final int fit = 2131296437;
  
  public static final int fixed = 2131296438;
  
  public static final int fixed_height = 2131296439;
  
  public static final int fixed_width = 2131296440;
  
  public static final int flash_camera = 2131296441;
  
  public static final int focusRect = 2131296442;
  
  public static final int forever = 2131296443;
  
  public static final int fragment_container = 2131296444;
  
  public static final int frame = 2131296445;
  
  public static final int frameLayout = 2131296446;
  
  public static final int frameView = 2131296447;
  
  /**
   * The static block assigns 2131296448. frameView just above holds 2131296447 and ghost_view just
   * below holds 2131296449.
   */
  public static final int frame_recycler;
  
  public static final int ghost_view = 2131296449;
  
  public static final int gifView = 2131296450;
  
  public static final int glide_custom_view_target_tag = 2131296451;
  
  public static final int gone = 2131296452;
  
  public static final int group_divider = 2131296453;
  
  public static final int groups = 2131296454;
  
  public static final int headlines_fragment = 2131296455;
  
  public static final int home = 2131296456;
  
  public static final int homeAsUp = 2131296457;
  
  public static final int home_pager = 2131296458;
  
  public static final int horizontalScrollView = 2131296459;
  
  public static final int ic_create_gif = 2131296460;
  
  public static final int ic_device_gif = 2131296461;
  
  public static final int ic_online_gif = 2131296462;
  
  public static final int ic_search_close = 2131296463;
  
  public static final int ic_search_search = 2131296464;
  
  public static final int icon = 2131296465;
  
  public static final int iconNext = 2131296466;
  
  public static final int icon_album = 2131296467;
  
  public static final int icon_group = 2131296468;
  
  public static final int icon_only = 2131296469;
  
  public static final int ifRoom = 2131296470;
  
  public static final int image = 2131296471;
  
  public static final int imageItem = 2131296472;
  
  /**
   * imageView, imageView2, imageViewShowCase, imageViewShowCaseClose and imageView_gif are listed
   * in that order because '2' (50) sorts below 'S' (83), which sorts below '_' (95). They hold
   * 2131296473 through 2131296477.
   */
  public static final int imageView = 2131296473;
  
  public static final int imageView2 = 2131296474;
  
  public static final int imageViewShowCase = 2131296475;
  
  public static final int imageViewShowCaseClose = 2131296476;
  
  public static final int imageView_gif = 2131296477;
  
  public static final int import_button = 2131296478;
  
  public static final int info = 2131296479;
  
  public static final int infoContainer = 2131296480;
  
  public static final int infoText = 2131296481;
  
  public static final int invisible = 2131296482;
  
  public static final int italic = 2131296483;
  
  public static final int item_img = 2131296484;
  
  public static final int item_label = 2131296485;
  
  public static final int item_remove = 2131296486;
  
  public static final int item_touch_helper_previous_elevation = 2131296487;
  
  public static final int iv = 2131296488;
  
  public static final int ivBrightness = 2131296489;
  
  public static final int ivContrast = 2131296490;
  
  public static final int ivForward = 2131296491;
  
  public static final int ivLoop = 2131296492;
  
  public static final int ivMain = 2131296493;
  
  public static final int ivReverse = 2131296494;
  
  public static final int ivSaturation = 2131296495;
  
  public static final int iv_bg = 2131296496;
  
  public static final int iv_draw_thumbnail = 2131296497;
  
  public static final int iv_icon = 2131296498;
  
  public static final int iv_is_gif = 2131296499;
  
  public static final int iv_overlay = 2131296500;
  
  public static final int iv_progress_icon = 2131296501;
  
  public static final int label = 2131296502;
  
  public static final int labeled = 2131296503;
  
  public static final int largeLabel = 2131296504;
  
  public static final int layoutBottom = 2131296505;
  
  public static final int layoutListItemSelect = 2131296506;
  
  public static final int layoutPreview = 2131296507;
  
  public static final int layoutRange = 2131296508;
  
  public static final int layoutRoot = 2131296509;
  
  public static final int layoutTexts = 2131296510;
  
  public static final int layout_background = 2131296511;
  
  public static final int layout_progress = 2131296512;
  
  public static final int layout_progress_holder = 2131296513;
  
  public static final int layout_secondary_progress = 2131296514;
  
  public static final int left = 2131296515;
  
  public static final int left_drawer = 2131296516;
  
  public static final int light = 2131296517;
  
  public static final int line1 = 2131296518;
  
  public static final int line3 = 2131296519;
  
  public static final int listMode = 2131296520;
  
  public static final int list_item = 2131296521;
  
  public static final int ll = 2131296522;
  
  public static final int llAdViewWrapper = 2131296523;
  
  public static final int llBrightness = 2131296524;
  
  public static final int llContainer = 2131296525;
  
  public static final int llContrast = 2131296526;
  
  /**
   * Blank final that the static block gives 2131296527, filling the slot between llContrast
   * (2131296526) and llSaturation (2131296528).
   */
  public static final int llPermission;
  
  public static final int llSaturation = 2131296528;
  
  public static final int llTop = 2131296529;
  
  public static final int llTouch = 2131296530;
  
  public static final int llWrapper = 2131296531;
  
  public static final int ll_close_touch = 2131296532;
  
  public static final int ll_play_pause = 2131296533;
  
  public static final int ll_play_store = 2131296534;
  
  public static final int ltr = 2131296535;
  
  public static final int masked = 2131296536;
  
  public static final int media_actions = 2131296537;
  
  public static final int menu_fragment_container = 2131296538;
  
  public static final int message = 2131296539;
  
  public static final int middle = 2131296540;
  
  public static final int mini = 2131296541;
  
  public static final int mode_button = 2131296542;
  
  public static final int mtrl_child_content_container = 2131296543;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296544;
  
  public static final int multiply = 2131296545;
  
  public static final int name_album = 2131296546;
  
  public static final int navigation_header_container = 2131296547;
  
  public static final int never = 2131296548;
  
  public static final int new_button = 2131296549;
  
  public static final int none = 2131296550;
  
  public static final int normal = 2131296551;
  
  public static final int normalView = 2131296552;
  
  public static final int notification_background = 2131296553;
  
  public static final int notification_main_column = 2131296554;
  
  public static final int notification_main_column_container = 2131296555;
  
  public static final int oignonView = 2131296556;
  
  public static final int one = 2131296557;
  
  public static final int opaqueScreen = 2131296558;
  
  public static final int outline = 2131296559;
  
  public static final int overlay_preview = 2131296560;
  
  public static final int packed = 2131296561;
  
  public static final int paint_view = 2131296562;
  
  public static final int panel = 2131296563;
  
  public static final int parallax = 2131296564;
  
  public static final int parent = 2131296565;
  
  public static final int parentPanel = 2131296566;
  
  public static final int parent_matrix = 2131296567;
  
  public static final int path_album = 2131296568;
  
  public static final int percent = 2131296569;
  
  public static final int pin = 2131296570;
  
  public static final int player = 2131296571;
  
  public static final int popup_element = 2131296572;
  
  public static final int progress = 2131296573;
  
  /**
   * Blank final set to 2131296574 in the static block. Its value differs from progress
   * (2131296573), progressBarSmall (2131296575) and progress_bar (2131296577), so code must name
   * the exact field it wants.
   */
  public static final int progressBar;
  
  public static final int progressBarSmall = 2131296575;
  
  public static final int progressGuide = 2131296576;
  
  public static final int progress_bar = 2131296577;
  
  public static final int progress_circular = 2131296578;
  
  public static final int progress_horizontal = 2131296579;
  
  public static final int quality_spinner = 2131296580;
  
  public static final int radio = 2131296581;
  
  public static final int ratio_camera = 2131296582;
  
  public static final int record_button_inner = 2131296583;
  
  public static final int record_button_outer = 2131296584;
  
  /**
   * Starts a cluster of three blank finals: recycler (2131296585), recycler_draw (2131296587) and
   * recycler_range_items (2131296589). Initialized fields at 2131296586, 2131296588 and 2131296590
   * sit between them, and the static block supplies the three missing values.
   */
  public static final int recycler;
  
  public static final int recycler_album_list = 2131296586;
  
  public static final int recycler_draw;
  
  public static final int recycler_grid_view = 2131296588;
  
  public static final int recycler_range_items;
  
  public static final int recycler_trending_keywords = 2131296590;
  
  /**
   * Holds 2131296591, a different value from recycler (2131296585) despite the similar name.
   */
  public static final int recycler_view = 2131296591;
  
  public static final int recyclerview_trending = 2131296592;
  
  public static final int relativeLayout = 2131296593;
  
  public static final int right = 2131296594;
  
  public static final int right_icon = 2131296595;
  
  public static final int right_side = 2131296596;
  
  /**
   * Blank final that the static block sets to 2131296597. rlInverse and rlLoop below are likewise
   * set there, to 2131296600 and 2131296601, while rlFrameList and rlGallery between them keep
   * their initializers.
   */
  public static final int rlForward;
  
  public static final int rlFrameList = 2131296598;
  
  public static final int rlGallery = 2131296599;
  
  public static final int rlInverse;
  
  public static final int rlLoop;
  
  public static final int rtl = 2131296602;
  
  public static final int sample_id = 2131296603;
  
  public static final int save_btn = 2131296604;
  
  public static final int save_image_matrix = 2131296605;
  
  public static final int save_non_transition_alpha = 2131296606;
  
  public static final int save_scale_type = 2131296607;
  
  public static final int save_video_btn = 2131296608;
  
  public static final int screen = 2131296609;
  
  public static final int scroll = 2131296610;
  
  public static final int scrollIndicatorDown = 2131296611;
  
  public static final int scrollIndicatorUp = 2131296612;
  
  public static final int scrollView = 2131296613;
  
  public static final int scrollable = 2131296614;
  
  public static final int search_badge = 2131296615;
  
  public static final int search_bar = 2131296616;
  
  public static final int search_button = 2131296617;
  
  public static final int search_close_btn = 2131296618;
  
  public static final int search_edit_frame = 2131296619;
  
  public static final int search_go_btn = 2131296620;
  
  public static final int search_mag_icon = 2131296621;
  
  public static final int search_plate = 2131296622;
  
  public static final int search_src_text = 2131296623;
  
  public static final int search_view = 2131296624;
  
  public static final int search_voice_btn = 2131296625;
  
  /**
   * First of three back-to-back blank finals, seekBar, seekBarBrightness and seekBarContrast,
   * which are assigned 2131296626 to 2131296628. seekBarFps then resumes with an initializer at
   * 2131296629.
   */
  public static final int seekBar;
  
  public static final int seekBarBrightness;
  
  public static final int seekBarContrast;
  
  public static final int seekBarFps = 2131296629;
  
  public static final int seekBarLabel = 2131296630;
  
  public static final int seekBarLabelFps = 2131296631;
  
  /**
   * This field and the two lowercase seekbar_ fields below are blank finals set to 2131296632,
   * 2131296633 and 2131296634. Uppercase 'B' (66) sorts below lowercase 'b' (98), so every seekBar
   * field precedes every seekbar_ field.
   */
  public static final int seekBarSaturation;
  
  public static final int seekbar_brush_size;
  
  public static final int seekbar_eraser_size;
  
  public static final int select_dialog_listview = 2131296635;
  
  public static final int selected = 2131296636;
  
  public static final int settings = 2131296637;
  
  public static final int shareGif = 2131296638;
  
  public static final int share_button = 2131296639;
  
  public static final int share_container = 2131296640;
  
  public static final int shortcut = 2131296641;
  
  public static final int showCaseMessageViewLayout = 2131296642;
  
  public static final int showCustom = 2131296643;
  
  public static final int showHome = 2131296644;
  
  public static final int showTitle = 2131296645;
  
  public static final int smallLabel = 2131296646;
  
  public static final int snackbar_action = 2131296647;
  
  public static final int snackbar_text = 2131296648;
  
  public static final int snap = 2131296649;
  
  public static final int snapMargins = 2131296650;
  
  public static final int spacer = 2131296651;
  
  public static final int speed = 2131296652;
  
  public static final int spherical_view = 2131296653;
  
  public static final int split_action_bar = 2131296654;
  
  public static final int spread = 2131296655;
  
  public static final int spread_inside = 2131296656;
  
  public static final int src_atop = 2131296657;
  
  public static final int src_in = 2131296658;
  
  public static final int src_over = 2131296659;
  
  public static final int standard = 2131296660;
  
  public static final int start = 2131296661;
  
  public static final int status_bar_latest_event_content = 2131296662;
  
  public static final int sticker = 2131296663;
  
  /**
   * Blank final set to 2131296664. sticker_recycler, two fields down, gets 2131296666, and
   * sticker_panel's initialized 2131296665 sits between them.
   */
  public static final int sticker_bottom_recycler;
  
  public static final int sticker_panel = 2131296665;
  
  public static final int sticker_recycler;
  
  public static final int stretch = 2131296667;
  
  public static final int submenuarrow = 2131296668;
  
  public static final int submit_area = 2131296669;
  
  public static final int surface_view = 2131296670;
  
  public static final int switch_camera = 2131296671;
  
  public static final int tabMode = 2131296672;
  
  public static final int tag_transition_group = 2131296673;
  
  public static final int tag_unhandled_key_event_manager = 2131296674;
  
  public static final int tag_unhandled_key_listeners = 2131296675;
  
  public static final int text = 2131296676;
  
  public static final int text2 = 2131296677;
  
  public static final int textSpacerNoButtons = 2131296678;
  
  public static final int textSpacerNoTitle = 2131296679;
  
  public static final int textStart = 2131296680;
  
  public static final int textView = 2131296681;
  
  public static final int textViewShowCaseText = 2131296682;
  
  public static final int textViewShowCaseTitle = 2131296683;
  
  public static final int text_input_password_toggle = 2131296684;
  
  public static final int textinput_counter = 2131296685;
  
  public static final int textinput_error = 2131296686;
  
  public static final int textinput_helper_text = 2131296687;
  
  public static final int texture_view = 2131296688;
  
  public static final int thumb = 2131296689;
  
  public static final int time = 2131296690;
  
  public static final int time_info_layout = 2131296691;
  
  public static final int title = 2131296692;
  
  public static final int titleDividerNoCustom = 2131296693;
  
  public static final int title_template = 2131296694;
  
  public static final int toolbar_guide = 2131296695;
  
  public static final int top = 2131296696;
  
  public static final int topGuide = 2131296697;
  
  public static final int topPanel = 2131296698;
  
  public static final int top_bar = 2131296699;
  
  public static final int top_bar2 = 2131296700;
  
  public static final int total_duration = 2131296701;
  
  public static final int touch = 2131296702;
  
  public static final int touch_outside = 2131296703;
  
  public static final int transition_current_scene = 2131296704;
  
  public static final int transition_layout_save = 2131296705;
  
  public static final int transition_position = 2131296706;
  
  public static final int transition_scene_layoutid_cache = 2131296707;
  
  public static final int transition_transform = 2131296708;
  
  /**
   * tvBrightness and tvContrast are blank finals assigned 2131296709 and 2131296710, directly
   * after transition_transform (2131296708), since 'r' sorts below 'v'.
   */
  public static final int tvBrightness;
  
  public static final int tvContrast;
  
  public static final int tvEndFrame = 2131296711;
  
  public static final int tvForward = 2131296712;
  
  public static final int tvLoop = 2131296713;
  
  public static final int tvMainText = 2131296714;
  
  public static final int tvNoGifFound = 2131296715;
  
  public static final int tvNoPhotoFound = 2131296716;
  
  /**
   * Blank final given 2131296717 by the static block, between tvNoPhotoFound (2131296716) and
   * tvPunchLine (2131296718).
   */
  public static final int tvPermissionDescription;
  
  public static final int tvPunchLine = 2131296718;
  
  public static final int tvReverse = 2131296719;
  
  /**
   * tvSaturation and tvSpeedValue are blank finals holding 2131296720 and 2131296721. tvReverse
   * above and tvStartFrame below keep their initializers.
   */
  public static final int tvSaturation;
  
  public static final int tvSpeedValue;
  
  public static final int tvStartFrame = 2131296722;
  
  public static final int tvTrendingWord = 2131296723;
  
  /**
   * The tv_ group follows every tv field with a capital letter after "tv", because '_' (95) sorts
   * above all capital letters. The group begins here at 2131296724.
   */
  public static final int tv_bottom_title = 2131296724;
  
  /**
   * tv_brush_size, tv_center, tv_eraser_size and tv_info are blank finals holding 2131296725,
   * 2131296726, 2131296728 and 2131296730. The initialized tv_dummy_speed and tv_font_name take
   * 2131296727 and 2131296729.
   */
  public static final int tv_brush_size;
  
  public static final int tv_center;
  
  public static final int tv_dummy_speed = 2131296727;
  
  public static final int tv_eraser_size;
  
  public static final int tv_font_name = 2131296729;
  
  public static final int tv_info;
  
  public static final int tv_number = 2131296731;
  
  public static final int tv_progress = 2131296732;
  
  public static final int tv_progress_percent = 2131296733;
  
  public static final int tv_progress_sub_title = 2131296734;
  
  public static final int tv_progress_title = 2131296735;
  
  public static final int tv_text = 2131296736;
  
  /**
   * Last blank final in the listing; it gets 2131296737 from the last statement of the static
   * block.
   */
  public static final int tv_version;
  
  public static final int txt = 2131296738;
  
  public static final int txtTotalImage = 2131296739;
  
  public static final int uniform = 2131296740;
  
  public static final int unlabeled = 2131296741;
  
  public static final int up = 2131296742;
  
  public static final int useLogo = 2131296743;
  
  public static final int video_button = 2131296744;
  
  public static final int video_range_bar = 2131296745;
  
  public static final int view_offset_helper = 2131296746;
  
  public static final int visible = 2131296747;
  
  public static final int when_playing = 2131296748;
  
  public static final int wide = 2131296749;
  
  public static final int withText = 2131296750;
  
  public static final int wrap = 2131296751;
  
  public static final int wrap_content = 2131296752;
  
  /**
   * Highest value, 2131296753. It equals 2131296256 + 497, which matches its place as the 498th
   * field.
   */
  public static final int zoom = 2131296753;
  
  static {
    // Runs once, when the class is initialized, and executes these 39 assignments from top to
    // bottom. Each target is a blank static final, so Java requires each field to be assigned
    // exactly once here. The fields that have initializers are not touched by this block.
    bottom_recycler = 2131296310;
    brush_color_seekbar = 2131296316;
    btnPermission = 2131296321;
    // These four literals are consecutive because btn_add, btn_apply, btn_clear_drawing and
    // btn_close are adjacent in the listing and no initialized field sorts between them.
    btn_add = 2131296323;
    btn_apply = 2131296324;
    btn_clear_drawing = 2131296325;
    btn_close = 2131296326;
    // The two container fields are adjacent in both places, so their values 2131296357 and
    // 2131296358 simply continue from container's 2131296356.
    container_brush_tools = 2131296357;
    container_eraser_tools = 2131296358;
    draw_tools_bar = 2131296394;
    etText = 2131296405;
    filters_recycler = 2131296436;
    frame_recycler = 2131296448;
    llPermission = 2131296527;
    // Statement order does not affect any result: each statement stores a literal, and none reads
    // another field.
    progressBar = 2131296574;
    recycler = 2131296585;
    recycler_draw = 2131296587;
    recycler_range_items = 2131296589;
    rlForward = 2131296597;
    rlInverse = 2131296600;
    rlLoop = 2131296601;
    // These three literals are consecutive because the three seekBar fields are adjacent in the
    // listing and no initialized field sorts between them.
    seekBar = 2131296626;
    seekBarBrightness = 2131296627;
    seekBarContrast = 2131296628;
    seekBarSaturation = 2131296632;
    seekbar_brush_size = 2131296633;
    seekbar_eraser_size = 2131296634;
    sticker_bottom_recycler = 2131296664;
    sticker_recycler = 2131296666;
    tvBrightness = 2131296709;
    tvContrast = 2131296710;
    tvPermissionDescription = 2131296717;
    tvSaturation = 2131296720;
    tvSpeedValue = 2131296721;
    tv_brush_size = 2131296725;
    tv_center = 2131296726;
    tv_eraser_size = 2131296728;
    tv_info = 2131296730;
    // Final assignment. After it runs, the 498 fields hold 498 distinct values, and no blank final
    // is left at its default of 0.
    tv_version = 2131296737;
  }
}
