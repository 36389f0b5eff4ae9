/*
 * Robolectric tests that drive the key-box screens from Home, as the app runs against StubServer,
 * and check each step on screen and in the server's store. Most tests start with keyBox(), then
 * tap views and move to the next activity with the HomeMenuSteps helpers: next, waitFor, layout
 * and confirm. When a child screen finishes, the test hands its result back to the caller itself
 * with receiveResult or callOnActivityResult, so the caller updates only after that call. Within
 * one test, StubServer.store() is shared mutable state: the app writes to it, and some tests edit
 * it directly to change what the server answers. The private helpers at the end find rows and
 * dialog entries by their text, feed codes to the scanner, and upload photos through the picker.
 */
package com.lorlania.starmate.keybox;

import static com.lorlania.starmate.HomeMenuSteps.confirm;
import static com.lorlania.starmate.HomeMenuSteps.home;
import static com.lorlania.starmate.HomeMenuSteps.layout;
import static com.lorlania.starmate.HomeMenuSteps.next;
import static com.lorlania.starmate.HomeMenuSteps.shot;
import static com.lorlania.starmate.HomeMenuSteps.tapMenu;
import static com.lorlania.starmate.HomeMenuSteps.waitFor;
import static com.lorlania.starmate.HomeMenuSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorlania.starmate.R;

import com.lorlania.starmate.HomeMenuSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The key box (Home's 钥匙) as broker 13800000002 of 天河一店 uses it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyBoxTest {

    /** Each test starts from the seed: the next app starts a fresh server. */
    @After
    public void freshServer() {
        // Tests delete keys, change statuses and edit the label_admins list in the store. Without
        // this stop, later tests would no longer see the seeded state, and counts such as the
        // three keys that keyBox() waits for would depend on the order the tests run in.
        StubServer.stop();
    }

    /**
     * Reads one row of the "keys" table by its hs_key_id. Tests call it after an action to check
     * what the app sent. The delete test expects null once the row is gone.
     */
    private static Map<String, Object> key(String id) {
        return StubServer.store().find("keys", "hs_key_id", id);
    }

    /**
     * Every flow that starts in the key box goes through this, so each test begins with the list
     * and the function pager already loaded and laid out.
     */
    private static KeyBoxAct keyBox() {
        KeyBoxAct box = (KeyBoxAct) tapMenu(home(), "钥匙");
        RecyclerView keys = box.findViewById(R.id.key_content);
        // Three is the seeded key count for this broker. Tests that delete or add a key then wait
        // for 2 or 4 from this starting point.
        waitFor(() -> keys(box) == 3);
        // the functions come in their own reply, which may come after the list's
        waitFor(() -> box.findViewById(R.id.fun_content) != null);
        // Measures and lays out the screen so that the rows and function pages exist as views
        // before the test looks them up or taps them.
        layout(box);
        return box;
    }

    /**
     * Counts the adapter's data, not the RecyclerView's children. This reflects the rows the
     * server returned even when some are not bound to views yet. The cast assumes key_content has
     * a BaseQuickAdapter.
     */
    private static int keys(Activity act) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) act.findViewById(R.id.key_content)).getAdapter()).getData().size();
    }

    private static View row(Activity act, int position) {
        return row(act, R.id.key_content, position);
    }

    /**
     * Returns the bound view of the row at this adapter position in the given list.
     */
    private static View row(Activity act, int list, int position) {
        RecyclerView keys = act.findViewById(list);
        // findViewHolderForAdapterPosition only finds holders that are already bound. Without this
        // layout pass it returns null, and .itemView throws.
        layout(act);
        return keys.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Its functions from the server, the broker's keys (newest first), and an unbound key deleted. */
    @Test
    public void keyBoxListsFunctionsAndKeysAndDeletesAnUnboundKey() {
        // Row 0 of this list is key 170004, the newest one, which is deleted at the end of this
        // test.
        KeyBoxAct box = keyBox();
        ViewPager functions = box.findViewById(R.id.fun_content);
        waitFor(() -> functions.getAdapter() != null);
        // The function pager has two pages. inventory() later turns to page 1 to reach 柜子管理.
        assertEquals(2, functions.getAdapter().getCount());
        assertEquals("江南苑A座无1502", ((TextView) row(box, 0).findViewById(R.id.key_room)).getText().toString());
        assertEquals("登记(未绑定)", ((TextView) row(box, 0).findViewById(R.id.key_status)).getText().toString());
        assertEquals("其他中介借出", ((TextView) row(box, 1).findViewById(R.id.key_status)).getText().toString());
        assertEquals("借出", ((TextView) row(box, 2).findViewById(R.id.key_status)).getText().toString());
        shot(box, "keybox-1-home");

        // Deleting needs a confirmation, so confirm taps the dialog's positive button before
        // anything is sent.
        row(box, 0).findViewById(R.id.btn_del).performClick();
        confirm(R.id.positiveButton);
        // The delete is answered asynchronously. The test waits for the list to shrink before it
        // checks that the row is gone from the store.
        waitFor(() -> keys(box) == 2);
        assertNull(key("170004"));
    }

    /** A lent key's 还钥匙 opens its detail; 钥匙入箱 puts it in the first free slot of the shop's cabinet. */
    @Test
    public void returnALentKeyToTheCabinet() {
        // Row 2 holds the lent key 170001. On a lent row, btn_fun opens the key's detail.
        KeyBoxAct box = keyBox();
        row(box, 2).findViewById(R.id.btn_fun).performClick();
        Activity detail = next(com.lorlania.starmate.keybox.detail.KeyDetailAct.class);
        TextView status = detail.findViewById(R.id.txt_key_status);
        // The detail loads its status from the server. Waiting for 借出 ensures the restore button
        // and the deadline notice reflect that key.
        waitFor(() -> status.getText().toString().contains("借出"));
        shot(detail, "keybox-2-detail-lent");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_restore).getVisibility());
        // taken 12-01 04:40 (UTC), before 18:00: back by 24:00 that day
        assertEquals("必须在 12月1日 24:00 前归还", ((TextView) detail.findViewById(R.id.restore_time_notice)).getText().toString());

        // Pressing restore asks for a slot. The position text stays empty until the server
        // answers, which is why the next wait checks its length.
        detail.findViewById(R.id.btn_restore).performClick();
        TextView pos = detail.findViewById(R.id.txt_key_position);
        waitFor(() -> pos.getText().length() > 0);
        // B1 is the first free slot. The stored id checked below, 170604, is the same slot that
        // the change-slot test expects for B1.
        assertEquals("B1(空闲)", pos.getText().toString());
        shot(detail, "keybox-3-restore");
        detail.findViewById(R.id.btn_confirm).performClick();
        // The store may hold the status as a number or a string. String.valueOf compares both
        // forms against "1".
        waitFor(() -> "1".equals(String.valueOf(key("170001").get("key_status"))));
        assertEquals("170604", key("170001").get("hs_key_pos_id"));
        // Putting the key into the box clears its holder.
        assertEquals("", key("170001").get("holder_id"));
        // After the key is in, the broker writes its follow-up (a blank one is refused).
        Activity follow = next(com.lorlania.starmate.keybox.follow.KeyFollowAct.class);
        // Confirming with the follow-up still blank must show a refusal dialog and send nothing,
        // as the next two lines check.
        follow.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> showing("请填写对应的跟进内容"));
        assertNull(StubServer.store().find("follows", "hs_key_id", "170001"));
        // Dismissing this dialog means later dialog checks see the next dialog, not this one.
        ShadowDialog.getLatestDialog().dismiss();
        // The input sits inside the fragment in fragment_container, so it is looked up from there.
        EditText text = follow.findViewById(R.id.fragment_container).findViewById(R.id.ed_follow);
        text.setText("钥匙已归还，房屋门窗完好");
        shot(follow, "keybox-13-key-follow");
        follow.findViewById(R.id.btn_confirm).performClick();
        // The follow-up screen finishes once the send succeeds. After that the store row is read.
        waitFor(follow::isFinishing);
        assertTrue(String.valueOf(StubServer.store().find("follows", "hs_key_id", "170001").get("house_follow")).contains("房屋门窗完好"));
    }

    /** A key follow-up typed, then the screen turned (recreated): what was typed is what the server gets. */
    @Test
    public void keyFollowTypedBeforeTheScreenTurnsIsSent() {
        // This takes the same path as returnALentKeyToTheCabinet to reach the follow-up, without
        // its checks.
        KeyBoxAct box = keyBox();
        row(box, 2).findViewById(R.id.btn_fun).performClick();
        Activity detail = next(com.lorlania.starmate.keybox.detail.KeyDetailAct.class);
        detail.findViewById(R.id.btn_restore).performClick();
        TextView pos = detail.findViewById(R.id.txt_key_position);
        waitFor(() -> pos.getText().length() > 0);
        detail.findViewById(R.id.btn_confirm).performClick();
        // The one-element array lets the lambda store the intent it reads. getNextStartedActivity
        // also removes that intent from the queue, so it is captured in the same call that tests
        // it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        // The follow-up activity is built with a controller instead of next(), because the
        // recreate below needs that controller.
        ActivityController<com.lorlania.starmate.keybox.follow.KeyFollowAct> controller =
                Robolectric.buildActivity(com.lorlania.starmate.keybox.follow.KeyFollowAct.class, started[0]).setup();
        Activity follow = controller.get();
        ((EditText) follow.findViewById(R.id.fragment_container).findViewById(R.id.ed_follow)).setText("钥匙已归还，门锁完好");
        // recreate() destroys the activity and builds a new one, as a screen turn does. The typed
        // text must come back from the saved state. follow now points at the new instance, because
        // the old one is destroyed.
        follow = controller.recreate().get();
        // The new instance has not been measured yet. Laying it out makes its confirm button ready
        // to be tapped.
        layout(follow);
        follow.findViewById(R.id.btn_confirm).performClick();
        waitFor(follow::isFinishing);
        assertTrue(String.valueOf(StubServer.store().find("follows", "hs_key_id", "170001").get("house_follow")).contains("门锁完好"));
    }

    /** 取钥匙 finds a key in the cabinet by its tag; the broker receives it, then reports it lost. */
    @Test
    public void findAKeyByItsTagReceiveItAndReportItLost() {
        KeyBoxAct box = keyBox();
        ViewPager functions = box.findViewById(R.id.fun_content);
        // withText searches the laid-out page views, so the test waits for the pager's children as
        // well as its adapter.
        waitFor(() -> functions.getAdapter() != null && functions.getChildCount() > 0);
        layout(box);
        itemOf(withText(functions, "取钥匙")).performClick();
        Activity search = next(com.lorlania.starmate.keybox.search.SearchKeyAct.class);
        EditText tag = search.findViewById(R.id.et_key_id);
        tag.setText("0016");
        // A four-digit tag is refused with a toast right away, before any request is sent, so no
        // wait is needed.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入5位标签编号", ShadowToast.getTextOfLatestToast());
        tag.setText("00016");
        search.findViewById(R.id.search_btn).performClick();
        // Tag 00016 belongs to key 170006. It is in the shop, so its detail shows 在店 and hides the
        // lost-report row.
        Activity detail = next(com.lorlania.starmate.keybox.detail.KeyDetailAct.class);
        TextView status = detail.findViewById(R.id.txt_key_status);
        waitFor(() -> status.getText().toString().contains("在店"));
        assertEquals(View.GONE, detail.findViewById(R.id.key_lost_layout).getVisibility());
        shot(detail, "keybox-4-detail-in-shop");

        // Lending after confirmation makes this broker (1002) the holder, clears the slot, and
        // only then shows the lost-report row.
        detail.findViewById(R.id.btn_lend).performClick();
        confirm(R.id.positiveButton);
        waitFor(() -> status.getText().toString().contains("借出"));
        assertEquals("1002", key("170006").get("holder_id"));
        assertEquals("", key("170006").get("hs_key_pos_id"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.key_lost_layout).getVisibility());

        // Reporting the lost key is confirmed too. The test then expects stored status 4 and the
        // row that cancels the report.
        detail.findViewById(R.id.key_lost_layout).performClick();
        confirm(R.id.positiveButton);
        waitFor(() -> status.getText().toString().contains("挂失"));
        assertEquals("4", String.valueOf(key("170006").get("key_status")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.key_dismiss_layout).getVisibility());
        shot(detail, "keybox-5-detail-lost");
    }

    /** 钥匙记录 lists what the broker did with keys, a move just made first; a record opens its key's detail. */
    @Test
    public void recordsShowTheBrokersKeyMovesAndOpenAKey() {
        // The deletion is done first so the records list has a fresh move at its top.
        KeyBoxAct box = keyBox();
        row(box, 0).findViewById(R.id.btn_del).performClick();
        confirm(R.id.positiveButton);
        waitFor(() -> keys(box) == 2);
        ViewPager functions = box.findViewById(R.id.fun_content);
        waitFor(() -> functions.getChildCount() > 0);
        layout(box);
        itemOf(withText(functions, "钥匙记录")).performClick();
        Activity records = next(com.lorlania.starmate.keybox.record.KeyRecordsAct.class);
        RecyclerView list = records.findViewById(R.id.record_content);
        // The test waits for five records before it reads any row. Rows bound earlier could be
        // ones that are not on the list yet.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 5);
        // Row 0 is the move made in this test, the deletion.
        assertEquals("编号: 删除钥匙", ((TextView) row(records, R.id.record_content, 0).findViewById(R.id.key_source)).getText().toString());
        assertEquals("禁止借出", ((TextView) row(records, R.id.record_content, 1).findViewById(R.id.key_status)).getText().toString());
        shot(records, "keybox-6-records");

        // Row 1's btn_fun opens the detail of the key it is about. That key carries tag 00015.
        row(records, R.id.record_content, 1).findViewById(R.id.btn_fun).performClick();
        Activity detail = next(com.lorlania.starmate.keybox.detail.KeyDetailAct.class);
        TextView tag = detail.findViewById(R.id.txt_tag_id);
        waitFor(() -> tag.getText().toString().contains("00015"));
    }

    /** 标签管理 shows the keeper's own tag stock and the other keepers with theirs. */
    @Test
    public void tagStockShowsOwnAndOtherKeepersTags() {
        KeyBoxAct box = keyBox();
        ViewPager functions = box.findViewById(R.id.fun_content);
        waitFor(() -> functions.getChildCount() > 0);
        layout(box);
        itemOf(withText(functions, "标签管理")).performClick();
        Activity tags = next(com.lorlania.starmate.keybox.tag.KeyTagAct.class);
        RecyclerView others = tags.findViewById(R.id.other_tag_content);
        // The other keepers come in their own list. The test waits for both its adapter and its
        // two entries.
        waitFor(() -> others.getAdapter() != null && ((BaseQuickAdapter<?, ?>) others.getAdapter()).getData().size() == 2);
        // The remaining-tag count is shown in txt_overage. It matches the four entries of this
        // broker's own list that are checked next.
        waitFor(() -> shows(tags, R.id.txt_overage, "剩余标签:4"));
        assertEquals(4, ((BaseQuickAdapter<?, ?>) ((RecyclerView) tags.findViewById(R.id.tag_content)).getAdapter()).getData().size());
        shot(tags, "keybox-7-tags");
    }

    /** A scanned tag in another keeper's stock opens its detail; 接收标签 hands it over to this broker. */
    @Test
    public void scannedTagOfAnotherKeeperIsHandedOver() {
        KeyBoxAct box = keyBox();
        // K00031 is a card in another keeper's stock, so scanning it opens the tag's detail with
        // its last holder.
        scan(box, "K00031");
        Activity tag = next(com.lorlania.starmate.keybox.detail.TagDetailAct.class);
        assertEquals("最后领用人: 王建国(天河一店)", ((TextView) tag.findViewById(R.id.txt_last_owner)).getText().toString());
        shot(tag, "keybox-8-tag-detail");
        tag.findViewById(R.id.btn_receiver).performClick();
        // Receiving the card moves its holder to this broker, 1002. The wait polls the rfid_cards
        // row until that happens.
        waitFor(() -> "1002".equals(StubServer.store().find("rfid_cards", "rfid_card_show_no", "K00031").get("holder_id")));
    }

    /** 绑定标签 on a registered key: a tag of the keeper's stock typed in, the key and the tag bound on the server. */
    @Test
    public void bindATagOfTheStockToARegisteredKey() {
        KeyBoxAct box = keyBox();
        // For a registered key, btn_fun opens the tag binding here because this broker is in the
        // seeded label_admins list. The next test removes the broker from that list and gets the
        // bind code instead.
        row(box, 0).findViewById(R.id.btn_fun).performClick();
        Activity bind = next(com.lorlania.starmate.keybox.bindTag.BindTagAct.class);
        RecyclerView form = bind.findViewById(R.id.content_view);
        // The form rows come from the server. The room name of key 170004 shows that they have
        // loaded.
        waitFor(() -> withText(form, "江南苑A座无1502") != null);
        layout(bind);
        // The tag input has no label of its own, so the test finds it through the label's parent
        // row and that row's txt_value.
        EditText tag = (EditText) ((View) withText(form, "标签5位编号").getParent()).findViewById(R.id.txt_value);
        tag.setText("00031");
        shot(bind, "keybox-9-bind-tag");
        bind.findViewById(R.id.btn_confirm).performClick();
        // Tag 00031 is not in this broker's stock, so the server refuses it and the key keeps no
        // tag, as the next line checks.
        waitFor(() -> showing("该标签不在您的标签库存中"));
        assertEquals("", key("170004").get("rfid_card_show_no"));
        ShadowDialog.getLatestDialog().dismiss();

        // The broker who took the key in is another one, found by name.
        itemOf(withText(form, "收钥匙人员")).performClick();
        // The broker search is started from the bind screen, so next() is given bind as the
        // starting activity.
        Activity brokers = next(bind, com.lorlania.starmate.keybox.selecter.SearchBrokerAct.class);
        ((EditText) brokers.findViewById(R.id.et_search)).setText("张");
        brokers.findViewById(R.id.btn_search).performClick();
        RecyclerView found = brokers.findViewById(R.id.result_content);
        // The results arrive asynchronously. Each wait round lays the screen out again so the new
        // rows exist as views.
        waitFor(() -> { layout(brokers); return withText(found, "张伟") != null; });
        shot(brokers, "keybox-17-search-broker");
        itemOf(withText(found, "张伟")).performClick();
        waitFor(brokers::isFinishing);
        // The bind screen only learns which broker was chosen when the search's result is handed
        // back here.
        shadowOf(bind).receiveResult(brokers.getIntent(), shadowOf(brokers).getResultCode(), shadowOf(brokers).getResultIntent());
        // The chosen broker's row shows the broker's name with their shop.
        waitFor(() -> { layout(bind); return withText(form, "张伟 (海珠二店)") != null; });

        // The same input is reused with 00021, a tag in this broker's own stock, so this time the
        // bind goes through.
        tag.setText("00021");
        bind.findViewById(R.id.btn_confirm).performClick();
        waitFor(bind::isFinishing);
        // The key's holder becomes the chosen broker, 1003. Its tag is stored with a K prefix, and
        // the card points back to key 170004.
        assertEquals("1003", key("170004").get("holder_id"));
        assertEquals("K00021", key("170004").get("rfid_card_show_no"));
        assertEquals("2", String.valueOf(key("170004").get("key_status")));
        assertEquals("170004", StubServer.store().find("rfid_cards", "rfid_card_show_no", "K00021").get("hs_key_id"));
    }

    /**
     * A broker who keeps no tags taps 绑定 on a registered key: its bind code is shown; a keeper's scan of it
     * (keybox://bind_tag) opens the tag binding of that key, a non-keeper's scan is refused.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void bindCodeOfARegisteredKeyIsScannedByATagKeeper() throws Exception {
        // label_admins is the list the server reads when it answers, so editing it changes the
        // answers in the middle of this test. Removing 1002 turns this broker into a non-keeper,
        // and the freshServer stop puts the seed back afterwards.
        java.util.List<Object> keepers = (java.util.List<Object>) ((Map<String, Object>) StubServer.store().section("config").get("keybox")).get("label_admins");
        keepers.remove("1002");
        KeyBoxAct box = keyBox();
        row(box, 0).findViewById(R.id.btn_fun).performClick();
        // As a non-keeper, tapping btn_fun on the registered key opens its bind code instead of
        // the binding form.
        Activity code = next(com.lorlania.starmate.keybox.bindTag.BindTagQRCodeAct.class);
        assertEquals("扫描二维码", ((TextView) code.findViewById(R.id.tv_top_title)).getText().toString());
        // The test reads the pixels of the ImageView's BitmapDrawable and decodes them with ZXing.
        // This proves the picture holds the bind link, not just that some image is set.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) code.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("keybox://bind_tag?hs_key_id=170004", read);
        shot(code, "keybox-21-bind-code");

        // The broker is still a non-keeper here, so scanning the code from the key box is refused
        // with a dialog.
        scan(box, read);
        waitFor(() -> showing("您不是标签管理员，无法绑定标签"));
        ShadowDialog.getLatestDialog().dismiss();
        // With 1002 back in the list, the same scanned text opens the binding form for key 170004.
        keepers.add("1002");
        scan(box, read);
        Activity bind = next(com.lorlania.starmate.keybox.bindTag.BindTagAct.class);
        RecyclerView form = bind.findViewById(R.id.content_view);
        waitFor(() -> { layout(bind); return withText(form, "江南苑A座无1502") != null; });
    }

    /** From a key's detail (found by its tag): 更换标签 puts another tag of the stock on it; 解绑标签 takes a self-made key's tag off. */
    @Test
    public void replaceThenReleaseAKeysTag() {
        // Tag 00012 belongs to key 170002.
        Activity detail = detailByTag(keyBox(), "00012");
        detail.findViewById(R.id.tag_replace_btn).performClick();
        Activity replace = next(com.lorlania.starmate.keybox.bindTag.ReplaceTagAct.class);
        ((EditText) replace.findViewById(R.id.txt_scan_result)).setText("00022");
        shot(replace, "keybox-10-replace-tag");
        replace.findViewById(R.id.btn_confirm).performClick();
        waitFor(replace::isFinishing);
        // The key now carries K00022. The replaced card K00012 gets consume status 1.
        assertEquals("K00022", key("170002").get("rfid_card_show_no"));
        assertEquals(1L, ((Number) StubServer.store().find("rfid_cards", "rfid_card_show_no", "K00012").get("rfid_card_consume_status")).longValue());
        // The detail updates its tag number only after the replace screen's result is handed back.
        shadowOf(detail).receiveResult(replace.getIntent(), shadowOf(replace).getResultCode(), shadowOf(replace).getResultIntent());
        assertEquals("编号: 00022", ((TextView) detail.findViewById(R.id.txt_tag_id)).getText().toString());

        detail.findViewById(R.id.tag_release_btn).performClick();
        confirm(R.id.positiveButton);
        waitFor(detail::isFinishing);
        assertEquals("", key("170002").get("rfid_card_show_no"));
        // Releasing the tag leaves status 7, the same status takeInAnEntrustedKey expects for a
        // newly registered key without a tag.
        assertEquals("7", String.valueOf(key("170002").get("key_status")));
    }

    /** 外借其他中介: a code goes to the agent's phone; a wrong code is refused, the right one names the agent and the key goes out. */
    @Test
    public void lendAKeyToAnotherAgencyWithItsCode() {
        // Tag 00016 belongs to key 170006, the key that is lent out at the end.
        Activity detail = detailByTag(keyBox(), "00016");
        detail.findViewById(R.id.key_can_lent_out_notice_layout).performClick();
        Activity code = next(com.lorlania.starmate.keybox.lendOut.LendOutCodeAct.class);
        ((EditText) code.findViewById(R.id.ed_phone)).setText("13900000013");
        code.findViewById(R.id.btn_send_code).performClick();
        // The code is read from the store's verify_codes row, so the test can type both a wrong
        // code and the right one.
        waitFor(() -> StubServer.store().find("verify_codes", "phone", "13900000013") != null);
        String sent = String.valueOf(StubServer.store().find("verify_codes", "phone", "13900000013").get("code"));
        ((EditText) code.findViewById(R.id.ed_verify_code)).setText(sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.btn_next_step).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must start no activity. The application-wide queue catches any screen that
        // was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shot(code, "keybox-11-lend-out-code");

        ((EditText) code.findViewById(R.id.ed_verify_code)).setText(sent);
        code.findViewById(R.id.btn_next_step).performClick();
        Activity owner = next(com.lorlania.starmate.keybox.lendOut.LendOutOwnerAct.class);
        // The phone belongs to an agent already known to the server, so the agency is filled in
        // without being picked.
        assertEquals("安居地产", ((TextView) owner.findViewById(R.id.txt_choose_broker)).getText().toString());
        shot(owner, "keybox-12-lend-out-owner");
        owner.findViewById(R.id.btn_confirm).performClick();
        waitFor(owner::isFinishing);
        // The key is stored with status 6 and the agent's name.
        assertEquals("6", String.valueOf(key("170006").get("key_status")));
        assertEquals("陈先生", key("170006").get("agent_name"));
    }

    /** 柜子管理: the keeper's cabinet on a grid with its counts; an empty slot frozen, a key in the box barred from lending. */
    @Test
    public void cabinetInventoryFreezesASlotAndBarsAKey() {
        Activity inventory = inventory(keyBox());
        // The counts come from the server. Exactly one key in the box is already barred from
        // lending.
        assertEquals("禁止借出: 1", ((TextView) inventory.findViewById(R.id.txt_count_forbid)).getText().toString());
        layout(inventory);
        shot(inventory, "keybox-14-inventory");

        // B2 is an empty slot, so tapping it shows the slot notice. Its record, 170605, is the one
        // the next wait checks.
        slot(inventory, "B2").performClick();
        waitFor(() -> shows(inventory, R.id.txt_pos_notice, "冻结钥匙位不会被分配"));
        shot(inventory, "keybox-15-slot");
        inventory.findViewById(R.id.pos_opt_layout).performClick();
        // Freezing sets the slot's key_pos_status to 2.
        waitFor(() -> "2".equals(String.valueOf(StubServer.store().find("key_pos", "hs_key_pos_id", "170605").get("key_pos_status"))));

        // the grid is read again after the change: A3 is tapped until its key's detail shows
        waitFor(() -> { slot(inventory, "A3").performClick(); HomeMenuSteps.settle(); return shows(inventory, R.id.txt_key_notice, "设为禁止借出"); });
        inventory.findViewById(R.id.key_opt_layout).performClick();
        confirm(R.id.positiveButton);
        // A3 holds key 170006. Barring it from lending stores status 3.
        waitFor(() -> "3".equals(String.valueOf(key("170006").get("key_status"))));
    }

    /** 柜子管理 → a key's slot → 更换钥匙位: the key's detail offers the first free slot; the key moves there and the grid shows it. */
    @Test
    public void changeAKeysSlotFromTheCabinet() {
        Activity inventory = inventory(keyBox());
        slot(inventory, "A3").performClick();
        waitFor(() -> shows(inventory, R.id.txt_key_notice, "设为禁止借出"));
        inventory.findViewById(R.id.change_pos_layout).performClick();
        // Changing the slot opens the key detail from the inventory, in a mode whose title and
        // button both read 更换钥匙位.
        Activity detail = next(inventory, com.lorlania.starmate.keybox.detail.KeyDetailAct.class);
        waitFor(() -> shows(detail, R.id.txt_key_position, "B1(空闲)"));
        assertEquals("更换钥匙位", ((TextView) detail.findViewById(R.id.tv_top_title)).getText().toString());
        assertEquals("更换钥匙位", ((TextView) detail.findViewById(R.id.btn_confirm)).getText().toString());
        shot(detail, "keybox-20-change-slot");
        detail.findViewById(R.id.btn_confirm).performClick();
        waitFor(detail::isFinishing);
        // The key moves to slot 170604 (B1) and stays in the box, with status 1.
        assertEquals("170604", key("170006").get("hs_key_pos_id"));
        assertEquals("1", String.valueOf(key("170006").get("key_status")));
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        // Back in the cabinet the grid is read again: B1 now holds the key, A3 is free.
        shadowOf(inventory).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The test polls the store until slot 170604 holds the key, laying the grid out again each
        // round so the tap on B1 below hits the new cell.
        waitFor(() -> { layout(inventory); return "170006".equals(StubServer.store().find("key_pos", "hs_key_pos_id", "170604").get("hs_key_id")); });
        slot(inventory, "B1").performClick();
        waitFor(() -> shows(inventory, R.id.txt_key_notice, "设为禁止借出"));
    }

    /** 柜子管理 from the key box's second page of functions, its counts loaded. */
    private static Activity inventory(KeyBoxAct box) {
        ViewPager functions = box.findViewById(R.id.fun_content);
        // 柜子管理 is on the pager's second page. Waiting for more than one child means that page's
        // view exists before the pager turns to it.
        waitFor(() -> functions.getChildCount() > 1);
        functions.setCurrentItem(1);
        layout(box);
        itemOf(withText(functions, "柜子管理")).performClick();
        Activity inventory = next(com.lorlania.starmate.keybox.box.KeyInventoryAct.class);
        TextView total = inventory.findViewById(R.id.txt_total);
        // The total comes from the server. Waiting for it means the grid and counts are loaded for
        // the tests that read them.
        waitFor(() -> total.getText().toString().equals("总计: 3"));
        return inventory;
    }

    /** A keeper's hand-over code (keybox://transfer) scanned: their cabinets are shown and 确认接收 takes them over. */
    @Test
    public void scannedHandOverCodeTakesOverTheCabinets() {
        KeyBoxAct box = keyBox();
        // The code names keeper 1003. Scanning it opens that keeper's cabinets in a take-over
        // mode.
        scan(box, "keybox://transfer?emp_id=1003");
        Activity inventory = next(com.lorlania.starmate.keybox.box.KeyInventoryAct.class);
        waitFor(() -> shows(inventory, R.id.txt_shop_name, "海珠二店"));
        assertEquals("确认接收", ((TextView) inventory.findViewById(R.id.btn_transfer_box)).getText().toString());
        inventory.findViewById(R.id.btn_transfer_box).performClick();
        waitFor(inventory::isFinishing);
        // After the take-over, cabinet 170503 is managed by this broker, 1002.
        assertEquals("1002", StubServer.store().find("key_boxes", "hs_key_box_id", "170503").get("manager_id"));
    }

    /** A web link scanned: its page opens, with the app's signed parameters on a page of the app's server alone. */
    @Test
    public void scannedLinkOpensItsPage() {
        KeyBoxAct box = keyBox();
        scan(box, "http://outside.example/page");
        // An outside link opens the app's web screen with the url passed through unchanged.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.lorlania.starmate.WebViewShareByBridgeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://outside.example/page", page.getStringExtra("url"));
        // A page on the app's own host gets a query string with a checksum appended. The start of
        // the string is checked, not its exact value.
        scan(box, com.lorlania.starmate.StubServerApp.host() + "/h5/house/info");
        String own = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
        assertTrue(own, own.startsWith(com.lorlania.starmate.StubServerApp.host() + "/h5/house/info?") && own.contains("&checksum="));
    }

    /** A key message's notification (m_type 3) opened: the broker's key messages, newest first. */
    @Test
    public void keyMessageNotificationOpensTheKeyMessages() {
        // Home is opened first so the app is running when the notification is handled.
        home();
        cn.jpush.android.api.NotificationMessage message = new cn.jpush.android.api.NotificationMessage();
        message.notificationExtras = "{\"m_type\":3}";
        // The receiver is called directly with a notification whose extras carry m_type 3, the
        // key-message type.
        new com.lorlania.starmate.v2.jpush.FSJPushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
        Activity messages = next(com.lorlania.broker.activities.KeysNotifyListActivity.class);
        android.widget.ListView list = messages.findViewById(R.id.lv_list);
        waitFor(() -> { layout(messages); return withText(list, "钥匙借出提醒") != null; });
        assertTrue(withText(list, "钥匙挂失通知") != null);
        // Only some seeded messages are listed here: 入箱通知 is expected to be absent.
        assertNull(withText(list, "钥匙入箱通知"));
        shot(messages, "keybox-18-key-messages");
    }

    /** Whether the screen shows this text in the view of this id. */
    private static boolean shows(Activity act, int id, String words) {
        TextView view = act.findViewById(id);
        // isShown also requires every ancestor to be visible. contentEquals compares only the
        // characters, so styled text matches too. An id missing from this activity gives false.
        return view != null && view.isShown() && words.contentEquals(view.getText());
    }

    /** The cell of the cabinet grid that shows this slot number. */
    private static View slot(Activity inventory, String number) {
        layout(inventory);
        // The slot number's text view sits two levels below the cell that takes the tap.
        View cell = withText(inventory.findViewById(R.id.tag_panel_content), number);
        return (View) cell.getParent().getParent();
    }

    /** 钥匙入箱 into a slot the broker picks from the cabinet's free slots. */
    @Test
    public void returnAKeyToAPickedSlot() {
        KeyBoxAct box = keyBox();
        row(box, 2).findViewById(R.id.btn_fun).performClick();
        Activity detail = next(com.lorlania.starmate.keybox.detail.KeyDetailAct.class);
        // The status is matched as the whole text 钥匙: 借出, not just as contained text.
        waitFor(() -> shows(detail, R.id.txt_key_status, "钥匙: 借出"));
        detail.findViewById(R.id.btn_restore).performClick();
        waitFor(() -> shows(detail, R.id.txt_key_position, "B1(空闲)"));
        // Tapping the position row lets the broker pick a slot other than the one offered.
        detail.findViewById(R.id.key_position_layout).performClick();
        Activity slots = next(detail, com.lorlania.starmate.keybox.restore.SelectBoxPosAct.class);
        RecyclerView list = slots.findViewById(R.id.select_content);
        layout(slots);
        shot(slots, "keybox-16-pick-slot");
        itemOf(withText(list, "B2(空闲)")).performClick();
        waitFor(slots::isFinishing);
        // Handing back the picker's result is what changes the offered B1 to B2 on the detail.
        shadowOf(detail).receiveResult(slots.getIntent(), shadowOf(slots).getResultCode(), shadowOf(slots).getResultIntent());
        assertEquals("B2(空闲)", ((TextView) detail.findViewById(R.id.txt_key_position)).getText().toString());
        detail.findViewById(R.id.btn_confirm).performClick();
        // B2 is slot 170605. The key goes in there, with status 1.
        waitFor(() -> "170605".equals(key("170001").get("hs_key_pos_id")));
        assertEquals("1", String.valueOf(key("170001").get("key_status")));
    }

    /** A new agent's agency is picked from the known ones; without the agent's papers the lend-out is refused and the key stays. */
    @Test
    public void newAgentNeedsAnAgencyAndPapers() {
        Activity detail = detailByTag(keyBox(), "00016");
        detail.findViewById(R.id.key_can_lent_out_notice_layout).performClick();
        Activity code = next(com.lorlania.starmate.keybox.lendOut.LendOutCodeAct.class);
        ((EditText) code.findViewById(R.id.ed_phone)).setText("13900000099");
        code.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> StubServer.store().find("verify_codes", "phone", "13900000099") != null);
        ((EditText) code.findViewById(R.id.ed_verify_code)).setText(String.valueOf(StubServer.store().find("verify_codes", "phone", "13900000099").get("code")));
        code.findViewById(R.id.btn_next_step).performClick();
        // The owner screen is started from the code screen, so next() is told where to look.
        Activity owner = next(code, com.lorlania.starmate.keybox.lendOut.LendOutOwnerAct.class);
        ((EditText) owner.findViewById(R.id.ed_broker_name)).setText("林先生");
        owner.findViewById(R.id.choose_broker_layout).performClick();
        Activity agencies = next(owner, com.lorlania.starmate.keybox.lendOut.LendOutCompanyAct.class);
        RecyclerView list = agencies.findViewById(R.id.company_content);
        waitFor(() -> { layout(agencies); return withText(list, "美家房产") != null; });
        shot(agencies, "keybox-19-agencies");
        itemOf(withText(list, "美家房产")).performClick();
        waitFor(agencies::isFinishing);
        shadowOf(owner).receiveResult(agencies.getIntent(), shadowOf(agencies).getResultCode(), shadowOf(agencies).getResultIntent());
        assertEquals("美家房产", ((TextView) owner.findViewById(R.id.txt_choose_broker)).getText().toString());
        // Without uploaded papers, confirming is refused with a toast at once, and the key's
        // status stays 1.
        owner.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertEquals("1", String.valueOf(key("170006").get("key_status")));
    }

    /**
     * 存钥匙: nothing chosen is refused; an owner's entrusted key — its room picked level by level and checked,
     * a related person of the owner, a key photo and a commission photo uploaded — is registered to the shop untagged.
     */
    @Test
    public void takeInAnEntrustedKey() throws Exception {
        KeyBoxAct box = keyBox();
        ViewPager functions = box.findViewById(R.id.fun_content);
        waitFor(() -> functions.getChildCount() > 0);
        layout(box);
        itemOf(withText(functions, "存钥匙")).performClick();
        com.lorlania.starmate.keybox.saveKey.SaveKeyAct save = (com.lorlania.starmate.keybox.saveKey.SaveKeyAct) next(com.lorlania.starmate.keybox.saveKey.SaveKeyAct.class);
        // Confirming an empty form is refused first for the missing way the key was obtained.
        save.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择钥匙获取方式", ShadowToast.getTextOfLatestToast());

        save.findViewById(R.id.obtain_key_channel_layout).performClick();
        pickInDialog("业主委托");
        ((EditText) save.findViewById(R.id.txt_commission)).setText("WT2026120");

        // 楼盘 → 楼栋 → 房号, the room checked by the server (a room whose key is already in is refused); each level answers the one before it.
        save.findViewById(R.id.floor_layout).performClick();
        // Both lists are filled at the front, so index 0 holds the deepest level (the room) and
        // the request code that its parent used.
        java.util.List<Activity> levels = new java.util.ArrayList<>();
        java.util.List<Integer> codes = new java.util.ArrayList<>();
        Activity caller = save;
        for (String choice : new String[] {"星河湾", "3栋", "1102"}) {
            // The request code is peeked without being taken, so each result can later be
            // delivered to its parent with the code that parent expects.
            codes.add(0, shadowOf(caller).peekNextStartedActivityForResult().requestCode);
            Activity level = next(caller, com.lorlania.broker.activities.houseresource.HouseSeachPreActivity2.class);
            android.widget.ListView rows = level.findViewById(R.id.lv_list);
            // each level searches a moment after it opens
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            int[] at = new int[1];
            // The array carries the found position out of the lambda. -1 means the rows are not
            // there yet.
            waitFor(() -> (at[0] = rowOf(rows, choice)) >= 0);
            // On the room level, 0501 is tried first. Its key is already registered, so the server
            // refuses it, and then 1102 is picked.
            if (choice.equals("1102")) {
                rows.performItemClick(null, rowOf(rows, "0501"), 0);
                waitFor(() -> showing("该房源已登记钥匙，请勿重复收钥匙"));
                ShadowDialog.getLatestDialog().dismiss();
                shot(level, "keybox-24-pick-room");
            }
            // The view is passed as null and the id as 0. Only the position decides which row the
            // list reports as clicked.
            rows.performItemClick(null, at[0], 0);
            levels.add(0, level);
            caller = level;
        }
        for (int i = 0; i < levels.size(); i++) {
            Activity child = levels.get(i);
            // For example, with levels [room, building, estate]: the room answers the building
            // with the building's code, the building answers the estate, and the estate answers
            // the save screen.
            Activity parent = i + 1 < levels.size() ? levels.get(i + 1) : save;
            // A level must have finished and set its result before that result is delivered to its
            // parent.
            waitFor(child::isFinishing);
            shadowOf(parent).callOnActivityResult(codes.get(i), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        assertEquals("1102", ((TextView) save.findViewById(R.id.txt_room)).getText().toString());
        // The room's house numbering, whose number 160002 is the house_id used below to find the
        // new key.
        assertEquals("XH-160002", ((TextView) save.findViewById(R.id.txt_numbering)).getText().toString());

        ((EditText) save.findViewById(R.id.txt_owner)).setText("陈业主");
        ((EditText) save.findViewById(R.id.et_owner_phone)).setText("13912345678");
        save.findViewById(R.id.associated_layout).performClick();
        Activity related = next(save, com.lorlania.starmate.keybox.selecter.AssociatedAct.class);
        related.findViewById(R.id.relation_layout).performClick();
        pickInDialog("配偶");
        ((EditText) related.findViewById(R.id.edit_name)).setText("陈太太");
        ((EditText) related.findViewById(R.id.edit_phone)).setText("13912345679");
        // The person is added to the list on this screen first. Confirming then returns the whole
        // list.
        related.findViewById(R.id.btn_add).performClick();
        shot(related, "keybox-22-related-person");
        related.findViewById(R.id.btn_confirm).performClick();
        // The save screen gets the related people only after this result is handed back.
        shadowOf(save).receiveResult(related.getIntent(), shadowOf(related).getResultCode(), shadowOf(related).getResultIntent());

        ((EditText) save.findViewById(R.id.txt_key_number)).setText("2");
        addPhoto(save, R.id.key_photo_content, "key.jpg");
        addPhoto(save, R.id.principal_content, "commission.jpg");
        shot(save, "keybox-23-take-in-key");
        save.findViewById(R.id.btn_confirm).performClick();
        waitFor(save::isFinishing);
        Map<String, Object> added = StubServer.store().find("keys", "house_id", "160002");
        // The key is registered without a tag, with status 7. The count is stored as the string
        // typed in.
        assertEquals("7", String.valueOf(added.get("key_status")));
        assertEquals("WT2026120", added.get("key_auth_doc_no"));
        assertEquals("2", added.get("key_cnt"));
        assertEquals("1002", added.get("creator_id"));
        assertEquals(1, ((java.util.List<?>) added.get("key_photo")).size());
        assertEquals(1, ((java.util.List<?>) added.get("doc_photo")).size());
        assertEquals("陈太太", ((Map<?, ?>) ((java.util.List<?>) added.get("contact_list")).get(0)).get("auth_contact_name"));
        // Back in the key box, the new key heads the list, waiting for its tag.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(box);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(box);
        // The new key makes four and heads the list, marked registered without a tag.
        waitFor(() -> keys(box) == 4);
        assertEquals("星河湾3栋2单元1102", ((TextView) row(box, 0).findViewById(R.id.key_room)).getText().toString());
        assertEquals("登记(未绑定)", ((TextView) row(box, 0).findViewById(R.id.key_status)).getText().toString());
    }

    /** The add cell of this photo grid: the picker answers with a photo of the phone, which is uploaded. */
    private static void addPhoto(Activity act, int grid, String name) throws Exception {
        RecyclerView photos = act.findViewById(grid);
        layout(act);
        // The file count is taken before the tap, so the wait below can detect one new upload.
        int files = StubServer.store().table("files").size();
        // The grid's last child is its add cell.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.tv_add_btn).performClick();
        Intent picker = shadowOf(act).getNextStartedActivity();
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A small one-colour JPEG is written to app storage, so the picker's answer points at a
        // real file.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF8899AA);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's answer is a list of paths in the "result" extra, here holding only the new
        // file.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result",
                new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getAbsolutePath()))));
        waitFor(() -> StubServer.store().table("files").size() == files + 1);
        // the photo is uploaded once the app has the server's answer (state 1)
        waitFor(() -> ((com.lorlania.starmate.uploadutils.UploadFile) ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().get(0)).getState() == 1);
    }

    /** Taps the row of the selector dialog now showing that names this. */
    private static void pickInDialog(String name) {
        View[] row = new View[1];
        waitFor(() -> {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may be an old or hidden one. The wait goes on until a showing
            // dialog holds the row.
            if (dialog == null || !dialog.isShowing()) return false;
            View decor = dialog.getWindow().getDecorView();
            // The dialog's window is not laid out along with the activity. Measuring it at 480
            // wide, and at most 800 high, gives its rows views to search.
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, 480, decor.getMeasuredHeight());
            // The row is matched by the end of its text, so rows whose text carries something
            // before the name still match.
            return (row[0] = endingWith(decor, name)) != null;
        });
        itemOf(row[0]).performClick();
        // The pick is handled on the looper, so it is drained before the test goes on.
        HomeMenuSteps.settle();
    }

    /**
     * Depth first, the root before its children: returns the first TextView whose text ends with
     * the words, or null if there is none.
     */
    private static View endingWith(View root, String words) {
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith(words)) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = endingWith(((android.view.ViewGroup) root).getChildAt(i), words);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list position of the picker row whose name starts with this. */
    private static int rowOf(android.widget.ListView rows, String name) {
        // -1 when there is no adapter yet or no row matches, which makes the caller's waitFor keep
        // polling.
        if (rows.getAdapter() == null) return -1;
        // Header rows are skipped and footer rows left out. The index returned is a ListView
        // position, which is what performItemClick takes.
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            // Each row is built anew from the adapter, so rows that are not on screen are searched
            // too.
            TextView text = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_name);
            if (text != null && text.getText().toString().startsWith(name)) return i;
        }
        return -1;
    }

    /** 取钥匙 → 查钥匙 with a tag number → the key's detail, loaded. */
    private static Activity detailByTag(KeyBoxAct box, String tag) {
        ViewPager functions = box.findViewById(R.id.fun_content);
        waitFor(() -> functions.getChildCount() > 0);
        layout(box);
        itemOf(withText(functions, "取钥匙")).performClick();
        Activity search = next(com.lorlania.starmate.keybox.search.SearchKeyAct.class);
        ((EditText) search.findViewById(R.id.et_key_id)).setText(tag);
        search.findViewById(R.id.search_btn).performClick();
        Activity detail = next(com.lorlania.starmate.keybox.detail.KeyDetailAct.class);
        TextView number = detail.findViewById(R.id.txt_tag_id);
        // The tag number appears once the detail has loaded that key.
        waitFor(() -> number.getText().toString().contains(tag));
        return detail;
    }

    /** The key box's 扫码 button opens the scanner, which answers with what it read. */
    private static void scan(Activity act, String code) {
        act.findViewById(R.id.scan_btn).performClick();
        // The application-wide queue is used, so whatever screen the scan button started is taken,
        // and it is removed from the queue.
        Intent scanner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The scanner's answer goes back to the key box under the capture_result_extra key, as the
        // scanner would return it.
        shadowOf(act).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("capture_result_extra", code));
    }

    /** Whether the dialog now showing says this. */
    private static boolean showing(String words) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the whole window of the latest dialog for a view with this text, and only while
        // that dialog is showing.
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), words) != null;
    }

    /** The list item (a row of a RecyclerView) that holds this view. */
    private static View itemOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop climbs from the view until its parent is a RecyclerView. A view outside any
        // RecyclerView fails instead of returning a row.
        return view;
    }
}
