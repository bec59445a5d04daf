/*
 * Holds shared static constants for the game: the feedback mail target and subject, request codes
 * for activity results, keys for local key-value storage, and ad unit id strings. Because they are
 * static final strings and ints, the compiler inlines them into the classes that use them, so
 * changing a value needs a rebuild of those classes. The request codes 17 and 18 must stay
 * distinct so a result can be traced back to the skin screen or the settings screen. Renaming a
 * storage key leaves values saved under the old key unread.
 */
package com.brirotro.game.tzfe;

/**
 * 常量配置类
 */
public class Constant {

    // ==================== 邮箱和反馈配置 ====================

    /**
     * 接收用户反馈的邮箱地址
     */
    public static final String FEEDBACK_EMAIL = "feedback@mail.example";

    /**
     * 邮件主题
     */
    public static final String FEEDBACK_SUBJECT = "suggestion for 2048";

    // ==================== ActivityForResult 请求码 ====================

    /**
     * 皮肤设置界面请求码
     */
    public static final int REQUEST_CODE_SKIN = 17;

    /**
     * 游戏设置界面请求码
     */
    public static final int REQUEST_CODE_SETTINGS = 18;

    // ==================== 本地存储 Key ====================

    /**
     * 游戏最高分 Key
     */
    public static final String KV_GAME_MAX_SCORE = "gameMaxScore";

    /**
     * 游戏地图数据 Key
     */
    public static final String KV_MAP = "map";

    /**
     * 当前分数 Key
     */
    public static final String KV_NOW_SCORE = "nowScore";

    /**
     * 当前皮肤类型 Key
     */
    public static final String KV_SKIN = "kvSkin";

    /**
     * 游戏是否已完成 Key
     */
    public static final String KV_IS_COMPLETE = "isComplete";

    /**
     * 游戏开始时间 Key
     */
    public static final String KV_GAME_START_TIME = "gameStartTime";

    /**
     * 游戏最高分数（top语义） Key
     */
    public static final String KV_TOP = "top";

    // ==================== AdMob 广告单元 ID ====================
    public static final String AD_ID_OPEN = "YOUR_AD_UNIT_ID_OPEN";
    /**
     * Each ad unit id is a plain string, and this class does no checking of its format.
     */
    public static final String AD_ID_BANNER = "YOUR_AD_UNIT_ID_BANNER";
    public static final String AD_ID_RECORDS = "YOUR_AD_UNIT_ID_RECORDS";
    public static final String AD_ID_SETTINGS = "YOUR_AD_UNIT_ID_SETTINGS";
    public static final String AD_ID_SKIN = "YOUR_AD_UNIT_ID_SKIN";
}
