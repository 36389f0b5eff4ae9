/*
 * Small string helpers for empty checks, defaults with units, cursor placement, room-layout labels
 * and phone masking.
 */
package com.lorlania.starmate.util;

import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.EditText;

public class StringUtils {

	/**
	 * Treats null, empty, whitespace-only and the exact text "null" as empty. " null " with spaces
	 * does not count, because that comparison uses the untrimmed string.
	 */
	public static boolean isEmpty(String s) {
		if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
			return true;
		} else if ("null".equals(s)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only a Spannable text can carry a selection, so other CharSequences leave the cursor
	 * unchanged.
	 */
	public static void makeCursorToEnd(EditText et) {
		CharSequence text = et.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}


	/**
	 * These overloads fill the missing default and unit with empty strings.
	 */
	public static String defultNullStr(String srcString){
		return defultNullStr(srcString,"","");
	}

	public static String defultNullStr(String srcString,String defult){
		return defultNullStr(srcString,defult,"");
	}
	/**
	 * Returns defult when srcString is null or empty, and srcString with unit appended otherwise.
	 * For example, ("5", "-", "kg") gives "5kg", while ("", "-", "kg") gives "-" without the unit.
	 */
	public static String defultNullStr(String srcString,String defult,String unit){
		if(TextUtils.isEmpty(srcString)){
			return defult;
		}
		return srcString+unit;
	}

    /**
     * Appends each positive count followed by its suffix character and skips zero or negative
     * counts. So (3, 2, 1) gives "3室2厅1卫", (2, 0, 1) gives "2室1卫", and all zeros give an empty
     * string.
     */
    public static String getHuxin(int house_room_cnt, int house_living_room_cnt,
                                  int house_toliet_cnt) {
        String huxinStr = "";
        if (house_room_cnt > 0) {
            huxinStr = huxinStr + String.format("%d室", house_room_cnt);
        }
        if (house_living_room_cnt > 0) {
            huxinStr = huxinStr
                    + String.format("%d厅", house_living_room_cnt);
        }
        if (house_toliet_cnt > 0) {
            huxinStr = huxinStr + String.format("%d卫", house_toliet_cnt);
        }
        return huxinStr;
    }

	/**
	 * Keeps the first three characters and everything from index 7, replacing indices 3 to 6 with
	 * four asterisks, so "13812345678" becomes "138****5678". Null and strings shorter than eight
	 * characters come back unchanged.
	 */
	public static String hidePhone(String str){
    	if(TextUtils.isEmpty(str) || str.length()<8){
    		return str;
		}
		return str.substring(0, 3) + "****" + str.substring(7, str.length());
	}
}
