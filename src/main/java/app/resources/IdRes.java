/*
 * Names view and tag identifiers as int constants, so code can refer to them by name. Entries from
 * action_bar to wrap_content are in ascending value order. A tail listed after them is unsorted
 * and interleaves with that range. All are compile-time constants, so a changed value reaches a
 * caller only after that caller is recompiled, and each can serve as a case label in a switch.
 */
package app.resources;

/**
 * Only static fields are declared, so there is no state or setup needed before use.
 */
public final class IdRes {
    /**
     * The first nineteen fields, action_bar to activity_chooser_view_content, are consecutive,
     * from 2131296269 to 2131296287. The next entry, add, skips 2131296288 and holds 2131296289.
     */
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
    public static final int add = 2131296289;
    public static final int alertTitle = 2131296294;
    public static final int async = 2131296300;
    public static final int blocking = 2131296305;
    public static final int bottom = 2131296306;
    public static final int buttonPanel = 2131296337;
    public static final int checkbox = 2131296350;
    public static final int chronometer = 2131296351;
    public static final int content = 2131296359;
    public static final int contentPanel = 2131296360;
    public static final int custom = 2131296362;
    public static final int customPanel = 2131296363;
    public static final int decor_content_parent = 2131296366;
    public static final int default_activity_button = 2131296367;
    public static final int edit_query = 2131296399;
    public static final int end = 2131296400;
    public static final int expand_activities_button = 2131296429;
    public static final int expanded_menu = 2131296430;
    public static final int forever = 2131296443;
    /**
     * This tag key shares the plain int type of the view ids around it, so the compiler cannot
     * catch one passed where the other is expected.
     */
    public static final int glide_custom_view_target_tag = 2131296451;
    public static final int group_divider = 2131296453;
    public static final int home = 2131296456;
    public static final int icon = 2131296465;
    public static final int icon_group = 2131296468;
    public static final int image = 2131296471;
    public static final int info = 2131296479;
    public static final int italic = 2131296483;
    public static final int item_touch_helper_previous_elevation = 2131296487;
    public static final int left = 2131296515;
    /**
     * line1 and line3 hold consecutive values, 2131296518 and 2131296519, and no line2 field
     * exists between them. Code must not derive one value from the other by its name.
     */
    public static final int line1 = 2131296518;
    public static final int line3 = 2131296519;
    public static final int listMode = 2131296520;
    public static final int list_item = 2131296521;
    public static final int message = 2131296539;
    public static final int multiply = 2131296545;
    public static final int none = 2131296550;
    public static final int normal = 2131296551;
    public static final int notification_background = 2131296553;
    public static final int notification_main_column = 2131296554;
    public static final int notification_main_column_container = 2131296555;
    public static final int parentPanel = 2131296566;
    public static final int progress_circular = 2131296578;
    public static final int progress_horizontal = 2131296579;
    public static final int radio = 2131296581;
    public static final int right = 2131296594;
    public static final int right_icon = 2131296595;
    public static final int right_side = 2131296596;
    public static final int screen = 2131296609;
    public static final int scrollIndicatorDown = 2131296611;
    public static final int scrollIndicatorUp = 2131296612;
    public static final int scrollView = 2131296613;
    public static final int search_badge = 2131296615;
    public static final int search_bar = 2131296616;
    public static final int search_button = 2131296617;
    public static final int search_close_btn = 2131296618;
    public static final int search_edit_frame = 2131296619;
    public static final int search_go_btn = 2131296620;
    public static final int search_mag_icon = 2131296621;
    public static final int search_plate = 2131296622;
    public static final int search_src_text = 2131296623;
    public static final int search_voice_btn = 2131296625;
    public static final int select_dialog_listview = 2131296635;
    public static final int shortcut = 2131296641;
    public static final int spacer = 2131296651;
    public static final int split_action_bar = 2131296654;
    public static final int src_atop = 2131296657;
    public static final int src_in = 2131296658;
    public static final int src_over = 2131296659;
    public static final int start = 2131296661;
    public static final int submenuarrow = 2131296668;
    public static final int submit_area = 2131296669;
    public static final int tabMode = 2131296672;
    /**
     * The tag_ fields are also plain ints, so a tag key and a view id are interchangeable to the
     * compiler. A mix-up shows only at run time.
     */
    public static final int tag_transition_group = 2131296673;
    public static final int tag_unhandled_key_event_manager = 2131296674;
    public static final int tag_unhandled_key_listeners = 2131296675;
    public static final int text = 2131296676;
    public static final int text2 = 2131296677;
    public static final int textSpacerNoButtons = 2131296678;
    public static final int textSpacerNoTitle = 2131296679;
    /**
     * time, 2131296690, is followed by title at 2131296692: values in this sorted run increase but
     * are not contiguous.
     */
    public static final int time = 2131296690;
    public static final int title = 2131296692;
    public static final int titleDividerNoCustom = 2131296693;
    public static final int title_template = 2131296694;
    public static final int top = 2131296696;
    public static final int topPanel = 2131296698;
    public static final int uniform = 2131296740;
    public static final int up = 2131296742;
    public static final int wrap_content = 2131296752;
	/**
	 * From layoutBottom on, entries are not sorted. layoutBottom is 2131296505, while imageItem
	 * further down is 2131296472, which falls between image (2131296471) and info (2131296479) in
	 * the run above. A search by value must therefore scan every field rather than stop at the
	 * first larger one.
	 */
	public static final int layoutBottom = 2131296505;
	public static final int layoutListItemSelect = 2131296506;
	public static final int progressBar = 2131296574;
	public static final int imageItem = 2131296472;
	public static final int llWrapper = 2131296531;
	/**
	 * btnDone, btnDelete and btnSort hold 2131296320, 2131296319 and 2131296322, close in value
	 * but listed apart.
	 */
	public static final int btnDone = 2131296320;
	public static final int recycler_grid_view = 2131296588;
	public static final int icon_album = 2131296467;
	public static final int name_album = 2131296546;
	public static final int recycler_album_list = 2131296586;
	public static final int path_album = 2131296568;
	public static final int btnDelete = 2131296319;
	public static final int layoutRoot = 2131296509;
	/**
	 * txtTotalImage, 2131296739, sits just below uniform (2131296740) in value, far from its
	 * neighbours in the source.
	 */
	public static final int txtTotalImage = 2131296739;
	public static final int btnSort = 2131296322;
	public static final int tvNoPhotoFound = 2131296716;
	public static final int iconNext = 2131296466;
	public static final int horizontalScrollView = 2131296459;
	public static final int center_text = 2131296344;
	public static final int iv_is_gif = 2131296499;
	/**
	 * container, 2131296356, closes the class but lies numerically between chronometer
	 * (2131296351) and content (2131296359).
	 */
	public static final int container = 2131296356;
}
