/*
 * Turns emoji codes in a text into image spans. The code-to-drawable table is built once, on first
 * use, by reading the emoji_ fields of R.drawable through reflection. It is then cached in a
 * static field under the class lock and shared by every later call. converSpannable reads that
 * table for each match of EMOJI_CODE; toText builds the code that the same pattern later finds.
 */
package com.quaribex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji travel in the text as codes like "[e]1f604[/e]": between the marks stands the name of the
 * drawable without its "emoji_" prefix, that is the codepoints in hex, joined by "_" for the flags
 * (drawable emoji_1f1e8_1f1f3 is "[e]1f1e8_1f1f3[/e]"). The codes are plain ASCII, so the emoji
 * input filter of the text fields lets them through and the server keeps them as ordinary text.
 */
public class EmojiHelper {

    /**
     * Matches only lowercase hex and '_'. An uppercase code such as "[e]1F604[/e]" never matches
     * and stays as text. Group 1 is the key looked up in the drawable table.
     */
    private static final Pattern EMOJI_CODE = Pattern.compile("\\[e\\]([0-9a-f_]+)\\[/e\\]");
    private static final String DRAWABLE_PREFIX = "emoji_";
    /**
     * Size of an emoji image in sp, a little above the 14sp text of the comment rows.
     */
    private static final float EMOJI_SIZE_SP = 20;

    /**
     * Null until the first getEmojiDrawables call; it is only written inside that synchronized
     * method and never changes afterwards.
     */
    private static Map<String, Integer> emojiDrawables;

    /**
     * Puts an image span over every known emoji code of the text; unknown codes stay as text. A
     * null text gives an empty result. Safe on a worker thread: it touches no view.
     */
    public static SpannableString converSpannable(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Map<String, Integer> drawables = getEmojiDrawables();
        // Converts 20sp to pixels with the display's scaled density, so a density of 3 gives 60
        // px; the cast drops any fraction.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, EMOJI_SIZE_SP,
                context.getResources().getDisplayMetrics());
        // The matcher runs over the spannable itself, so its match offsets are the offsets the
        // spans are set at.
        Matcher matcher = EMOJI_CODE.matcher(spannable);
        while (matcher.find()) {
            Integer drawableId = drawables.get(matcher.group(1));
            if (drawableId == null) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            // A new drawable has empty bounds, and ImageSpan draws and measures by these bounds,
            // so this sets the square size on screen.
            drawable.setBounds(0, 0, size, size);
            // The span's source is the code it covers; EmojiFragment uses it to remove a code as a
            // whole once part of it is deleted.
            spannable.setSpan(new ImageSpan(drawable, matcher.group(), ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The text the emoji panel inserts for a code.
     */
    static String toText(String code) {
        return "[e]" + code + "[/e]";
    }

    /**
     * Code → drawable id for every emoji_&lt;code&gt; drawable of com.quaribex.R, in panel order:
     * the faces (1f600-1f64f) first, then the others by name.
     */
    static synchronized Map<String, Integer> getEmojiDrawables() {
        if (emojiDrawables == null) {
            List<String> codes = new ArrayList<>();
            Map<String, Integer> ids = new LinkedHashMap<>();
            for (Field field : R.drawable.class.getFields()) {
                String name = field.getName();
                if (!name.startsWith(DRAWABLE_PREFIX)) {
                    continue;
                }
                String code = name.substring(DRAWABLE_PREFIX.length());
                // Keeps only names made of the same characters EMOJI_CODE accepts, so every key in
                // the table can be matched in text.
                if (!code.matches("[0-9a-f_]+")) {
                    // emoji_delete is the panel's delete key, not an emoji
                    continue;
                }
                try {
                    ids.put(code, field.getInt(null));
                    codes.add(code);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Boolean.compare orders false before true, so faces (where !isFace is false) sort
            // first. For example "1f600" comes before "1f1e8_1f1f3", and inside each group the
            // codes sort as plain strings.
            Collections.sort(codes, (a, b) -> {
                int rank = Boolean.compare(!isFace(a), !isFace(b));
                return rank != 0 ? rank : a.compareTo(b);
            });
            // getFields gives no set order, so the sorted codes are copied into a fresh
            // LinkedHashMap, whose insertion order is the panel order.
            Map<String, Integer> ordered = new LinkedHashMap<>();
            for (String code : codes) {
                ordered.put(code, ids.get(code));
            }
            // Wrapped as unmodifiable because every caller shares this one cached map.
            emojiDrawables = Collections.unmodifiableMap(ordered);
        }
        return emojiDrawables;
    }

    private static boolean isFace(String code) {
        // For five lowercase hex digits, string order equals numeric order, because '0'-'9' sort
        // below 'a'-'f'. So "1f60a" falls in the range. The length check leaves out joined codes
        // such as "1f600_1f1e8".
        return code.length() == 5 && code.compareTo("1f600") >= 0 && code.compareTo("1f64f") <= 0;
    }
}
