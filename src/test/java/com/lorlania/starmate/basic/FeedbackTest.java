/*
 * Walks the Me tab of the main screen in a saved session against the local stub server: sending
 * app feedback, opening the help page and opening the upload queue. Each test loads the dynamic
 * API and waits for it, restores the saved session and only then builds MainAct, so the tab opens
 * signed in. follow takes the next activity the app started and builds it, and StubServer's store
 * is where the sent feedback is checked.
 */
package com.lorlania.starmate.basic;

import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateWebViewActivity;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.StubServerApp;
import com.lorlania.starmate.upload.SourcesUploadTasksAct;
import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Feedback and help from the Me tab. App feedback: nothing to send while the text is empty; the text sent is kept by the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    @Test
    public void meTabSendsFeedback() {
        APIManager.loadDynamicAPI();
        // The steps below go through the API, so the test holds until getIApi returns an instance.
        waitFor(() -> APIManager.getIApi() != null);
        // Runs before MainAct is built, so the main screen starts in the saved session.
        StartChainTest.savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        // The Me tab's entries exist only after the tab click has been handled, hence the wait
        // before clicking the feedback entry.
        waitFor(() -> main.findViewById(R.id.tv_feedback) != null);
        main.findViewById(R.id.tv_feedback).performClick();

        FeedbackActivity act = follow(FeedbackActivity.class, "msgs-6-feedback");
        View send = act.findViewById(R.id.bt_commit);
        assertFalse(send.isEnabled());
        ((EditText) act.findViewById(R.id.et_remark)).setText("房增宝希望能按小区筛选");
        assertTrue(send.isEnabled());
        // The typed text has 11 characters and the counter shows 989 left, so it counts down from
        // a limit of 1000.
        assertEquals("还能输入989字", ((TextView) act.findViewById(R.id.tv_count)).getText().toString());
        show(act, "msgs-6-feedback");
        send.performClick();
        // The screen finishes once the send has gone through, so waiting for isFinishing keeps the
        // store read below from running before the row is written.
        waitFor(act::isFinishing);

        List<Map<String, Object>> rows = StubServer.store().table("app_feedbacks");
        // Takes the newest row, since the table may already hold rows from seed data or earlier
        // sends.
        Map<String, Object> last = rows.get(rows.size() - 1);
        assertEquals("房增宝希望能按小区筛选", last.get("feedback_content"));
        // 1002 is the same user id that CallsJobsTest reads from the store right after
        // savedSession.
        assertEquals("1002", last.get("emp_id"));
    }

    /** 使用帮助 opens the help page this server serves. */
    @Test
    public void meTabOpensHelp() throws Exception {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        waitFor(() -> main.findViewById(R.id.tv_help) != null);
        main.findViewById(R.id.tv_help).performClick();
        StarMateWebViewActivity help = follow(StarMateWebViewActivity.class, "msgs-6-help");
        com.tencent.smtt.sdk.WebView web = help.findViewById(R.id.webview);
        // The found view's getView is cast to the platform WebView, whose Robolectric shadow
        // remembers the last URL it loaded.
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        assertEquals(StubServerApp.host() + "/help/index.html", url);
        // Fetches the page over HTTP, so the test checks that the server serves it, not only that
        // the URL was built.
        assertTrue(org.jsoup.Jsoup.connect(url).get().text().contains("使用帮助"));
        help.findViewById(R.id.tv_close).performClick();
        assertTrue(help.isFinishing());
    }

    /** 上传队列 opens the queue of this broker's pending uploads (none yet) with its start, pause and cancel buttons. */
    @Test
    public void meTabOpensTheUploadQueue() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        waitFor(() -> main.findViewById(R.id.layout_sources_upload_task) != null);
        main.findViewById(R.id.layout_sources_upload_task).performClick();
        SourcesUploadTasksAct queue = follow(SourcesUploadTasksAct.class, "msgs-6-upload-queue");
        androidx.recyclerview.widget.RecyclerView tasks = queue.findViewById(R.id.content_tasks);
        // The queue's adapter is set after the screen's setup, so the text lookup in the list
        // waits for it.
        waitFor(() -> tasks.getAdapter() != null);
        show(queue, "msgs-6-upload-queue");
        assertEquals("上传队列", ((TextView) queue.findViewById(R.id.tv_top_title)).getText().toString());
        // The empty-list placeholder shows, since this broker has no pending uploads.
        assertNotNull(com.lorlania.starmate.push.UserSteps.textView(tasks, "暂无数据"));
    }
}
