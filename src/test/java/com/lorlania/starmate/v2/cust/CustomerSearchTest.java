/*
 * Walks the customer search opened from the 我的客户 list through three queries. A phone number
 * matches more than one customer. A text with no match shows the empty view. A surname matches
 * exactly one customer, whose row opens the detail. Each query is put in the box and submitted
 * with the search editor action. Each step waits for its visible outcome before asserting, because
 * results show up only after the action is handled.
 */
package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlania.broker.activities.customer.CustomerSearchActivity_V135;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The search of 我的客户 (its title bar's first button): by name or phone, nothing found, open one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerSearchTest {

    @Test
    public void searchesTheBrokersCustomersByNameAndPhone() {
        Activity list = CustTab.menu(CustTab.open(), "我的客户");
        View page = list.findViewById(R.id.rv);
        while (page.findViewById(R.id.ll_top_title_bar_right) == null) page = (View) page.getParent();
        ViewGroup right = page.findViewById(R.id.ll_top_title_bar_right);
        // The group's first child is the search button, and the click starts the search activity
        // from the list.
        right.getChildAt(0).performClick();
        Activity search = CustTab.next(list);
        CustTab.assertStarted(CustomerSearchActivity_V135.class, search);
        EditText box = search.findViewById(R.id.et_search_box);
        ListView results = search.findViewById(R.id.lv_content);

        box.setText("1390014000");
        // Submits the query the way the keyboard's search key would; the text alone is not enough
        // for this screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CustTab.waitFor(() -> CustTab.withText(search, "孙小姐") != null);
        CustTab.show(search, "search");
        // 吴女士 is checked only after the wait on 孙小姐, so the result list is already filled when
        // both rows are expected for the same number.
        assertNotNull(CustTab.withText(search, "吴女士"));

        box.setText("不存在的人");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unmatched query is judged by the empty layout becoming visible, not by a count of
        // rows.
        CustTab.waitFor(() -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        CustomerDetailTest.waitShown(search, "没有找到与\"不存在的人\"相关的结果");

        box.setText("郑");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CustTab.waitFor(() -> CustTab.withText(search, "郑先生") != null);
        // Headers and footers are subtracted from the adapter count, so 1 means exactly one
        // customer matched 郑, not just one adapter item.
        assertEquals(1, results.getAdapter().getCount() - results.getHeaderViewsCount() - results.getFooterViewsCount());
        View row = CustTab.withText(search, "郑先生");
        while (row.getParent() != results) row = (View) row.getParent();
        results.performItemClick(row, results.getPositionForView(row), 0);
        Activity detail = CustTab.next(search);
        CustTab.assertStarted(CustomerDetailAct.class, detail);
        // The customer number 140003 proves that the tapped row opened 郑先生's own record.
        CustomerDetailTest.waitShown(detail, "客户编号: 140003");
    }
}
