/*
 * Maps names to index letters for letter-indexed lists. Every public method reduces characters
 * through initial(), which keeps Latin letters as upper case and otherwise asks pinyin4j for a
 * reading using the shared FORMAT. FORMAT is set up once in the static block, before any method
 * can run.
 */
package com.renlavex.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Index letters of names: a Latin letter stands for itself, a Chinese character for the first
 * letter of its pinyin (e.g. "张三" is filed under "Z").
 */
public class Pinyin4jUtil {

    /**
     * One output format is shared by all calls and only read after the static block.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * The upper-case letter "A".."Z" the name is filed under, or "#" when its first character is
     * neither a Latin letter nor a Chinese character (or the name is empty).
     */
    public static String getFistLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        // Leading spaces are trimmed, so " Tom" is filed under "T". Only the first character
        // decides the letter.
        char letter = initial(name.trim().charAt(0));
        return letter == 0 ? "#" : String.valueOf(letter);
    }

    /**
     * True when the text starts with a Latin letter or a Chinese character.
     */
    public static boolean isPinYin(String text) {
        // Unlike getFistLetter, the text is not trimmed, so " 张" gives false.
        return text != null && !text.isEmpty() && initial(text.charAt(0)) != 0;
    }

    /**
     * The upper-case initials of every letter and Chinese character of the text, e.g. "张三"
     * gives "ZS" and "Tom" gives "TOM"; other characters are left out.
     */
    public static String convertToFirstSpell(String text) {
        StringBuilder builder = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Works char by char, so digits, spaces and punctuation are dropped: "A1 b" gives
                // "AB".
                char letter = initial(text.charAt(i));
                if (letter != 0) {
                    builder.append(letter);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 'A'..'Z' for a Latin letter or a Chinese character, 0 for anything else.
     */
    private static char initial(char c) {
        // Only ASCII letters are kept as they are; other characters, such as 'é', go to the pinyin
        // lookup below.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        try {
            // For a character with several readings, the first one returned decides its letter.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // A null or empty result counts as no reading, and the method falls through to 0.
            if (pinyins != null && pinyins.length > 0 && !pinyins[0].isEmpty()) {
                char first = Character.toUpperCase(pinyins[0].charAt(0));
                if (first >= 'A' && first <= 'Z') {
                    return first;
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The exception is printed and the character is treated as having no reading.
            e.printStackTrace();
        }
        return 0;
    }
}
