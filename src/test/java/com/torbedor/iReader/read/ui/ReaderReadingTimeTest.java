package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

/** Reading a store book in the text reader counts toward the welfare tab's reading task, as the comic reader's time does. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReaderReadingTimeTest {
    /** A new install reading on a server of its own: no account, the book not yet on the shelf. */
    @Before
    public void newInstall() throws Exception {
        StoreScreens.startServer();
        Account.getInstance().clearAccount();
        Util.resetLastClickTime();
        util.Throttle.INSTANCE.getTagTimes().clear();
        removeBook();
    }

    /** The book leaves the shelf after the test too: a later class's tap on it in the store opens its detail, not the reader. */
    @After
    public void stopServer() {
        StubServer.stop();
        removeBook();
    }

    private static void removeBook() {
        File book = new File(PATH.getBookDir(), "The Lantern Road.ebk3");
        DBAdapter.getInstance().deleteBook(book.getPath());
        book.delete();
        for (int c = 0; c < 5; c++) {
            new File(PATH.getChapterPath(11001, c)).delete();
        }
    }

    /** The seconds of reading that the server holds for today, as the readers' reports reach it. */
    private static int readSecondsToday() throws Exception {
        String user = URLEncoder.encode(Account.getInstance().getUserName(), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ireader.server")
                + "/activity/read_data/report?report_type=0&read_data=%7B%7D&usr=" + user).openConnection();
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return Integer.parseInt(body.replaceAll("(?s).*\"read_seconds\":(\\d+).*", "$1"));
        } finally {
            c.disconnect();
        }
    }

    private static HomeNewWelfareFragment welfare(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewWelfareFragment) {
                return (HomeNewWelfareFragment) f;
            }
        }
        return null;
    }

    /** The task row that shows the name, or null. */
    private static View taskRow(View view, String name) {
        if (view.getParent() instanceof RecyclerView && find(view, name) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = taskRow(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tenMinutesReadMoveTheReadingTask() throws Exception {
        HomeActivity home = StoreScreens.home();
        waitFor(() -> texts(home).contains("The Lantern Road"));
        tap(find(home.getWindow().getDecorView(), "The Lantern Road"));
        Activity detail = opened();
        waitFor(() -> texts(detail).contains("Mara Quill"));
        detail.findViewById(R.id.btn_read).performClick();
        Intent[] found = {null};
        waitFor(() -> { // other screens started meanwhile are passed over
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                found[0] = Activity_BookBrowser_TXT.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        ActivityController<Activity_BookBrowser_TXT> screen = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, found[0]).setup();
        Activity_BookBrowser_TXT reader = screen.get();
        for (int i = 0; i < 4 && !reader.isReady(); i++) { // the first chapter may wait for the book's file
            try {
                waitFor(reader::isReady);
            } catch (AssertionError stillMerging) {
                // waits again, up to a minute in all
            }
        }
        assertTrue("book not opened", reader.isReady());

        // Ten minutes on the page: the clock turns, and the system's time tick comes each minute.
        for (int minute = 0; minute < 10; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        }
        reader.onBackPressed();
        screen.pause().stop().destroy();
        waitFor(() -> {
            try {
                return readSecondsToday() >= 600;
            } catch (Exception notYet) {
                return false;
            }
        });

        home.findViewById(R.id.home_welfare).performClick();
        waitFor(() -> welfare(home) != null && welfare(home).getView() != null
                && taskRow(welfare(home).getView(), "Read for 10 minutes") != null
                && find(taskRow(welfare(home).getView(), "Read for 10 minutes"), "10/10") != null);
        TextView claim = taskRow(welfare(home).getView(), "Read for 10 minutes").findViewById(R.id.tv_claim);
        assertEquals(home.getString(R.string.welfare_get_text), claim.getText().toString());
        assertTrue(claim.isEnabled());
        // half an hour is not read yet
        assertTrue(find(taskRow(welfare(home).getView(), "Read for 30 minutes"), "10/30") != null);
    }
}
