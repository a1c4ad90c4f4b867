package com.torbedor.iReader.online.ui.booklist.detail;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailTest.texts;
import static com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.read.R;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import uk.BookBean;

/** The owner of a book list adds a found book from its detail page, and takes a book out on its edit page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityDetailEditTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static ActivityDetail openOwnList() throws Exception {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "lists" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        waitFor(() -> mail.equals(Account.getInstance().getThirdEmail()));
        ArrayList<BookBean> books = new ArrayList<>();
        BookBean book = new BookBean();
        book.bookId = "11001";
        book.bookName = "The Lantern Road";
        books.add(book);
        AtomicReference<String> reply = new AtomicReference<>();
        new BookListRequest().createBookList(books, (channel, what, data) -> {
            if (what == 5) {
                reply.set((String) data);
            }
        });
        waitFor(() -> reply.get() != null);
        String listId = new JSONObject(reply.get()).getJSONObject("body").getString("id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetail.class).putExtra("bookListId", listId);
        ActivityDetail page = Robolectric.buildActivity(ActivityDetail.class, intent).setup().get();
        waitFor(() -> page.replenishAdapter != null && page.replenishAdapter.getCount() == 1);
        return page;
    }

    private static String shownBooks(ActivityDetail page) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < page.replenishAdapter.getCount(); i++) {
            b.append(texts(page.replenishAdapter.getView(i, null, page.loadMoreListView)));
        }
        return b.toString();
    }

    /** The detail's add-book button, then the found book picked on the add page and its Finish tapped. */
    private static ActivityBookListAddBook addFoundBook(ActivityDetail page, String word) throws Exception {
        util.Throttle.INSTANCE.getTagTimes().clear(); // its last click time is from an earlier test's clock
        page.addBookLayout.performClick();
        Intent asked = shadowOf(page).peekNextStartedActivityForResult().intent;
        assertEquals(ActivityBookListAddBook.class.getName(), asked.getComponent().getClassName());

        ActivityBookListAddBook add = Robolectric.buildActivity(ActivityBookListAddBook.class, asked).setup().get();
        waitFor(() -> add.searchView.getVisibility() == View.VISIBLE); // nothing on the cloud shelf: search
        add.searchView.getInputView().setText(word);
        add.searchView.getInputView().onEditorAction(3);
        waitFor(() -> add.searchView.resultList.getChildCount() > 1);
        add.searchView.resultList.performItemClick(add.searchView.resultList.getChildAt(0), 0, 0);
        add.finishButton.performClick();
        return add;
    }

    @Test
    public void ownerAddsAFoundBookFromTheDetail() throws Exception {
        ActivityDetail page = openOwnList();
        ActivityBookListAddBook add = addFoundBook(page, "Clockmaker");
        waitFor(add::isFinishing);
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();

        shadowOf(page).receiveResult(asked.intent, shadowOf(add).getResultCode(), null);
        waitFor(() -> page.replenishAdapter != null && page.replenishAdapter.getCount() == 2);
        String shown = shownBooks(page);
        assertTrue(shown, shown.contains("The Lantern Road") && shown.contains("The Clockmaker's Alibi"));
    }

    @Test
    public void aBookAlreadyInTheListIsRefused() throws Exception {
        ActivityDetail page = openOwnList();
        ActivityBookListAddBook add = addFoundBook(page, "Lantern");
        waitFor(() -> ShadowToast.getLatestToast() != null && find(ShadowToast.getLatestToast().getView(), "already in the list") != null);
        assertFalse(add.isFinishing());
    }

    @Test
    public void ownerRemovesABookOnTheEditPage() throws Exception {
        ActivityDetail page = openOwnList();
        page.editButton.performClick();
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        ActivityDetailEdit edit = Robolectric.buildActivity(ActivityDetailEdit.class, asked).setup().get();
        waitFor(() -> edit.replenishAdapter != null && edit.replenishAdapter.getCount() == 1);

        View row = edit.replenishAdapter.getView(0, null, edit.loadMoreListView);
        row.findViewById(R.id.book_like_number).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        waitFor(() -> edit.replenishAdapter.getCount() == 0);

        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), ActivityDetail.class).putExtra("bookListId", asked.getStringExtra("bookListId"));
        ActivityDetail again = Robolectric.buildActivity(ActivityDetail.class, reopen).setup().get();
        waitFor(() -> again.booklist != null);
        assertTrue(again.replenishAdapter == null || again.replenishAdapter.getCount() == 0);
    }
}
