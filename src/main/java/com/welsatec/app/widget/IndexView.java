/*
 * Shows a RecyclerView list grouped under index letters, with an optional side letter bar and an
 * overlay that shows the picked letter. setIndexAdapter wires an IndexAdapter to the list. Side
 * bar events update the overlay and ask the adapter to bring the first item with that letter to
 * the top. The adapter sorts incoming data with '#' last, shows a header only where the letter
 * changes, and scrolls in up to two steps, with its scroll listener finishing jumps to targets
 * below the screen.
 */
package com.welsatec.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.interfaces.IndexInfo;
import com.renlavex.utils.DisplayUtil;
import com.library.SuperRvAdapter;
import com.library.XViewHolder;
import com.welsatec.app.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexView extends RelativeLayout implements SideBarView.LetterSelectListener {
    private RecyclerView recyclerView;
    private TextView tvIndex;
    private SideBarView sideBar;
    private IndexView.IndexAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The LinearLayoutManager is installed here, before any adapter, because
     * IndexAdapter.bindRecyclerView casts it back; the side bar stays hidden unless
     * setIndexAdapter asks for it.
     */
    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.contact_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        sideBar = (SideBarView) findViewById(R.id.side_bar);
        sideBar.setVisibility(GONE);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Paints a light gray band 30dp high across the top of the list after items are drawn, and
     * adds no item offsets.
     */
    private class IndexDecor extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            Rect rect = new Rect(0, 0, parent.getMeasuredWidth(), DisplayUtil.dip2px(getContext(), 30));
            Paint paint = new Paint();
            paint.setColor(0xfff3f3f3);
            c.drawRect(rect, paint);
        }
    }
    /**
     * bindRecyclerView runs before setAdapter so the adapter holds the layout manager before any
     * jump; each call adds one more scroll listener to the same RecyclerView.
     */
    public void setIndexAdapter(IndexView.IndexAdapter adapter, boolean showSideBar) {
        mAdapter = adapter;
        mAdapter.bindRecyclerView(recyclerView);
        recyclerView.setAdapter(mAdapter);
        if (showSideBar) {
            sideBar.setVisibility(VISIBLE);
            sideBar.setOnLetterSelectListen(this);
        }
    }

    @Override
    public void onLetterSelected(String letter) {
        tvIndex.setVisibility(VISIBLE);
        tvIndex.setText(letter);
        mAdapter.gotoLetter(letter);
    }

    @Override
    public void onLetterChanged(String letter) {
        tvIndex.setText(letter);
        mAdapter.gotoLetter(letter);
    }

    @Override
    public void onLetterReleased(String letter) {
        tvIndex.setVisibility(GONE);
    }

    /**
     * Subclasses supply the item layout, the id of the header TextView inside it and the item
     * binding; this class handles headers, sorting and scrolling to a letter.
     */
    public static abstract class IndexAdapter<T extends IndexInfo> extends SuperRvAdapter<T> {
        /**
         * After scrollToPosition leaves a target at the bottom edge, the next scroll event lifts
         * it to the top: with mIndex 40 and first visible 35, n is 5 and the list scrolls by child
         * 5's top.
         */
        class RecyclerViewListener extends RecyclerView.OnScrollListener {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Clearing move first keeps the correction to one run, since scrollBy itself
                // raises another onScrolled.
                if (move) {
                    move = false;
                    //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        }

        /**
         * mIndex and move are shared between moveToPosition and the scroll listener.
         */
        private int mIndex = 0;//需要滑动到的位置
        private LinearLayoutManager mLinearLayoutManager;
        private RecyclerView recyclerView;
        private boolean move = false;

        public abstract int getItemLayoutResId();
        public abstract void onBindItem(XViewHolder holder, int position, T item);
        public abstract int getIndexTextViewResId();

        /**
         * Must run after the RecyclerView has a LinearLayoutManager and before gotoLetter, which
         * uses both values stored here.
         */
        public void bindRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(new IndexAdapter.RecyclerViewListener());
            mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            T t = getDatatItem(position);
            String index = t.getIndexLetter();
            TextView tvIndex = holder.getTextView(getIndexTextViewResId());
            if (position > 0) {// 与上一项的索引不同时才显示索引
                T pre = getDatatItem(position - 1);
                String preIndex = pre.getIndexLetter();
                if (!TextUtils.equals(index, preIndex)) {
                    tvIndex.setText(index);
                    tvIndex.setVisibility(VISIBLE);
                } else {
                    tvIndex.setVisibility(GONE);
                }
            } else {
                tvIndex.setVisibility(VISIBLE);
                tvIndex.setText(index);
            }
            onBindItem(holder, position, t);
        }

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, getItemLayoutResId());
        }

        /**
         * With first visible 10 and last 20: n 15 is on screen and scrolls by child 5's top; n 5
         * scrolls straight to it; n 30 only scrolls into view at the bottom, so move hands the
         * rest to the listener.
         */
        private void moveToPosition(int n) {
            //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
            mIndex=n;
            int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
            //然后区分情况
            if (n <= firstItem) {
                //当要置顶的项在当前显示的第一个项的前面时
                recyclerView.scrollToPosition(n);
            } else if (n <= lastItem) {
                //当要置顶的项已经在屏幕上显示时
                int top = recyclerView.getChildAt(n - firstItem).getTop();
                recyclerView.scrollBy(0, top);
            } else {
                //当要置顶的项在当前显示的最后一项的后面时
                recyclerView.scrollToPosition(n);
                //这里这个变量是用在RecyclerView滚动监听里面的
                move = true;
            }
        }

        /**
         * Jumps to the first item whose letter matches, which is the start of its group because
         * replactAll keeps the data sorted; a letter with no match leaves the list where it is.
         */
        public void gotoLetter(String letter) {
            for (int i = 0; i < getDataItemCount(); i++) {
                T item = getDatatItem(i);
                String itemIndex = item.getIndexLetter();
                if (TextUtils.equals(letter, itemIndex)) {
                    moveToPosition(i);
                    break;
                }
            }
        }

        /**
         * Puts '#' after every other letter, so B, #, A sorts to A, B, #; other letters use
         * String.compareTo, which is case-sensitive.
         */
        private Comparator<T> comparator = new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                String t1 = o1.getIndexLetter();
                String t2 = o2.getIndexLetter();
                if (TextUtils.equals("#", t1) && TextUtils.equals("#", t2)) {
                    return 0;
                } else if (TextUtils.equals("#", t1)) {
                    return 1;
                } else if (TextUtils.equals("#", t2)) {
                    return -1;
                } else {
                    return t1.compareTo(t2);
                }
            }
        };

        @Override
        public void replactAll(List<T> dataList) {
            Collections.sort(dataList, comparator);
            super.replactAll(dataList);
        }
    }
}
