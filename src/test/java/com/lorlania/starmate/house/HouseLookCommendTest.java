/*
 * Drives one flow on Robolectric, end to end. It confirms the booking for follow_id 150001 as
 * viewed with yesterday's date, which leads to the house review list. The first row's button opens
 * the review editor, and publishing there writes a row into the StubServer store. Handing the
 * editor's result back turns the same row into a link to the written review. Order matters: the
 * editor is built from the intent the list requested, and its result has to go back through
 * receiveResult before the list shows the reviewed state.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.broker.activities.appointment.AppointmentConfirmActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.commend.HouseCommendEditAct;
import com.lorlania.starmate.commend.HouseLookCommendListAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.StubServer;

/** A booking confirmed as viewed (the booking list's row opens its confirmation) leads to reviewing the houses seen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseLookCommendTest {

    @Test
    public void theHouseOfAConfirmedViewingIsReviewedFromTheList() {
        // Runs before any activity is built, so every screen in this flow opens with the saved
        // session already in place.
        StartChainTest.savedSession();
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), AppointmentConfirmActivity.class).putExtra("follow_id", "150001");
        AppointmentConfirmActivity confirm = Robolectric.buildActivity(AppointmentConfirmActivity.class, booking).setup().get();
        // Waits until the booking's house title is on screen, meaning the server's answer for
        // follow_id 150001 has been bound, before anything is tapped.
        waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("珠江花园 三房两厅 南向"));
        pause();
        confirm.findViewById(R.id.tv_time_right).performClick();
        // The time picker opens as a dialog, so it is taken as the latest dialog rather than
        // looked up among the activity's views.
        android.app.Dialog when = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.lorlania.broker.view.WheelView) when.findViewById(R.id.date_day)).setSelection(0); // yesterday
        when.findViewById(R.id.positiveButton).performClick();
        show(confirm, "look-confirm");
        confirm.findViewById(R.id.tv_ok).performClick();
        // Confirming finishes the screen, and the review list is picked up only after that has
        // happened.
        waitFor(confirm::isFinishing);

        // The review list is the screen the confirmation led to, and follow picks it up by its
        // class.
        HouseLookCommendListAct houses = follow(HouseLookCommendListAct.class, "look-review-houses");
        RecyclerView rows = houses.findViewById(R.id.house_content);
        // Rows exist as child views only after a layout pass; without it getChildAt(0) below would
        // return null.
        layout(houses);
        Button start = rows.getChildAt(0).findViewById(R.id.btn_commend);
        assertEquals("开始点评", start.getText().toString());
        start.performClick();
        // The list starts the editor for a result, and this request is kept so the editor's result
        // can be routed back to the list further down.
        ShadowActivity.IntentForResult toEditor = requestFor(houses, HouseCommendEditAct.class);
        HouseCommendEditAct editor = show(Robolectric.buildActivity(HouseCommendEditAct.class, toEditor.intent).setup().get(), "look-review-edit");
        Button publish = editor.findViewById(R.id.btn_publish);
        // The publish label gains the weekly remaining count once the editor has loaded, and that
        // is used as the sign that loading has finished.
        waitFor(() -> publish.getText().toString().contains("本周还剩"));
        RecyclerView types = editor.findViewById(R.id.rv_sub_commend_type);
        layout(editor);
        // Picks the first review type; the layout just above is what makes that child view exist.
        types.getChildAt(0).performClick();
        ((EditText) editor.findViewById(R.id.ed_commend)).setText("带看后客户认可户型，南北通透，采光好。");
        show(editor, "look-review-edit");
        publish.performClick();
        waitFor(editor::isFinishing);
        // The store is searched by the exact text typed, so this string and the one given to
        // setText must stay identical.
        Map<String, Object> written = StubServer.store().find("house_commends", "commend_content", "带看后客户认可户型，南北通透，采光好。");
        assertNotNull(written);
        // The written review must point at target_id 9001, which ties it to the house behind the
        // row that was tapped.
        assertEquals("9001", written.get("target_id"));

        // the editor hands the review back: the row now opens it
        shadowOf(houses).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        layout(houses);
        // The row's button is looked up again on every check, because the list may rebind a
        // different view after it receives the result.
        waitFor(() -> "已点评，查看我的点评".contentEquals(((Button) rows.getChildAt(0).findViewById(R.id.btn_commend)).getText()));
        show(houses, "look-review-done");
        rows.getChildAt(0).findViewById(R.id.btn_commend).performClick();
        com.lorlania.starmate.commend.HouseCommendDetailAct detail = follow(com.lorlania.starmate.commend.HouseCommendDetailAct.class, "look-review-detail");
        // The detail must show the start of the published text, which proves it reads back the
        // same review that was written.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("带看后客户认可户型"));
    }
}
