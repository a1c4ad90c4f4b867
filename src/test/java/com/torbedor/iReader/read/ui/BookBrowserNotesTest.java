package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.drawn;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.idle;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.click;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.contents;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.open;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.select;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.ui.window.WindowUIQuataNex;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.StubServer;

/** The reader's note list: a note written on selected text is listed there, and a tap on it goes back to it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookBrowserNotesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void copyThemeFiles() {
        SPHelper.getInstance().setInt("file_internal_theme_ver", 0);
        calrarix.CalraRixManager.getInstance().copyThemeFiles();
    }

    private static String writeBook() throws Exception {
        StringBuilder sb = new StringBuilder("Chapter 1 The Hill\n");
        for (int i = 1; i <= 40; i++) {
            sb.append("Hill line ").append(i).append(" climbs up.\n");
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hill.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }

    @Test
    public void noteIsListedAndATapGoesBackToIt() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        String notedPage = drawn(reader);
        select(reader);
        click(reader, R.id.tex_read_highlight_note);
        AlertDialog note = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(note).getView()).setText("Steep here");
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        touch(reader, 0.9f, 0.9f, 0.5f); // on to page 2

        ListView list = contents(reader, 2); // the notes tab
        assertTrue(reader.mControl.isShowing(900000008));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        String remark = ((TextView) row.findViewById(R.id.tex_note)).getText().toString();
        assertTrue(remark, remark.endsWith("Steep here"));
        String summary = ((TextView) row.findViewById(R.id.tex_note_src)).getText().toString();
        assertTrue(summary, notedPage.contains(summary.trim()));

        list.performItemClick(row, 0, 0);
        for (int i = 0; i < 2; i++) { // the window's closing slide runs as it is drawn
            View decor = reader.getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(0, reader.getPageIndex());
        assertFalse(reader.mControl.isShowing(900000008));
    }
}
