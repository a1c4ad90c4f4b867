package com.torbedor.iReader.online.ui.booklist.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.online.ui.booklist.Comment.ActivityCommentDetail;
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

import com.torbedor.iReader.tools.Util;

import stubserver.StubServer;
import uk.BookBean;

/** A book list's detail page shows the list and the books it holds. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityDetailTest {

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

    /** A new book list of two store books; its id. */
    static String createList() throws Exception {
        ArrayList<BookBean> books = new ArrayList<>();
        for (String[] b : new String[][]{{"11001", "The Lantern Road"}, {"11003", "The Clockmaker's Alibi"}}) {
            BookBean book = new BookBean();
            book.bookId = b[0];
            book.bookName = b[1];
            books.add(book);
        }
        AtomicReference<String> reply = new AtomicReference<>();
        new BookListRequest().createBookList(books, (channel, what, data) -> {
            if (what == 5) {
                reply.set((String) data);
            }
        });
        waitFor(() -> reply.get() != null);
        return new JSONObject(reply.get()).getJSONObject("body").getString("id");
    }

    /** The list's detail page, once its books are in. */
    static ActivityDetail open(String listId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetail.class).putExtra("bookListId", listId);
        ActivityDetail page = Robolectric.buildActivity(ActivityDetail.class, intent).setup().get();
        waitFor(() -> page.replenishAdapter != null && page.replenishAdapter.getCount() > 0);
        return page;
    }

    @Test
    public void detailShowsTheListsBooks() throws Exception {
        ActivityDetail page = open(createList());

        assertEquals(2, page.replenishAdapter.getCount());
        String shown = texts(page.replenishAdapter.getView(0, null, page.loadMoreListView))
                + texts(page.replenishAdapter.getView(1, null, page.loadMoreListView));
        assertTrue(shown, shown.contains("The Lantern Road") && shown.contains("The Clockmaker's Alibi"));
        assertEquals("My book list", page.tagTv.getText().toString());
        // each book names who recommended it: the list's maker
        assertTrue(shown, !page.booklist.creatorName.isEmpty() && shown.contains("Recommended by " + page.booklist.creatorName + "\n"));
    }

    @Test
    public void introFoldedAgainLetsItsMenuArrowRest() throws Exception {
        ActivityDetail page = open(createList());
        for (int tap = 0; tap < 2; tap++) { // the header unfolds the intro, then folds it
            Util.resetLastClickTime();
            page.headView.performClick();
            for (int i = 0; i < 5; i++) { // the screen drawn, then the clock moved on
                ShadowLooper.idleMainLooper();
                View decor = page.getWindow().getDecorView();
                decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            }
        }
        assertEquals("false", page.menuView.getTag());
        // its turn has ended and is let go, not applied again (and redrawn) at each later draw
        assertNull(page.menuView.getAnimation());
    }

    @Test
    public void aSuggestedBooksCommentOpensThatComment() throws Exception {
        String listId = createList();
        AtomicReference<String> reply = new AtomicReference<>();
        new BookListRequest().addComment(listId, "Add this one", "[{\"book_id\":\"11002\"}]", null, (channel, what, data) -> {
            if (what == 5) {
                reply.set((String) data);
            }
        });
        waitFor(() -> reply.get() != null);
        String commentId = new JSONObject(reply.get()).getJSONObject("body").getString("id");

        ActivityDetail page = open(listId);
        waitFor(() -> page.bookListView.getChildCount() == 1);
        page.bookListView.getChildAt(0).findViewById(R.id.read_comment_tv).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityCommentDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(commentId, detail.getStringExtra("commentId"));
    }
}
