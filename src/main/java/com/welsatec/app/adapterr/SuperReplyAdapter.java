/*
 * Renders each reply record into one span-aware text view, building a line from clickable user
 * names and the reply's content. Reply type 1 reads "name:" followed by the content. Any other
 * type reads "name回复name2:" followed by the content. Taps on a name span and taps on the whole
 * view go to the listener given by setClickListener, and each call is skipped while no listener is
 * set. The item layout's root must be a QMUISpanTouchFixTextView, because onBindView casts
 * itemView to it.
 */
package com.welsatec.app.adapterr;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.quaribex.SpanUtil;
import com.quaribex.reply.OnClickReplyListener;
import com.quaribex.reply.ReplyBean;
import com.quaribex.span.QMUITouchableSpan;
import com.quaribex.textview.QMUISpanTouchFixTextView;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.welsatec.app.R;

public   class SuperReplyAdapter<T extends ReplyBean> extends SuperRvAdapter<T> {

  /**
   * Opaque ARGB colors, one for the body text and one for the user names.
   */
  private  static int textColorContent=0xFF333333;
  private  static int textColorUserName=0xFF509EEE;

  private OnClickReplyListener<T>mClickListener;

    public void setClickListener(OnClickReplyListener<T> clickListener) {
        this.mClickListener = clickListener;
    }
  @Override
  public XViewHolder createDataViewHolder(ViewGroup viewGroup, int viewType) {
    return getViewHolder(viewGroup, R.layout.item_reply);
  }


  @Override
  public void onBindView(XViewHolder holder, int position) {
    final T t = getDatatItem(position);
    QMUISpanTouchFixTextView textView= (QMUISpanTouchFixTextView) holder.itemView;
    // Movement method, color and text are reset first because the view is recycled; without
    // clearing the text, the appends below would add onto the previous reply.
    textView.setMovementMethodDefault();
    textView.setTextColor(textColorContent);
    textView.setText("");
    int replyType = t.getReplyType();
    //用户名颜色
    ForegroundColorSpan foregroundUserName = new ForegroundColorSpan(textColorUserName);
    if (replyType == 1) {
      //评论水印
      String content = t.getUserName1()+":";
      QMUITouchableSpan watermarkTouchableSpan = new QMUITouchableSpan(textColorUserName,textColorUserName,Color.TRANSPARENT,  0x30000000) {
        @Override
        public void onSpanClick(View widget) {
          if (mClickListener!=null){
            // Index 0 tells the listener that the first user was tapped; the reply branch passes 1
            // for the replied-to user.
            mClickListener.onClickUser(t,0);
          }
        }
      };
      //拼接水印+用户名+冒号
      SpannableStringBuilder commentSpanStringBuilder = SpanUtil.getSpannableStringBuilder(content, foregroundUserName, watermarkTouchableSpan);
       textView.append(commentSpanStringBuilder);
      //评论内容
      textView.append( t.getSpannableContent());
    } else {
      //回复用户
      String watermark_user1 = t.getUserName1();
      QMUITouchableSpan watermarkTouchableSpan = new QMUITouchableSpan(textColorUserName,textColorUserName,Color.TRANSPARENT,  0x30000000) {
        @Override
        public void onSpanClick(View widget) {
          if (mClickListener!=null){
            mClickListener.onClickUser(t,0);
          }
        }
      };

      //拼接水印+用户名+回复
      SpannableStringBuilder watermarkSpan = SpanUtil.getSpannableStringBuilder(watermark_user1, foregroundUserName, watermarkTouchableSpan);
       textView.append(watermarkSpan);
       textView.append("回复");
      //被回复用户名
      ForegroundColorSpan foregroundReplyUserName = new ForegroundColorSpan(textColorUserName);
      // Here the colon follows the replied-to name rather than the first name, giving for example
      // "A回复B:" before the content.
      String watermark_user2 =t.getUserName2() + ":";
      QMUITouchableSpan watermarkReplyTouchableSpan = new QMUITouchableSpan(textColorUserName,textColorUserName,Color.TRANSPARENT,  0x30000000) {
        @Override
        public void onSpanClick(View widget) {
          if (mClickListener!=null){
            mClickListener.onClickUser(t,1);
          }
        }
      };
      SpannableStringBuilder watermarkReplySpan = SpanUtil.getSpannableStringBuilder(watermark_user2, foregroundReplyUserName, watermarkReplyTouchableSpan);
       textView.append(watermarkReplySpan);
       textView.append(t.getSpannableContent());
    }
    // A tap on the view reports the whole reply through onClickContent rather than a single user.
    textView.setOnClickListener(view -> {
      if (mClickListener!=null){
        mClickListener.onClickContent(t);
      }
    });

}

}
