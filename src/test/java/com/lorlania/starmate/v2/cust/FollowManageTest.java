package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlania.starmate.R;
import com.lorlania.starmate.follow.FollowManagerActivity;
import com.lorlania.starmate.follow.FollowManagerDetailActivity;
import com.lorlania.starmate.view.XListView;

import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** 跟进管理 from the Customers tab: the team's house, data and customer follows, newest first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowManageTest {

    /**
     * The customer tab opens on today's follows: one a colleague wrote today is listed with its customer; its
     * detail shows the customer's need and state and the follow's kind.
     */
    @Test
    public void listsTheTeamsCustomerFollows() {
        MainAct main = CustTab.open();
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("kind", "write");
        follow.put("contact_id", "4001");
        follow.put("emp_id", "14001");
        follow.put("follow_type", "1");
        follow.put("content", "客户来店咨询学位房");
        follow.put("date_time", System.currentTimeMillis() / 1000);
        StubServer.store().insert("follows", follow);
        Activity manage = CustTab.menu(main, "跟进管理");
        CustTab.assertStarted(FollowManagerActivity.class, manage);
        manage.findViewById(R.id.ll_tab_custormer).performClick();
        CustomerDetailTest.waitShown(manage, "客户来店咨询学位房");
        CustTab.show(manage, "follow-manage");
        CustomerDetailTest.waitShown(manage, "陈先生");
        CustomerDetailTest.waitShown(manage, "天河一店 陈晓");
        Activity detail = openRow(manage, "客户来店咨询学位房");
        CustomerDetailTest.waitShown(detail, "求购");
        CustomerDetailTest.waitShown(detail, "有效");
        CustomerDetailTest.waitShown(detail, "写跟进");
    }

    /**
     * 房源跟进 lists today's follows of the team's houses with house, type, time and text; 资料跟进 those of the
     * houses' data; neither shows the other's nor a customer's. A row opens its house's detail.
     */
    @Test
    public void listsTheTeamsHouseAndDataFollows() {
        MainAct main = CustTab.open();
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("house_id", "9001");
        follow.put("emp_id", "1002");
        follow.put("follow_type", "电话");
        follow.put("follow_content", "业主同意周末看房");
        StubServer.store().insert("follows", follow);
        Map<String, Object> data = new LinkedHashMap<>(follow);
        data.remove("follow_id");
        data.put("follow_type", "其他");
        data.put("follow_content", "更新了房源图片");
        data.put("follow_cate", "2");
        StubServer.store().insert("follows", data);
        Activity manage = CustTab.menu(main, "跟进管理");
        manage.findViewById(R.id.ll_tab_house).performClick();
        CustTab.waitFor(() -> CustTab.containing(shown(manage), "业主同意周末看房") != null);
        CustTab.show(manage, "house-follows");
        View row = row(manage, "业主同意周末看房");
        assertNotNull(CustTab.withText(row, "珠江花园 三房两厅 南向"));
        assertNotNull(CustTab.withText(row, "电话"));
        String today = new java.text.SimpleDateFormat("MM-dd ").format(new java.util.Date());
        assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().startsWith(today));
        assertNull(CustTab.containing(shown(manage), "更新了房源图片"));
        assertNull(CustTab.containing(shown(manage), "客户来店咨询学位房"));
        Activity detail = openRow(manage, "业主同意周末看房");
        CustomerDetailTest.waitShown(detail, "TH-9001");
        CustomerDetailTest.waitShown(detail, "写入跟进");

        manage.findViewById(R.id.ll_tab_ziliao).performClick();
        CustTab.waitFor(() -> CustTab.containing(shown(manage), "更新了房源图片") != null);
        CustTab.show(manage, "data-follows");
        assertNull(CustTab.containing(shown(manage), "业主同意周末看房"));
    }

    /** 房源跟进's next page, asked while the server can't be reached, is asked again once it can: rows 21 to 40 come, none skipped. */
    @Test
    public void houseFollowPageThatFailedIsAskedAgain() throws Exception {
        MainAct main = CustTab.open();
        houseFollows();
        Activity manage = CustTab.menu(main, "跟进管理");
        manage.findViewById(R.id.ll_tab_house).performClick();
        XListView list = CustTab.find(shown(manage), XListView.class);
        CustTab.waitFor(() -> rows(list) == 20);
        int port = StubServer.port();
        StubServer.stop();
        list.getFootView().performClick();
        CustTab.waitFor(() -> "查看更多".contentEquals(list.getFootView().getHintView().getText()));
        StubServer.start(port);
        houseFollows();
        list.getFootView().performClick();
        CustTab.waitFor(() -> rows(list) > 20);
        CustTab.show(manage, "house-follows-next-page");
        assertEquals(40, rows(list));
    }

    /** 45 follows of a team house written now. */
    private static void houseFollows() {
        for (int i = 1; i <= 45; i++) {
            Map<String, Object> follow = new LinkedHashMap<>();
            follow.put("house_id", "9001");
            follow.put("emp_id", "1002");
            follow.put("follow_type", "电话");
            follow.put("follow_content", "第" + i + "次联系业主");
            StubServer.store().insert("follows", follow);
        }
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of the tab shown. */
    private static View shown(Activity manage) {
        for (Fragment f : ((FragmentActivity) manage).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no tab shown");
    }

    /** The row of the shown tab holding that text. */
    private static View row(Activity manage, String text) {
        ListView list = CustTab.find(shown(manage), ListView.class);
        View row = CustTab.containing(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** The row of the shown tab holding that text, tapped: the follow detail it opens. */
    private static Activity openRow(Activity manage, String text) {
        View row = row(manage, text);
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Activity detail = CustTab.next(manage);
        CustTab.assertStarted(FollowManagerDetailActivity.class, detail);
        return detail;
    }
}
