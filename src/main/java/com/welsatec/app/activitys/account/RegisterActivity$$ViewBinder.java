/*
 * Links RegisterActivity's fields to the views of its layout and sends clicks on the code button
 * and the register button to onViewClicked. bind finds each view by id, casts it to the field's
 * type and stores it. unbind sets those fields back to null. Every id must be present in the
 * layout, because a missing required view makes the finder throw with the quoted description.
 */
package com.welsatec.app.activitys.account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralio.oceans.widget.CountDownButton;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;

public class RegisterActivity$$ViewBinder<T extends com.welsatec.app.activitys.account.RegisterActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
        target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
        view = finder.findRequiredView(source, R.id.edt_id_card_no, "field 'edtIdCardNo'");
        target.edtIdCardNo = finder.castView(view, R.id.edt_id_card_no, "field 'edtIdCardNo'");
        view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
        target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
        view = finder.findRequiredView(source, R.id.edt_identify_code, "field 'edtIdentifyCode'");
        target.edtIdentifyCode = finder.castView(view, R.id.edt_identify_code, "field 'edtIdentifyCode'");
        // The cast targets CountDownButton, so the layout must use that widget under this id or
        // binding fails.
        view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
        // The listener is debounced, so a rapid double tap sends only one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ap, "field 'llAp'");
        target.llAp = finder.castView(view, R.id.ll_ap, "field 'llAp'");
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
        // Register clicks go to the same handler, which branches on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Unbinding releases the view references. The listeners stay attached to the views.
        target.topBar = null;
        target.edtPhone = null;
        target.edtIdCardNo = null;
        target.edtPassword = null;
        target.edtIdentifyCode = null;
        target.btnGetCode = null;
        target.llAp = null;
        target.tvRegister = null;
    }
}
