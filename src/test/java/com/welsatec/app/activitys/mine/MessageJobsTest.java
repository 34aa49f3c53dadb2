/*
 * Robolectric test of the message centre. It checks that each channel shows its newest message and
 * unread dot, that both kinds of message detail open the right target screen with the right ids,
 * and that reading a channel's messages clears only that channel's dot. openRow lays the list out,
 * clicks a row, and waits for the detail screen's content before returning it.
 */
package com.welsatec.app.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.library.SuperRvAdapter;
import com.syralio.oceans.widget.MessageView;
import com.welsatec.app.AppTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.events.QiuZhuDetailActivity;
import com.welsatec.app.activitys.question.UserQADetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends AppTestBase {

    @Test
    public void messageCentreShowsNewestPerChannelAndReadingClearsTheDot() throws Exception {
        loginAs("13500000001", "pw");
        MainActivity main = mainTab("我的");
        click(main, R.id.tv_message_center);
        MessageCenterActivity centre = follow(main, MessageCenterActivity.class);
        MessageView sys = (MessageView) centre.findViewById(R.id.mv_sys);
        MessageView qy = (MessageView) centre.findViewById(R.id.mv_yanying);
        // The message channel's content loads asynchronously, and the test uses it as the sign
        // that both channels have loaded.
        waitFor(() -> qy.tvContent.length() > 0);
        assertEquals("新版本优化了求助地图和消息提醒。", sys.tvContent.getText().toString());
        assertEquals("你发布的问题收到了新的回答。", qy.tvContent.getText().toString());
        // The message channel starts with its unread dot showing.
        assertEquals(View.VISIBLE, qy.ivStatus.getVisibility());

        click(centre, R.id.mv_yanying);
        MessageListActivity list = follow(centre, MessageListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        waitFor(() -> ((SuperRvAdapter) rows.getAdapter()).getDataItemCount() == 2);

        // Row 0 is a question-and-answer message, and its view link must open UserQADetailActivity
        // with answersId "6001".
        MessageDetailActivity qa = openRow(list, rows, 0);
        assertEquals("你的问答有新回答", ((TextView) qa.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("查看问答", ((TextView) qa.findViewById(R.id.tv_see)).getText().toString());
        click(qa, R.id.tv_see);
        Intent intent = shadowOf(qa).getNextStartedActivity();
        assertEquals(UserQADetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6001", intent.getStringExtra("answersId"));

        // Row 1 is an event message, and it must open QiuZhuDetailActivity for release "5001".
        MessageDetailActivity event = openRow(list, rows, 1);
        assertEquals("查看事件", ((TextView) event.findViewById(R.id.tv_see)).getText().toString());
        click(event, R.id.tv_see);
        intent = shadowOf(event).getNextStartedActivity();
        assertEquals(QiuZhuDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5001", intent.getStringExtra("releaseId"));
        // The default value passed here is true, so the assertion only passes if the extra was
        // explicitly set to false.
        assertFalse(intent.getBooleanExtra("isQiuzhu", true));

        // A new centre instance reloads its state. After both messages are read the message
        // channel's dot is gone, while the unread system channel keeps its dot.
        MessageCenterActivity again = start(MessageCenterActivity.class);
        MessageView qyAgain = (MessageView) again.findViewById(R.id.mv_yanying);
        waitFor(() -> qyAgain.tvContent.length() > 0);
        assertEquals(View.GONE, qyAgain.ivStatus.getVisibility());
        assertEquals(View.VISIBLE, ((MessageView) again.findViewById(R.id.mv_sys)).ivStatus.getVisibility());
    }

    private static MessageDetailActivity openRow(Activity list, RecyclerView rows, int position) {
        // The list is laid out 4000 pixels tall so that both rows get view holders. Positions are
        // used as adapter positions with no offset.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        MessageDetailActivity detail = follow(list, MessageDetailActivity.class);
        TextView content = (TextView) detail.findViewById(R.id.tv_content);
        // Waits for the detail text to load so the caller can read the title and link right away.
        waitFor(() -> content.length() > 0);
        return detail;
    }

}
