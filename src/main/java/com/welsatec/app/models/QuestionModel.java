/*
 * Covers the Q&A flow: posting, listing, deleting and replying to questions, loading a question's
 * details and comments, and liking a comment. Every request starts from the token parameter map.
 * Write operations use requestSimple and hand the raw string reply to the callback; reads parse
 * the reply into a bean. getQAList chooses both the endpoint and the extra parameters from
 * forumType.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.QAListBean;
import com.welsatec.app.bean.UserAnswerListBean;
import com.welsatec.app.bean.UserQDetailBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

public class QuestionModel extends BaseModel {
    public QuestionModel(Activity activity) {
        super(activity);
    }

    /**
     * 提交问题
     */
    public void publishQuestion(String answersname, String answersdoc, String pics, DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("answersname", answersname);
        params.put("answersdoc", answersdoc);
        // picList is left out when pics is null or empty, so a text-only question sends only
        // answersname and answersdoc. A non-empty pics string is sent unchanged as one value.
        if (!CommonUtils.isStringNull(pics)) {
            params.put("picList", pics);
        }
        httpUtil.setUrl("http://203.0.113.10/welsatec/qaAnswersTemplate/auth/insertAnswerInfo.json").setParams(params)
                .requestSimple(callback);
    }

    /**
     * 钱友问答获取问题列表
     *
     * @param forumType   问答列表参数
     *                    参数为0时，按类型0查询；
     *                    参数为2时，查询我的提问；
     *                    参数为3时，按标题关键词搜索；
     *                    其他值按类型1查询
     * @param currentPage 当前页
     * @param pageSize    每页几条数据
     */
    public void getQAList(int forumType, String searchText, String currentPage, String pageSize, DataCallback<QAListBean> callback) {
        // The paging values go into every branch below, so all four list modes are paged the same
        // way.
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // Examples: forumType 0 sends answersType "0". forumType 1, or any value other than 0, 2
        // and 3, falls to the last branch and sends answersType "1". forumType 2 sends neither a
        // type nor the search text.
        String url = "";
        if (forumType == 2) {//我的提问
            url = "http://203.0.113.10/welsatec/qaAnswersTemplate/auth/findQaAnswersList.json";
        } else if (forumType == 3) {//搜索钱友问答
            url = "http://203.0.113.10/welsatec/qaAnswersTemplate/auth/selectQaAnswerLikeTitle.json";
            // searchText is sent only in mode 3 and is ignored in every other mode.
            params.put("answersName", searchText);
        } else if (forumType == 0) {
            // Mode 0 and the default branch share this endpoint and differ only in the answersType
            // value.
            url = "http://203.0.113.10/welsatec/qaAnswersTemplate/auth/selectQaAnswersListByType.json";
            params.put("answersType", "0");
        } else {
            url = "http://203.0.113.10/welsatec/qaAnswersTemplate/auth/selectQaAnswersListByType.json";
            params.put("answersType", "1");
        }

        httpUtil.setUrl(url).setParams(params)
                .request(QAListBean.class, callback);
    }

    /**
     * 根据问题id删除问题
     *
     * @param answerIds 问题id
     */
    public void deleteQuestion(String answerIds, DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // answerIds is sent unchanged as a single string value under the key answerIds.
        params.put("answerIds", answerIds);
        httpUtil.setUrl("http://203.0.113.10/welsatec/qaAnswersTemplate/auth/removeQaAnswerInfo.json").setParams(params)
                .requestSimple(callback);
    }

    /**
     * 钱友回复某个提问
     */
    public void commentQuestion(String answerid, String replycontent, DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // The method parameter is answerid, but the key sent is answersid; the key must keep that
        // spelling.
        params.put("answersid", answerid);
        params.put("replycontent", replycontent);
        httpUtil.setUrl("http://203.0.113.10/welsatec/answersComment/auth/insertAnswersComment.json").setParams(params)
                .requestSimple(callback);
    }

    /**
     * 获取某个钱友问答的详情
     */
    public void getUserQuestionDetail(String answersId, DataCallback<UserQDetailBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // The key is answersId with a capital I, unlike the answersid used when replying.
        params.put("answersId", answersId);
        httpUtil.setUrl("http://203.0.113.10/welsatec/qaAnswersTemplate/auth/selectAnswerInfoByAnswerId.json").setParams(params)
                .request(UserQDetailBean.class, callback);
    }

    /**
     * 获取某个钱友问答的评论
     */
    public void getUserCommentList(String answerId, String currentPage, String pageSize, DataCallback<UserAnswerListBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // Comments are paged with the same currentPage and pageSize strings used by getQAList.
        params.put("answersId", answerId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        httpUtil.setUrl("http://203.0.113.10/welsatec/qaAnswersTemplate/auth/selectCommentListByAnswersId.json").setParams(params)
                .request(UserAnswerListBean.class, callback);
    }

    /**
     * 钱友给评论点赞
     */
    public void giveStar(String replyId, String userId, String answersId, DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        // All three ids are sent together, and the raw reply string is passed back through
        // requestSimple.
        params.put("replyId", replyId);
        params.put("userId", userId);
        params.put("answersId", answersId);
        httpUtil.setUrl("http://203.0.113.10/welsatec/answersComment/auth/insertStarNum.json").setParams(params)
                .requestSimple(callback);
    }
}
