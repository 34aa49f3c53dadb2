/*
 * Robolectric tests of the credit screen for freshly registered accounts. openCredit signs in,
 * opens the Mine tab, taps the credit row, checks that MyCreditActivity is the launched screen,
 * and starts it with that same intent. The tests then check the starting credit value and first
 * record, and that the rules dialog shows the text the backend returns.
 */
package com.welsatec.app.activitys.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.AppTestBase;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.utils.AccountHelper;
import com.welsatec.app.windows.RuleDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CreditJobsTest extends AppTestBase {

    @Test
    public void creditValueAndRecordOfNewUser() throws Exception {
        MyCreditActivity credit = openCredit("13600000011");
        RecyclerView records = (RecyclerView) credit.findViewById(R.id.recycler_view);
        // More than one item must be present because the first record is read at adapter position
        // 1.
        waitFor(() -> records.getAdapter().getItemCount() > 1);
        // Advances the main looper by 300 ms so that delayed work posted by the screen runs before
        // the value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("100", text(credit.findViewById(R.id.tv_credit_value)));
        // Measures and lays out the list at a fixed 480x800 so that view holders exist for
        // findViewHolderForAdapterPosition.
        records.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 480, 800);
        View row = records.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("自然加分", text(row.findViewById(R.id.tv_subject)));
        assertEquals("+100", text(row.findViewById(R.id.tv_integral)));
    }

    @Test
    public void creditRulesFromTheTopBarIcon() throws Exception {
        MyCreditActivity credit = openCredit("13600000012");
        String token = AccountHelper.getToken(RuntimeEnvironment.getApplication());
        // Fetches the rule text straight from the backend so the dialog can be compared with it
        // exactly.
        String rule = new JSONObject(post("qaRule/auth/selectQaRuleInfo.json", "token", token))
                .getJSONObject("data").getString("explaindoc");
        // The icon is clicked again on each poll until the latest dialog is a RuleDialog, so a
        // click made before the screen is ready is simply retried.
        waitFor(() -> {
            ((TopBar) credit.findViewById(R.id.top_bar)).getIvRight().performClick();
            return ShadowDialog.getLatestDialog() instanceof RuleDialog;
        });
        RuleDialog dialog = (RuleDialog) ShadowDialog.getLatestDialog();
        assertEquals("信誉说明", text(dialog.tvTitle));
        assertEquals(rule, text(dialog.tvContent));
    }

    private static MyCreditActivity openCredit(String phone) throws Exception {
        loginAs(phone, "pw");
        MainActivity main = mainTab("我的");
        click(main, R.id.tv_my_credit);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCreditActivity.class.getName(), intent.getComponent().getClassName());
        return start(MyCreditActivity.class, intent);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
