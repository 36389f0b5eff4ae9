/*
 * An InputFilter that removes emoji from text as it is entered. filter walks the inserted text one
 * code point at a time and asks isEmoji about each one. It returns null, which keeps the insertion
 * as it is, when nothing matches; otherwise it returns a String of the code points that remain.
 */
package com.lorlania.broker.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (and other symbols outside the basic plane, and pictographs) from typed or pasted
 * text.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // kept stays null until the first emoji is found, so a run with no emoji allocates
        // nothing. Once an emoji appears, kept is seeded with everything before it.
        StringBuilder kept = null;
        for (int i = start; i < end; ) {
            // codePointAt joins a surrogate pair, so a two-char emoji is tested as one code point
            // and skipped with len 2. Example: "a😀b" yields "ab".
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(cp);
            }
            i += len;
        }
        // A returned String carries no spans, so styling on the inserted text is lost whenever
        // something is removed.
        return kept == null ? null : kept.toString();
    }

    static boolean isEmoji(int cp) {
        return Character.isSupplementaryCodePoint(cp)
                || (cp >= 0x2600 && cp <= 0x27BF)   // symbols and dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // arrows, stars
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // variation selectors
                || cp == 0x200D || cp == 0x20E3;    // joiner, keycap
    }
}
