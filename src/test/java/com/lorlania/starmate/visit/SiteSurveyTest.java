/*
 * Walks the site survey screens from the home menu with the HomeMenuSteps helpers, then checks
 * what the screens show and what StubServer's store holds after each action. surveys() is the
 * shared entry: it opens the list and waits for the broker's four surveys. detail(row),
 * teamSurvey() and openTheFirstPhoto() build on it to reach deeper screens. pickRoom drives the
 * nested search levels and hands each result back up by hand. PhoneVideos gives the video picker
 * one media-store row backed by a file it writes. StubServer is stopped after every test, because
 * the tests add and delete rows.
 */
package com.lorlania.starmate.visit;

import static com.lorlania.starmate.HomeMenuSteps.home;
import static com.lorlania.starmate.HomeMenuSteps.layout;
import static com.lorlania.starmate.HomeMenuSteps.next;
import static com.lorlania.starmate.HomeMenuSteps.shot;
import static com.lorlania.starmate.HomeMenuSteps.tapMenu;
import static com.lorlania.starmate.HomeMenuSteps.waitFor;
import static com.lorlania.starmate.HomeMenuSteps.confirm;
import static com.lorlania.starmate.HomeMenuSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.sitesurvey.SiteSurveyDetailAct;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** The site survey assistant (Home's 空看助手) as broker 13800000002 uses it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SiteSurveyTest {

    /**
     * Tests here delete surveys and photos and add remarks, photos and videos. Stopping the server
     * after every test is this class's only teardown.
     */
    @After
    public void freshServer() {
        StubServer.stop();
    }

    /**
     * One row of the server's "visits" table by house_visit_id. It is null when no row matches,
     * which the delete test relies on.
     */
    private static Map<String, Object> visit(String id) {
        return StubServer.store().find("visits", "house_visit_id", id);
    }

    /**
     * Opens the list from the home menu and waits for four data rows, headers excluded. It then
     * lays the list out so getChildAt returns row views for the clicks callers make.
     */
    private static ListActivity surveys() {
        ListActivity list = (ListActivity) tapMenu(home(), "空看助手");
        ListView lv = list.findViewById(R.id.lv);
        waitFor(() -> lv.getCount() - lv.getHeaderViewsCount() == 4);
        layout(list);
        return list;
    }

    /** The broker's surveys newest first with their counts; the first opens its detail with its photos, and its house's facts. */
    @Test
    public void surveyListOpensADetailWithItsPhotos() {
        ListActivity list = surveys();
        ListView lv = list.findViewById(R.id.lv);
        // The first position after the headers holds the newest survey, a JSONObject, and it is
        // expected to be 170201.
        JSONObject first = (JSONObject) lv.getItemAtPosition(lv.getHeaderViewsCount());
        assertEquals("170201", first.optString("house_visit_id"));
        TextView count = list.findViewById(R.id.tv_visit_count);
        assertEquals(true, count.getText().toString().endsWith("共计看过4套"));
        shot(list, "survey-1-list");

        // The row view at the header count is the first data row, because the headers occupy the
        // positions before it.
        lv.performItemClick(lv.getChildAt(lv.getHeaderViewsCount()), lv.getHeaderViewsCount(), 0);
        Activity detail = next(SiteSurveyDetailAct.class);
        TextView remark = detail.findViewById(R.id.txt_remark);
        // The remark line stays empty until the detail has loaded, so waiting for text means the
        // counts below are the server's.
        waitFor(() -> remark.getText().length() > 0);
        assertEquals("照片3张，分享2次，查看5次", remark.getText().toString());
        assertEquals("珠江花园", ((TextView) detail.findViewById(R.id.txt_appbar_title)).getText().toString());
        androidx.recyclerview.widget.RecyclerView photos = detail.findViewById(R.id.source_content);
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        shot(detail, "survey-2-detail");

        // 房源详情: the surveyed house's facts
        detail.findViewById(R.id.btn_detail).performClick();
        Activity house = next(detail, HouseDetailActivity.class);
        ListView facts = house.findViewById(R.id.lv);
        // The layout runs inside the wait, so rows that arrive later are laid out before withText
        // searches them.
        waitFor(() -> { layout(house); return withText(facts, "1栋1单元1201室") != null; });
        assertEquals(true, withText(facts, "珠江花园") != null);
        assertEquals("房源详情", ((TextView) house.findViewById(R.id.tv_title)).getText().toString());
        shot(house, "survey-2-house-detail");
    }

    /** A survey taken back from the team, then deleted from its menu: the server forgets it, the list no longer shows it. */
    @Test
    public void unshareThenDeleteASurvey() {
        ListActivity list = surveys();
        ListView lv = list.findViewById(R.id.lv);
        lv.performItemClick(lv.getChildAt(lv.getHeaderViewsCount()), lv.getHeaderViewsCount(), 0);
        Activity detail = next(SiteSurveyDetailAct.class);
        Switch share = detail.findViewById(R.id.switch_share);
        // The switch starts checked because the survey is shared. One tap takes the share back,
        // and the server's is_share goes to 0.
        waitFor(share::isChecked);
        share.performClick();
        waitFor(() -> "已取消分享".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, visit("170201").get("is_share"));

        detail.findViewById(R.id.btn_top_right).performClick();
        // The top-right menu is a PopupWindow, and its content view is never laid out here. It is
        // measured at most 240 by 400 and laid out by hand so that withText can find the menu
        // items.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View items = menu.getContentView();
        items.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
        ((View) withText(items, "删除").getParent()).performClick();
        // The confirmed delete closes the detail and removes the survey's row from the server.
        confirm(R.id.positiveButton);
        waitFor(detail::isFinishing);
        assertEquals("看房已删除", ShadowToast.getTextOfLatestToast());
        assertNull(visit("170201"));
    }

    /** 我的房评 shows the broker's remark on the house; 私密备注 shows the survey's private note and saves an edit. */
    @Test
    public void remarksOfASurveyAreShownAndThePrivateNoteEdited() {
        // Row 0 is the newest survey, 170201, whose house already has a remark, so the remark
        // button opens the read-only view.
        Activity detail = detail(0);
        detail.findViewById(R.id.btn_remark).performClick();
        Activity remark = next(RemarkViewActivity.class);
        TextView text = remark.findViewById(R.id.tv_remark);
        // The remark is matched by its start only, since the full text is longer.
        waitFor(() -> text.getText().toString().startsWith("南向三房"));
        shot(remark, "survey-3-remark");

        // The private note is read from the survey; editing it goes through a separate editor
        // screen and is saved to visit_remarks.
        detail.findViewById(R.id.btn_memo).performClick();
        Activity memo = next(PrivateRemarkViewActivity.class);
        TextView note = memo.findViewById(R.id.tv_remark);
        waitFor(() -> note.getText().toString().startsWith("业主下午三点后在家"));
        memo.findViewById(R.id.tv_edit).performClick();
        Activity edit = next(PrivateRemarkEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_remark)).setText("业主改为周末在家");
        shot(edit, "survey-4-private-remark-edit");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("业主改为周末在家", StubServer.store().find("visit_remarks", "house_visit_id", "170201").get("remark"));
    }

    /** A survey whose house has no remark yet: 我的房评 opens the editor, and the saved remark marks the survey. */
    @Test
    public void firstRemarkOnAHouseIsWritten() {
        // Row 1 is survey 170202 of house 9002, which has no remark, so the same button opens the
        // editor instead of the view.
        Activity detail = detail(1);
        detail.findViewById(R.id.btn_remark).performClick();
        Activity edit = next(RemarkEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_remark)).setText("两房近地铁，适合首置");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("两房近地铁，适合首置", StubServer.store().find("house_comments", "house_id", "9002").get("comment_content"));
        // Besides the house_comments row, saving sets the survey's is_comment flag to 1.
        assertEquals(1, visit("170202").get("is_comment"));
    }

    /** 团队共享: the colleagues who shared surveys, one colleague's shared surveys, one of them in detail. */
    @Test
    public void surveysSharedByTheTeam() {
        teamSurvey();
    }

    /**
     * 分享 on a colleague's shared survey: its photos to pick (with none picked there is nothing to share);
     * the two picked go to the share sheet, whose 更多 hands them on to other apps as files fetched from the server.
     */
    @Test
    public void sharePicturesOfATeamSurvey() {
        Activity detail = teamSurvey();
        // the survey's photos show, and with them the 分享 bar
        View shareBar = detail.findViewById(R.id.fl_share);
        // The share bar counts as ready only once it is shown with a laid-out width, so the layout
        // runs inside the wait.
        waitFor(() -> { layout(detail); return shareBar.isShown() && shareBar.getWidth() > 0; });
        shareBar.performClick();
        Activity pics = next(detail, com.lorlania.starmate.share.VisitImageListActivity.class);
        android.widget.GridView grid = pics.findViewById(R.id.gv_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        layout(pics);
        View send = pics.findViewById(R.id.ll_title_right);
        TextView word = (TextView) ((android.view.ViewGroup) send).getChildAt(0);
        assertEquals("分享", word.getText().toString());
        // With no photo picked, the send action is disabled and its label shows no count.
        assertEquals(false, send.isEnabled());
        grid.getChildAt(0).findViewById(R.id.iv_select).performClick();
        grid.getChildAt(1).findViewById(R.id.iv_select).performClick();
        // Each pick adds to the count in the label: two picks give the label with (2).
        assertEquals("分享(2)", word.getText().toString());
        shot(pics, "survey-12-pick-photos");
        send.performClick();
        Activity share = next(pics, com.lorlania.starmate.share.ShareActivity.class);
        assertEquals("更多", ((TextView) share.findViewById(R.id.textView3)).getText().toString());
        shot(share, "survey-13-share");
        share.findViewById(R.id.rl_share_qq).performClick();
        // A one-element array lets the lambda keep the intent it found, since a local variable
        // captured by a lambda must be effectively final.
        android.content.Intent[] chooser = new android.content.Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(share).getNextStartedActivity()) != null);
        // The started intent is a chooser; the wrapped EXTRA_INTENT holds the actual send, with
        // both photos as EXTRA_STREAM.
        android.content.Intent sent = chooser[0].getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        java.util.List<android.net.Uri> files = sent.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        // Each shared URI must point to a non-empty file, meaning the photo was fetched from the
        // server before sharing.
        for (android.net.Uri file : files) assertEquals(true, new java.io.File(file.getPath()).length() > 0);
    }

    /** 团队共享 → 陈静 → her survey of 江南苑, in detail. */
    private static Activity teamSurvey() {
        // Reaches a colleague's shared survey: the team list, the fourth page of its ViewPager,
        // the single colleague on it, that colleague's shared houses, then the first house's
        // detail.
        ListActivity list = surveys();
        list.findViewById(R.id.iv_team).performClick();
        Activity team = next(com.lorlania.starmate.sharemate.ShareListActivity.class);
        androidx.viewpager.widget.ViewPager pages = team.findViewById(R.id.viewpager);
        // Page 3 is selected and laid out so its list exists. The broker list is then read from
        // the ViewPager's child at index 3.
        pages.setCurrentItem(3);
        layout(team);
        ListView brokers = (ListView) pages.getChildAt(3).findViewById(R.id.lv_list);
        // The adapter appears only after loading, and exactly one colleague row is expected once
        // headers and footers are removed.
        waitFor(() -> brokers.getAdapter() != null && brokers.getAdapter().getCount() - brokers.getHeaderViewsCount() - brokers.getFooterViewsCount() == 1);
        layout(team);
        shot(team, "survey-5-team");
        View colleague = withText(brokers, "陈静");
        // click turns the found text view into its row position, so the tap reaches the list's
        // item click handling.
        click(brokers, colleague);
        Activity shared = next(team, com.lorlania.starmate.sharemate.SharedSourceListActivity.class);
        ListView houses = shared.findViewById(R.id.lv_lsit);
        waitFor(() -> withText(houses, "江南苑") != null);
        shot(shared, "survey-6-team-surveys");
        View first = withText(houses, "江南苑");
        click(houses, first);
        Activity detail = next(shared, com.lorlania.starmate.sharemate.SharedDetailActivity.class);
        waitFor(() -> withText(detail.getWindow().getDecorView(), "江南苑") != null);
        shot(detail, "survey-7-team-survey-detail");
        return detail;
    }

    /** 搜索: words from the broker's surveys as they type; one picked lists the surveys that hold it. */
    @Test
    public void searchSurveysByAWordFromTheSuggestions() {
        ListActivity list = surveys();
        list.findViewById(R.id.iv_search).performClick();
        Activity search = next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("江南");
        ListView words = search.findViewById(R.id.lv_list);
        waitFor(() -> withText(words, "江南苑") != null);
        shot(search, "survey-8-search");
        click(words, withText(words, "江南苑"));
        ListActivity found = (ListActivity) next(ListActivity.class);
        ListView lv = found.findViewById(R.id.lv);
        waitFor(() -> lv.getCount() - lv.getHeaderViewsCount() == 1);
        // The first child of the result list carries the count line, which reports one house.
        assertEquals("共找到1套房源", ((TextView) lv.getChildAt(0)).getText().toString());
    }

    /** 开始空看: nothing picked is refused; estate, building, unit and room picked from the server's lists make a survey, opened for its photos. */
    @Test
    public void startASurveyOfAPickedRoom() {
        // Permission and a stored position are set before the start screen opens, so it can locate
        // the phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Where the phone is: the location stand-in's setting.
        RuntimeEnvironment.getApplication().getSharedPreferences(com.baidu.location.LocationClient.SETTINGS, 0).edit()
                .putString("latitude", "23.1200").putString("longitude", "113.3200").commit();
        ListActivity list = surveys();
        list.findViewById(R.id.iv_add).performClick();
        Activity start = next(com.lorlania.starmate.addhousesource.StartViewHouseActivity.class);
        // Submitting before anything is picked only raises a toast; no screen opens.
        start.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择小区名称", ShadowToast.getTextOfLatestToast());
        shot(start, "survey-9-start");

        pickRoom(start);
        // After pickRoom, the start form shows the room handed back from the last level.
        assertEquals("0803", ((TextView) start.findViewById(R.id.tv_room_num)).getText().toString());
        start.findViewById(R.id.btn_submit).performClick();
        Activity collect = next(start, com.lorlania.starmate.sitesurvey.SiteSurveyEditAct.class);
        assertEquals("采集资源", ((TextView) collect.findViewById(R.id.tv_top_title)).getText().toString());
        shot(collect, "survey-16-collect");
        Map<String, Object> made = null;
        // The new survey is the row for house 9002 and user 1002 whose id is neither 170202 nor
        // 170204, which already exist; the last such row wins.
        for (Map<String, Object> v : StubServer.store().table("visits")) {
            if ("9002".equals(v.get("house_id")) && !"170202".equals(v.get("house_visit_id")) && "1002".equals(v.get("user_id"))
                    && !"170204".equals(v.get("house_visit_id"))) made = v;
        }
        assertEquals("珠江花园", made.get("dic_name"));

        // The same room again today: the server's word, and 查看详情 opens the day's survey.
        list.findViewById(R.id.iv_add).performClick();
        Activity again = next(com.lorlania.starmate.addhousesource.StartViewHouseActivity.class);
        pickRoom(again);
        again.findViewById(R.id.btn_submit).performClick();
        PopupWindow[] tip = new PopupWindow[1];
        // The latest popup may be another window, so the wait needs one that is showing and holds
        // tv_tips.
        waitFor(() -> (tip[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && tip[0].isShowing() && tip[0].getContentView().findViewById(R.id.tv_tips) != null);
        assertEquals("今天已空看过该房源，是否继续编辑？", ((TextView) tip[0].getContentView().findViewById(R.id.tv_tips)).getText().toString());
        tip[0].getContentView().findViewById(R.id.view_detail).performClick();
        Activity opened = next(again, SiteSurveyDetailAct.class);
        // The detail opened from the tip is the survey made above, passed as extra_visit_id.
        assertEquals(made.get("house_visit_id"), opened.getIntent().getStringExtra("extra_visit_id"));
    }

    /** 按小区选择: estate, building, unit and room picked from the server's lists, the room handed back up the chain to the start form. */
    private static void pickRoom(Activity start) {
        // For four choices, levels ends as room, unit, building, estate, and codes lines up with
        // it because both are filled at the front. peekNextStartedActivityForResult reads the
        // request code without taking the intent, so next() can still start that level.
        start.findViewById(R.id.ll_btn_local).performClick();
        // Each level (estate, building, its units as the server counts them, room) opens the next; the room picked goes back up the chain.
        // (Robolectric keys request codes by intent, and the levels' intents look alike: each
        // answer goes back with the code its caller asked with.)
        java.util.List<Activity> levels = new java.util.ArrayList<>();
        java.util.List<Integer> codes = new java.util.ArrayList<>();
        Activity caller = start;
        for (String choice : new String[] {"珠江花园", "1栋(住宅)", "2单元", "0803(有效，出租)"}) {
            codes.add(0, shadowOf(caller).peekNextStartedActivityForResult().requestCode);
            Activity level = next(caller, com.lorlania.utils.search.house.CommonSearchHouseAct.class);
            androidx.recyclerview.widget.RecyclerView results = level.findViewById(R.id.result_content);
            waitFor(() -> { layout(level); return withText(results, choice) != null; });
            shot(level, "survey-10-pick-" + levels.size());
            // Clicks reach the RecyclerView's item view, not the text inside it, so itemOf climbs
            // to it first.
            itemOf(withText(results, choice)).performClick();
            levels.add(0, level);
            caller = level;
        }
        // Answers go deepest first: levels[i] replies to levels[i + 1], and the last level, the
        // estate, replies to the start form. Each child must have finished before its result code
        // and intent are read.
        for (int i = 0; i < levels.size(); i++) {
            Activity child = levels.get(i);
            Activity parent = i + 1 < levels.size() ? levels.get(i + 1) : start;
            waitFor(child::isFinishing);
            shadowOf(parent).callOnActivityResult(codes.get(i), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
    }

    /** The first survey's first photo tapped, once its three photos are shown. */
    private static void openTheFirstPhoto() {
        // The photos are laid out after they load, so a view holder exists at position 0 for the
        // tap.
        Activity detail = detail(0);
        androidx.recyclerview.widget.RecyclerView photos = detail.findViewById(R.id.source_content);
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        layout(detail);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /**
     * Climbs from a view to the ancestor whose parent is a RecyclerView, which is the item view
     * itself. A view outside any RecyclerView would reach a parent that is not a View, and the
     * cast throws.
     */
    private static View itemOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** A survey's photo opened full screen and deleted (a shared survey asks twice); the server drops it and counts one less. */
    @Test
    public void deleteAPhotoOfASurvey() {
        openTheFirstPhoto();
        Activity browser = next(ImageBrowserActivity.class);
        shot(browser, "survey-11-photo");
        browser.findViewById(R.id.ll_delete).performClick();
        confirm(R.id.positiveButton);
        confirm(R.id.positiveButton);
        waitFor(() -> "图片已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StubServer.store().find("visit_pics", "img_id", "170301"));
        // One of three photos is gone, so the survey's img_count drops to 2.
        assertEquals(2L, ((Number) visit("170201").get("img_count")).longValue());
    }

    /** Back from the photo while its delete is still on its way: the server forgets it, and the answer arriving later breaks nothing. */
    @Test
    public void leaveAPhotoWhileItsDeleteIsOnItsWay() {
        openTheFirstPhoto();
        // The browser is built from the started intent instead of through next(). The test then
        // holds its controller and can pause, stop and destroy it before the server answers.
        ActivityController<ImageBrowserActivity> browser = Robolectric.buildActivity(ImageBrowserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        browser.get().findViewById(R.id.ll_delete).performClick();
        confirm(R.id.positiveButton);
        // The delete prompt confirmed without letting the main thread run on, so its answer is still to come.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        browser.get().findViewById(R.id.iv_back).performClick();
        // The screen is destroyed before the delete's answer is handled. The later toast and the
        // missing row show the answer arriving after that.
        browser.pause().stop().destroy();
        waitFor(() -> "图片已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StubServer.store().find("visit_pics", "img_id", "170301"));
    }

    /** 编辑资源 on a survey: its photos by category; a photo of the phone picked for 客厅 is uploaded, and the survey shows one more. */
    @Test
    public void uploadAPhotoToASurvey() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity detail = detail(0);
        detail.findViewById(R.id.btn_edit_source).performClick();
        Activity edit = next(detail, com.lorlania.starmate.sitesurvey.SiteSurveyEditAct.class);
        androidx.recyclerview.widget.RecyclerView cells = edit.findViewById(R.id.content);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cells.getAdapter();
        // sources leaves out header and add cells, so 3 means the survey's three photos are shown.
        waitFor(() -> sources(adapter) == 3);
        shot(edit, "survey-14-edit");

        // The add cell of 客厅 (category 1): 从相册选择 opens the picker, which answers with a photo on the phone.
        int add = 0;
        // Scans for the first add cell that is an image of category "1". If there is none, the
        // index runs past the data and get throws.
        while (!(((com.lorlania.utils.source.module.SourceContentModule) adapter.getData().get(add)).isAdd()
                && ((com.lorlania.utils.source.module.SourceContentModule) adapter.getData().get(add)).isImage()
                && ((com.lorlania.utils.source.module.SourceContentModule) adapter.getData().get(add)).isCate("1"))) add++;
        // Adapter positions include BaseQuickAdapter's header layouts, so their count is added to
        // the data index.
        int position = add + adapter.getHeaderLayoutCount();
        // findViewHolderForAdapterPosition returns null for a position without a bound view, so
        // the cell is scrolled to and laid out first.
        cells.scrollToPosition(position);
        layout(edit);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
        PopupWindow ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        withText(ways.getContentView(), "从相册选择").performClick();
        android.content.Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(gallery.picker.ImagePicker.class.getName(), picker.getComponent().getClassName());
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "living-room.jpg");
        // A 64 by 48 bitmap, saved as JPEG at quality 90, is the photo the picker returns.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFD6AA6E);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.Collections.singletonList(photo.getAbsolutePath()));
        // The answer is matched to the picker intent. It carries the chosen path as a string list
        // under "result".
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra("result", picked));
        // On a mobile network the upload is asked for first; then it is queued.
        assertEquals(true, showing("当前处于移动网络环境，是否确定上传？"));
        // The first confirm accepts uploading on a mobile network; the second dismisses the queued
        // notice.
        confirm(R.id.positiveButton);
        waitFor(() -> showing("已加入上传队列"));
        confirm(R.id.positiveButton);
        waitFor(() -> photosOf("170201").size() == 4);
        // The newest photo is the fourth for 170201 and is filed under the category name of the
        // add cell used.
        Map<String, Object> pic = photosOf("170201").get(3);
        assertEquals("客厅", pic.get("img_cate_name"));
        assertEquals(4L, ((Number) visit("170201").get("img_count")).longValue());
        shot(edit, "survey-15-uploaded");

        // 保存 closes the editor; the survey's detail reads it again and shows the new photo.
        android.view.ViewGroup right = edit.findViewById(R.id.ll_top_title_bar_right);
        // The save action is the first child of the title bar's right group.
        View save = right.getChildAt(0);
        assertEquals("保存", ((TextView) save).getText().toString());
        save.performClick();
        waitFor(edit::isFinishing);
        // The editor's result is handed back to the detail by hand, using the editor's own
        // starting intent to match the request.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        androidx.recyclerview.widget.RecyclerView photos = detail.findViewById(R.id.source_content);
        waitFor(() -> photos.getAdapter().getItemCount() == 4);
        assertEquals(true, ((TextView) detail.findViewById(R.id.txt_remark)).getText().toString().startsWith("照片4张"));
    }

    /** Whether the dialog now showing says this. */
    private static boolean showing(String words) {
        // Only the most recent dialog is checked; an older dialog that is still showing does not
        // count.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), words) != null;
    }

    /** The server's photos of this survey. */
    private static java.util.List<Map<String, Object>> photosOf(String visitId) {
        // Keeps the server's photo rows for one survey in table order, so the last one added is at
        // the end.
        java.util.List<Map<String, Object>> out = new java.util.ArrayList<>();
        for (Map<String, Object> pic : StubServer.store().table("visit_pics")) if (visitId.equals(pic.get("house_visit_id"))) out.add(pic);
        return out;
    }

    /** 编辑资源 → 实勘视频: the phone's video is picked in the video picker, 下一步 and 确定 upload it as the house's survey video. */
    @Test
    public void uploadAVideoToASurvey() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The phone holds one video (the media store's row and its bytes).
        org.robolectric.Robolectric.setupContentProvider(PhoneVideos.class, "media");
        android.net.Uri video = android.content.ContentUris.withAppendedId(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PhoneVideos.ID);
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), video);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(source, new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(15000, 0));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(video, () -> new java.io.ByteArrayInputStream(new byte[2048]));

        // Row 1, survey 170202, starts with two sources.
        Activity detail = detail(1);
        detail.findViewById(R.id.btn_edit_source).performClick();
        com.lorlania.starmate.sitesurvey.SiteSurveyEditAct edit = (com.lorlania.starmate.sitesurvey.SiteSurveyEditAct) next(detail, com.lorlania.starmate.sitesurvey.SiteSurveyEditAct.class);
        androidx.recyclerview.widget.RecyclerView cells = edit.findViewById(R.id.content);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cells.getAdapter();
        waitFor(() -> sources(adapter) == 2);
        int add = 0;
        while (!(((com.lorlania.utils.source.module.SourceContentModule) adapter.getData().get(add)).isAdd()
                && ((com.lorlania.utils.source.module.SourceContentModule) adapter.getData().get(add)).isVideo())) add++;
        int position = add + adapter.getHeaderLayoutCount();
        layout(edit);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
        androidx.fragment.app.Fragment[] picker = new androidx.fragment.app.Fragment[1];
        // The picker fragment is found by its tag, and the wait also needs its view, since the
        // wait after it reads views inside.
        waitFor(() -> (picker[0] = edit.getSupportFragmentManager().findFragmentByTag("SiteSurveyVideoPicker")) != null && picker[0].getView() != null);
        // the picker reads the phone's videos and takes the newest
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) picker[0].getView().findViewById(R.id.content_video)).getAdapter().getItemCount() == 1);
        picker[0].getView().findViewById(R.id.btn_next).performClick();
        com.lorlania.starmate.HomeMenuSteps.settle();
        assertEquals(true, showing("确定发布该视频吗？"));
        confirm(R.id.positiveButton);
        // On a mobile network the upload is asked for first; then it is queued.
        waitFor(() -> showing("当前处于移动网络环境，是否确定上传？"));
        confirm(R.id.positiveButton);
        waitFor(() -> showing("已加入上传队列"));
        confirm(R.id.positiveButton);
        // The upload is confirmed by the server's house_videos row for employee 1002, tied to
        // house 9002.
        waitFor(() -> StubServer.store().find("house_videos", "emp_id", "1002") != null);
        Map<String, Object> kept = StubServer.store().find("house_videos", "emp_id", "1002");
        assertEquals("9002", kept.get("hs_id"));
        assertEquals("实勘视频", kept.get("video_cate_name"));
        // The editor now shows three sources: the two it started with plus the video.
        assertEquals(3, sources(adapter));
        shot(edit, "survey-17-video-uploaded");
    }

    /** The phone's media store as the video picker reads it: one video of the camera. */
    public static class PhoneVideos extends android.content.ContentProvider {
        static final long ID = 88;

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = ID; break;
                    case "bucket_id": row[i] = "1"; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "mime_type": row[i] = "video/mp4"; break;
                    case "_display_name": row[i] = "living-room.mp4"; break;
                    case "_size": row[i] = 2048L; break;
                    case "duration": row[i] = 15000L; break;
                    // file() rewrites the 2048-byte file on every call, so the _data path always
                    // points to bytes that exist.
                    case "_data": row[i] = file().getAbsolutePath(); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Always opens the file read-only, whatever mode is asked for.
            return android.os.ParcelFileDescriptor.open(file(), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /** The video's bytes on the phone. */
        private java.io.File file() {
            java.io.File file = new java.io.File(getContext().getFilesDir(), "living-room.mp4");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                out.write(new byte[2048]);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return file;
        }

        @Override public String getType(android.net.Uri uri) { return "video/mp4"; }
        /**
         * Writes are accepted and ignored: insert returns null, and delete and update report 0
         * rows.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The photos and videos the survey editor shows (its headers and add cells left out). */
    private static int sources(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter) {
        int count = 0;
        for (Object m : adapter.getData()) {
            com.lorlania.utils.source.module.SourceContentModule module = (com.lorlania.utils.source.module.SourceContentModule) m;
            if (!module.isHead() && !module.isAdd()) count++;
        }
        return count;
    }

    /** A tap on the row of this list that holds the view. */
    private static void click(ListView list, View inRow) {
        // getPositionForView finds the row holding the view, with headers counted. The item id for
        // that position goes with the click.
        int position = list.getPositionForView(inRow);
        list.performItemClick(inRow, position, list.getItemIdAtPosition(position));
    }

    /** The survey at this row of the list (newest first), its detail loaded. */
    private static Activity detail(int row) {
        ListActivity list = surveys();
        ListView lv = list.findViewById(R.id.lv);
        int position = lv.getHeaderViewsCount() + row;
        lv.performItemClick(lv.getChildAt(position), position, 0);
        Activity detail = next(SiteSurveyDetailAct.class);
        TextView counts = detail.findViewById(R.id.txt_remark);
        waitFor(() -> counts.getText().length() > 0);
        return detail;
    }
}
