/*
 * Inflates the search field and the right button into itself. Both the IME search action and a tap
 * on the button go to search, which hides the soft keyboard and hands the current text to the
 * listener. setCancel swaps the button's text and listener, so a tap finishes the Activity found
 * by unwrapping the view's Context.
 */
package com.syralio.oceans.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syralio.oceans.R;

/**
 * Search input with a text button on the right. The keyboard's search key sends the typed text to
 * the {@link OnSearchListener}; the right button ("搜索") does the same until {@link #setCancel()}
 * turns it into "取消", which closes the host Activity. Callers may replace the button's listener
 * through {@link #tvRight}.
 */
public class SearchBar extends LinearLayout {

    public TextView tvRight;
    private EditText etSearch;
    private OnSearchListener searchListener;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.search_bar, this, true);
        etSearch = (EditText) findViewById(R.id.et_search_bar);
        tvRight = (TextView) findViewById(R.id.tv_search_bar_right);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes only the search action; other editor actions fall
                // through to the default handling.
                return true;
            }
            return false;
        });
        tvRight.setOnClickListener(v -> search());
    }

    /**
     * Turns the right button into "取消", which finishes the host Activity.
     */
    public void setCancel() {
        tvRight.setText(R.string.search_bar_cancel);
        tvRight.setOnClickListener(v -> {
            // getContext can be a ContextWrapper such as a themed context, so the Activity is
            // searched for rather than cast.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    public void setSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    private void search() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard first, so the listener runs with the field's keyboard already
            // dismissed.
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        if (searchListener != null) {
            // The text is passed on exactly as typed, including when it is empty.
            searchListener.onSearchContent(etSearch.getText().toString());
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity appears. A chain that ends in a non-wrapper
        // context without an Activity gives null, and the tap then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnSearchListener {
        void onSearchContent(String content);
    }
}
