/*
 * Collects a question's title, description and picked images, and hands them to PublishQPresenter
 * when the publish label is tapped. On success it sets RESULT_OK and closes the screen.
 */
package com.welsatec.app.activitys.question;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.image.GridImageView;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.presenters.question.PublishQPresenter;
import com.welsatec.app.views.ISubmitView;

public class PublishQuestionActivity extends BaseActivity implements ISubmitView{
    @Bind(R.id.edt_title)
    EditText edtTitle;
    @Bind(R.id.edt_desc)
    EditText edtDesc;
    @Bind(R.id.grid_image_view)
    GridImageView gridImageView;
    @Bind(R.id.tv_publish)
    TextView tvPublish;


    private PublishQPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_question);
        ButterKnife.bind(this);
        // Created after binding; onViewClicked uses it and both editors, so a tap can only be
        // handled once onCreate has finished.
        mPresenter = new PublishQPresenter(this);
    }

    @OnClick(R.id.tv_publish)
    public void onViewClicked() {

        // The grid's images are read at tap time, so every picture added before the tap is sent
        // along with the text.
        mPresenter.pubishQuestion(getText(edtTitle), getText(edtDesc), gridImageView.getImages());
    }


    @Override
    public void onSubmitSuccess() {//发表成功，返回结果,当前界面关闭
        setResult(RESULT_OK);
        finish();
    }
}
