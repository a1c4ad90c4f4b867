package com.torbedor.iReader.cloud3.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import model.CloudRecord;
import model.TaskListener;
import stubserver.StubServer;
import th.CloudSyncManager;
import uf.BookOpener;

/** The cloud notes: the account's notebooks, opened from the cloud shelf, a book's notes and a note's edit. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityMyCloudNoteListTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Signs in with a new account. */
    private static void signIn() throws Exception {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "notes" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        StoreScreens.waitFor(() -> mail.equals(Account.getInstance().getThirdEmail()));
    }

    /** Signs in with a note kept on the account, opens the cloud shelf's notes, then the book's notebook. */
    private static ActivityBookNoteList openNotebook() throws Exception {
        signIn();
        // a note kept on the account from another phone, as its reader sends it
        CloudRecord book = new CloudRecord();
        book.bookId = "11002";
        book.bookName = "Letters to Juniper Lane";
        BookHighLight note = new BookHighLight();
        note.positionS = "10";
        note.positionE = "20";
        note.summary = "the lane was quiet";
        note.remark = "read this again";
        CloudSyncManager.getInstance().uploadNote(book, note, "other phone");
        return showNotebook("Letters to Juniper Lane", "read this again");
    }

    /** Once the account keeps a notebook: the cloud shelf's notes, then that book's notebook showing text. */
    private static ActivityBookNoteList showNotebook(String bookName, String text) throws Exception {
        AtomicInteger kept = new AtomicInteger();
        StoreScreens.waitFor(() -> {
            CloudSyncManager.getInstance().fetchUserNotebooks(new TaskListener() {
                public void onSuccess(ArrayList list) { kept.set(list == null ? 0 : list.size()); }
                public void onResult(int code) { }
            });
            return kept.get() > 0;
        });

        ActivityCloud cloud = Robolectric.buildActivity(ActivityCloud.class).setup().get();
        StoreScreens.waitFor(() -> cloud.tabLayout.getVisibility() == View.VISIBLE); // the shelf has loaded
        Util.resetLastClickTime();
        cloud.findViewById(R.id.title_tv_note).performClick();
        Intent next = shadowOf(cloud).getNextStartedActivity();
        ActivityMyCloudNoteList notebooks = Robolectric.buildActivity(ActivityMyCloudNoteList.class, next).setup().get();
        StoreScreens.waitFor(() -> notebooks.adapter.getCount() == 1
                && StoreScreens.texts(notebooks.listView).contains(bookName));

        notebooks.listView.getChildAt(0).findViewById(R.id.lineBg).performClick();
        next = shadowOf(notebooks).getNextStartedActivity();
        ActivityBookNoteList notesPage = Robolectric.buildActivity(ActivityBookNoteList.class, next).setup().get();
        StoreScreens.waitFor(() -> shown(notesPage).contains(text));
        return notesPage;
    }

    private static String shown(Activity a) {
        return String.join("\n", StoreScreens.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void notebookOpensWithItsNote() throws Exception {
        ActivityBookNoteList notesPage = openNotebook();
        assertTrue(shown(notesPage).contains("the lane was quiet"));
    }

    @Test
    public void editedNoteIsShownAndKeptOnTheAccount() throws Exception {
        ActivityBookNoteList notesPage = openNotebook();
        View row = notesPage.noteList.getChildAt(notesPage.noteList.getChildCount() - 1);
        row.findViewById(R.id.edit).performClick();
        Intent open = shadowOf(notesPage).getNextStartedActivity();
        ActivityEditNote edit = Robolectric.buildActivity(ActivityEditNote.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.editNoteUpdate)).setText("a quiet chapter");
        ViewGroup buttons = edit.findViewById(R.id.buttom_unselected);
        find(buttons, "Save").performClick();
        assertTrue(edit.isFinishing());
        shadowOf(notesPage).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        StoreScreens.waitFor(() -> shown(notesPage).contains("a quiet chapter"));

        AtomicReference<String> onServer = new AtomicReference<>("");
        StoreScreens.waitFor(() -> {
            CloudSyncManager.getInstance().startFetchByUnique("11002", new TaskListener() {
                public void onSuccess(ArrayList list) {
                    for (BookHighLight h : ((CloudRecord) list.get(0)).highLights) {
                        onServer.set(onServer.get() + h.remark);
                    }
                }
                public void onResult(int code) { }
            });
            return onServer.get().contains("a quiet chapter");
        });
    }

    /** The notebook's export to the phone writes each note's quote and remark to a text file. */
    @Test
    public void exportedNotebookHoldsTheQuote() throws Exception {
        ActivityBookNoteList notesPage = openNotebook();
        File kept = new File(com.torbedor.iReader.app.PATH.getNoteBook() + "Letters to Juniper Lane-Notes.txt");
        kept.delete(); // one that an earlier run left
        Util.resetLastClickTime();
        notesPage.findViewById(R.id.title_tv_export).performClick();
        StoreScreens.tap(StoreScreens.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Export to phone"));
        String text = new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Quote: the lane was quiet") && text.contains("Note: read this again"));
        // The export's notice is closed with its OK, as a user does, so no dialog outlives the test.
        StoreScreens.waitFor(() -> StoreScreens.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK") != null);
        StoreScreens.tap(StoreScreens.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** A note written on selected text in the text reader reaches the account's notebook when the reader closes. */
    @Test
    public void noteWrittenInTheReaderReachesTheCloudNotebook() throws Exception {
        signIn();
        SPHelper.getInstance().setInt("file_internal_theme_ver", 0); // the reader's theme files, as BookBrowserTxtTest
        calrarix.CalraRixManager.getInstance().copyThemeFiles();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "harbour.txt");
        StringBuilder sb = new StringBuilder("Chapter 1 The Harbour\n");
        for (int i = 1; i <= 30; i++) {
            sb.append("Harbour line ").append(i).append(" goes on.\n");
        }
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        APP.setCurrActivity(host);
        BookOpener.openBook(file.getAbsolutePath(), 0, false, false, false, 0, "bookshelf", "", "");
        ActivityController<Activity_BookBrowser_TXT> c =
                Robolectric.buildActivity(Activity_BookBrowser_TXT.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        View page = c.get().pageTurnView; // a long press selects text; its window's note entry writes a note
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() * 0.3f, page.getHeight() * 0.3f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, page.getWidth() * 0.3f, page.getHeight() * 0.3f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        com.torbedor.iReader.tools.Util.resetLastClickTime();
        c.get().findViewById(com.torbedor.read.R.id.tex_read_highlight_note).performClick(); // the selection window's note
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog note = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(note).getView()).setText("Ships at dawn");
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        c.pause().stop().destroy();
        // The upload first asks the server for the book's versions; a cloud task started before that
        // answer comes makes the upload stop (AbsTask.isStale), so the notes list is asked for after it.
        String user = Account.getInstance().getUserName();
        StoreScreens.waitFor(() -> StubServer.cloudHolds(user, "Ships at dawn"));
        showNotebook("harbour", "Ships at dawn");
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
