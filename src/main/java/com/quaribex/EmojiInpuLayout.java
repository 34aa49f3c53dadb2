/*
 * Input bar made of an edit field, an emoji toggle icon and a send button. It switches between the
 * soft keyboard and an emoji panel hosted by an EmojiFragment. The toggle's selected state records
 * whether the panel is open. showInput, hideInput and toggleEmojiMenu all read or set that state.
 * The context must be a FragmentActivity whose layout holds fragment_emoji.
 */
package com.quaribex;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmojiInpuLayout extends FrameLayout {
    protected ImageView ivSelect;
    public EditText edit;
    protected TextView tvSend;
    private EmojiFragment emojiFragment;

    private LinearLayout mainContainer, emojiContainer;
    private Handler handler = new Handler();
    /**
     * Set to true by the toggle when the panel opens. Only setShowEmoji can clear it.
     */
    private boolean showEmoji = false;
    private final InputMethodManager im;
    private FragmentActivity activity;

    /**
     * Order matters here. The layout and menu are inflated and im is assigned before findViews and
     * initAction, because initAction uses the found views, the activity and im.
     */
    public EmojiInpuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.emoji_input_layout, this);

        FrameLayout menuContainer = (FrameLayout) findViewById(R.id.fl_menu_container);
        inflateMenu(inflater, menuContainer);
        im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Throws ClassCastException if the view is inflated with a context that is not a
        // FragmentActivity.
        activity = (FragmentActivity) context;
        findViews();
        initAction();
    }

    /**
     * Protected hook so a subclass can put a different menu into fl_menu_container.
     */
    protected void inflateMenu(LayoutInflater inflater, ViewGroup menuContainer) {
        inflater.inflate(R.layout.menu_common, menuContainer);
    }

    public EditText getEditText() {
        return edit;
    }

    /**
     * Protected so a subclass can bind other views. initAction dereferences all three, so none may
     * be left null.
     */
    protected void findViews() {
        edit = (EditText) findViewById(R.id.circleEt);
        ivSelect = (ImageView) findViewById(R.id.img_emo);
        tvSend = (TextView) findViewById(R.id.tv_send);
    }

    public boolean isShowEmoji() {
        return showEmoji;
    }

    public void setShowEmoji(boolean showEmoji) {
        this.showEmoji = showEmoji;
    }

    private void initAction() {
        mainContainer = (LinearLayout) findViewById(R.id.ll_emoji_main);
        emojiContainer = (LinearLayout) findViewById(R.id.emoji_container);
        ivSelect.setSelected(false);
        // The fragment is looked up through the activity's support fragment manager and given the
        // edit field.
        emojiFragment = (EmojiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_emoji);
        emojiFragment.setEditTextHolder(edit);
        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field while it has focus closes the emoji panel so the keyboard can
                // take over.
                if (edit.hasFocus()) {
                    toggleEmojiMenu(false);
                }
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action is routed to the send button, so whatever listener
                // setOnClickSendListener installed handles it. Returning false leaves default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    tvSend.performClick();
                }
                return false;
            }
        });
        ivSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the panel is open. In that case the panel is hidden, focus
                // returns to the field and the keyboard is forced up.
                if (ivSelect.isSelected()) {
                    emojiContainer.setVisibility(View.GONE);
                    edit.requestFocus();
                    im.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
                } else {
                    setShowEmoji(true);
                    // show the emoji panel shortly after the keyboard starts hiding
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            emojiContainer.setVisibility(View.VISIBLE);
                        }
                    }, 80);
                    hideSoftKeyBoard();
                }
                // The state is flipped after either branch, so isEmojiShowing reports the new
                // state.
                ivSelect.setSelected(!ivSelect.isSelected());
            }
        });
    }

    /**
     * Shows the whole bar with the keyboard up, the panel closed and the toggle reset.
     */
    public void showInput() {
        emojiContainer.setVisibility(View.GONE);
        setVisibility(VISIBLE);
        ivSelect.setSelected(false);
        edit.requestFocus();
        im.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the panel, the bar and the keyboard, and resets the toggle so the next open starts in
     * keyboard mode.
     */
    public void hideInput() {
        emojiContainer.setVisibility(View.GONE);
        ivSelect.setSelected(false);
        setVisibility(GONE);
        hideSoftKeyBoard();
    }

    public void setOnClickSendListener(OnClickListener onClickListener) {
        tvSend.setOnClickListener(onClickListener);
    }

    /**
     * While the bar is visible, a touch on the given view hides it and consumes the event.
     * Otherwise the touch passes through.
     */
    public void setTouchHide(View view) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (EmojiInpuLayout.this.getVisibility() == VISIBLE) {
                    hideInput();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public boolean isEmojiShowing() {
        return ivSelect.isSelected();
    }

    public Editable getText() {
        return edit.getText();
    }

    /**
     * Uses performClick so the change goes through the toggle listener and its state stays
     * consistent. It does nothing if the panel is already in the requested state.
     */
    public void toggleEmojiMenu(boolean open) {
        if (open) {
            edit.requestFocus();
            if (!ivSelect.isSelected()) {
                ivSelect.performClick();
            }
        } else {
            if (ivSelect.isSelected()) {
                ivSelect.performClick();
            }
        }
    }

    private void hideSoftKeyBoard() {
        // Uses the activity's decor view window token, so it acts on the whole window.
        im.hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
    }
}
