/*
 * Bottom-anchored share menu. The caller stores a share action together with a result callback. A
 * row tap checks that the matching app is installed, points the stored action at that platform,
 * shares and then closes. When the app is missing, it shows a warning and the menu stays open.
 */
package com.welsatec.app.windows;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlavex.impactlib.dialog.XDialog;
import com.renlavex.utils.AppInstallHelper;
import com.renlavex.utils.DisplayUtil;
import com.welsatec.app.R;
import com.welsatec.app.utils.ToastHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享菜单
 */

public class EaseShareDialog extends XDialog {


    @Bind(R.id.ib_close)
    ImageButton ibClose;
    @Bind(R.id.ll_cycle)
    LinearLayout llCycle;
    @Bind(R.id.ll_qq)
    LinearLayout llQq;
    @Bind(R.id.ll_weixin)
    LinearLayout llWeixin;
    @Bind(R.id.ll_weibo)
    LinearLayout llWeibo;
    /**
     * Null until setShareContent runs; until then, row taps with the app installed close the
     * dialog without sharing.
     */
    private ShareAction shareAction;

    public EaseShareDialog(Context context) {
        super(context, R.layout.dialog_share_all);
        ButterKnife.bind(this);
        this.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 5 dp to pixels and pads all four sides of the window's decor view by that
        // amount.
        int i = DisplayUtil.dip2px(getContext(), 5);
        getWindow().getDecorView().setPadding(i, i, i, i);
        this.getWindow().setGravity(Gravity.BOTTOM);
    }

    public ShareAction getShareAction() {
        return shareAction;
    }

    /**
     * 设置分享的内容
     *
     * @param shareAction ShareAction
     */
    public void setShareContent(ShareAction shareAction, UMShareListener shareListener) {
        this.shareAction = shareAction;
        // The listener is attached to the action itself, so share results reach it whichever
        // platform row is tapped.
        shareAction.setCallback(shareListener);
    }

    @OnClick({R.id.ib_close, R.id.ll_cycle, R.id.ll_qq, R.id.ll_weixin, R.id.ll_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No work here; control falls through to the dismiss call after the switch.
            case R.id.ib_close:

                break;
            case R.id.ll_cycle:
                // The WEIXIN_CIRCLE and WEIXIN rows share this same install check before any
                // platform is set.
                if (AppInstallHelper.isWeiXinInstalled(getContext())) {
                    if (shareAction != null) {
                        // setPlatform changes the stored action, so the platform from the latest
                        // tap is the one shared.
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        shareAction.share();
                    }
                } else {
                    ToastHelper.toastWarning(getContext(), "请安装微信");
                    // Returning skips the final dismiss, leaving the menu open after the warning.
                    return;
                }

                break;
            case R.id.ll_qq:
                if (AppInstallHelper.isQQInstalled(getContext())) {
                    if (shareAction != null) {
                        shareAction.setPlatform(SHARE_MEDIA.QQ);
                        shareAction.share();
                    }
                } else {
                    ToastHelper.toastWarning(getContext(), "请安装QQ");
                    return;
                }


                break;
            case R.id.ll_weixin:
                if (AppInstallHelper.isWeiXinInstalled(getContext())) {
                    if (shareAction != null) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                        shareAction.share();
                    }
                } else {
                    ToastHelper.toastWarning(getContext(), "请安装微信");
                    return;
                }

                break;
            case R.id.ll_weibo:
                if (AppInstallHelper.isSinaInstalled(getContext())) {
                    if (shareAction != null) {
                        shareAction.setPlatform(SHARE_MEDIA.SINA);
                        shareAction.share();
                    }
                } else {
                    ToastHelper.toastWarning(getContext(), "请安装新浪微博");
                    return;
                }

                break;
            default:
                break;
        }
        // Reached by the close button, by any row whose app is installed (even with no action
        // stored), and by unknown ids; only the install-warning branches avoid it.
        dismiss();
    }

}
