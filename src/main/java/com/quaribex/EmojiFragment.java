/*
 * Builds an emoji keyboard from EmojiHelper's code-to-drawable map. onCreateView splits the codes
 * into pages, each a GridView in a ViewPager, with one dot per page that selectPoint highlights as
 * pages change. Grid taps go to insertEmoji or deleteOneCharacter, which edit the EditText set
 * through setEditTextHolder; taps before that is set are ignored. WholeEmojiWatcher runs after
 * every change in that field and, after deletions, removes emoji images whose code was cut. Emoji
 * order follows the iteration order of the map's key set.
 */
package com.quaribex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel: pages of 7 x 4 cells, the last cell of each page deleting one character, and a row
 * of dots for the pages. A tapped emoji goes into the EditText given by setEditTextHolder as its
 * code (see EmojiHelper), shown as an image.
 */
public class EmojiFragment extends Fragment {

    private static final int COLUMNS = 7;
    private static final int ROWS = 4;
    /**
     * Emoji per page; the cell after them is the delete key.
     */
    private static final int EMOJI_PER_PAGE = COLUMNS * ROWS - 1;

    private EditText editText;
    private LinearLayout pointContainer;

    /**
     * The EditText the panel writes into. It also gets a watcher that removes an emoji code as a
     * whole once part of it is deleted, by the panel's delete key or by the keyboard.
     */
    public void setEditTextHolder(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new WholeEmojiWatcher());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.expressionlayout, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        pointContainer = (LinearLayout) view.findViewById(R.id.point);

        List<String> codes = new ArrayList<>(EmojiHelper.getEmojiDrawables().keySet());
        final List<GridView> pages = new ArrayList<>();
        // Example: 60 codes give pages starting at 0, 27 and 54, the last holding 6 codes; no
        // codes give no pages and no dots.
        for (int start = 0; start < codes.size(); start += EMOJI_PER_PAGE) {
            List<String> pageCodes = codes.subList(start, Math.min(start + EMOJI_PER_PAGE, codes.size()));
            pages.add(createPage(inflater, viewPager, pageCodes));
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                GridView page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        int dotSize = dp(5);
        int dotMargin = dp(2);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            pointContainer.addView(dot, params);
        }
        // With no pages, no dot has index 0, so nothing is highlighted.
        selectPoint(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
        return view;
    }

    private GridView createPage(LayoutInflater inflater, ViewGroup parent, final List<String> pageCodes) {
        GridView gridView = (GridView) inflater.inflate(R.layout.expression_item, parent, false);
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(new EmojiGridAdapter(pageCodes));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (editText == null) {
                    return;
                }
                // Position 27 is always the delete key, because the adapter always reports full
                // pages.
                if (position == EMOJI_PER_PAGE) {
                    deleteOneCharacter();
                } else {
                    // Blank cells of a short page are disabled by isEnabled, so position here is
                    // below pageCodes.size().
                    insertEmoji(pageCodes.get(position));
                }
            }
        });
        return gridView;
    }

    private void selectPoint(int page) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            ((ImageView) pointContainer.getChildAt(i))
                    .setImageResource(i == page ? R.drawable.point_select : R.drawable.point_normal);
        }
    }

    /**
     * Replaces the selection (or inserts at the cursor) with the emoji's code and puts the cursor
     * after it.
     */
    private void insertEmoji(String code) {
        Editable text = editText.getText();
        // The selection is -1 when the field has none; clamping to 0 then inserts at the start.
        int start = Math.max(Selection.getSelectionStart(text), 0);
        int end = Math.max(Selection.getSelectionEnd(text), 0);
        // A selection dragged backwards has start after end, so the smaller one is where the
        // replacement begins.
        int from = Math.min(start, end);
        int lengthBefore = text.length();
        text.replace(from, Math.max(start, end), EmojiHelper.converSpannable(getContext(), EmojiHelper.toText(code)));
        // the field's filters may have refused or cut the code
        int inserted = text.length() - lengthBefore + Math.abs(end - start);
        // Example: length 10, selection 2..5 replaced by an 8-character code gives length 15, so
        // inserted = 15 - 10 + 3 = 8 and the cursor goes to 10; the clamps keep setSelection
        // within the text.
        editText.setSelection(Math.min(from + Math.max(inserted, 0), text.length()));
    }

    /**
     * Like the keyboard's delete key: removes the selection, or the character before the cursor;
     * the watcher then removes the rest of an emoji code.
     */
    private void deleteOneCharacter() {
        Editable text = editText.getText();
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        // A field with no cursor is treated as having the cursor at the end of the text.
        if (start < 0) {
            start = end = text.length();
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            // codePointBefore steps back over a whole surrogate pair, so charCount gives 2 for a
            // character outside the BMP and deletes it in one step, and 1 otherwise.
            text.delete(start - Character.charCount(Character.codePointBefore(text, start)), start);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class EmojiGridAdapter extends BaseAdapter {
        private final List<String> pageCodes;

        EmojiGridAdapter(List<String> pageCodes) {
            this.pageCodes = pageCodes;
        }

        /**
         * Always a full page, so the delete key stays in the last cell; a short last page has
         * empty cells before it.
         */
        @Override
        public int getCount() {
            // Always 28 cells: with 6 codes, positions 6 to 26 are blank and 27 is the delete key.
            return EMOJI_PER_PAGE + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < pageCodes.size() ? pageCodes.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Enables only the delete key and the cells that hold a code, so blank cells of a
            // short page are not clickable.
            return position == EMOJI_PER_PAGE || position < pageCodes.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are always the ImageView built below, so the cast holds; every branch
            // sets an image, so a reused cell never keeps its old emoji.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                imageView.setId(R.id.img_icon);
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(36)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int padding = dp(6);
                imageView.setPadding(padding, padding, padding, padding);
            }
            if (position == EMOJI_PER_PAGE) {
                imageView.setImageResource(R.drawable.emoji_delete);
            } else if (position < pageCodes.size()) {
                imageView.setImageResource(EmojiHelper.getEmojiDrawables().get(pageCodes.get(position)));
            } else {
                imageView.setImageDrawable(null);
            }
            return imageView;
        }
    }

    /**
     * After a deletion, an emoji image whose text is no longer its whole code (for example
     * "[e]1f604[/e" after one delete) is removed together with what is left of the code.
     */
    private static class WholeEmojiWatcher implements TextWatcher {
        /**
         * Set before each change, so afterTextChanged only cleans up when text was removed, or
         * replaced by shorter text.
         */
        private boolean deleting;
        /**
         * Guards against re-entry: the deletes below fire this watcher again, and without the flag
         * afterTextChanged would run inside itself.
         */
        private boolean cleaning;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // More characters removed than inserted counts as a deletion, as with one delete-key
            // press (count 1, after 0).
            deleting = count > after;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!deleting || cleaning) {
                return;
            }
            cleaning = true;
            for (ImageSpan span : s.getSpans(0, s.length(), ImageSpan.class)) {
                int spanStart = s.getSpanStart(span);
                int spanEnd = s.getSpanEnd(span);
                // A span without a source cannot be compared with its text, and a negative start
                // means the span is no longer attached.
                if (span.getSource() == null || spanStart < 0) {
                    continue;
                }
                // An intact code still equals the span's source; once one character is deleted,
                // the text under the span is shorter and no longer matches.
                if (!span.getSource().equals(s.subSequence(spanStart, spanEnd).toString())) {
                    s.removeSpan(span);
                    // Later spans' positions are read inside the loop after this delete has
                    // shifted them, so each check uses current offsets.
                    s.delete(spanStart, spanEnd);
                }
            }
            cleaning = false;
        }
    }
}
