/*
 * Static helpers for views: sizing a filter option list from the screen height, moving an EditText
 * cursor to the end, and choosing a grid column count from the screen width.
 */
package com.lorlania.broker.tools;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

public class UIUtils {

    /**
     * 房源列表的查询选项中,板块和匹配选项内容项的高度设置
     */
    public static void houseListSeachOptionModuleMatchingScreen(ListView listView) {

        ViewGroup.LayoutParams listParams = listView.getLayoutParams();
        // Half the screen height minus 131 dp of fixed rows. On a 1920 px screen at density 3,
        // that is 960 − 393 = 567 px, which is below 200 dp (600 px), so it is used as is.
        int activityHeight = Utils.getScreenHeight() / 2;
        activityHeight -= Utils.dp2px(48);
        activityHeight -= Utils.dp2px(40);
        activityHeight -= Utils.dp2px(43);
        //超过200dp或小于等于0就设为200dp
        if (activityHeight <= 0 || activityHeight > Utils.dp2px(200)) {
            listParams.height = Utils.dp2px(200);
        } else {
            listParams.height = activityHeight;
        }
    }

    /**
     * 将EditText的光标置于文本末尾
     */
    public static void makeCursorToEnd(EditText mEditText) {
        CharSequence text = mEditText.getText();
        // Selection works only on Spannable text. For other text the cursor is left unchanged.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
    /**
     * 动态计算GridView 列数
     *
     * @param expectedSize 格子的大小
     */
    public static int spanCount(Context context, int expectedSize) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sub = dm.widthPixels;
        // Rounds the screen width divided by the cell size. For example, 1080/300 = 3.6 rounds to
        // 4 columns. A cell more than twice the screen width rounds to 0, which is then raised to
        // 1.
        int spanCount = Math.round((float) sub / expectedSize);
        if (spanCount == 0) {
            spanCount = 1;
        }

        return spanCount;
    }
}
