package com.torbedor.iReader.online.ui.booklist.Comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.online.ui.booklist.detail.BookListRequest;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import uk.BookBean;

/** A book list's comments: read them, post one and see it listed at once and on reopening; a blank comment is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityCommentTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        // HostOverride reads the setting once per sandbox; a later class gets a server on another port.
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** A new book list with one book, made through the app's own request; returns its id. */
    static String createList() throws Exception {
        BookBean book = new BookBean();
        book.bookId = "11001";
        book.bookName = "The Lantern Road";
        ArrayList<BookBean> books = new ArrayList<>();
        books.add(book);
        AtomicReference<String> reply = new AtomicReference<>();
        new BookListRequest().createBookList(books, (channel, what, data) -> {
            if (what == 5) {
                reply.set((String) data);
            }
        });
        waitFor(() -> reply.get() != null);
        return new JSONObject(reply.get()).getJSONObject("body").getString("id");
    }

    static ActivityComment open(String listId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityComment.class)
                .putExtra("bookListId", listId).putExtra("bookListName", "Dusk reads").putExtra("canAdd", "yes");
        return Robolectric.buildActivity(ActivityComment.class, intent).setup().get();
    }

    @Test
    public void postedCommentIsListed() throws Exception {
        String listId = createList();
        ActivityComment page = open(listId);
        waitFor(() -> page.emptyView.getVisibility() == View.VISIBLE);

        page.replenishContainer.commentEdit.setText("Lovely picks for a rainy evening");
        util.Throttle.INSTANCE.getTagTimes().clear(); // its last click time is from an earlier test's clock
        page.replenishContainer.submitButton.performClick();
        waitFor(() -> page.replenishContainer.commentEdit.getText().length() == 0);
        // shown at once, without reopening the page
        assertEquals(1, page.commentAdapter.getCount());
        assertEquals(View.VISIBLE, page.listView.getVisibility());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        View shown = page.commentAdapter.getView(0, null, page.listView);
        assertTrue(texts(shown), texts(shown).contains("Lovely picks for a rainy evening"));

        ActivityComment again = open(listId);
        waitFor(() -> again.commentAdapter.getCount() > 0);
        assertEquals(1, again.totalCount);
        assertEquals(View.GONE, again.emptyView.getVisibility());
        View row = again.commentAdapter.getView(0, null, again.listView);
        assertTrue(texts(row), texts(row).contains("Lovely picks for a rainy evening"));
    }

    @Test
    public void blankCommentIsRefused() throws Exception {
        String listId = createList();
        ActivityComment page = open(listId);
        waitFor(() -> page.emptyView.getVisibility() == View.VISIBLE);

        page.replenishContainer.commentEdit.setText("   ");
        page.replenishContainer.submitButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(page.getString(R.string.booklist_detail_comment_can_not_empty),
                texts(ShadowToast.getLatestToast().getView()).trim());
        ActivityComment again = open(listId);
        waitFor(() -> again.emptyView.getVisibility() == View.VISIBLE);
    }
}
