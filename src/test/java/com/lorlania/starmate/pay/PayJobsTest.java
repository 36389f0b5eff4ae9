/*
 * Drives the payment screens end to end under Robolectric, tapping real views and then checking
 * both what the screens show and what the StubServer store holds afterwards. Each test opens a
 * menu entry through AttPaySteps, waits for server data to reach a list, and follows each started
 * activity to the next screen. Results of screens started for a result are passed back by hand
 * with handBack or the shadow's receiveResult, innermost screen first. The house search is walked
 * level by level through pickLevel and levelRow. Amounts typed in yuan are checked in the store as
 * the same value times 100, held as strings.
 */
package com.lorlania.starmate.pay;

import static com.lorlania.starmate.attendance.AttPaySteps.hasText;
import static com.lorlania.starmate.attendance.AttPaySteps.openMenu;
import static com.lorlania.starmate.attendance.AttPaySteps.show;
import static com.lorlania.starmate.attendance.AttPaySteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.broker.activities.houseresource.HouseSeachPreActivity2;
import com.lorlania.starmate.R;
import com.lorlania.utils.search.emp.SearchBrokerAct;
import com.lorlania.starmate.attendance.AttPaySteps;
import com.lorlania.starmate.pay.integrated.IntegratedPayAct;
import com.lorlania.starmate.pay.nonintegrated.NonIntegratedPayAct;
import com.lorlania.starmate.pay.receipt.PayReceiptListAct;
import com.lorlania.starmate.pay.receipt.PaySearchReceiptCompanyAct;
import com.lorlania.starmate.pay.receipt.PosReceiptEditAct;
import com.lorlania.starmate.pay.report.PosReportEditAct;
import com.lorlania.starmate.pay.report.SelectPosReceiptCompanyFromReportListAct;
import com.lorlania.starmate.pay.integrated.detail.PosOrderDetailAct;
import com.lorlania.starmate.pay.integrated.edit.PayOrderEditAct;
import com.lorlania.starmate.view.ImgItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Payment jobs as the seed broker 13800000002 (李娜) reaches them: 全部应用 → 收款. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayJobsTest {

    /**
     * Runs before every test, so each test starts signed in as the same seed broker.
     */
    @Before
    public void signedIn() {
        AttPaySteps.signedIn();
    }

    /**
     * Reads a row of the stub server's orders table by its order_no column. It is called after an
     * action so the assertion sees what the server actually stored, not what the screen shows.
     */
    private static Map<String, Object> order(String no) {
        return StubServer.store().find("orders", "order_no", no);
    }

    /** The list shows the broker's own orders, each with its state; an order opens its detail. */
    @Test
    public void integratedOrdersListTheBrokersOrdersByState() {
        // The list fills asynchronously, so every check on it first waits for the adapter to hold
        // enough rows.
        IntegratedPayAct list = openMenu("收款", IntegratedPayAct.class);
        RecyclerView orders = list.findViewById(R.id.pay_list);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() >= 7);
        show(list, "pay-14-integrated-list");
        // row finds the list row carrying the order number, and hasText then checks that the state
        // text sits in that same row rather than anywhere in the list.
        assertTrue(hasText(AttPaySteps.row(list, orders, "PO2026121200003"), "支付成功"));
        assertTrue(hasText(AttPaySteps.row(list, orders, "PO2026120800007"), "消费撤销"));
        // This order is in the store but must not be listed, so the list holds only some of the
        // orders.
        assertFalse(hasText(orders, "PO2026121400008"));
        // a page holds 20; scrolled to its end, the list asks the server for the next page
        waitFor(() -> orders.getAdapter().getItemCount() >= 20);
        // Scrolling to the last of the 20 loaded rows and laying the activity out again is what
        // triggers the next page request; without the layout the list would not see the scroll.
        orders.scrollToPosition(orders.getAdapter().getItemCount() - 1);
        AttPaySteps.layout(list);
        // More than 22 rows means a second page was appended, and the next assertion finds a row
        // that exists only on that page.
        waitFor(() -> orders.getAdapter().getItemCount() > 22);
        assertTrue(hasText(AttPaySteps.row(list, orders, "PO2026111300026"), "交易时间"));
        AttPaySteps.row(list, orders, "PO2026121200003").performClick();
        PosOrderDetailAct detail = AttPaySteps.follow(PosOrderDetailAct.class);
        // Clicking a row starts the detail activity, which loads its content from the server, so
        // the test waits for the shop text instead of asserting at once.
        waitFor(() -> hasText(detail.findViewById(R.id.order_content), "星城地产天河店"));
    }

    /** An order waiting to be scanned shows its pay code for the chosen method; the server then waits for the payment. */
    @Test
    public void orderDetailShowsThePayCode() {
        PosOrderDetailAct detail = openOrder(openMenu("收款", IntegratedPayAct.class), "PO2026121400001");
        show(detail, "pay-16-detail");
        detail.findViewById(R.id.btn_qrcode).performClick();
        // The pay code button first opens a chooser of payment methods; the QR code dialog appears
        // only after one is picked.
        waitFor(() -> AttPaySteps.dialogText().contains("支付宝"));
        AttPaySteps.pick("微信支付");
        waitFor(() -> AttPaySteps.dialogText().contains("订单二维码"));
        show(detail, "pay-16-qrcode");
        // Showing the code is not read-only: the server has moved the order to status 1 and stored
        // the chosen method as pay_type "1".
        assertEquals(1L, ((Number) order("PO2026121400001").get("order_status")).longValue());
        assertEquals("1", order("PO2026121400001").get("pay_type"));
    }

    /** A failed order is split (a part as large as the order is refused before it leaves the app), then cancelled. */
    @Test
    public void failedOrderIsSplitThenCancelled() {
        IntegratedPayAct list = openMenu("收款", IntegratedPayAct.class);
        PosOrderDetailAct detail = openOrder(list, "PO2026121100004");
        // The title option button opens a popup menu; tapPopupItem picks the action by its label.
        detail.findViewById(R.id.title_option_btn).performClick();
        AttPaySteps.tapPopupItem("拆分");
        EditText money = ShadowDialog.getLatestDialog().findViewById(R.id.money_edit);
        // A split of 8800, the whole order amount, is refused with a toast, and nothing is sent to
        // the server.
        money.setText("8800");
        AttPaySteps.tapInDialog(R.id.btn_ok);
        assertEquals("无效的拆分金额", ShadowToast.getTextOfLatestToast());
        // The same dialog field is reused; 3000 is split off an order of 8800.
        money.setText("3000");
        show(detail, "pay-16-split");
        AttPaySteps.tapInDialog(R.id.btn_ok);
        waitFor(detail::isFinishing);
        // Worked through: 8800 − 3000 leaves 5800, stored as "580000", and the new part order
        // takes the original number with "-1" appended and "300000".
        assertEquals("580000", order("PO2026121100004").get("order_money"));
        Map<String, Object> part = order("PO2026121100004-1");
        assertNotNull(part);
        assertEquals("300000", part.get("order_money"));

        // back on the list, the user opens the order again
        PosOrderDetailAct again = openOrder(list, "PO2026121100004");
        again.findViewById(R.id.title_option_btn).performClick();
        AttPaySteps.tapPopupItem("取消");
        // Cancelling asks for confirmation; only the positive button sends the request.
        AttPaySteps.tapInDialog(R.id.positiveButton);
        waitFor(again::isFinishing);
        // After the confirmed cancel the server holds the order at status 4.
        assertEquals(4L, ((Number) order("PO2026121100004").get("order_status")).longValue());
    }

    /**
     * 修改 changes the amount of an order (an amount of nothing is refused in the app), and the
     * detail shows the order as the server saved it; 复制 saves a new order from it.
     */
    @Test
    public void orderIsModifiedThenCopied() {
        IntegratedPayAct list = openMenu("收款", IntegratedPayAct.class);
        PosOrderDetailAct detail = openOrder(list, "PO2026121300002");
        detail.findViewById(R.id.title_option_btn).performClick();
        AttPaySteps.tapPopupItem("修改");
        PayOrderEditAct edit = AttPaySteps.follow(PayOrderEditAct.class);
        RecyclerView rows = edit.findViewById(R.id.content_view);
        // The form row for the house shows one of two estates, so either text means the form has
        // been filled from the order.
        waitFor(() -> hasText(rows, "碧水湾") || hasText(rows, "珠江花园"));
        // the receipt company comes from the deal report of the order's broker and house
        AttPaySteps.row(edit, rows, "收据公司").performClick();
        SelectPosReceiptCompanyFromReportListAct reports = AttPaySteps.follow(SelectPosReceiptCompanyFromReportListAct.class);
        RecyclerView contracts = reports.findViewById(R.id.receiptCompanyContent);
        // the list has a header row: wait for the server's contracts themselves
        waitFor(() -> contracts.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) contracts.getAdapter()).getData().size() >= 1);
        // This report exists in the store but is not offered for this order's broker and house.
        assertFalse(hasText(contracts, "BG2026121000001"));
        AttPaySteps.row(reports, contracts, "BG2026120800003").performClick();
        assertTrue(reports.isFinishing());
        // Robolectric does not deliver results by itself; receiveResult matches the intent that
        // started the report list and passes its result code and data to the edit form.
        shadowOf(edit).receiveResult(reports.getIntent(), Activity.RESULT_OK, shadowOf(reports).getResultIntent());
        assertTrue(hasText(AttPaySteps.row(edit, rows, "收据公司"), "RC02"));
        EditText money = AttPaySteps.find(AttPaySteps.row(edit, rows, "收款金额"), EditText.class);
        // An amount of 0 is refused with a toast, and the store still holds the old "520000", so
        // no request left the app.
        money.setText("0");
        edit.findViewById(R.id.btn_sub).performClick();
        assertEquals("收款金额 不合法", ShadowToast.getTextOfLatestToast());
        assertEquals("520000", order("PO2026121300002").get("order_money"));
        money.setText("5800");
        show(edit, "pay-15-modify");
        edit.findViewById(R.id.btn_sub).performClick();
        waitFor(edit::isFinishing);
        // 5800 typed on the form becomes "580000" on the server, and the receipt company picked
        // from the report is stored with it.
        assertEquals("580000", order("PO2026121300002").get("order_money"));
        assertEquals("RC02", order("PO2026121300002").get("receipt_company_no"));
        // After saving, the edit form finishes and a fresh detail screen starts, loading the order
        // as the server now holds it.
        PosOrderDetailAct saved = AttPaySteps.follow(PosOrderDetailAct.class);
        waitFor(() -> hasText(saved.findViewById(R.id.order_content), "¥5800"));

        // The table size is taken before copying so the new row can be found at that index
        // afterwards.
        int before = StubServer.store().table("orders").size();
        saved.findViewById(R.id.title_option_btn).performClick();
        AttPaySteps.tapPopupItem("复制");
        AttPaySteps.tapInDialog(R.id.positiveButton);
        PayOrderEditAct copy = AttPaySteps.follow(PayOrderEditAct.class);
        // The copy form is prefilled from the saved order; the wait on its payment type text
        // ensures the prefill is done before submitting.
        waitFor(() -> hasText(copy.findViewById(R.id.content_view), "租金"));
        copy.findViewById(R.id.btn_sub).performClick();
        waitFor(copy::isFinishing);
        assertEquals(before + 1, StubServer.store().table("orders").size());
        // New rows are appended, so the copy sits at the old size as its index; it has the same
        // amount and house but a status of 0.
        Map<String, Object> made = StubServer.store().table("orders").get(before);
        assertEquals("580000", made.get("order_money"));
        assertEquals(0L, ((Number) made.get("order_status")).longValue());
        assertEquals(order("PO2026121300002").get("house_id"), made.get("house_id"));
    }

    /**
     * 新增 opens an empty order form: nothing leaves the app without an order type; a sale offers
     * the integrated payment types the server allows for it and asks for its receipt company,
     * which waits for the broker; 恒远收款 adds its own amount rows.
     */
    @Test
    public void newOrderFormChecksItsRowsBeforeTheServer() {
        IntegratedPayAct list = openMenu("收款", IntegratedPayAct.class);
        AttPaySteps.tapText(list.findViewById(R.id.ll_top_title_bar_right), "新增");
        PayOrderEditAct form = AttPaySteps.follow(PayOrderEditAct.class);
        RecyclerView rows = form.findViewById(R.id.content_view);
        int before = StubServer.store().table("orders").size();
        // Submitting an empty form is stopped by the first required row, the order type, with a
        // toast.
        form.findViewById(R.id.btn_sub).performClick();
        assertEquals("请选择 订单类型", ShadowToast.getTextOfLatestToast());
        AttPaySteps.row(form, rows, "订单类型").performClick();
        AttPaySteps.pick("二手房-出售");
        AttPaySteps.row(form, rows, "收据公司").performClick();
        // The receipt company cannot be picked before a broker is set; the form refuses with a
        // toast instead of opening the picker.
        assertEquals("请先选择业务员", ShadowToast.getTextOfLatestToast());
        AttPaySteps.row(form, rows, "收款类型").performClick();
        // The payment types offered depend on the chosen order type: a sale offers these two but
        // not the deposit or rent types.
        String offered = AttPaySteps.dialogText();
        assertTrue(offered.contains("佣金") && offered.contains("恒远收款"));
        assertFalse(offered.contains("意向金") || offered.contains("租金"));
        AttPaySteps.pick("恒远收款");
        // Picking 恒远收款 inserts an extra amount row of its own into the form.
        assertTrue(hasText(AttPaySteps.row(form, rows, "恒远收款金额"), "恒远收款金额"));
        show(form, "pay-15-new-order");
        // All the refusals above stay in the app: the orders table has not grown.
        assertEquals(before, StubServer.store().table("orders").size());
    }

    /**
     * A new order from scratch: the house is found through the estate search (estate, building,
     * unit, room), the broker through the employee search, the receipt company from their deal
     * report; 提交 saves the order, which opens as the server keeps it.
     */
    @Test
    public void newOrderIsMadeFromTheHouseAndBrokerSearches() {
        IntegratedPayAct list = openMenu("收款", IntegratedPayAct.class);
        AttPaySteps.tapText(list.findViewById(R.id.ll_top_title_bar_right), "新增");
        PayOrderEditAct form = AttPaySteps.follow(PayOrderEditAct.class);
        RecyclerView rows = form.findViewById(R.id.content_view);
        // The payment types load behind a waiting dialog; rows tapped while it shows would act on
        // a form not yet ready.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the payment types come behind a waiting dialog
        AttPaySteps.row(form, rows, "订单类型").performClick();
        AttPaySteps.pick("二手房-出售");
        AttPaySteps.row(form, rows, "收款类型").performClick();
        AttPaySteps.pick("佣金");

        // Fills the house through the four-level estate search and the broker through the employee
        // search, saving screenshots under the given prefix.
        pickHouse1201AndBroker(form, rows, "pay-15");
        assertTrue(hasText(AttPaySteps.row(form, rows, "房号"), "1201"));
        assertTrue(hasText(AttPaySteps.row(form, rows, "房源编号"), "TH-9001"));
        assertTrue(hasText(AttPaySteps.row(form, rows, "业务员"), "李娜"));

        AttPaySteps.row(form, rows, "收据公司").performClick();
        SelectPosReceiptCompanyFromReportListAct reports = AttPaySteps.follow(SelectPosReceiptCompanyFromReportListAct.class);
        RecyclerView contracts = reports.findViewById(R.id.receiptCompanyContent);
        waitFor(() -> contracts.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) contracts.getAdapter()).getData().size() >= 1);
        AttPaySteps.row(reports, contracts, "BG2026121000001").performClick();
        // The report list finished on the tap; handBack passes its result to the form so the
        // receipt company row is filled.
        handBack(form, reports);
        assertTrue(hasText(AttPaySteps.row(form, rows, "收据公司"), "RC01"));

        AttPaySteps.find(AttPaySteps.row(form, rows, "收款金额"), EditText.class).setText("8800");
        show(form, "pay-15-new-order-filled");
        int before = StubServer.store().table("orders").size();
        AttPaySteps.pause();
        form.findViewById(R.id.btn_sub).performClick();
        waitFor(form::isFinishing);
        assertEquals(before + 1, StubServer.store().table("orders").size());
        Map<String, Object> made = StubServer.store().table("orders").get(before);
        // String.valueOf makes the check hold whether the store keeps the id as a number or a
        // string.
        assertEquals("9001", String.valueOf(made.get("house_id")));
        assertEquals("1002", String.valueOf(made.get("broker_id")));
        assertEquals("RC01", made.get("receipt_company_no"));
        // 8800 typed becomes "880000" in the store.
        assertEquals("880000", made.get("order_money"));
        PosOrderDetailAct saved = AttPaySteps.follow(PosOrderDetailAct.class);
        // The new order opens in a detail screen, and the amount shown there is read back from the
        // server.
        waitFor(() -> hasText(saved.findViewById(R.id.order_content), "¥8800"));
        show(saved, "pay-15-new-order-saved");
    }

    /**
     * 非集成收款 → 新增: type, payment type, house, broker, a receipt company of the server's, the
     * slip's scan, payer and card, and the slip's photo, which goes up; 订单生成 saves the order.
     */
    @Test
    public void newNonIntegratedOrderIsSaved() {
        // The non-integrated flow uses its own list, edit and detail activities and writes to the
        // np_orders table instead of orders.
        NonIntegratedPayAct list = openMenu("非集成收款", NonIntegratedPayAct.class);
        AttPaySteps.tapText(list.findViewById(R.id.ll_top_title_bar_right), "新增");
        // The fully qualified name is needed because the integrated PayOrderEditAct is imported
        // under the same simple name.
        com.lorlania.starmate.pay.nonintegrated.edit.PayOrderEditAct form =
                AttPaySteps.follow(com.lorlania.starmate.pay.nonintegrated.edit.PayOrderEditAct.class);
        RecyclerView rows = form.findViewById(R.id.content_view);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the payment types come behind a waiting dialog
        AttPaySteps.row(form, rows, "订单类型").performClick();
        AttPaySteps.pick("二手房-出售");
        AttPaySteps.row(form, rows, "收款类型").performClick();
        AttPaySteps.pick("意向金");
        pickHouse1201AndBroker(form, rows, "pay-18");
        // another estate picked alone clears the building, room and house of the one before
        AttPaySteps.row(form, rows, "楼盘").performClick();
        HouseSeachPreActivity2 estates = AttPaySteps.follow(HouseSeachPreActivity2.class);
        ((EditText) estates.findViewById(R.id.et_key)).setText("江南");
        // A new estate is picked at the first level, and its building list is left through the 完成
        // button instead of going down to a room.
        HouseSeachPreActivity2 buildings = pickLevel(estates, "江南苑", "pay-18-pick-other-estate");
        buildings.findViewById(R.id.ll_top_title_bar_right).performClick(); // 完成
        // Results are handed back innermost first: the building level to the estate level, then
        // the estate level to the form.
        handBack(estates, buildings);
        handBack(form, estates);
        assertTrue(hasText(AttPaySteps.row(form, rows, "楼盘"), "江南苑"));
        // Choosing a different estate alone must clear the room and house id left from the earlier
        // full pick.
        assertFalse(hasText(AttPaySteps.row(form, rows, "房号"), "1201"));
        assertFalse(hasText(AttPaySteps.row(form, rows, "房源编号"), "TH-9001"));
        // The house and broker are picked again so the order is complete before the receipt
        // company.
        pickHouse1201AndBroker(form, rows, "pay-18");

        AttPaySteps.row(form, rows, "收据公司").performClick();
        PaySearchReceiptCompanyAct companies = AttPaySteps.follow(PaySearchReceiptCompanyAct.class);
        RecyclerView offered = companies.findViewById(R.id.content_company);
        // Here the receipt company comes from the server's own company list, not from a deal
        // report as in the integrated form.
        waitFor(() -> hasText(offered, "广州星城物业服务有限公司"));
        show(companies, "pay-18-pick-company");
        assertTrue(hasText(offered, "广州星城房地产代理有限公司"));
        AttPaySteps.row(companies, offered, "广州星城物业服务有限公司").performClick();
        handBack(form, companies);
        assertTrue(hasText(AttPaySteps.row(form, rows, "收据公司"), "RC02"));

        // the slip's code: reference number and amount
        AttPaySteps.row(form, rows, "POS参考号").performClick();
        // The scanner screen is not run; its result is made up as reference number and amount
        // joined by a semicolon, which the form splits into its two rows.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("capture_result_extra", "202612150007;5000"));
        // settle lets the form handle the result before its rows are read and filled.
        AttPaySteps.settle();
        AttPaySteps.find(AttPaySteps.row(form, rows, "付款人姓名"), EditText.class).setText("林小姐");
        AttPaySteps.find(AttPaySteps.row(form, rows, "付款人电话"), EditText.class).setText("13922223333");
        AttPaySteps.find(AttPaySteps.row(form, rows, "银行卡前六位"), EditText.class).setText("622848");
        AttPaySteps.find(AttPaySteps.row(form, rows, "银行卡后四位"), EditText.class).setText("1234");
        AttPaySteps.find(AttPaySteps.row(form, rows, "备注"), EditText.class).setText("意向金一笔");

        // the slip's photo, picked from the album, goes up
        form.findViewById(R.id.tv_add_btn).performClick();
        // A real 64×48 PNG is written to the app cache, since the form uploads the file at the
        // path it gets back.
        java.io.File slip = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "slip.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(slip)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(slip.getAbsolutePath());
        // The album picker is faked as well: the path list under the "result" extra is what the
        // form reads as the chosen photos.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra("result", picked));
        // Each poll lays the form out again so the photo view exists, then waits until its upload
        // file reports state 1.
        waitFor(() -> {
            AttPaySteps.layout(form);
            ImgItem photo = AttPaySteps.find(form.findViewById(R.id.img_content), ImgItem.class);
            return photo != null && photo.getUploadFile() != null && photo.getUploadFile().getState() == 1;
        });
        show(form, "pay-18-np-new-order");
        // Once the upload has finished, the waiting label must have gone from the photo area.
        assertFalse(AttPaySteps.allText(form.findViewById(R.id.img_content)).contains("待上传"));

        int before = StubServer.store().table("np_orders").size();
        AttPaySteps.pause();
        form.findViewById(R.id.btn_sub).performClick();
        waitFor(form::isFinishing);
        // The scanned amount 5000 is stored as "500000", the reference number goes to pos_no, and
        // the single uploaded photo is the one attach entry.
        Map<String, Object> made = StubServer.store().table("np_orders").get(before);
        assertEquals("RC02", made.get("receipt_company_no"));
        assertEquals("202612150007", made.get("pos_no"));
        assertEquals("500000", made.get("order_money"));
        assertEquals(1, ((java.util.List<?>) made.get("attach")).size());
    }

    /** The form's 楼盘 through the house search down to 珠江花园 1栋1单元1201, then 业务员 李娜 (E1002) through the employee search. */
    private static void pickHouse1201AndBroker(Activity form, RecyclerView rows, String shot) {
        AttPaySteps.row(form, rows, "楼盘").performClick();
        HouseSeachPreActivity2 estates = AttPaySteps.follow(HouseSeachPreActivity2.class);
        ((EditText) estates.findViewById(R.id.et_key)).setText("珠江");
        HouseSeachPreActivity2 buildings = pickLevel(estates, "珠江花园", shot + "-pick-estate");
        HouseSeachPreActivity2 units = pickLevel(buildings, "1栋", shot + "-pick-building");
        HouseSeachPreActivity2 rooms = pickLevel(units, "1单元", shot + "-pick-unit");
        // The room is the last level: tapping it starts no further search screen, so pickLevel
        // returns null.
        assertNull(pickLevel(rooms, "1201", shot + "-pick-room"));
        // Each level gets its result from the level it started, innermost first, so every screen
        // has its selection before it finishes itself.
        handBack(units, rooms);
        handBack(buildings, units);
        handBack(estates, buildings);
        handBack(form, estates);
        AttPaySteps.row(form, rows, "业务员").performClick();
        SearchBrokerAct brokers = AttPaySteps.follow(SearchBrokerAct.class);
        ((EditText) brokers.findViewById(R.id.et_search)).setText("李娜");
        RecyclerView found = brokers.findViewById(R.id.contact_recycler_view);
        waitFor(() -> hasText(found, "E1002"));
        show(brokers, shot + "-pick-broker");
        AttPaySteps.row(brokers, found, "E1002").performClick();
        // Hands the chosen broker from the employee search back to the form.
        handBack(form, brokers);
    }

    /** Taps the row of a level of the house search that starts with the name; returns the next level it opens, if any. */
    private static HouseSeachPreActivity2 pickLevel(HouseSeachPreActivity2 level, String name, String shot) {
        // The house search levels are ListViews, unlike the RecyclerViews used elsewhere, so rows
        // are found through levelRow.
        ListView lv = level.findViewById(R.id.lv_list);
        waitFor(() -> levelRow(lv, name) >= 0);
        show(level, shot);
        // performItemClick takes the ListView position, header rows included, which is what
        // levelRow returns.
        lv.performItemClick(null, levelRow(lv, name), 0);
        AttPaySteps.settle();
        // peekNextStartedActivity looks at the next started intent without removing it; if none
        // was started the level was the last one.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null ? null
                : AttPaySteps.follow(HouseSeachPreActivity2.class);
    }

    private static int levelRow(ListView lv, String name) {
        // Runs only over the data rows between header and footer views; the count from getAdapter
        // includes both, since ListView wraps its adapter when headers are added.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            // getView with no recycled view builds a fresh row, so rows that are scrolled out of
            // view are matched too.
            TextView text = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name);
            // Matching is by prefix, so a name such as "1栋" also matches longer labels that start
            // with it; the first such row wins.
            if (text != null && text.getText().toString().startsWith(name)) return i;
        }
        // -1 tells the caller that no row matches yet, which keeps waitFor polling.
        return -1;
    }

    /** The screen that finished hands its result to the one that started it, under the request code it was started with. */
    private static void handBack(Activity to, Activity from) {
        // The source screen must already have finished, with its result code and data set.
        assertTrue(from.isFinishing());
        // Takes the next start that the target screen made for a result, whose request code routes
        // the answer in onActivityResult; each call removes one entry from that screen's queue.
        int code = shadowOf(to).getNextStartedActivityForResult().requestCode;
        try {
            // The method is looked up on Activity but invoked on the target, so the target's own
            // override runs.
            java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, android.content.Intent.class);
            result.setAccessible(true);
            result.invoke(to, code, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // settle lets the target process whatever work the result started before the caller reads
        // its rows.
        AttPaySteps.settle();
    }

    /** 非集成收款 lists the broker's non-integrated orders with their states; one opens with its payer and slip. */
    @Test
    public void nonIntegratedOrdersListAndDetail() {
        NonIntegratedPayAct list = openMenu("非集成收款", NonIntegratedPayAct.class);
        RecyclerView orders = list.findViewById(R.id.pay_list);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() >= 3);
        show(list, "pay-17-np-list");
        assertTrue(hasText(AttPaySteps.row(list, orders, "NP2026121300002"), "已确认"));
        // This order exists in np_orders but is not listed.
        assertFalse(hasText(orders, "NP2026121400004"));
        AttPaySteps.row(list, orders, "NP2026121400001").performClick();
        com.lorlania.starmate.pay.nonintegrated.detail.PosOrderDetailAct detail =
                AttPaySteps.follow(com.lorlania.starmate.pay.nonintegrated.detail.PosOrderDetailAct.class);
        waitFor(() -> hasText(detail.findViewById(R.id.order_content), "陈先生"));
        show(detail, "pay-17-np-detail");
        assertTrue(hasText(detail.findViewById(R.id.order_content), "202612140001"));

        // 修改: the form is filled from the order and its slip photo; a short card prefix is refused in the app
        detail.findViewById(R.id.title_option_btn).performClick();
        AttPaySteps.tapPopupItem("修改");
        com.lorlania.starmate.pay.nonintegrated.edit.PayOrderEditAct edit =
                AttPaySteps.follow(com.lorlania.starmate.pay.nonintegrated.edit.PayOrderEditAct.class);
        RecyclerView rows = edit.findViewById(R.id.content_view);
        // More than ten rows means the edit form has been built from the order's fields.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 10);
        assertTrue(hasText(AttPaySteps.row(edit, rows, "付款人姓名"), "陈先生"));
        EditText prefix = AttPaySteps.find(AttPaySteps.row(edit, rows, "银行卡前六位"), EditText.class);
        // A four-digit card prefix is refused in the app with a toast; the six-digit one is
        // accepted.
        prefix.setText("6222");
        edit.findViewById(R.id.btn_sub).performClick();
        assertEquals("银行卡前六位不符合规则，请重新输入", ShadowToast.getTextOfLatestToast());
        prefix.setText("621700");
        EditText money = AttPaySteps.find(AttPaySteps.row(edit, rows, "收款金额"), EditText.class);
        money.setText("12000");
        AttPaySteps.find(AttPaySteps.row(edit, rows, "备注"), EditText.class).setText("补刷一笔");
        show(edit, "pay-17-np-edit");
        AttPaySteps.pause();
        edit.findViewById(R.id.btn_sub).performClick();
        // The save runs asynchronously, so the test waits for the store's amount: 12000 becomes
        // "1200000".
        waitFor(() -> "1200000".equals(StubServer.store().find("np_orders", "np_order_no", "NP2026121400001").get("order_money")));
        assertEquals("621700", StubServer.store().find("np_orders", "np_order_no", "NP2026121400001").get("bank_card_prefix"));
        assertEquals("补刷一笔", StubServer.store().find("np_orders", "np_order_no", "NP2026121400001").get("remark"));
    }

    /**
     * 收据 of a paid order lists its receipts; one missing its payer is completed first (a bad
     * phone is refused in the app), a complete one shows its printable code.
     */
    @Test
    public void receiptsOfAPaidOrderAreCompletedAndPrinted() {
        PosOrderDetailAct detail = openOrder(openMenu("收款", IntegratedPayAct.class), "PO2026121200003");
        detail.findViewById(R.id.title_option_btn).performClick();
        AttPaySteps.tapPopupItem("收据");
        PayReceiptListAct receipts = AttPaySteps.follow(PayReceiptListAct.class);
        RecyclerView list = receipts.findViewById(R.id.content_receipt);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        show(receipts, "pay-18-receipts");

        // Each receipt row has its own generate button; this receipt lacks payer details, so a
        // warning dialog appears instead of a code.
        AttPaySteps.row(receipts, list, "SJ2026121200002").findViewById(R.id.btn_generate).performClick();
        assertTrue(AttPaySteps.dialogText().contains("收据信息缺失"));
        // Confirming the warning opens the receipt edit screen to complete the missing fields.
        AttPaySteps.tapInDialog(R.id.positiveButton);
        PosReceiptEditAct edit = AttPaySteps.follow(PosReceiptEditAct.class);
        edit.findViewById(R.id.layout_trade_type).performClick();
        AttPaySteps.pick("出售(给业主)");
        ((EditText) edit.findViewById(R.id.ed_payer_name)).setText("赵先生");
        ((EditText) edit.findViewById(R.id.ed_payer_mobile)).setText("1391234");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("电话不符合规则，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.ed_payer_mobile)).setText("13912340000");
        show(edit, "pay-18-receipt-edit");
        AttPaySteps.pause();
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        Map<String, Object> saved = StubServer.store().find("pos_receipts", "receipt_no", "SJ2026121200002");
        assertEquals("赵先生", saved.get("payer_name"));
        // The trade type picked from the chooser is stored as 1.
        assertEquals(1L, ((Number) saved.get("trade_type")).longValue());

        AttPaySteps.row(receipts, list, "SJ2026121200001").findViewById(R.id.btn_generate).performClick();
        // The complete receipt goes straight to the QR code dialog.
        waitFor(() -> AttPaySteps.dialogText().contains("收据二维码"));
    }

    /** A paid order with a complete receipt is linked to the broker's deal report on its house; the server keeps the link. */
    @Test
    public void paidOrderIsLinkedToADealReport() {
        PosOrderDetailAct detail = openOrder(openMenu("收款", IntegratedPayAct.class), "PO2026121200003");
        detail.findViewById(R.id.btn_report).performClick();
        PosReportEditAct report = AttPaySteps.follow(PosReportEditAct.class);
        // The report screen starts filled with the paid order's receipt number.
        assertTrue(hasText(report.findViewById(R.id.txt_receipt_no), "SJ2026121200001"));
        report.findViewById(R.id.btn_save).performClick();
        // Saving before a deal report is chosen is refused with a toast.
        assertEquals("请选择成交报告", ShadowToast.getTextOfLatestToast());
        AttPaySteps.pause();
        report.findViewById(R.id.layout_report).performClick();
        waitFor(() -> AttPaySteps.dialogText().contains("BG2026121000001"));
        // Only the reports that match this order are offered: one report is listed, the other is
        // not.
        assertFalse(AttPaySteps.dialogText().contains("BG2026120800003"));
        AttPaySteps.pick("BG2026121000001");
        show(report, "pay-19-report");
        AttPaySteps.pause();
        report.findViewById(R.id.btn_save).performClick();
        waitFor(() -> AttPaySteps.dialogText().contains("录入成功"));
        // The link is stored on the order itself as report_no.
        assertEquals("BG2026121000001", order("PO2026121200003").get("report_no"));
    }

    private static PosOrderDetailAct openOrder(IntegratedPayAct list, String no) {
        RecyclerView orders = list.findViewById(R.id.pay_list);
        // Waits until at least seven orders are listed so the wanted row is present before row
        // looks for it.
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() >= 7);
        AttPaySteps.row(list, orders, no).performClick();
        PosOrderDetailAct detail = AttPaySteps.follow(PosOrderDetailAct.class);
        // Waiting for the order number in the detail makes sure the order has loaded before the
        // caller taps its menu or buttons.
        waitFor(() -> hasText(detail.findViewById(R.id.order_content), no));
        return detail;
    }
}
