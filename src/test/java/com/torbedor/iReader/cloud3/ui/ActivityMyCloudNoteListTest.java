package com.torbedor.iReader.cloud3.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import model.CloudRecord;
import model.TaskListener;
import stubserver.StubServer;
import th.CloudSyncManager;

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

    /** Signs in with a note kept on the account, opens the cloud shelf's notes, then the book's notebook. */
    private static ActivityBookNoteList openNotebook() throws Exception {
        APP.initServices();
        Account.getInstance().clearAccount();
        String mail = "notes" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        StoreScreens.waitFor(() -> mail.equals(Account.getInstance().getThirdEmail()));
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
                && StoreScreens.texts(notebooks.listView).contains("Letters to Juniper Lane"));

        notebooks.listView.getChildAt(0).findViewById(R.id.lineBg).performClick();
        next = shadowOf(notebooks).getNextStartedActivity();
        ActivityBookNoteList notesPage = Robolectric.buildActivity(ActivityBookNoteList.class, next).setup().get();
        StoreScreens.waitFor(() -> shown(notesPage).contains("read this again"));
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
