package com.torbedor.iReader.online.ui.booklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.read.R;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import qk.BookListManager;
import stubserver.StubServer;

/** The book-list square: the channel's sections show the public lists, and its title bar opens my lists. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityBookListChannelTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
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

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A new list made the way the add-to-list dialog makes one. */
    static void createList(String name, String bookId) throws Exception {
        AtomicInteger id = new AtomicInteger();
        BookListManager.getInstance().createBookList(1, name, "", new String[]{bookId}, new BookListManager.BookListCallback() {
            @Override
            public void onSuccess(int bookListId) {
                id.set(bookListId);
            }

            @Override
            public void onError(int code, String msg) {
                id.set(-1);
            }
        });
        waitFor(() -> id.get() != 0);
        assertTrue(id.get() > 0);
    }

    @Test
    public void channelShowsListsAndOpensMyLists() throws Exception {
        createList("Dusk reads", "11001");
        createList("Harbour mysteries", "11003");

        ActivityBookListChannel channel = Robolectric.buildActivity(ActivityBookListChannel.class).setup().get();
        waitFor(() -> channel.adapter.getCount() > 0);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < channel.adapter.getCount(); i++) {
            View row = channel.adapter.getView(i, null, channel.listView);
            shown.append(((BookListItemTextView) row.findViewById(R.id.booklist_item_textview)).titleName).append('\n');
        }
        assertTrue(shown.toString(), shown.toString().contains("Dusk reads") && shown.toString().contains("Harbour mysteries"));

        withText(channel.titleBar, channel.getString(R.string.my_booklist_title)).performClick();
        Intent next = shadowOf(channel).getNextStartedActivity();
        assertEquals(ActivityMyBookList.class.getName(), next.getComponent().getClassName());
        ActivityMyBookList mine = Robolectric.buildActivity(ActivityMyBookList.class, next).setup().get();
        waitFor(() -> mine.createAdapter.getCount() == 2);
        String names = texts(mine.createAdapter.getView(0, null, mine.createListView))
                + texts(mine.createAdapter.getView(1, null, mine.createListView));
        assertTrue(names, names.contains("Dusk reads") && names.contains("Harbour mysteries"));
    }

    @Test
    public void lastSectionWithMoreListsPagesOnAtTheEnd() throws Exception {
        for (int i = 1; i <= 6; i++) {
            createList("Shelf " + i, "11001");
        }
        ActivityBookListChannel channel = Robolectric.buildActivity(ActivityBookListChannel.class).setup().get();
        waitFor(() -> channel.adapter.getCount() > 0);
        // The newest section shows five of the six lists and has more: scrolling to its end brings the oldest.
        channel.listView.setSelection(channel.listView.getCount() - 1);
        waitFor(() -> {
            String newest = "";
            for (int i = 0; i < channel.adapter.getCount(); i++) {
                View row = channel.adapter.getView(i, null, channel.listView);
                newest = row.findViewById(R.id.booklist_title_ll).getVisibility() == View.VISIBLE ? "" : newest;
                newest += ((BookListItemTextView) row.findViewById(R.id.booklist_item_textview)).titleName + "\n";
            }
            return newest.contains("Shelf 1\n");
        });
    }
}
