/*
 * Shows a text editor under a top bar and, when the top bar's right action is tapped, sends the
 * typed text as a comment on the answer id from the launching intent through CommentQPresenter. On
 * success it returns RESULT_OK to the caller and closes.
 */
package com.welsatec.app.activitys.question;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.presenters.question.CommentQPresenter;
import com.welsatec.app.views.ISubmitView;

public class AnswerActivity extends BaseActivity implements ISubmitView {


    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.edit_content)
    EditText editContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        // Binding has to come after setContentView so the ids resolve; topBar is still null before
        // this line.
        ButterKnife.bind(this);

        // Read once under the key "answersId"; if the extra is absent, null is what the presenter
        // receives.
        final String answerid = getIntent().getStringExtra("answersId");

        final CommentQPresenter presenter = new CommentQPresenter(this);
        topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The editor text is read at click time, so the latest edit is what gets sent.
                presenter.comment(answerid, getText(editContent));
            }
        });
    }

    @Override
    public void onSubmitSuccess() {
        setResult(RESULT_OK);
        finish();

    }
}
