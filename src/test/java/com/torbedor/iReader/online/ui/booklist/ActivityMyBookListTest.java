package com.torbedor.iReader.online.ui.booklist;

import static com.torbedor.iReader.online.ui.booklist.ActivityBookListChannelTest.texts;
import static com.torbedor.iReader.online.ui.booklist.ActivityBookListChannelTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.ui.window.WindowBookListEdit;
import com.torbedor.read.R;

import booklist.AddToBooklistDialog;
import sk.BooklistCreateDialog;
import sk.SuggestionRecord;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Make a list from the add-to-list dialog, add a second book to it, rename it, and find it in my lists. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityMyBookListTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    static AddToBooklistDialog addToList(String bookId, Object before) throws Exception {
        APP.addToBookList(new String[]{bookId}, null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddToBooklistDialog && ShadowDialog.getLatestDialog() != before);
        return (AddToBooklistDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void createAddRenameShowInMyLists() throws Exception {
        ActivityController<ActivityMyBookList> page = Robolectric.buildActivity(ActivityMyBookList.class).setup();

        AddToBooklistDialog first = addToList("11001", null);
        TextView createRow = first.findViewById(R.id.book_list__add_to_book_list_dialog__create);
        assertEquals("Create a book list", createRow.getText().toString());
        createRow.performClick();
        BooklistCreateDialog create = (BooklistCreateDialog) ShadowDialog.getLatestDialog();
        create.submitView.performClick(); // no name yet
        waitFor(() -> ShadowToast.getLatestToast() != null
                && StoreScreens.find(ShadowToast.getLatestToast().getView(), "Type something first") != null);
        assertTrue(create.isShowing());
        create.inputView.setText("Dusk reads");
        create.submitView.performClick();
        waitFor(() -> !create.isShowing());

        AddToBooklistDialog second = addToList("11003", first);
        assertEquals(1, second.adapter.getCount());
        String listId = ((SuggestionRecord) second.adapter.getItem(0)).publisher;
        second.listView.performItemClick(null, 0, 0);
        waitFor(() -> !second.isShowing());

        page.pause();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailEdit.class)
                .putExtra("bookListId", listId).putExtra("bookListName", "Dusk reads");
        ActivityDetailEdit edit = Robolectric.buildActivity(ActivityDetailEdit.class, intent).setup().get();
        waitFor(() -> edit.booklist != null && "Dusk reads".equals(edit.tagTv.getText().toString()));
        // the edit page lists both books, with no call to add some
        waitFor(() -> edit.replenishAdapter != null && edit.replenishAdapter.getCount() == 2);
        assertEquals(null, StoreScreens.find(edit.getWindow().getDecorView(), APP.getString(R.string.booklist_detail_add_some_book)));
        edit.tagTv.performClick();
        WindowBookListEdit window = (WindowBookListEdit) edit.mControl.getWindow(900000010);
        // the window builds its panel twice (AbsWindow's constructor and its own); the last one lies on top
        View panel = window.getChildAt(window.getChildCount() - 1);
        ((EditText) panel.findViewById(R.id.booklist_name_etv)).setText("Rainy reads");
        panel.findViewById(R.id.booklist_name_complete).performClick();
        waitFor(() -> "Rainy reads".equals(edit.tagTv.getText().toString()));

        // back on my lists: the rename's flag reloads the created lists
        ActivityMyBookList mine = page.resume().get();
        waitFor(() -> mine.createAdapter.getCount() == 1);
        SuggestionRecord shown = mine.createAdapter.bookLists.get(0);
        assertEquals("Rainy reads", shown.extra);
        assertEquals(2, shown.status);
        assertTrue(texts(mine.createAdapter.getView(0, null, mine.createListView)).contains("Rainy reads"));
    }
}
