package b.e.a;

/**
 * Constants with a literal initializer are compile-time constants, so javac copies their values
 * into every class that reads them; callers must be recompiled after any change here.
 */
public final class c_2 {
  public static final int search_menu_title = 2131689678;
  public static final int app_name = 2131689516;

  public static final int abc_capital_off = 2131689479;
  public static final int abc_capital_on = 2131689480;
  public static final int abc_font_family_subhead_material = 2131689491;
  public static final int abc_search_hint = 2131689503;
  public static final int abc_action_bar_up_description = 2131689474;
  public static final int status_bar_notification_info_overflow = 2131689690;
  public static final int abc_font_family_menu_material = 2131689490;
  public static final int abc_searchview_description_voice = 2131689508;
  public static final int abc_font_family_headline_material = 2131689489;
  public static final int abc_action_mode_done = 2131689476;
  public static final int abc_searchview_description_submit = 2131689507;
  public static final int abc_font_family_title_material = 2131689492;
  public static final int abc_font_family_display_4_material = 2131689488;
  public static final int abc_shareactionprovider_share_with_application = 2131689510;
  public static final int abc_activity_chooser_view_see_all = 2131689477;
  public static final int abc_searchview_description_query = 2131689505;
  public static final int abc_activitychooserview_choose_application = 2131689478;
  public static final int abc_searchview_description_search = 2131689506;
  public static final int abc_toolbar_collapse_description = 2131689511;
  public static final int abc_font_family_display_1_material = 2131689485;
  public static final int abc_action_menu_overflow_description = 2131689475;
  public static final int abc_searchview_description_clear = 2131689504;
  public static final int abc_font_family_caption_material = 2131689484;
  public static final int abc_font_family_button_material = 2131689483;
  public static final int abc_font_family_body_2_material = 2131689482;
  public static final int abc_font_family_display_3_material = 2131689487;
  public static final int abc_font_family_body_1_material = 2131689481;
  public static final int abc_font_family_display_2_material = 2131689486;
  public static final int abc_action_bar_home_description = 2131689473;
  public static final int abc_shareactionprovider_share_with = 2131689509;


  // Assigned in the static block so they are not compile-time constants.
  public static final int adele;
  public static final int amazon;
  public static final int april;
  public static final int audrey;
  public static final int bluemess;
  public static final int clarendon;
  public static final int cruz;
  public static final int haan;
  public static final int lime;
  public static final int mars;
  public static final int metropolis;
  public static final int oldman;
  public static final int rise;
  public static final int starlit;
  public static final int struck;
  public static final int whisper;

  static {
    // Each blank final must be assigned exactly once in this block; a missing or repeated
    // assignment fails compilation.
    adele = 2131689514;
    amazon = 2131689515;
    april = 2131689519;
    audrey = 2131689520;
    bluemess = 2131689522;
    clarendon = 2131689528;
    cruz = 2131689550;
    haan = 2131689613;
    lime = 2131689626;
    mars = 2131689627;
    metropolis = 2131689629;
    oldman = 2131689637;
    rise = 2131689668;
    starlit = 2131689689;
    struck = 2131689691;
    whisper = 2131689741;
  }
}
