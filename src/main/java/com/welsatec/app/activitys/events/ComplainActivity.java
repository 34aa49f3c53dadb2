/*
 * Screen for writing a complaint or report with text and images and sending it through
 * TousuPresenter. onCreate reads the user id and type from the intent, then picks which target id
 * to send. When the type is "2" it also switches the hint and title to report wording. A tap on
 * the top bar's right button submits the current text and images, and a successful submit closes
 * the screen.
 */
package com.welsatec.app.activitys.events;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.library.image.GridImageView;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.presenters.function.TousuPresenter;
import com.welsatec.app.views.ISubmitView;

public class ComplainActivity extends BaseActivity implements ISubmitView {

    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.grid_image_view)
    GridImageView gridImageView;
    @Bind(R.id.top_bar)
    TopBar topBar;
    private TousuPresenter presenter;
    private String id;
    private String userId;
    private String sueType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        userId = getIntent().getStringExtra("userId");
        sueType = intent.getStringExtra("suetype");

        // A null or missing type fails this comparison and falls into the else branch, so the
        // release id is used.
        if ("2".equals(sueType)){
            id = intent.getStringExtra("answersId");
            edtContent.setHint("请描述举报信息");
            topBar.setCenterText("举报");
        }else {
            id = intent.getStringExtra("releaseId");
        }
        presenter = new TousuPresenter(this);
        // The text and image list are read at tap time, not at creation, so later edits are
        // included.
        topBar.setOnRightClickListener(v -> {
            presenter.submit(userId, sueType, id, getText(edtContent), gridImageView.getImages());
        });
    }

    @Override
    public void onSubmitSuccess() {
        finish();
    }
}
