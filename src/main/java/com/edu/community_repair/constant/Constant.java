/*
 * Shared constants for the app: response codes, a preferences name and key strings, page sizes,
 * colour values, fragment tag strings and status or tab strings. Interface fields are implicitly
 * public static final, and these primitive and String compile-time constants are inlined into the
 * code that uses them, so a changed value only takes effect in classes that are recompiled. The
 * ORDER_STATUS_ and TAB_WAITING_ strings hold identical values, so either set compares equal to
 * the other.
 */
package com.edu.community_repair.constant;

public interface Constant {
    /**
     * The success code is an int while the token-invalid code is a String, so callers must compare
     * each one against a value of the matching type.
     */
    int SUCCESS_CODE = 200;
    String TOKEN_INVALID_CODE = "1500";

    String SHAREDPREFERENCES_NAME = "COMMUNITY_REPAIR_SHAREDPREFERENCES";
    String LOCAL = "LOCAL";
    String ISFIRSTIN = "ISFIRSTIN"; // 第一次进入应用
    String ADDNEW = "ADDNEW";
    String TOKEN = "token";
    String USERID = "UserId";   // 用户id
    String RELATIONS = "relations";             // 关系
    String ISZG = "isZg";
    String SEX = "sex";
    String ID_TYPE = "IdType";
    String REMIND_REPEAT_TYPE = "RemindRepeatType";
    String SEDENTARY_REMIND_TIME = "sedentaryRemindTime";
    String POWERPERCENT_TYPE = "powerPercent_type";
    String SCREENWIDTH = "SCREENWIDTH";

    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";


    String CALL = "call";
    String NO_DATA = "911";
    String TYPE_QQ = "qq";
    String TYPE_WX = "wx";


    /**
     * The home screen uses the smaller count of 5, and other lists use PAGESIZE of 10.
     */
    int HOME_PAGESIZE = 5;                         // 首页需要的数量
    int PAGESIZE = 10;                         // 数据的数量
    int IDENTITY_TYPE = 1;                  // 身份类型
    int NOBIND = 0;                        // 没有绑定

    // 闹钟类型-提醒 闹钟类型-全员提醒
    int CLOCK_TYPE = 2;
    // 闹钟类型-提醒 闹钟重复类型 （1.一次性 2.每天 3.每周 4.每月 5.每年）
    int CLOCK_CYCLIC = 3;
    //设备列表类型(0,全部，1：提醒设置，2，更多设置)
    int DEVICE_ALL = 0;
    int DEVICE_REMIND = 1;
    int DEVICE_MORE = 2;

    String NAVIGATE = "navigate";

    int MESSAGE_LENGTH = 6;

    int CHANGE_MY_CENTER = 1;
    int CHANGE_DEVICE_INFO_NAME = 2;

    // 默认设置通栏的颜色
    int DEFAULT_SELECTED_COLOR = -1; // white is selected
    /**
     * Colours are packed ARGB ints, so the -1 above equals 0xFFFFFFFF and the negative home values
     * are ordinary colours whose top (alpha) bit is set.
     */
    int DEFAULT_UNSELECTED_COLOR = 0x50ffffff;
    int DEFAULT_SELECTED_COLOR_HOME = -13649667;
    int DEFAULT_UNSELECTED_COLOR_HOME = -1710619;
    int GEOFENCEMAPBACKCODE = 3000;

    /**
     * Plain tag strings, one for each fragment. They must stay unique from one another, or a
     * lookup by tag could return the wrong fragment.
     */
    String HomeFragmentString = "JingleLifeHome";
    String ServiceFragmentString = "JingleLifeService";
    String FindFragmentString = "JingleLifeFind";
    String GuardianFragmentString = "JingleLifeGuardian";
    String ShopFragmentString = "JingleLifeShop";
    String MineFragmentString = "JingleLifeMine";

    // 老人儿童身份
    int OLDMAN = 1;
    int CHILD = 2;

     //待付款
     String ORDER_STATUS_WAITING_PAY = "WAITING_PAY";
     //待发货
     String ORDER_STATUS_WAITING_SEND = "WAITING_SEND";
     //待收货
     String ORDER_STATUS_WAITING_RECEIVE = "WAITING_RECEIVE";
     //待评价
     String ORDER_STATUS_WAITING_EVALUATED = "WAITING_EVALUATED";

    //健康资讯类型标签 KEEP_HEALTHY（养生知识），MEDICAL_SCIENCE（医学知识），HEALTH_INFORMATION（健康资讯），ALL（全部）

    //全部
    String TAB_ALL = "ALL";
    //养生知识
    String TAB_KEEP_HEALTHY = "KEEP_HEALTHY";
    //医学知识
    String TAB_MEDICAL_SCIENCE = "MEDICAL_SCIENCE";
    //健康资讯
    String TAB_HEALTH_INFORMATION = "HEALTH_INFORMATION";
    //待付款
    String TAB_WAITING_PAY = "WAITING_PAY";
    //待发货
    String TAB_WAITING_SEND = "WAITING_SEND";
    //待收货
    String TAB_WAITING_RECEIVE = "WAITING_RECEIVE";
    //待评价
    String TAB_WAITING_EVALUATED = "WAITING_EVALUATED";

}
