package com.torbedor.iReader.online.ui.booklist.Comment;

import static com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentTest.createList;
import static com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentTest.texts;
import static com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.online.ui.booklist.detail.BookListRequest;
import com.torbedor.read.R;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A comment's page: a reply and a reply to it show at once, are counted and listed; a like counts once; a later plain send is a new reply. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityCommentDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    static ActivityCommentDetail open(String listId, String commentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCommentDetail.class)
                .putExtra("bookListId", listId).putExtra("commentId", commentId)
                .putExtra("bookListName", "Dusk reads").putExtra("canAdd", "yes");
        return Robolectric.buildActivity(ActivityCommentDetail.class, intent).setup().get();
    }

    @Test
    public void replyAndLikeChangeTheCounts() throws Exception {
        String listId = createList();
        AtomicReference<String> reply = new AtomicReference<>();
        new BookListRequest().addComment(listId, "Which one first?", null, null, (channel, what, data) -> {
            if (what == 5) {
                reply.set((String) data);
            }
        });
        waitFor(() -> reply.get() != null);
        String commentId = new JSONObject(reply.get()).getJSONObject("body").getString("id");

        ActivityCommentDetail page = open(listId, commentId);
        waitFor(() -> page.currentComment != null && "0".contentEquals(page.numView.getText()));
        page.replenishContainer.commentEdit.setText("Start with The Lantern Road");
        util.Throttle.INSTANCE.getTagTimes().clear(); // its last click time is from an earlier test's clock
        page.replenishContainer.submitButton.performClick();
        waitFor(() -> page.replenishContainer.commentEdit.getText().length() == 0);
        // the reply shows at once, and the count with it
        assertEquals(1, page.adapter.getCount());
        assertEquals("1", page.numView.getText().toString());
        View floor = page.adapter.getView(0, null, page.listView);
        assertTrue(texts(floor), texts(floor).contains("Start with The Lantern Road"));

        // a reply to that reply: tap its avatar, send, and it shows under it
        floor.findViewById(R.id.comment_iv).performClick();
        page.replenishContainer.commentEdit.setText("Agreed, then the sequel");
        util.Throttle.INSTANCE.getTagTimes().clear();
        page.replenishContainer.submitButton.performClick();
        waitFor(() -> page.replenishContainer.commentEdit.getText().length() == 0);
        floor = page.adapter.getView(0, null, page.listView);
        assertTrue(texts(floor), texts(floor).contains("Agreed, then the sequel"));
        assertEquals("1", page.numView.getText().toString());

        page.likeNumView.performClick();
        waitFor(() -> "1".contentEquals(page.likeNumView.getText()));
        page.likeNumView.performClick();
        waitFor(() -> page.getString(R.string.booklist_detail_has_do_like).equals(
                texts(ShadowToast.getLatestToast().getView()).trim()));
        assertEquals("1", page.likeNumView.getText().toString());

        ActivityCommentDetail again = open(listId, commentId);
        waitFor(() -> again.adapter != null && again.adapter.getCount() > 0);
        assertEquals("1", again.numView.getText().toString());
        assertEquals("1", again.likeNumView.getText().toString());
        View row = again.adapter.getView(0, null, again.listView);
        assertTrue(texts(row), texts(row).contains("Start with The Lantern Road"));
        assertTrue(texts(row), texts(row).contains("Agreed, then the sequel"));

        // after that reply to a reply, a plain send answers the comment itself: a second floor
        page.replenishContainer.commentEdit.setText("Or the Clockmaker first");
        util.Throttle.INSTANCE.getTagTimes().clear();
        page.replenishContainer.submitButton.performClick();
        waitFor(() -> page.replenishContainer.commentEdit.getText().length() == 0);
        ActivityCommentDetail third = open(listId, commentId);
        waitFor(() -> third.adapter != null && third.adapter.getCount() > 0);
        assertEquals("2", third.numView.getText().toString());
    }
}
