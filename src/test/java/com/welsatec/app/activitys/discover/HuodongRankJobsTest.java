/*
 * Three tests start the activity list, the reward ranking and the level ranking directly after a
 * login, wait for their list counts, and compare the shown text with the expected ranking data.
 * The reward test also walks the rules dialog and checks the tip dialog's input in order: an empty
 * amount, a fraction, zero, and then a valid amount with the ll_weixin option chosen.
 */
package com.welsatec.app.activitys.discover;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.windows.DashangDialog;
import com.welsatec.app.windows.RuleDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HuodongRankJobsTest extends DiscoverTestBase {

    @Test
    public void activitiesListSearchAndDetail() throws Exception {
        loginAs("15909000011", "pw");
        HuodongActivity huodong = start(HuodongActivity.class);
        RecyclerView list = (RecyclerView) huodong.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 3);
        assertEquals("社区急救知识公益课", text(row(list, 0), R.id.tv_activity_name));
        assertEquals("北京市朝阳区望京社区活动中心", text(row(list, 0), R.id.tv_address));

        ((TopBar) huodong.findViewById(R.id.top_bar)).getIvRight().performClick();
        SearchHuodongActivity search = follow(huodong, SearchHuodongActivity.class);
        EditText input = (EditText) search.findViewById(R.id.et_search_bar);
        input.setText("救援");
        // The search fires through onEditorAction with IME_ACTION_SEARCH, as the keyboard's search
        // key would, and "救援" is expected to match exactly one activity.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recycler_view);
        waitFor(() -> count(found) == 1);
        row(found, 0).performClick();
        HuodongDetailActivity detail = follow(search, HuodongDetailActivity.class);
        waitFor(() -> "山地救援技能培训".equals(text(detail.getWindow().getDecorView(), R.id.tv_activity_name)));
        assertEquals("杭州市西湖区龙井村", text(detail.getWindow().getDecorView(), R.id.tv_address));
    }

    @Test
    public void rewardRankingRulesAndTip() throws Exception {
        loginAs("15909000012", "pw");
        RewardActivity reward = start(RewardActivity.class);
        RecyclerView list = (RecyclerView) reward.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 3);
        // The reward list has three data items, but the first ranked entry sits at position 1.
        // Position 0 shows a 0.0 amount and carries the tip button used below.
        View first = row(list, 1);
        assertEquals("王救援", text(first, R.id.tv_user_nick));
        assertEquals("第1名", text(first, R.id.tv_mingci));
        assertEquals("66.0", text(first, R.id.tv_money));
        // The user's own entry is a separate ll_reward_item view outside the list, showing the
        // user's number and 0.0.
        View mine = reward.findViewById(R.id.ll_reward_item);
        assertEquals("15909000012", text(mine, R.id.tv_user_nick));
        assertEquals("0.0", text(mine, R.id.tv_money));
        assertEquals("0.0", text(row(list, 0), R.id.tv_money));

        ((TopBar) reward.findViewById(R.id.top_bar)).getIvRight().performClick();
        RuleDialog rules = (RuleDialog) ShadowDialog.getLatestDialog();
        assertEquals("打赏上榜规则", rules.tvTitle.getText().toString());

        row(list, 0).findViewById(R.id.tv_dashang).performClick();
        DashangDialog tip = (DashangDialog) ShadowDialog.getLatestDialog();
        View pay = tip.findViewById(R.id.tv_dashang);
        // Each invalid amount gets its own toast before any payment starts: empty input, then 1.5
        // as not whole, then 0 as not positive.
        pay.performClick();
        waitForToast("请输入打赏金额");
        tip.edtMoney.setText("1.5");
        pay.performClick();
        waitForToast("金额为整数");
        tip.edtMoney.setText("0");
        pay.performClick();
        waitForToast("打赏金额为正整数");
        tip.findViewById(R.id.ll_weixin).performClick();
        // lets ButterKnife's click debounce re-enable clicks before the dialog goes
        shadowOf(Looper.getMainLooper()).idle();
        tip.edtMoney.setText("5");
        pay.performClick();
        // A valid amount with ll_weixin chosen goes on to the payment step, which here ends in the
        // "微信支付未完成" toast.
        waitForToast("微信支付未完成");
    }

    @Test
    public void levelRankingWithMyRank() throws Exception {
        loginAs("15909000013", "pw");
        LevelRankActivity rank = start(LevelRankActivity.class);
        RecyclerView list = (RecyclerView) rank.findViewById(R.id.recycler_view);
        // Unlike the reward list, the level list puts its first ranked entry at position 0. The
        // user's own rank, fourth with "1星", shows in ll_my_rank.
        waitFor(() -> count(list) == 4);
        assertEquals("王救援", text(row(list, 0), R.id.tv_user_nick));
        assertEquals("5星", text(row(list, 0), R.id.tv_money));
        assertEquals("张志愿", text(row(list, 1), R.id.tv_user_nick));
        View mine = rank.findViewById(R.id.ll_my_rank);
        assertEquals("15909000013", text(mine, R.id.tv_user_nick));
        assertEquals("第4名", text(mine, R.id.tv_mingci));
        assertEquals("1星", text(mine, R.id.tv_money));
    }
}
