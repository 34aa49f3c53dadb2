/*
 * Hosts a BlackNoteListFragment under a TopBar. The bar's finish icon closes the screen, and its
 * right text opens SelectContactActivity for a result. The "ids" string from a returned Intent is
 * passed to AddFriendToBlackNotePresenter, and the IFriendView Success callback refreshes the
 * fragment. The presenter is built in onCreate before initview, so it already exists when any
 * result arrives.
 */
package com.welsatec.app.activitys.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.SelectContactActivity;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.fragments.BlackNoteListFragment;
import com.welsatec.app.presenters.setting.AddFriendToBlackNotePresenter;
import com.welsatec.app.views.IFriendView;

public class BlackNoteActivity extends BaseActivity implements IFriendView{
    @Bind(R.id.top_bar)
    TopBar topBar;
    BlackNoteListFragment blackNoteListFragment;
    AddFriendToBlackNotePresenter toBlackNotePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_note);
        ButterKnife.bind(this);
        toBlackNotePresenter = new AddFriendToBlackNotePresenter(this);

        initview();

    }

    private void initview() {
        // Looking the fragment up first means a fragment the FragmentManager restored after
        // recreation is not added a second time.
        blackNoteListFragment = (BlackNoteListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topBar.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is reused or created and added before the listeners are set, so Success can
        // always refresh it.
        if (blackNoteListFragment == null) {
            blackNoteListFragment = new BlackNoteListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, blackNoteListFragment)
                    .commit();
        }
        topBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status extra of 2 and the request code 99 are fixed values; onActivityResult
                // below compares 99 with the result code.
                startActivityForResult(new Intent(BlackNoteActivity.this, SelectContactActivity.class)
                        .putExtra("status", 2), 99);
            }
        });



    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens for any other result code or for a null Intent. If the "ids" extra is
        // absent, getStringExtra hands null on to the presenter.
        if (resultCode == 99 && data != null) {
            toBlackNotePresenter.addFriendToBlackNote(data.getStringExtra("ids"));
        }
    }

    @Override
    public void Success() {
        blackNoteListFragment.refresh();
    }
}
