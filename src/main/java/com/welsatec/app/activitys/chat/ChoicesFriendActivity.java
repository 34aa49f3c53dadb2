package com.welsatec.app.activitys.chat;

import com.welsatec.app.base.BaseActivity;

/**
 * 把事件以名片消息分享给好友：message_type（2 求救，3 求助）、nick（事件标题）、avatar（发布者头像）、
 * userid（事件 id）。选好友并发送名片消息随聊天部分一起完成
 */
public class ChoicesFriendActivity extends BaseActivity {
}
