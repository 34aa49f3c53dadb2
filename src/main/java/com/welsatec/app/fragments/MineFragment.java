/*
 * Builds the personal tab. It inflates the layout, wires each entry row to open its screen through
 * BaseFragment.goActivity, and shows the signed-in phone number. The number is read from
 * AccountHelper on every onResume rather than once in onCreateView, so a number saved while
 * another screen was on top appears on return. tvPhone is the only view kept as a field because it
 * is the only one touched after creation.
 */
package com.welsatec.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatec.app.R;
import com.welsatec.app.activitys.helpfeedback.HelpFeedbackActivity;
import com.welsatec.app.activitys.mine.JobCertificateActivity;
import com.welsatec.app.activitys.mine.MessageCenterActivity;
import com.welsatec.app.activitys.mine.MyAQActivity;
import com.welsatec.app.activitys.mine.MyCreditActivity;
import com.welsatec.app.activitys.mine.MyEventActivity;
import com.welsatec.app.activitys.mine.PersonalInfoActivity;
import com.welsatec.app.activitys.settings.SettingsActivity;
import com.welsatec.app.base.BaseFragment;
import com.welsatec.app.utils.AccountHelper;

/**
 * "我的"页面：个人相关的各个页面从这里进入
 */
public class MineFragment extends BaseFragment {

    private TextView tvPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        // Tapping the phone number opens the same personal-info screen as the personal-info row
        // below it.
        tvPhone.setOnClickListener(v -> goActivity(PersonalInfoActivity.class));
        view.findViewById(R.id.tv_personal_info).setOnClickListener(v -> goActivity(PersonalInfoActivity.class));
        view.findViewById(R.id.tv_my_event).setOnClickListener(v -> goActivity(MyEventActivity.class));
        view.findViewById(R.id.tv_message_center).setOnClickListener(v -> goActivity(MessageCenterActivity.class));
        view.findViewById(R.id.tv_my_credit).setOnClickListener(v -> goActivity(MyCreditActivity.class));
        view.findViewById(R.id.tv_my_aq).setOnClickListener(v -> goActivity(MyAQActivity.class));
        view.findViewById(R.id.tv_job_certificate).setOnClickListener(v -> goActivity(JobCertificateActivity.class));
        view.findViewById(R.id.tv_help_feedback).setOnClickListener(v -> goActivity(HelpFeedbackActivity.class));
        view.findViewById(R.id.tv_settings).setOnClickListener(v -> goActivity(SettingsActivity.class));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always runs after onCreateView, so tvPhone is already assigned here; each
        // resume re-reads the value stored by AccountHelper.login.
        tvPhone.setText(AccountHelper.getPhoneNum(getActivity()));
    }
}
