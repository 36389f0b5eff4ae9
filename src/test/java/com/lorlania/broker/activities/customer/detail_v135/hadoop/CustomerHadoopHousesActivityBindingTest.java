package com.lorlania.broker.activities.customer.detail_v135.hadoop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import butterknife.ButterKnife;
import butterknife.Unbinder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerHadoopHousesActivityBindingTest {

    /** ButterKnife.bind finds the generated binding: fields are set and the back button closes the screen. */
    @Test
    public void bindSetsTheViewsAndTheBackButtonReachesClose() {
        CustomerHadoopHousesActivity activity = Robolectric.buildActivity(CustomerHadoopHousesActivity.class).get();
        LinearLayout root = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setId(R.id.tv_title);
        ListView list = new ListView(activity);
        list.setId(R.id.lv_list);
        View back = new View(activity);
        back.setId(R.id.ll_title_left);
        root.addView(title);
        root.addView(list);
        root.addView(back);

        Unbinder unbinder = ButterKnife.bind(activity, root);
        assertSame(title, activity.tv_title);
        assertSame(list, activity.lv_list);
        assertFalse(activity.isFinishing());

        back.performClick();
        assertTrue(activity.isFinishing());
        unbinder.unbind();
    }
}
