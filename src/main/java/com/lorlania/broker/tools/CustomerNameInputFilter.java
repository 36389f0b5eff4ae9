/*
 * Input filter for customer-name fields that caps the text at MAX (50) chars and, unless the
 * ignore flag is set, rejects any insertion containing chars other than ASCII digits, ASCII
 * letters or ideographs in U+4E00–U+9FA5. A toast explains each rejection or cut. The flag lives
 * in an AtomicBoolean so ignoreFilterChars can switch it after construction.
 */
package com.lorlania.broker.tools;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.concurrent.atomic.AtomicBoolean;

public class CustomerNameInputFilter implements InputFilter {

    private static int MAX = 50;
    private Context mContext;
    private AtomicBoolean mIgnoreFilterChars = new AtomicBoolean(false);


    public CustomerNameInputFilter(Context context, boolean ignoreFilterChars) {
        this.mContext = context;
        ignoreFilterChars(ignoreFilterChars);
    }

    public void ignoreFilterChars(boolean ignore) {
        mIgnoreFilterChars.set(ignore);
    }

    public CustomerNameInputFilter(Context context) {
        this(context,false);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced span dest[dstart,dend) is removed. Example: dest
        // length 48 with nothing replaced gives keep 2, so pasting 5 chars falls to the truncating
        // branch.
        int keep = MAX - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            Utils.ToastShowShort(mContext, "客户姓名最长可输入" + MAX + "位");
            return "";
        } else if (keep >= end - start) {
            if (end > start && !checkChars(source.subSequence(start, end))) {
                Utils.ToastShowShort(mContext, "不能输入特殊符号");
                return "";
            }
            return null;
        } else {
            // keep now becomes an absolute end index in source. If the cut would split a surrogate
            // pair it backs off one char, and if nothing is left the insertion is dropped.
            keep += start;
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            // The check covers the whole source, not only the kept part, so a bad char past the
            // cut still rejects the insertion.
            if (end > start && !checkChars(source.subSequence(start, end))) {
                Utils.ToastShowShort(mContext, "不能输入特殊符号");
                return "";
            }
            Utils.ToastShowShort(mContext, "客户姓名最长可输入" + MAX + "位");
            return source.subSequence(start, keep);
        }
    }

    private boolean checkChars(CharSequence chars) {
        if (mIgnoreFilterChars.get()) {
            return true;
        } else {
            String checkStr = chars.toString();
            // matches needs one or more chars, so an empty string fails, but callers only check
            // non-empty ranges.
            return checkStr.matches("[0-9a-zA-Z\u4e00-\u9fa5]+");
        }
    }
}
