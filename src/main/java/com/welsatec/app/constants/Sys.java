/*
 * Collects string keys for settings, nicknames, head pictures, action names and friend
 * notifications, along with int codes 0 to 5 for push message types. Many keys have text that
 * differs from their constant names, so code must refer to the constant and not to its name as a
 * literal.
 */
package com.welsatec.app.constants;

public class Sys {
    public final static String TAG = "Sys";

    public final static String LOGIN_ACCOUNTS = "LOGIN_ACCOUNTS";

    public final static String ACTION_CONTACT_READED = "action_contact_readed";
    public final static String ACTION_CHAT_PUSH = "action_chat_push";

    /**
     * The key text is toupdate, not the constant's name.
     */
    public final static String AUTO_DOWNLOAD_APK = "toupdate";
    public final static String GROUP_HEADPIC = "group_headpic";
    public final static String GROUPCHAT_IS_DISTRUB = "groupchat_is_distrub";
    public final static String GROUPCHAT_IS_SHOW_NICK = "groupchat_is_show_nick";
    public final static String GROUPCHAT_IS_SHOWCONTACTLIST = "groupchat_is_showcontactlist";
    public final static String USER_HEAD_PIC="USER_head_pic";
    public final static String GROUP_HEAD_PIC="Group_head_pic";

    /**
     * Push codes 0 and 1 have the same values as PublishType.TYPE_QIUJIU and TYPE_QIUZHU, and
     * codes 2 to 5 extend the set.
     */
    public final static int UPUSH_TYPE_QIUZJIU = 0;
    public final static int UPUSH_TYPE_QIUZZHU = 1;
    public final static int UPUSH_TYPE_FRIENDQIUJIU = 2;
    public final static int UPUSH_TYPE_SYS = 3;
    public final static int UPUSH_TYPE_QIANYTNG = 4;
    public final static int UPUSH_TYPE_QIUZHUHUIFU = 5;


    //==========================// 系统配置 //==============================
    public final static String OPEN_LANDSCAPE_MODE = "crossscreen"; // 是否开启自动旋转
    /**
     * These setting keys carry lowercase values such as notdisturbstatus and vibrationstatus,
     * unlike keys such as IS_FIRST_LAUNCH whose text equals their name.
     */
    public final static String DISTURB_MODE = "notdisturbstatus"; // 免打扰模式
    public final static String NEW_MESSAGE_VIBRATE = "vibrationstatus"; // 新消息提醒-提醒模式
    public final static String NEW_MESSAGE_NOTIFY = "new_message_notify"; // 新消息提醒-通知消息
    public final static String NEW_MESSAGE_SOUND = "voicestatus"; // 新消息提醒-消息声音
    public final static String ADD_ME_FRIEND_NEED_CODE = "authentication"; // 加我为好友需要验证码
    //					0不允许
    //					1允许(可不传)
    public final static String RECOMMEND_TO_ME_CONTACT = "recommendbook"; // 推荐我到紧急联系人-紧急联系人允许察觉者推荐我
    //					0不允许
    //					1允许(可不传)

    public final static String IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH";

    /**
     * A do-not-disturb period is stored as four separate values: start hour, start minute, end
     * hour and end minute. For 22:30 to 07:00, the four entries hold 22, 30, 7 and 0.
     */
    public final static String DISTURB_START_HOUR = "DISTURB_START_HOUR"; // 免打扰时间段-开始时间
    public final static String DISTURB_START_MINUTE = "DISTURB_START_MINUTE";
    public final static String DISTURB_END_HOUR = "DISTURB_END_HOUR"; // 免打扰时间段-结束时间
    public final static String DISTURB_END_MINUTE = "DISTURB_END_MINUTE";


    //===========
    public final static String USER_NICK = "USER_Nick";
    public final static String GROUP_NICK = "Group_Nick";
    public final static String GROUP_NAME = "Group_Name";

    public final static String MY_ZHIYE_STATUS = "my_zhiye_status";//  0 是无验证  1  是审核中   2是已通过


    //==========================// 对其他人通知通知//==============================

    public final static String OPEN_HORIZONTAL_SCREEN = "OPEN_HORIZONTAL_SCREEN";


    /**
     * These three notification keys use lowercase text, including the invilite spelling, and that
     * text must be matched exactly.
     */
    public final static String  OTHER_AGREE_ADD_FRIEND = "other_agree_add_friend";
    public final static String  OTHER_INVILITE_ADD_FRIEND = "other_invilite_add_friend";
    public final static String  OTHER_REFUSE_ADD_FRIEND = "other_refuse_add_friend";


    /**
     * The key text is the lowercase form of the name.
     */
    public static final String ASK_HELP_GROUP_RELEASEID = "ask_help_group_releaseid";               //求助ID

}
