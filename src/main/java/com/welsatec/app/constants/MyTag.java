/*
 * Holds the string keys under which ids, coordinates, status flags and group identifiers are
 * stored and read. Lookups match on the key text, so two constants with the same value address the
 * same entry.
 */
package com.welsatec.app.constants;

public class MyTag {
    public final static String PROBLEM_ID = "problem_id";// 有关问题类型的ID
    public final static String PROBLEM_NAME = "problem_name";// 有关问题类型的名称
    public final static String USERID = "userId";// 用户ID
    public final static String ANSWERSID = "answersId";
    /**
     * This has the same text as MarkConstants.RELEASEID, so a value stored under either constant
     * is found under the other.
     */
    public final static String RELEASEID = "releaseId";
    public final static String commentId = "commentId";// 评论ID
    public final static String commentBean = "commentBean";// 评论数据
    public final static String jobid = "jobid";
    public final static String activityId = "activityId";// 活动ID

    public final static String IS_CHANGE = "isChange";

    /**
     * my_lng and my_lat form a pair, and both are needed to carry one position.
     */
    public final static String my_lng = "my_lng";
    public final static String my_lat = "my_lat";

    public final static String isQiuzhu = "isQiuzhu";

    public final static String SIGN = "SIGN";// 唯一标识

    public final static String releaseType = "releaseType";
    public final static String TYPE_ID = "typeid";
    public final static String SUETYPE = "suetype";// 投诉类型 0未认证投诉 1已认证投诉（投诉认证企业）
    public final static String RELEASE_STATUS = "releaseStatus";//求救的状态
    public final static String NICK_NAME = "NICK_NAME";

    public final static String MESSAGEID = "message_id";// 消息id

    public final static String hxgroupid = "hxgroupid";// 环信群组id
    public final static String houtaigroupid = "houtaigroupid";// 环信群组再后台对应的id
    public final static String groupchatId = "groupchatId";


    //默认的求救Id
    public final static String GROUPNO = "GROUPNO";

}
