package com.ixrinia.app;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int dialog_fade_out = 2130837532;

    public static int dialog_scale_in = 2130837533;

    public static int glow_pulse = 2130837535;

    public static int scale_recycler_item_animation = 2130837557;

    public static int slide_in_top = 2130837558;

    public static int slide_out_top = 2130837559;

    public static int wiggle_animation = 2130837560;
  }

  public static final class color {
    private color() {}

    public static int background = 2131034141;

    public static int background_dark = 2131034142;

    public static int background_light = 2131034145;

    public static int black = 2131034148;

    public static int colorBackground = 2131034163;

    public static int dark_black = 2131034175;

    public static int dark_gray = 2131034176;

    public static int dark_red = 2131034177;

    public static int dark_surface = 2131034178;

    public static int darker_red = 2131034179;

    public static int divider = 2131034222;

    public static int error = 2131034223;

    public static int gray = 2131034228;

    public static int ic_launcher_background = 2131034231;

    public static int md_theme_background = 2131034891;

    public static int md_theme_background_highContrast = 2131034892;

    public static int md_theme_background_mediumContrast = 2131034893;

    public static int md_theme_black = 2131034894;

    public static int md_theme_error = 2131034895;

    public static int md_theme_errorContainer = 2131034896;

    public static int md_theme_errorContainer_highContrast = 2131034897;

    public static int md_theme_errorContainer_mediumContrast = 2131034898;

    public static int md_theme_error_highContrast = 2131034899;

    public static int md_theme_error_mediumContrast = 2131034900;

    public static int md_theme_green = 2131034901;

    public static int md_theme_inverseOnSurface = 2131034902;

    public static int md_theme_inverseOnSurface_highContrast = 2131034903;

    public static int md_theme_inverseOnSurface_mediumContrast = 2131034904;

    public static int md_theme_inversePrimary = 2131034905;

    public static int md_theme_inversePrimary_highContrast = 2131034906;

    public static int md_theme_inversePrimary_mediumContrast = 2131034907;

    public static int md_theme_inverseSurface = 2131034908;

    public static int md_theme_inverseSurface_highContrast = 2131034909;

    public static int md_theme_inverseSurface_mediumContrast = 2131034910;

    public static int md_theme_onBackground = 2131034911;

    public static int md_theme_onBackground_highContrast = 2131034912;

    public static int md_theme_onBackground_mediumContrast = 2131034913;

    public static int md_theme_onError = 2131034914;

    public static int md_theme_onErrorContainer = 2131034915;

    public static int md_theme_onErrorContainer_highContrast = 2131034916;

    public static int md_theme_onErrorContainer_mediumContrast = 2131034917;

    public static int md_theme_onError_highContrast = 2131034918;

    public static int md_theme_onError_mediumContrast = 2131034919;

    public static int md_theme_onPrimary = 2131034920;

    public static int md_theme_onPrimaryContainer = 2131034921;

    public static int md_theme_onPrimaryContainer_highContrast = 2131034922;

    public static int md_theme_onPrimaryContainer_mediumContrast = 2131034923;

    public static int md_theme_onPrimaryFixed = 2131034924;

    public static int md_theme_onPrimaryFixedVariant = 2131034925;

    public static int md_theme_onPrimaryFixedVariant_highContrast = 2131034926;

    public static int md_theme_onPrimaryFixedVariant_mediumContrast = 2131034927;

    public static int md_theme_onPrimaryFixed_highContrast = 2131034928;

    public static int md_theme_onPrimaryFixed_mediumContrast = 2131034929;

    public static int md_theme_onPrimary_highContrast = 2131034930;

    public static int md_theme_onPrimary_mediumContrast = 2131034931;

    public static int md_theme_onSecondary = 2131034932;

    public static int md_theme_onSecondaryContainer = 2131034933;

    public static int md_theme_onSecondaryContainer_highContrast = 2131034934;

    public static int md_theme_onSecondaryContainer_mediumContrast = 2131034935;

    public static int md_theme_onSecondaryFixed = 2131034936;

    public static int md_theme_onSecondaryFixedVariant = 2131034937;

    public static int md_theme_onSecondaryFixedVariant_highContrast = 2131034938;

    public static int md_theme_onSecondaryFixedVariant_mediumContrast = 2131034939;

    public static int md_theme_onSecondaryFixed_highContrast = 2131034940;

    public static int md_theme_onSecondaryFixed_mediumContrast = 2131034941;

    public static int md_theme_onSecondary_highContrast = 2131034942;

    public static int md_theme_onSecondary_mediumContrast = 2131034943;

    public static int md_theme_onSurface = 2131034944;

    public static int md_theme_onSurfaceVariant = 2131034945;

    public static int md_theme_onSurfaceVariant_highContrast = 2131034946;

    public static int md_theme_onSurfaceVariant_mediumContrast = 2131034947;

    public static int md_theme_onSurface_highContrast = 2131034948;

    public static int md_theme_onSurface_mediumContrast = 2131034949;

    public static int md_theme_onTertiary = 2131034950;

    public static int md_theme_onTertiaryContainer = 2131034951;

    public static int md_theme_onTertiaryContainer_highContrast = 2131034952;

    public static int md_theme_onTertiaryContainer_mediumContrast = 2131034953;

    public static int md_theme_onTertiaryFixed = 2131034954;

    public static int md_theme_onTertiaryFixedVariant = 2131034955;

    public static int md_theme_onTertiaryFixedVariant_highContrast = 2131034956;

    public static int md_theme_onTertiaryFixedVariant_mediumContrast = 2131034957;

    public static int md_theme_onTertiaryFixed_highContrast = 2131034958;

    public static int md_theme_onTertiaryFixed_mediumContrast = 2131034959;

    public static int md_theme_onTertiary_highContrast = 2131034960;

    public static int md_theme_onTertiary_mediumContrast = 2131034961;

    public static int md_theme_outline = 2131034962;

    public static int md_theme_outlineVariant = 2131034963;

    public static int md_theme_outlineVariant_highContrast = 2131034964;

    public static int md_theme_outlineVariant_mediumContrast = 2131034965;

    public static int md_theme_outline_highContrast = 2131034966;

    public static int md_theme_outline_mediumContrast = 2131034967;

    public static int md_theme_primary = 2131034968;

    public static int md_theme_primaryContainer = 2131034969;

    public static int md_theme_primaryContainer_highContrast = 2131034970;

    public static int md_theme_primaryContainer_mediumContrast = 2131034971;

    public static int md_theme_primaryFixed = 2131034972;

    public static int md_theme_primaryFixedDim = 2131034973;

    public static int md_theme_primaryFixedDim_highContrast = 2131034974;

    public static int md_theme_primaryFixedDim_mediumContrast = 2131034975;

    public static int md_theme_primaryFixed_highContrast = 2131034976;

    public static int md_theme_primaryFixed_mediumContrast = 2131034977;

    public static int md_theme_primary_highContrast = 2131034978;

    public static int md_theme_primary_mediumContrast = 2131034979;

    public static int md_theme_scrim = 2131034980;

    public static int md_theme_scrim_highContrast = 2131034981;

    public static int md_theme_scrim_mediumContrast = 2131034982;

    public static int md_theme_secondary = 2131034983;

    public static int md_theme_secondaryContainer = 2131034984;

    public static int md_theme_secondaryContainer_highContrast = 2131034985;

    public static int md_theme_secondaryContainer_mediumContrast = 2131034986;

    public static int md_theme_secondaryFixed = 2131034987;

    public static int md_theme_secondaryFixedDim = 2131034988;

    public static int md_theme_secondaryFixedDim_highContrast = 2131034989;

    public static int md_theme_secondaryFixedDim_mediumContrast = 2131034990;

    public static int md_theme_secondaryFixed_highContrast = 2131034991;

    public static int md_theme_secondaryFixed_mediumContrast = 2131034992;

    public static int md_theme_secondary_highContrast = 2131034993;

    public static int md_theme_secondary_mediumContrast = 2131034994;

    public static int md_theme_surface = 2131034995;

    public static int md_theme_surfaceBright = 2131034996;

    public static int md_theme_surfaceBright_highContrast = 2131034997;

    public static int md_theme_surfaceBright_mediumContrast = 2131034998;

    public static int md_theme_surfaceContainer = 2131034999;

    public static int md_theme_surfaceContainerHigh = 2131035000;

    public static int md_theme_surfaceContainerHigh_highContrast = 2131035001;

    public static int md_theme_surfaceContainerHigh_mediumContrast = 2131035002;

    public static int md_theme_surfaceContainerHighest = 2131035003;

    public static int md_theme_surfaceContainerHighest_highContrast = 2131035004;

    public static int md_theme_surfaceContainerHighest_mediumContrast = 2131035005;

    public static int md_theme_surfaceContainerLow = 2131035006;

    public static int md_theme_surfaceContainerLow_highContrast = 2131035007;

    public static int md_theme_surfaceContainerLow_mediumContrast = 2131035008;

    public static int md_theme_surfaceContainerLowest = 2131035009;

    public static int md_theme_surfaceContainerLowest_highContrast = 2131035010;

    public static int md_theme_surfaceContainerLowest_mediumContrast = 2131035011;

    public static int md_theme_surfaceContainer_highContrast = 2131035012;

    public static int md_theme_surfaceContainer_mediumContrast = 2131035013;

    public static int md_theme_surfaceDim = 2131035014;

    public static int md_theme_surfaceDim_highContrast = 2131035015;

    public static int md_theme_surfaceDim_mediumContrast = 2131035016;

    public static int md_theme_surfaceVariant = 2131035017;

    public static int md_theme_surfaceVariant_highContrast = 2131035018;

    public static int md_theme_surfaceVariant_mediumContrast = 2131035019;

    public static int md_theme_surface_highContrast = 2131035020;

    public static int md_theme_surface_mediumContrast = 2131035021;

    public static int md_theme_tertiary = 2131035022;

    public static int md_theme_tertiaryContainer = 2131035023;

    public static int md_theme_tertiaryContainer_highContrast = 2131035024;

    public static int md_theme_tertiaryContainer_mediumContrast = 2131035025;

    public static int md_theme_tertiaryFixed = 2131035026;

    public static int md_theme_tertiaryFixedDim = 2131035027;

    public static int md_theme_tertiaryFixedDim_highContrast = 2131035028;

    public static int md_theme_tertiaryFixedDim_mediumContrast = 2131035029;

    public static int md_theme_tertiaryFixed_highContrast = 2131035030;

    public static int md_theme_tertiaryFixed_mediumContrast = 2131035031;

    public static int md_theme_tertiary_highContrast = 2131035032;

    public static int md_theme_tertiary_mediumContrast = 2131035033;

    public static int md_theme_white = 2131035034;

    public static int on_background = 2131035092;

    public static int on_primary = 2131035093;

    public static int on_secondary = 2131035094;

    public static int on_surface = 2131035095;

    public static int primary = 2131035096;

    public static int primary_dark = 2131035097;

    public static int primary_light = 2131035100;

    public static int purple_200 = 2131035107;

    public static int purple_500 = 2131035108;

    public static int purple_700 = 2131035109;

    public static int red_accent = 2131035110;

    public static int secondary = 2131035113;

    public static int secondary_dark = 2131035114;

    public static int secondary_light = 2131035115;

    public static int surface = 2131035120;

    public static int teal_200 = 2131035127;

    public static int teal_700 = 2131035128;

    public static int white = 2131035131;

    public static int yellow_highlight = 2131035132;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131099729;

    public static int activity_vertical_margin = 2131099730;

    public static int fab_margin = 2131099794;

    public static int fragment_horizontal_margin = 2131099798;

    public static int fragment_vertical_margin = 2131099799;

    public static int max_width = 2131100235;

    public static int nav_header_height = 2131100445;

    public static int nav_header_vertical_spacing = 2131100446;

    public static int text_margin = 2131100470;
  }

  public static final class drawable {
    private drawable() {}

    public static int background_with_horizontal_border = 2131165490;

    public static int badge_background = 2131165491;

    public static int badge_background_green = 2131165492;

    public static int badge_background_green_outline = 2131165493;

    public static int bg_shimmer_rounded = 2131165494;

    public static int button_background = 2131165503;

    public static int button_background_gray_outline = 2131165504;

    public static int button_background_primary_outline = 2131165505;

    public static int card_gradient_background = 2131165506;

    public static int circular_button_background = 2131165507;

    public static int circular_dot_background_gray = 2131165508;

    public static int circular_dot_background_green = 2131165509;

    public static int coin_icon = 2131165510;

    public static int edit_text_background = 2131165537;

    public static int gradient_background = 2131165540;

    public static int gradient_circle = 2131165541;

    public static int ic_close = 2131165551;

    public static int ic_copy = 2131165552;

    public static int ic_discord = 2131165553;

    public static int ic_facebook = 2131165554;

    public static int ic_first_place = 2131165555;

    public static int ic_instagram = 2131165556;

    public static int ic_launcher_background = 2131165558;

    public static int ic_launcher_foreground = 2131165559;

    public static int ic_logout = 2131165560;

    public static int ic_menu_blogs = 2131165564;

    public static int ic_menu_home = 2131165565;

    public static int ic_menu_leaderboard = 2131165566;

    public static int ic_menu_profile = 2131165567;

    public static int ic_menu_referral_transactions = 2131165568;

    public static int ic_menu_referrals = 2131165569;

    public static int ic_menu_transactions = 2131165570;

    public static int ic_nav_menu = 2131165575;

    public static int ic_notification = 2131165576;

    public static int ic_referral_header = 2131165577;

    public static int ic_second_place = 2131165579;

    public static int ic_share = 2131165580;

    public static int ic_telegram = 2131165581;

    public static int ic_text_overlay = 2131165582;

    public static int ic_third_place = 2131165583;

    public static int ic_triangle_down = 2131165584;

    public static int ic_triangle_up = 2131165585;

    public static int ic_users_mixed = 2131165586;

    public static int ic_visibility = 2131165587;

    public static int ic_visibility_off = 2131165588;

    public static int ic_website = 2131165589;

    public static int ic_x = 2131165590;

    public static int item_background = 2131165593;

    public static int leaderboard_banner = 2131165594;

    public static int mine_icon = 2131165770;

    public static int mining_glow = 2131165771;

    public static int nav_background_pattern = 2131165809;

    public static int ixrinia_logo = 2131165824;

    public static int pill_background = 2131165825;

    public static int pill_background_outline = 2131165826;

    public static int popup_background = 2131165827;

    public static int progress_bar_custom = 2131165828;

    public static int shimmer_animation = 2131165829;

    public static int shimmer_frame_1 = 2131165830;

    public static int shimmer_frame_2 = 2131165831;

    public static int shimmer_frame_3 = 2131165832;

    public static int shimmer_frame_4 = 2131165833;

    public static int side_nav_bar = 2131165834;

    public static int wallet_card = 2131165838;
  }

  public static final class font {
    private font() {}

    public static int georgia_pro_bold = 2131230720;

    public static int georgia_pro_light = 2131230721;

    public static int georgia_pro_regular = 2131230722;

    public static int georgia_pro_semibold = 2131230723;

    public static int menlo_regular = 2131230724;

    public static int segoe_pro_bold = 2131230725;

    public static int segoe_pro_light = 2131230726;

    public static int segoe_pro_regular = 2131230727;

    public static int segoe_pro_semibold = 2131230728;
  }

  public static final class id {
    private id() {}

    public static int action_logout = 2131296319;

    public static int appLogo = 2131296341;

    public static int app_bar_main = 2131296342;

    public static int app_name = 2131296343;

    public static int author_text = 2131296347;

    public static int btnCopyReferralCode = 2131296367;

    public static int btnLoadMore = 2131296368;

    public static int btn_boost = 2131296369;

    public static int btn_invite_people = 2131296370;

    public static int btn_popup_dismiss = 2131296371;

    public static int cardReferralCode = 2131296380;

    public static int cardTop = 2131296381;

    public static int card_wallet_balance = 2131296382;

    public static int centerText = 2131296387;

    public static int confirmPasswordField = 2131296404;

    public static int drawer_layout = 2131296449;

    public static int dynamic_text = 2131296451;

    public static int emailField = 2131296460;

    public static int forgotPasswordLink = 2131296484;

    public static int iconSortCoinsDown = 2131296506;

    public static int iconSortCoinsUp = 2131296507;

    public static int iconSortInvitesDown = 2131296508;

    public static int iconSortInvitesUp = 2131296509;

    public static int icon_discord = 2131296510;

    public static int icon_facebook = 2131296511;

    public static int icon_instagram = 2131296513;

    public static int icon_telegram = 2131296515;

    public static int icon_website = 2131296516;

    public static int icon_x = 2131296517;

    public static int imageLeaderboardIcon = 2131296522;

    public static int imageReferralIcon = 2131296523;

    public static int imageView = 2131296524;

    public static int ivCoin = 2131296534;

    public static int ivRankIcon = 2131296535;

    public static int iv_coin = 2131296536;

    public static int iv_wallet_coin = 2131296537;

    public static int layoutSortCoins = 2131296542;

    public static int layoutSortInvites = 2131296543;

    public static int leaderboard_header = 2131296544;

    public static int leftLine = 2131296546;

    public static int loader = 2131296556;

    public static int loadingOverlay = 2131296557;

    public static int loadingSpinner = 2131296558;

    public static int loadingText = 2131296559;

    public static int loginLink = 2131296561;

    public static int logo = 2131296562;

    public static int mining_button_animation = 2131296781;

    public static int mining_button_container = 2131296782;

    public static int mining_button_text = 2131296783;

    public static int mobile_navigation = 2131296784;

    public static int nameField = 2131296816;

    public static int nav_blogs = 2131296817;

    public static int nav_home = 2131296819;

    public static int nav_host_fragment_content_main = 2131296821;

    public static int nav_leaderboard = 2131296822;

    public static int nav_profile = 2131296823;

    public static int nav_referral_transactions = 2131296824;

    public static int nav_referrals = 2131296825;

    public static int nav_view = 2131296826;

    public static int newPasswordField = 2131296837;

    public static int onboardingCodeField = 2131296849;

    public static int or_line = 2131296864;

    public static int passwordConfirmField = 2131296874;

    public static int passwordField = 2131296875;

    public static int password_container = 2131296876;

    public static int popup_boost_button = 2131296883;

    public static int popup_cancel_button = 2131296884;

    public static int popup_notification = 2131296885;

    public static int popup_subtext = 2131296886;

    public static int popup_text = 2131296887;

    public static int progressBar = 2131296892;

    public static int recyclerLeaderboard = 2131296899;

    public static int recyclerReferrals = 2131296900;

    public static int recyclerTransactions = 2131296901;

    public static int referralCodeField = 2131296902;

    public static int referral_header = 2131296903;

    public static int registerButton = 2131296904;

    public static int registerButtonArea = 2131296905;

    public static int resetButton = 2131296907;

    public static int resetButtonArea = 2131296908;

    public static int resetPasswordButton = 2131296909;

    public static int resetPasswordTitle = 2131296910;

    public static int rewardContainer = 2131296914;

    public static int rightLine = 2131296916;

    public static int shimmer_author = 2131296949;

    public static int shimmer_container = 2131296950;

    public static int shimmer_line1 = 2131296951;

    public static int shimmer_line2 = 2131296952;

    public static int shimmer_line3 = 2131296953;

    public static int signInButton = 2131296958;

    public static int signInButtonArea = 2131296959;

    public static int social_icons_container = 2131296970;

    public static int statusBadgeContainer = 2131296992;

    public static int statusDot = 2131296993;

    public static int status_mining_container = 2131296994;

    public static int textView = 2131297021;

    public static int tokenField = 2131297036;

    public static int toolbar = 2131297037;

    public static int total_mined_coins_container = 2131297041;

    public static int tvCoins = 2131297054;

    public static int tvDate = 2131297055;

    public static int tvEmptyMessage = 2131297056;

    public static int tvHeaderCoins = 2131297057;

    public static int tvHeaderInvites = 2131297058;

    public static int tvHeaderName = 2131297059;

    public static int tvHeading = 2131297060;

    public static int tvInvites = 2131297061;

    public static int tvLeaderboardDescription = 2131297062;

    public static int tvLeaderboardHeading = 2131297063;

    public static int tvLeaderboardSubHeading = 2131297064;

    public static int tvName = 2131297065;

    public static int tvRank = 2131297066;

    public static int tvReferralCode = 2131297067;

    public static int tvReward = 2131297068;

    public static int tvSubHeading = 2131297069;

    public static int tvTitle = 2131297070;

    public static int tvTopCardText = 2131297071;

    public static int tv_last_mined_on_heading = 2131297072;

    public static int tv_last_mined_on_value = 2131297073;

    public static int tv_mining_speed = 2131297074;

    public static int tv_referral_count_heading = 2131297075;

    public static int tv_referral_count_value = 2131297076;

    public static int tv_referral_transactions_amount_heading = 2131297077;

    public static int tv_referral_transactions_amount_value = 2131297078;

    public static int tv_referral_transactions_count_heading = 2131297079;

    public static int tv_referral_transactions_count_value = 2131297080;

    public static int tv_status_time = 2131297081;

    public static int tv_total_mined_coins = 2131297082;

    public static int tv_user_email = 2131297083;

    public static int tv_user_name = 2131297084;

    public static int tv_wallet_balance = 2131297085;

    public static int tv_wallet_username = 2131297086;

    public static int wallet_balance_container = 2131297103;

    public static int webView = 2131297104;
  }

  public static final class layout {
    private layout() {}

    public static int activity_forgot_password = 2131492892;

    public static int activity_login = 2131492893;

    public static int activity_main = 2131492894;

    public static int activity_register = 2131492895;

    public static int activity_reset_password = 2131492896;

    public static int activity_splash = 2131492897;

    public static int app_bar_main = 2131492898;

    public static int content_main = 2131492899;

    public static int custom_popup = 2131492901;

    public static int empty_dataset = 2131492917;

    public static int fragment_blogs = 2131492918;

    public static int fragment_home = 2131492919;

    public static int fragment_leaderboard = 2131492920;

    public static int fragment_profile = 2131492921;

    public static int fragment_referral_transactions = 2131492922;

    public static int fragment_referrals = 2131492923;

    public static int item_leaderboard = 2131492926;

    public static int item_leaderboard_header = 2131492927;

    public static int item_leaderboard_shimmer = 2131492928;

    public static int item_referral = 2131492929;

    public static int item_referral_transaction = 2131492930;

    public static int nav_header_main = 2131493031;
  }

  public static final class menu {
    private menu() {}

    public static int activity_main_drawer = 2131623936;

    public static int app_bar_menu = 2131623937;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_round = 2131689473;
  }

  public static final class navigation {
    private navigation() {}

    public static int mobile_navigation = 2131755008;
  }

  public static final class raw {
    private raw() {}

    public static int mine_icon = 2131886083;

    public static int mining_red = 2131886084;

    public static int notification_sound = 2131886085;
  }

  public static final class string {
    private string() {}

    public static int action_logout = 2131951644;

    public static int action_settings = 2131951645;

    public static int action_sign_in = 2131951646;

    public static int action_sign_in_short = 2131951647;

    public static int ad_initialization_failed_message = 2131951648;

    public static int ad_initialization_failed_title = 2131951649;

    public static int ad_not_available = 2131951650;

    public static int already_have_account = 2131951651;

    public static int already_mining = 2131951652;

    public static int app_logo = 2131951654;

    public static int app_name = 2131951655;

    public static int app_subtitle = 2131951656;

    public static int boost_limit_reached = 2131951658;

    public static int boost_mining = 2131951659;

    public static int boost_popup_boost_now = 2131951660;

    public static int boost_popup_cancel = 2131951661;

    public static int boost_popup_subtitle = 2131951662;

    public static int boost_popup_title = 2131951663;

    public static int boosting_mining_session = 2131951664;

    public static int boots_unavailable = 2131951665;

    public static int cancel = 2131951682;

    public static int coin_icon_desc = 2131951687;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951688;

    public static int confirm_password_hint = 2131951707;

    public static int confirm_password_required = 2131951708;

    public static int continue_without_ads = 2131951709;

    public static int copy_icon_desc = 2131951710;

    public static int discord_icon_desc = 2131951713;

    public static int email_invalid = 2131951731;

    public static int email_required = 2131951732;

    public static int empty_dataset = 2131951733;

    public static int exit = 2131951736;

    public static int facebook_icon_desc = 2131951740;

    public static int failed_to_boost_mining = 2131951741;

    public static int failed_to_start_mining = 2131951742;

    public static int field_email_hint = 2131951744;

    public static int field_name_hint = 2131951745;

    public static int field_onboarding_code_hint = 2131951746;

    public static int field_password_confirm_hint = 2131951747;

    public static int field_password_hint = 2131951748;

    public static int field_referral_code_hint = 2131951749;

    public static int forgot_password = 2131951750;

    public static int gcm_defaultSenderId = 2131951751;

    public static int general_error = 2131951752;

    public static int google_api_key = 2131951753;

    public static int google_app_id = 2131951754;

    public static int google_cloud_project_number = 2131951755;

    public static int google_crash_reporting_api_key = 2131951756;

    public static int google_storage_bucket = 2131951757;

    public static int hash_symbol = 2131951758;

    public static int instagram_icon_desc = 2131951761;

    public static int invalid_password = 2131951762;

    public static int invalid_username = 2131951763;

    public static int invite_people = 2131951764;

    public static int invite_text = 2131951765;

    public static int join_telegram = 2131951767;

    public static int last_mined_on = 2131951768;

    public static int leaderboard_column_coins = 2131951769;

    public static int leaderboard_column_invites = 2131951770;

    public static int leaderboard_column_name = 2131951771;

    public static int leaderboard_heading = 2131951772;

    public static int leaderboard_image_description = 2131951773;

    public static int leaderboard_loading_failed = 2131951774;

    public static int load_more = 2131951775;

    public static int loader_authenticating = 2131951776;

    public static int loading = 2131951777;

    public static int loading_quote = 2131951778;

    public static int loading_quote_author = 2131951779;

    public static int login_failed = 2131951780;

    public static int login_title = 2131951781;

    public static int logout_confirmation = 2131951782;

    public static int menu_blogs = 2131951870;

    public static int menu_gallery = 2131951871;

    public static int menu_home = 2131951872;

    public static int menu_leaderboard = 2131951873;

    public static int menu_profile = 2131951874;

    public static int menu_referral_transactions = 2131951875;

    public static int menu_referrals = 2131951876;

    public static int menu_slideshow = 2131951877;

    public static int mining_rate_boosted = 2131951878;

    public static int mining_speed = 2131951879;

    public static int mining_started = 2131951880;

    public static int mining_time = 2131951881;

    public static int n_a = 2131951944;

    public static int name_required = 2131951945;

    public static int nav_header_desc = 2131951948;

    public static int nav_header_subtitle = 2131951949;

    public static int nav_header_title = 2131951950;

    public static int navigation_drawer_close = 2131951951;

    public static int navigation_drawer_open = 2131951952;

    public static int new_password_hint = 2131951953;

    public static int new_password_required = 2131951954;

    public static int ok = 2131951955;

    public static int onboarding_code_required = 2131951956;

    public static int or = 2131951957;

    public static int password_confirmation_mismatch = 2131951958;

    public static int password_min_length = 2131951959;

    public static int password_mismatch = 2131951960;

    public static int password_required = 2131951961;

    public static int password_requirements = 2131951962;

    public static int password_reset_success = 2131951963;

    public static int project_id = 2131951969;

    public static int prompt_email = 2131951970;

    public static int prompt_password = 2131951971;

    public static int refer_and_earn = 2131951972;

    public static int referral_description = 2131951973;

    public static int referral_heading = 2131951974;

    public static int referral_image_desc = 2131951975;

    public static int referral_subheading = 2131951976;

    public static int referral_transactions = 2131951977;

    public static int referral_transactions_amount = 2131951978;

    public static int referrals = 2131951979;

    public static int referred_at = 2131951980;

    public static int register = 2131951981;

    public static int register_failed = 2131951982;

    public static int register_title = 2131951983;

    public static int request_reset_password = 2131951984;

    public static int request_reset_password_button = 2131951985;

    public static int reset_password = 2131951986;

    public static int share_invite_code = 2131951991;

    public static int sign_in = 2131951994;

    public static int start_mining = 2131951995;

    public static int start_mining_to_boost = 2131951996;

    public static int starting_mining_session = 2131951997;

    public static int status_error = 2131951999;

    public static int status_idle = 2131952000;

    public static int status_mining = 2131952001;

    public static int status_paused = 2131952002;

    public static int telegram_icon_desc = 2131952003;

    public static int terms_and_conditions = 2131952004;

    public static int token_from_email = 2131952005;

    public static int token_required = 2131952006;

    public static int transactions = 2131952007;

    public static int transactions_total = 2131952008;

    public static int unity_level_play_add_unit_id = 2131952009;

    public static int unity_level_play_app_key = 2131952010;

    public static int website_icon_desc = 2131952011;

    public static int welcome = 2131952012;

    public static int x_icon_desc = 2131952013;

    public static int yes = 2131952014;

    public static int your_referrals = 2131952015;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2132017164;

    public static int BoldBody = 2132017448;

    public static int BoldHeading = 2132017449;

    public static int CustomAlertDialog = 2132017453;

    public static int DialogButtonStyle = 2132017454;

    public static int DialogFadeScaleAnimation = 2132017455;

    public static int LightBody = 2132017456;

    public static int LightHeading = 2132017457;

    public static int MediumBody = 2132017479;

    public static int MediumHeading = 2132017480;

    public static int RegularBody = 2132017495;

    public static int RegularHeading = 2132017496;

    public static int RegularInput = 2132017497;

    public static int ThemeOverlay_AppTheme_HighContrast = 2132017815;

    public static int ThemeOverlay_AppTheme_MediumContrast = 2132017816;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132148224;

    public static int data_extraction_rules = 2132148225;
  }
}
