/*
 * Defines the SharedPreferences key names under which DashBoard_Prefs stores dashboard response
 * values in "my_prefs". Some keys match the JSON field names and others do not, so code reading
 * the store must use these constants rather than the response names.
 */
package com.valvoto.procarma.DashBoard;

public class Dashboard_Constants {
  /**
   * Both colour keys receive values only when the response has an "appsetting" object; AFTER holds
   * AppTextColor.
   */
  public static final String BTN_CLICK_BEFORE_COLOR = "btnBeforeClick";
  public static final String BTN_CLICK_AFTER_COLOR = "btnafterclick";
  public static final String APP_LOGO = "app_logo_dialogue";
  public static final String PHONE_NO = "Dashboard_phone";
  public static final String EMAIL = "dashboard_email";
  public static final String NOTIFICATION_COUNT = "notification_count";
  public static final String SERVICE_VIDEO_COUNT = "servicevideo_count";
  public static final String SERVICE_UN_WATCH_VIDEOS = "unwatchvideo_count";
  public static final String SHARED_VIDEOS = "sharevideo_count";
  public static final String TWO_WAY_VIDEOS_COUNT = "twowayvideo_count";
  public static final String TWO_WAY_UN_WATCH_VIDEOS = "twowayvideounwatchvideo_count";
  /**
   * This key holds the response's unreadnotification_count, not a field named after chat.
   */
  public static final String UNREAD_CHAT_COUNT = "unchatread";
  public static final String TOTAL_COUNT_CHAT = "totalchat";
  public static final String TOTAL_COUNT_APPOINTMENT = "totalappointment";
  public static final String TOTAL_COUNT_VIDEO = "totalvideo";
  public static final String SERVICE_VIDEO_ENABLE = "ServiceVideoEnable";
  public static final String TWO_WAY_VIDEO_ENABLE = "EnableTwowayVideo";
  public static final String TWO_WAY_VIDEOS_IMG = "TwoWaysVideoImage";
  public static final String SERVICE_VIDEOS_IMG = "ServiceDriveVidoeImage";
  public static final String PROFILE_ENABLE = "ProfileEnable";
  public static final String SPECIAL_ENABLE = "SpecialEnable";
  public static final String SERVICE_ENABLE = "ServceEnable";
  public static final String NOTIFICATION_ENABLE = "NotificationEnable";
  /**
   * The customer image and sale date keys carry a profile suffix, so they differ from the JSON
   * names CustomerImage and SaleDate.
   */
  public static final String CUSTOMER_IMAGE = "CustomerImageprofile";
  public static final String SALE_DATE = "SaleDate_Profile";
  public static final String IS_SCHEDULE_APPOINTMENT = "ScheduleAppointment";
  public static final String SCHEDULE_APPOINTMENT_URI = "dashboard_appoint_uri";
  public static final String ENABLE_CAR_VIEW_VIDEOS = "dashboard_appoint_uri";
  public static final String INNER_SLIDERS = "innersliders";
  public static final String INNER_SLIDER_ENABLE = "EnableInnerSlider";
  public static final String LUCKY_DRAW_ENABLE = "LuckyDrawEnable";
  public static final String VALUE_TRADE_ENABLE = "EnableValueTrade";
  /**
   * This is stored as a boolean and is only ever set to true by the shown code; read it with
   * getBoolean.
   */
  public static final String IS_SALES_PERSON = "is_sales_person";
  public static final String BUNDEL_SALES_PERSON = "salesPerson_bundle";


  public static final String CODE_CHEST = "EnableCodeChest";
  public static final String DEALER_TITLE = "DealerTitle";

  /**
   * The XP count is saved as text produced from an int, while XP_ENABLE is saved with putInt.
   */
  public static final String XP_COUNT = "xp_count";
  public static final String VEHICLE_INFO = "EnableVehicleInfo";
  public static final String WALLET_BUCKS_ENABLE = "EnableWalletBucks";
  public static final String TANGO_LIST = "EnableTango";
  public static final String WALLET_BUCKS_NAME = "WalletCurrencyName";
  public static final String GEO_FENCE_ENABLE = "EnableGeofence";
  public static final String SCHEDULE_MAINTANENCE = "EnableScheduleMaintanance";
  /**
   * The guest keys are written only while "guest_prefs" is true.
   */
  public static final String GUEST_SCHEDULE = "guest_schedule";
  public static final String CHAT_NORMAL_ENABLE = "EnableNormalChat";

  public static final String GUEST_CHAT = "guest_chat";

  public static final String CLAIM_ENABLE = "EnableClaimProduct";
  public static final String ENABLE_DASHBOARD = "EnableVariableDashboard ";
  public static final String VARIABLE_DASHBOARD = "variabledashboard";

  public static final String ALL_READ_SPECIAL = "allreadSpecial";

  public static final String BUNDEL_SALE_PERSON_ID = "salesPerson_id";
  /**
   * The VCS keys are written only when the stored isVcsUser is "1".
   */
  public static final String VCS_GEO_FENCING = "VcsGeofencing";
  public static final String VCS_XP = "VcsXpEnable";
  public static final String XP_TEXT = "xp_text";
  public static final String XP_ENABLE = "xp_enable";
  public static final String LOYALTY_CASH = "EnableLoyaltyCash";

  /**
   * This key holds the ShopingCartEnable flag.
   */
  public static final String IS_MAINATANCE = "IsMainaintance";
  public static final String VCS_QUICK_SPECIAL = "VcsQuickspecialEnable";
  public static final String VCS_CHAT = "VcsChatEnable";
  public static final String FAVOURITES_DASHBOARD = "fav_dashboard";
  /**
   * The favourite array, menu array, video list and inner sliders hold JSON text that readers must
   * parse again.
   */
  public static final String FAVOURITES_DASHBOARD_ARRAY = "fav_dashboard_Array";
  public static final String MENU_ARRAY = "menu_Array";
  public static final String JSON_VIDEOS = "josn_videos";
  public static final String GUEST_QUICK_SPECIAL = "guest_qc";
  /**
   * EXPIRED and CANCELLED are stored as ints; read them with getInt.
   */
  public static final String EXPIRED = "dashboard_expired";
  public static final String CANCELLED = "DashBoard_Cancel";
  public static final String EXPIRE_MSG = "DashBOard_Exp_msg";
  public static final String COMMUNITY_SHARE_ENABLE = "Dashboard_community";
  /**
   * This key holds the ValidityDate string as received.
   */
  public static final String TIMER_COUNT = "ValidityDate";
  public static final String UNLIMITED_SERVICES = "UnlimitedServices";
  public static final String VCS_ENABLE = "VcsEnable";

  public static final String GUEST_AM_I_ENABLE = "guestamInEnable";
  public static final String GUEST_AM_I_ENABLE_IMAGE = "guestamImage";
  public static final String REFERRAL_UNREAD_COUNT = "REFERRAL_UNREAD_COUNT";
  public static final String SALE_PERSON_NAME = "SalesPersonName";
  public static final String SALES_PERSON_IMAGE = "strRes_Person_Img";

}
