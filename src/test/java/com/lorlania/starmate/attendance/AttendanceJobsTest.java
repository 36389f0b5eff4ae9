package com.lorlania.starmate.attendance;

import static com.lorlania.starmate.attendance.AttPaySteps.hasText;
import static com.lorlania.starmate.attendance.AttPaySteps.layout;
import static com.lorlania.starmate.attendance.AttPaySteps.openMenu;
import static com.lorlania.starmate.attendance.AttPaySteps.show;
import static com.lorlania.starmate.attendance.AttPaySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlania.starmate.R;
import com.lorlania.starmate.attendance.record.AttendanceRecordAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Attendance jobs as the seed broker 13800000002 (李娜, 天河一店) reaches them: 全部应用 → 考勤. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttendanceJobsTest {

    @Before
    public void signedIn() {
        AttPaySteps.signedIn();
    }

    /** The home shows the server's functions (two pages of the grid) and the broker's own days, latest first. */
    @Test
    public void homeShowsFunctionsAndTodaysRecordsThenOpensAFunction() {
        AttendanceAct home = openMenu("考勤", AttendanceAct.class);
        ViewPager pages = home.findViewById(R.id.fun_content);
        RecyclerView days = home.findViewById(R.id.att_content);
        waitFor(() -> pages.getAdapter() != null && days.getAdapter().getItemCount() > 1);
        assertEquals(2, pages.getAdapter().getCount());
        layout(home);
        show(home, "att-1-home");
        RecyclerView firstPage = (RecyclerView) pages.getChildAt(0);
        View record = firstPage.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(hasText(record, "考勤记录"));
        assertTrue(hasText(days.findViewHolderForAdapterPosition(0).itemView, "2026-12-14"));
        assertFalse(hasText(home.getWindow().getDecorView(), "周强审核"));
        record.performClick();
        AttPaySteps.follow(AttendanceRecordAct.class);
    }

    /** A day's card opens that day's records: the broker's two clock-ins and the correction of a late one. */
    @Test
    public void dayCardOpensThatDaysRecords() {
        AttendanceAct home = openMenu("考勤", AttendanceAct.class);
        RecyclerView days = home.findViewById(R.id.att_content);
        waitFor(() -> days.getAdapter().getItemCount() > 5);
        AttPaySteps.row(home, days, "2026-12-08").findViewById(R.id.item_layout_content).performClick();
        AttendanceRecordAct records = AttPaySteps.follow(AttendanceRecordAct.class);
        RecyclerView list = records.findViewById(R.id.record_content);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5);
        show(records, "att-4-records");
        assertTrue(hasText(list, "2026-12-08 09:12"));
        assertTrue(hasText(list, "迟到改为正常"));
        assertFalse(hasText(list, "2026-12-07"));
        assertTrue(hasText(records.findViewById(R.id.txt_search), "20261208"));
    }
}
