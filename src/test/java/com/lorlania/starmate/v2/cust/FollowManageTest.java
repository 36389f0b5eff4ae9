package com.lorlania.starmate.v2.cust;

import android.app.Activity;

import com.lorlania.starmate.R;
import com.lorlania.starmate.follow.FollowManagerActivity;

import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** 跟进管理 from the Customers tab: the team's customer follows, newest first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowManageTest {

    /** The customer tab opens on today's follows: one a colleague wrote today is listed with its customer. */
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
    }
}
