/*
 * Exercises a customer's detail screen and the screens it starts, all against the stub server's
 * seed data. Customers 140001 (周先生) and 140002 (吴女士) are reached from 我的客户, and each test taps
 * through to a follow, the editor, group choice, avatar and needs, new-house objections, the
 * big-data profile, recordings or the take-look QR code. Screens started for a result are built by
 * hand from the recorded intent, and their results go back through receiveResult. Checks read both
 * the visible text, found through waitShown's partial match, and the rows the stub store holds
 * afterwards.
 */
package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.activities.customer.group.GroupAssignActivity;
import com.lorlania.broker.activities.customer.CustomerResistanceEditorActivity_V135;
import com.lorlania.broker.activities.probe.CustomerNewHouseActivity;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.CustomerHadoopActivity;
import com.lorlania.broker.activities.customer.detail_v135.CustomerAddFollowActivity;
import com.lorlania.broker.activities.customer.detail.editor.CustomerEditorAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lorlania.api.APIManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/** A customer's detail, opened from 我的客户: profile, needs, follows, and what the broker does from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerDetailTest {

    /**
     * Opens 我的客户, waits for the named row, climbs to its clickable content item and returns the
     * detail it starts; waitFor gives up after its 20 s if the name never appears.
     */
    public static Activity openFromMyList(String name) {
        Activity list = CustTab.menu(CustTab.open(), "我的客户");
        CustTab.waitFor(() -> CustTab.withText(list, name) != null);
        View row = CustTab.withText(list, name);
        while (row.getId() != R.id.content) row = (View) row.getParent();
        row.performClick();
        return CustTab.next(list);
    }

    static void waitShown(Activity act, String text) {
        CustTab.waitFor(() -> {
            // Lays out on each turn, since loaded text changes views after the first layout; the
            // match is by part, so a label prefix such as 客户编号: alone also matches.
            CustTab.layout(act);
            return CustTab.containing(act.getWindow().getDecorView(), text) != null;
        });
    }

    @Test
    public void detailShowsProfileNeedsAndWrittenFollows() {
        Activity detail = openFromMyList("周先生");
        CustTab.assertStarted(CustomerDetailAct.class, detail);
        waitShown(detail, "电话沟通，客户关注学区");
        CustTab.show(detail, "detail");
        // The remaining lines check seed values for 140001: its number, its 70 to 110 purchase
        // range and its remark.
        waitShown(detail, "客户编号: 140001");
        waitShown(detail, "求购 70-110");
        waitShown(detail, "备注: 想要学区房");
    }

    /** 写跟进 refuses an empty type, then sends the typed follow, which the detail lists on return. */
    @Test
    public void addFollowFromDetail() {
        Activity detail = openFromMyList("周先生");
        waitShown(detail, "电话沟通，客户关注学区");
        detail.findViewById(R.id.tv_add_follow).performClick();
        Activity add = CustTab.next(detail);
        CustTab.assertStarted(CustomerAddFollowActivity.class, add);
        // Counted before submit, so the new follow is found at this index afterwards.
        int follows = StubServer.store().table("follows").size();
        add.findViewById(R.id.tv_ok).performClick();
        // OK without a follow type is refused with a toast.
        assertEquals("跟进类型不能为空", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.ll_follow).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ListView list = findList(types.getWindow().getDecorView());
        // Taps the second type, passing the adapter's own row view for position 1 rather than
        // null.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ((EditText) add.findViewById(R.id.et_content)).setText("客户想周末再看一次");
        CustTab.show(add, "add-follow");
        // Typing the text and choosing a type save nothing until OK is tapped.
        assertEquals(follows, StubServer.store().table("follows").size());
        add.findViewById(R.id.tv_ok).performClick();
        // The add screen finishing marks the save as done.
        CustTab.waitFor(add::isFinishing);
        Map<String, Object> added = StubServer.store().table("follows").get(follows);
        assertEquals("客户想周末再看一次", added.get("content"));
        // contact_id links the follow to customer 140001, the one the detail was opened for.
        assertEquals("140001", added.get("contact_id"));
        assertEquals("添加跟进成功", ShadowToast.getTextOfLatestToast());
    }

    /** 编辑 opens the editor; a changed name, remark and source (客户来源) show 保存 and are saved on the server. */
    @Test
    public void editsTheCustomersInfo() {
        Activity editor = editorOf140002();
        CustTab.waitFor(() -> editor.findViewById(R.id.et_name) != null);
        ((EditText) editor.findViewById(R.id.et_name)).setText("吴晓琳");
        ((EditText) editor.findViewById(R.id.et_remark)).setText("周末有空");
        ((View) editor.findViewById(R.id.tv_source).getParent()).performClick();
        // The source row opens a ChooseChannelDialog; wait until it is the latest dialog and
        // showing before reading its options.
        CustTab.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.lorlania.broker.dialog.ChooseChannelDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog channels = ShadowDialog.getLatestDialog();
        // The text view itself is not clickable; the loop climbs to the first clickable ancestor,
        // which is the option.
        View phone = CustTab.withText(channels.getWindow().getDecorView(), "电话");
        while (!phone.isClickable()) phone = (View) phone.getParent();
        phone.performClick();
        channels.findViewById(R.id.bt_done).performClick();
        CustTab.show(editor, "editor");
        View save = editor.findViewById(R.id.btn_submit);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        CustTab.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server row holds all three changed fields after the 保存成功 toast.
        Map<String, Object> row = StubServer.store().find("customers", "customer_id", "140002");
        assertEquals("吴晓琳", row.get("customer_alias"));
        assertEquals("周末有空", row.get("remark"));
        assertEquals("电话", row.get("channel"));
    }

    /** A remark holding the letters null ("annulled") opens in the editor as it is. */
    @Test
    public void editorKeepsARemarkHoldingTheLettersNull() {
        StubServer.store().find("customers", "customer_id", "140002").put("remark", "old contract annulled");
        Activity editor = editorOf140002();
        CustTab.waitFor(() -> editor.findViewById(R.id.et_remark) != null);
        // StringUtils.isEmpty treats the exact text null as empty; a remark that only contains
        // those letters must reach the editor unchanged.
        assertEquals("old contract annulled", ((EditText) editor.findViewById(R.id.et_remark)).getText().toString());
    }

    /** 吴女士 (140002) opened from the list, then 编辑. */
    private Activity editorOf140002() {
        Activity detail = openFromMyList("吴女士");
        waitShown(detail, "客户编号: 140002");
        detail.findViewById(R.id.btn_edit).performClick();
        // The editor is started for a result, so its intent is taken from the for-result record
        // and the Activity is built directly instead of through next().
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CustomerEditorAct.class, edit).setup().get();
    }

    /** The detail's 分组 row opens the groups; the one tapped holds the customer on the server. */
    @Test
    public void movesTheCustomerToAnotherGroup() {
        Activity detail = openFromMyList("吴女士");
        waitShown(detail, "学区房客户");
        detail.findViewById(R.id.layout_group).performClick();
        // The group screen is also started for a result and built by hand.
        Intent choose = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity groups = Robolectric.buildActivity(GroupAssignActivity.class, choose).setup().get();
        ListView list = groups.findViewById(R.id.lv_groups);
        CustTab.waitFor(() -> CustTab.withText(groups, "投资客户") != null);
        CustTab.show(groups, "group-assign");
        for (int i = 0; i < list.getCount(); i++) {
            // Taps every row whose item text holds 投资客户; list items are matched by their
            // toString(), not by their views.
            if (list.getItemAtPosition(i).toString().contains("投资客户")) list.performItemClick(null, i, i);
        }
        CustTab.waitFor(groups::isFinishing);
        // Group 140102 is the one tapped; both the server row and the returned intent's id carry
        // it.
        assertEquals("140102", StubServer.store().find("customers", "customer_id", "140002").get("group_id"));
        assertEquals("140102", shadowOf(groups).getResultIntent().getStringExtra("id"));
    }

    /**
     * The editor's avatar: 头像库 (AvatarActivity, the server's avatar list) gives the customer the one tapped;
     * 客户需求: a minimum area above the maximum is refused, a right range is saved.
     */
    @Test
    public void changesTheAvatarAndTheNeeds() {
        Activity editor = editorOf140002();
        CustTab.waitFor(() -> editor.findViewById(R.id.iv_avatar) != null);
        ((View) editor.findViewById(R.id.iv_avatar).getParent()).performClick();
        // This entry starts AvatarActivity for a result, which is read back from the editor's
        // shadow.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_imagepick_system).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity avatars = Robolectric.buildActivity(com.lorlania.broker.activities.AvatarActivity.class, pick).setup().get();
        android.view.ViewGroup young = avatars.findViewById(R.id.ll_young_female);
        // The young-female row fills from the server's avatar list; three entries are expected.
        CustTab.waitFor(() -> young.getChildCount() == 3);
        CustTab.show(avatars, "avatars");
        young.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(avatars).getResultCode());
        // Hands the avatar screen's result back to the editor under the request's intent, as
        // Android would on its return.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(avatars).getResultIntent());
        // The editor saves the chosen avatar to the server; the stub row then holds that image's
        // path.
        CustTab.waitFor(() -> "/files/avatar-14021.png".equals(StubServer.store().find("customers", "customer_id", "140002").get("avatar")));

        CustTab.withText(editor, "客户需求").performClick();
        // One second of looper time for the needs page to switch in before its fields are read.
        CustTab.idle(java.time.Duration.ofSeconds(1));
        EditText min = editor.findViewById(R.id.et_min_size);
        EditText max = editor.findViewById(R.id.et_max_size);
        min.setText("120");
        max.setText("90");
        CustTab.show(editor, "needs");
        editor.findViewById(R.id.btn_submit).performClick();
        // 120 above 90 is refused by a toast, and the server keeps the seeded minimum, 70.
        assertEquals("最小意向面积不能大于最大意向面积!", ShadowToast.getTextOfLatestToast());
        assertEquals("70", String.valueOf(StubServer.store().find("customers", "customer_id", "140002").get("area_min")));
        max.setText("150");
        editor.findViewById(R.id.btn_submit).performClick();
        CustTab.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> row = StubServer.store().find("customers", "customer_id", "140002");
        // After max becomes 150 the save goes through; the stub stores the sizes with two
        // decimals, 120.00 and 150.00.
        assertEquals("120.00", String.valueOf(row.get("area_min")));
        assertEquals("150.00", String.valueOf(row.get("area_max")));
        assertEquals("门店来访", row.get("channel")); // the needs page keeps the source it didn't show
    }

    /** 新房进度 lists the customer's new-house orders; an order's 楼盘抗性 saves the objections tapped. */
    @Test
    public void newHouseOrdersAndEstateObjections() {
        Activity detail = openFromMyList("周先生");
        waitShown(detail, "客户编号: 140001");
        detail.findViewById(R.id.ll_new_house_title).performClick();
        Activity orders = CustTab.next(detail);
        CustTab.assertStarted(CustomerNewHouseActivity.class, orders);
        waitShown(orders, "星河湾三期");
        CustTab.show(orders, "new-house");
        View estate = CustTab.withText(orders, "星河湾三期");
        while (estate.findViewById(R.id.ll_resistance) == null) estate = (View) estate.getParent();
        estate.findViewById(R.id.ll_resistance).performClick();
        Activity objections = CustTab.next(orders);
        CustTab.assertStarted(CustomerResistanceEditorActivity_V135.class, objections);
        waitShown(objections, "学位不理想");
        // Taps one objection tag; the saved objection for order 140501 then holds that tag's id,
        // 1404.
        CustTab.withText(objections, "学位不理想").performClick();
        CustTab.show(objections, "objections");
        objections.findViewById(R.id.tv_ok).performClick();
        CustTab.waitFor(objections::isFinishing);
        Map<String, Object> saved = StubServer.store().find("estate_objections", "o_id", "140501");
        assertEquals("1404", saved.get("tag_id"));
    }

    /** 大数据分析 (customers with the big-data privilege): the profile, houses, activity; 数据刷新 stamps it anew. */
    @Test
    public void bigDataProfile() {
        Activity detail = openFromMyList("周先生");
        waitShown(detail, "客户编号: 140001");
        detail.findViewById(R.id.ll_bigdata).performClick();
        Activity bigData = CustTab.next(detail);
        CustTab.assertStarted(CustomerHadoopActivity.class, bigData);
        // One second of looper time before the profile texts are awaited.
        CustTab.idle(java.time.Duration.ofSeconds(1));
        waitShown(bigData, "有2套房源");
        waitShown(bigData, "珠江花园 3-1201");
        CustTab.show(bigData, "big-data");
        // The refresh stamp before the tap; the wait below passes once the server has written a
        // different one.
        Object before = StubServer.store().find("hadoop_profiles", "customer_id", "140001").get("up_info_at");
        // The title bar's right entry is 数据刷新.
        bigData.findViewById(R.id.ll_title_right).performClick();
        CustTab.waitFor(() -> !before.equals(StubServer.store().find("hadoop_profiles", "customer_id", "140001").get("up_info_at")));
        CustTab.waitFor(() -> "数据已刷新".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A broker on the customer pilot (the log-in's customer_ispilot 1) hears the detail's recordings: 录音 lists
     * them, a written follow's recording plays; the QR button's 确认带看二维码 shows the take-look code.
     */
    @Test
    public void recordingsAndTakeLookQrCode() throws Exception {
        // Turns on the account flag the recording entry depends on, before the detail is opened.
        com.lorlania.starmate.util.Account.setCustGotoneEnable(true);
        Activity detail = openFromMyList("周先生");
        waitShown(detail, "电话沟通，客户关注学区");
        android.view.ViewGroup right = detail.findViewById(R.id.ll_top_title_bar_right);
        right.getChildAt(0).performClick();
        // The recordings screen's start is recorded on the detail's shadow; wait for it before
        // next() looks.
        CustTab.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity recordings = CustTab.next(detail);
        CustTab.assertStarted(com.lorlania.broker.activities.CallRecordingActivity.class, recordings);
        waitShown(recordings, "李娜");
        CustTab.show(recordings, "recordings");

        // The audio URL for recording 140601 is built from the server host without its trailing
        // slash, the same string the player is given.
        String url = APIManager.getSERVER_HOST().replaceAll("/$", "") + "/call-audio/140601.wav";
        // Registers that source with ShadowMediaPlayer, 48,000 ms long and with no preparation
        // delay, so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(48_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects every shadow player created from here on, to find the one playing that URL.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        View follow = CustTab.containing(detail.getWindow().getDecorView(), "电话沟通，客户关注学区");
        while (follow.findViewById(com.norvodor.imsdk.R.id.btn_voice) == null) follow = (View) follow.getParent();
        follow.findViewById(com.norvodor.imsdk.R.id.btn_voice).performClick();
        CustTab.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_large_play) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_large_play).performClick();
        // the player prepares on a thread of its own
        CustTab.idle(java.time.Duration.ofSeconds(2));
        // Passes once a player for that exact source has reached STARTED.
        CustTab.waitFor(() -> players.stream().anyMatch(p -> DataSource.toDataSource(url).equals(p.getDataSource())
                && p.getState() == ShadowMediaPlayer.State.STARTED));
        // Dismissed so that the QR dialog opened next becomes the latest one.
        ShadowDialog.getLatestDialog().dismiss();

        // The decoded code carries customer 140001 as ct_id and app_customerId, and broker 1002 as
        // app_userId.
        assertEquals("https://look.example/confirm?ct_id=140001&app_userId=1002&app_customerId=140001", takeLookCode(detail));
    }

    /** The detail's QR button, 确认带看二维码: the text of the code the dialog shows. */
    public static String takeLookCode(Activity detail) throws Exception {
        // Any customer number line means the detail has loaded.
        waitShown(detail, "客户编号: ");
        android.view.ViewGroup right = detail.findViewById(R.id.ll_top_title_bar_right);
        // The last title-bar entry opens a popup menu, taken from the application's latest popup
        // window.
        right.getChildAt(right.getChildCount() - 1).performClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View items = menu.getContentView();
        // The popup's content is measured within 400 by 600 and laid out here, so that its items
        // can be searched by text.
        items.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
        View item = CustTab.withText(items, "确认带看二维码");
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("确认带看二维码", ((android.widget.TextView) qr.findViewById(io.dcloud.base.R.id.tv_name)).getText().toString());
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the QR bitmap's ARGB pixels row by row for ZXing.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        CustTab.show(qr, "take-look-qr");
        // ZXing binarizes the luminance and decodes any supported format; if no code is found the
        // reader throws, which fails the test through throws Exception.
        return new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    private static ListView findList(View root) {
        // Depth-first: returns the first ListView in layout order, or null when the tree holds
        // none.
        if (root instanceof ListView) return (ListView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
