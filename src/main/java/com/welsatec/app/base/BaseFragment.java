/*
 * Fragment counterpart of the base activity's view methods. Toasts use the fragment's context, and
 * one progress dialog is created on the first showLoading and then reused. goNotFund replaces the
 * host activity, and onDetach closes the dialog.
 */
package com.welsatec.app.base;

import android.app.ProgressDialog;
import android.content.Intent;

import com.renlavex.base.HDBaseFragment;
import com.renlavex.base.IBaseView;
import com.welsatec.app.activitys.NotFundActivity;
import com.welsatec.app.utils.ToastHelper;

public class BaseFragment extends HDBaseFragment implements IBaseView {

    protected ProgressDialog mProgressDialog;

    @Override
    public void toastError(String message) {
        // getContext returns null once the fragment is detached, so these toasts need an attached
        // fragment.
        ToastHelper.toastError(getContext(), message);
    }

    @Override
    public void toastInfo(String message) {
        ToastHelper.toastInfo(getContext(), message);
    }

    @Override
    public void toastWarning(String message) {
        ToastHelper.toastWarning(getContext(), message);

    }

    @Override
    public void toastNormal(String message) {
        ToastHelper.toastNormal(getContext(), message);

    }

    @Override
    public void toastSuccess(String message) {
        ToastHelper.toastSuccess(getContext(), message);
    }

    @Override
    public void showLoading(String message) {
        if (mProgressDialog == null) {
            // The dialog keeps the context it was first built with for the rest of the fragment's
            // life.
            mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setMessage(message);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        } else {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void goNotFund(String deleteMessage, String message) {
        Intent intent = new Intent(getActivity(), NotFundActivity.class);
        intent.putExtra("title", deleteMessage);
        intent.putExtra("message", message);
        startActivity(intent);
        getActivity().overridePendingTransition(0,0);
        // Finishes the host activity, not just this fragment, so every fragment in it goes away
        // too.
        getActivity().finish();
    }

    @Override
    public void onDetach() {
        // Runs before super.onDetach, while the dialog's context is still attached.
        dismissLoading();
        super.onDetach();
    }
}
