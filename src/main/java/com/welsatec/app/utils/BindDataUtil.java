/*
 * Fills list-row views through an XViewHolder for two ranking lists. The reward list shows
 * nickname, round avatar, amount, rank text, a coloured oval background, and a crown or badge. The
 * grade list shows rank and a star count. Two shared helpers map a 1-based rank to a text colour,
 * with ranks 1 to 3 distinct and all others one colour, and to an oval background drawable.
 */
package com.welsatec.app.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.XViewHolder;
import com.library.image.ImageLoader;
import com.welsatec.app.R;
import com.welsatec.app.bean.LevelListBean;
import com.welsatec.app.bean.RewardUserInfo;

public class BindDataUtil {
    public static void bindRewardData(XViewHolder holder, RewardUserInfo rewardUserInfo) {
        String usernick = rewardUserInfo.getUsernick();
        holder.setText(R.id.tv_user_nick,usernick);

        String userpic = rewardUserInfo.getUserpic();
        ImageView ivUserIcon = holder.getImageView(R.id.iv_user_icon);
        ImageLoader.loadRoundImage(ivUserIcon,userpic, R.mipmap.morentouxiang);

        int rownum = rewardUserInfo.getRownum();
        double useraccount = rewardUserInfo.getUseraccount();
        {//设置打赏金额
            TextView tvmoney = holder.getTextView(R.id.tv_money);
            int colorMoney;
            // Ranks 1 to 3 take their podium colour. Values below 1 also enter this branch, where
            // getTextColor gives color_other.
            if(rownum < 4){
                colorMoney = getTextColor(tvmoney.getContext(), rownum);
            }else{
                // Opaque grey ARGB used for every amount ranked 4 or lower.
                colorMoney = 0xff999999;
            }
            tvmoney.setTextColor(colorMoney);
            tvmoney.setText(""+useraccount);
        }

        {//设置名次及其背景
            // For example, rownum 5 gives "第5名".
            String mingci = String.format("第%d名", rownum);
            TextView tvMingci = holder.getTextView(R.id.tv_mingci);
            int colorMingci;
            if (rownum < 4) {
                colorMingci = getTextColor(tvMingci.getContext(), rownum);
            } else {
                colorMingci = 0xff333333;
            }
            tvMingci.setTextColor(colorMingci);
            tvMingci.setText(mingci);

            View viewBack = holder.getView(R.id.fl_back);
            viewBack.setBackgroundResource(getBackgroundRes(rownum));
        }

        //设置排名前三的戴皇冠
        ImageView ivHat = holder.getImageView(R.id.iv_hat);
        ImageView ivDeco = holder.getImageView(R.id.iv_deco);
        // Every branch sets the visibility of both views, so exactly one of crown and badge shows
        // whatever their earlier state was.
        if(rownum == 1){
            ivHat.setVisibility(View.VISIBLE);
            ivDeco.setVisibility(View.GONE);
            ivHat.setImageResource(R.mipmap.huangguan);
        }else if(rownum == 2){
            ivHat.setVisibility(View.VISIBLE);
            ivDeco.setVisibility(View.GONE);
            ivHat.setImageResource(R.mipmap.yinhuangguan);
        }else if(rownum == 3){
            ivHat.setVisibility(View.VISIBLE);
            ivDeco.setVisibility(View.GONE);
            ivHat.setImageResource(R.mipmap.tonghuangguan);
        }else {//第4到第100名加蓝钻，100名以后加灵戒
            ivHat.setVisibility(View.GONE);
            ivDeco.setVisibility(View.VISIBLE);
            // Rank 57 gets lanzuan and rank 101 gets lingjie. Ranks of 0 or below also fall here
            // and get lanzuan.
            if(rownum <= 100){
                ivDeco.setImageResource(R.mipmap.lanzuan);
            }else{
                ivDeco.setImageResource(R.mipmap.lingjie);
            }
        }
    }
    /**
     * Maps 1, 2 and 3 to their own colour resources; any other value, including 0 or negatives,
     * gets color_other.
     */
    public static int getTextColor(Context mAct, int position) {
        return position == 1? ContextCompat.getColor(mAct,R.color.color_first):(
                position == 2? ContextCompat.getColor(mAct,R.color.color_second):(
                        position == 3? ContextCompat.getColor(mAct,R.color.color_third): ContextCompat.getColor(mAct,R.color.color_other)));
    }

    /**
     * For example, 2 gives oval_slivery, 57 gives oval_blue and 101 gives oval_msg_red. Values of
     * 0 or below count as 100 or less and get oval_blue.
     */
    private static int getBackgroundRes(int rownum) {
        int drawableRes;
        if (rownum == 1) {
            drawableRes = R.drawable.oval_golden;
        } else if (rownum == 2) {
            drawableRes = R.drawable.oval_slivery;
        } else if (rownum == 3) {
            drawableRes = R.drawable.oval_coppery;
        } else if (rownum <= 100) {
            drawableRes = R.drawable.oval_blue;
        } else {
            drawableRes = R.drawable.oval_msg_red;
        }
        return drawableRes;
    }

    /**
     * Hides both the crown and the badge, then shows rank and grade. Unlike bindRewardData, rank
     * and star text share one colour taken from getTextColor for every rank.
     */
    public static void bindRandData(XViewHolder holder, LevelListBean.DataBean datatItem,int position) {
        View ivDeco = holder.getImageView(R.id.iv_deco);
        ivDeco.setVisibility(View.GONE);
        View ivHat = holder.getImageView(R.id.iv_hat);
        ivHat.setVisibility(View.GONE);
        String userpic = datatItem.getUserpic();
        String usernick = datatItem.getUsernick();
        int userGrade = datatItem.getUserGrade();
        ImageView view = holder.getImageView(R.id.iv_user_icon);
        ImageLoader.loadRoundImage(view, userpic, R.mipmap.morentouxiang);
        TextView tvMingCi = holder.getTextView(R.id.tv_mingci);
        TextView tvStar = holder.getTextView(R.id.tv_money);
        //position小于0时用datatItem.getRownum()，否则用position
        int rownum = position<0?datatItem.getRownum():position + 1;//从0开始
        int textColor = getTextColor(tvMingCi.getContext(), rownum);
        tvMingCi.setTextColor(textColor);
        String rank = String.format("第%d名", rownum);
        tvMingCi.setText(rank);

        tvStar.setTextColor(textColor);
        String starCount = userGrade + "星";
        tvStar.setText(starCount);

        holder.setText(R.id.tv_user_nick, usernick);
    }
}
