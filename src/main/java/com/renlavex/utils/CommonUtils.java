/*
 * Static helpers used across the screens: window and settings shortcuts, null-tolerant text,
 * number and list conversions, emoji detection by code point, a keyboard-avoiding scroll, a
 * decimal-place limiter and a JPEG writer. The methods share no state. The listeners that
 * adjustEdit and setPoint attach are never removed, so they stay for the life of the watched view.
 * The parsing helpers return 0 instead of throwing, so a typed 0 and bad input look the same to
 * the caller.
 */
package com.renlavex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * The same pattern as RegexUtils.MOBILE: "1", a digit from 3 to 9, then nine more digits. It
     * is compiled once and reused.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Hides the status bar of the activity's window.
     */
    public static void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * True when the text holds at least one emoji (pictographs, dingbats, symbols and their
     * joiners / variation selectors).
     */
    public static boolean containsEmoji(String source) {
        // null counts as containing no emoji.
        if (source == null) {
            return false;
        }
        int i = 0;
        while (i < source.length()) {
            // codePointAt joins a surrogate pair into one value, so characters above 0xFFFF are
            // tested whole. Example: for "a" followed by U+1F600, the value at i=1 is 0x1F600,
            // which lies in the first range, so the method returns true.
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            // Advances 2 chars after a supplementary code point and 1 otherwise, so i never lands
            // on the low half of a pair.
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int c) {
        // Any code point in these blocks counts, not only those drawn as emoji. A lone joiner or
        // variation selector is also enough for a match.
        return (c >= 0x1F000 && c <= 0x1FAFF)   // mahjong, cards, pictographs, emoticons, transport...
                || (c >= 0x2600 && c <= 0x27BF) // miscellaneous symbols, dingbats
                || (c >= 0x2300 && c <= 0x23FF) // miscellaneous technical (watch, hourglass...)
                || (c >= 0x2B00 && c <= 0x2BFF) // arrows and stars
                || (c >= 0xFE00 && c <= 0xFE0F) // variation selectors
                || c == 0x200D                   // zero width joiner
                || c == 0x20E3                   // keycap
                || c == 0x3030 || c == 0x303D || c == 0x3297 || c == 0x3299;
    }

    /**
     * Opens the system page with this app's details (permissions).
     */
    public static void openSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // A non-activity context, such as the application, can only start an activity with
        // FLAG_ACTIVITY_NEW_TASK; without it the platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True for null, empty or blank text.
     */
    public static boolean isStringNull(String text) {
        // trim drops characters up to U+0020, so " \t\n" counts as null, while a full-width space
        // does not.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Keeps {@code bottom} above the soft keyboard: while the keyboard covers it, {@code root} is
     * scrolled up just enough; when the keyboard goes, root scrolls back.
     */
    public static void adjustEdit(final View root, final View bottom) {
        // The listener runs on every layout pass of the window, including the passes its own
        // scrollTo causes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // hidden is the part of the root view below the visible frame, covered by the
                // keyboard or by system bars.
                int hidden = root.getRootView().getHeight() - visible.bottom;
                // Only more than a quarter of the root height counts as a keyboard, so a smaller
                // strip such as a navigation bar is ignored. Example: root height 2000 and
                // visible.bottom 1200 give hidden 800, which is above 500.
                if (hidden > root.getRootView().getHeight() / 4) {
                    int[] location = new int[2];
                    bottom.getLocationInWindow(location);
                    // overlap is how far bottom's lower edge reaches below the visible frame. In
                    // the example, bottom ending at y 1350 gives 150, so root scrolls 150 further.
                    // When bottom sits inside root, it then ends at 1200, the next pass finds no
                    // overlap, and the scrolling stops.
                    int overlap = location[1] + bottom.getHeight() - visible.bottom;
                    if (overlap > 0) {
                        root.scrollTo(0, root.getScrollY() + overlap);
                    }
                } else if (root.getScrollY() != 0) {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * The number in the text, or 0 when it is not one.
     */
    public static double getDoubleFromString(String text) {
        try {
            // A null text throws at trim and, like "", "abc" or "1,5", falls to the catch and
            // gives 0. parseDouble also accepts forms such as "1e3" (1000.0) and "NaN".
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The whole number in the text, or 0 when it is not one.
     */
    public static int getIntFromString(String text) {
        try {
            // Anything that is not a whole number in int range gives 0: "12.5", "", null and
            // "3000000000" all do.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The first {@code size} items of the list (the list itself when it is null or not longer).
     */
    public static <T> List<T> getSizedList(List<T> list, int size) {
        // size must not be negative, because subList rejects it. A short or null list is returned
        // as the same instance. A longer one is copied, so later changes to the result never reach
        // the source. Example: size 3 and [a,b,c,d,e] give a new list [a,b,c].
        if (list == null || list.size() <= size) {
            return list;
        }
        return new ArrayList<>(list.subList(0, size));
    }

    /**
     * A mainland China mobile number: 11 digits starting with 13..19.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // matches() needs the whole text to fit, so 12 digits, inner spaces or a "+86" prefix are
        // rejected.
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    /**
     * Writes the bitmap as a JPEG into the temporary directory (the app's cache directory on a
     * device); null when it could not be written.
     */
    public static File saveFile(Bitmap bitmap) {
        // The name comes from the current time in milliseconds, so two saves in the same
        // millisecond write the same file.
        File file = new File(System.getProperty("java.io.tmpdir"), "img_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The return value is fixed here, but the finally block still closes the stream before
            // the caller gets the file.
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    // A failing close is ignored; the result already chosen stands.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Limits a number field to {@code digits} decimal places: what is typed past them is dropped
     * ("12.345" stays "12.34"); a leading "." becomes "0.".
     */
    public static void setPoint(final EditText editText, final int digits) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // A leading dot gets a "0" in front: ".5" becomes "0.5". Changing the Editable
                // here calls this watcher again, and that second call checks the decimals of
                // "0.5", so returning early skips nothing.
                if (text.startsWith(".")) {
                    s.insert(0, "0");
                    return;
                }
                int dot = text.indexOf('.');
                // The decimals are the characters after the first dot. With digits 2, "12.345" has
                // dot 2 and 6-2-1 = 3 decimals, so chars 5..6 are deleted and "12.34" remains. A
                // pasted "1.23456" is cut to "1.23" in one step. With digits 0, "12.3" becomes
                // "12." because the dot itself is kept.
                if (dot >= 0 && text.length() - dot - 1 > digits) {
                    // The delete fires the watcher once more, and by then the count fits, so
                    // nothing further changes.
                    s.delete(dot + digits + 1, text.length());
                }
            }
        });
    }

    /**
     * The items joined with ",", e.g. ["a.jpg","b.jpg"] gives "a.jpg,b.jpg"; "" for none.
     */
    public static String toCommaString(List<String> list) {
        // A null list gives "". A null item is appended as "null", and commas inside items are not
        // escaped.
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                builder.append(list.get(i));
            }
        }
        return builder.toString();
    }
}
