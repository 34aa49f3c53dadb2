/*
 * Holds one record built around answersid and answersname, with its text, type, counts, rewardstar
 * and creator details, plus a list of AnswerPicBean pictures. There is no logic: each accessor
 * reads or writes its field directly, and unset fields keep Java defaults.
 */
package com.welsatec.app.bean;

import java.util.List;

public class QABean {
    private String      answersid                  ;
    private String      answersname                ;
    private long        createtime                 ;
    private String      answerstype                ;
    /**
     * An int, while answersid is a String, so the ids in this record are not all one type and
     * comparing them needs a conversion.
     */
    private int         userid                     ;
    private int         answerquantity             ;
    private int         rewardstar                 ;
    private String      answersdoc                 ;

    /**
     * Null until setAnswerPic runs. The list passed in is stored as is, so later edits to it by
     * the caller show through here.
     */
    private List<AnswerPicBean> answerPic;

    private String userNick;
    private String userPic;
    /**
     * Reads answersintroduce, which is declared further down; Java lets methods use fields that
     * are declared later in the class body.
     */
    public String getAnswersintroduce() {
        return answersintroduce;
    }
    public void setAnswersintroduce(String answersintroduce) {
        this.answersintroduce = answersintroduce;
    }

    private String answersintroduce;
    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getAnswersid() {
        return answersid;
    }

    public void setAnswersid(String answersid) {
        this.answersid = answersid;
    }

    public String getAnswersname() {
        return answersname;
    }

    public void setAnswersname(String answersname) {
        this.answersname = answersname;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getAnswerstype() {
        return answerstype;
    }

    public void setAnswerstype(String answerstype) {
        this.answerstype = answerstype;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getAnswerquantity() {
        return answerquantity;
    }

    public void setAnswerquantity(int answerquantity) {
        this.answerquantity = answerquantity;
    }

    public int getRewardstar() {
        return rewardstar;
    }

    public void setRewardstar(int rewardstar) {
        this.rewardstar = rewardstar;
    }

    public String getAnswersdoc() {
        return answersdoc;
    }

    public void setAnswersdoc(String answersdoc) {
        this.answersdoc = answersdoc;
    }

    public List<AnswerPicBean> getAnswerPic() {
        return answerPic;
    }

    public void setAnswerPic(List<AnswerPicBean> answerPic) {
        this.answerPic = answerPic;
    }

    /**
     * Its answersid is an int while the outer answersid is a String, so linking a picture to its
     * parent needs a conversion, for example the String "12" against the int 12.
     */
    public static class AnswerPicBean {
        private String answerspicid       ;
        private String answerspicurl      ;
        private int answersid;

        public String getAnswerspicid() {
            return answerspicid;
        }

        public void setAnswerspicid(String answerspicid) {
            this.answerspicid = answerspicid;
        }

        public String getAnswerspicurl() {
            return answerspicurl;
        }

        public void setAnswerspicurl(String answerspicurl) {
            this.answerspicurl = answerspicurl;
        }

        public int getAnswersid() {
            return answersid;
        }

        public void setAnswersid(int answersid) {
            this.answersid = answersid;
        }
    }
}
