/*
 * Drives the dial pad fragment end to end under Robolectric and checks that a dialled number is
 * recorded in both Realm stores. It first installs a record configuration in TelephonyCenter and
 * CallRecordController and registers the app's own RecordCallService binder, all before the
 * fragment is created. It then types the number key by key and answers the call-option screen.
 * Last, it looks up the CallRecord for the number and joins it by recordId to the FXCallRecord,
 * whose origin must be the dial pad.
 */
package com.lorlania.starmate.v2.cust.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorlania.record.entity.CallFrom;
import com.lorlania.record.entity.FXCallRecord;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.databinding.FragmentMyCustDialBinding;
import com.yh.recordlib.CallRecordController;
import com.yh.recordlib.RecordConfigure;
import com.yh.recordlib.TelephonyCenter;
import com.yh.recordlib.entity.CallRecord;
import com.yh.recordlib.service.RecordCallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.yh.krealmextensions.RealmConfigManager;

import java.io.File;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MyCustDialFragmentTest {

    /**
     * The dial pad reaches the call-record service through AndLinker: a system call from it makes the service start a
     * record for the number, and the pad's record (from the dial pad) is kept beside it.
     */
    @Test
    public void aDialledCallIsRecordedThroughTheRecordService() {
        Application app = RuntimeEnvironment.getApplication();
        // What a login leaves (LoginActivity, behind the blanked password key): the broker's record store.
        RecordConfigure configure = StarMateAppReally.makeBaseRecordConfigure(app.getFilesDir() + File.separator + "u1");
        TelephonyCenter.get().setupRecordConfigure(configure);
        CallRecordController.initialization(configure);
        // The system binds the app's own RecordCallService.
        RecordCallService service = Robolectric.setupService(RecordCallService.class);
        // Pairing the RecordCallService component with the binder from this instance's onBind
        // means a bindService for that component is answered with this in-process service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordCallService.class),
                service.onBind(new Intent(app, RecordCallService.class)));

        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyCustDialFragment pad = new MyCustDialFragment();
        // commitNow attaches the fragment synchronously, so requireView() below already has a
        // view. Idling the main looper then runs whatever the fragment posted while it started.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pad).commitNow();
        ShadowLooper.idleMainLooper();
        FragmentMyCustDialBinding views = FragmentMyCustDialBinding.bind(pad.requireView());
        // Eleven taps, one per character, each turned into a key id by digitId.
        for (char digit : "13800000009".toCharArray()) {
            pad.requireView().findViewById(digitId(views, digit)).performClick();
        }
        ShadowLooper.idleMainLooper();
        // Spaces are dropped before comparing, so the check holds whether or not the number field
        // groups its digits.
        assertEquals("13800000009", ((TextView) pad.requireView().findViewById(R.id.txt_number)).getText().toString().replace(" ", ""));

        views.btnCall.performClick();
        // This takes the pending call-option intent out of the shadow's queue. Passing that same
        // intent to receiveResult lets Robolectric match the answer to the request that started
        // it.
        Intent option = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(option, 18, null); // the call option screen answers "system call"
        ShadowLooper.idleMainLooper();

        // After the looper has run the result handling, the next plain started activity is the
        // dial intent, whose data is the tel: URI of the typed number.
        Intent call = shadowOf(act).getNextStartedActivity();
        assertEquals("tel:13800000009", call.getDataString());
        CallRecord record = Realm.getInstance(RealmConfigManager.findConfig(CallRecord.class))
                .where(CallRecord.class).equalTo("phoneNumber", "13800000009").findFirst();
        assertNotNull(record);
        // The pad's own record is found through the record id of the service's CallRecord, so both
        // stores must hold rows that share that id.
        FXCallRecord padRecord = Realm.getInstance(RealmConfigManager.findConfig(FXCallRecord.class))
                .where(FXCallRecord.class).equalTo("recordId", record.getRecordId()).findFirst();
        assertEquals(CallFrom.Dial.getType(), padRecord.getCallFrom());
    }

    /**
     * Maps a digit character to its key's view id by array index: for '7', '7' - '0' is 7, which
     * picks dialpad7. A character outside '0' to '9' gives an index outside the ten-key array, and
     * array access throws.
     */
    private static int digitId(FragmentMyCustDialBinding views, char digit) {
        TextView[] keys = {views.layoutDialer.dialpad0, views.layoutDialer.dialpad1, views.layoutDialer.dialpad2,
                views.layoutDialer.dialpad3, views.layoutDialer.dialpad4, views.layoutDialer.dialpad5,
                views.layoutDialer.dialpad6, views.layoutDialer.dialpad7, views.layoutDialer.dialpad8,
                views.layoutDialer.dialpad9};
        return keys[digit - '0'].getId();
    }
}
