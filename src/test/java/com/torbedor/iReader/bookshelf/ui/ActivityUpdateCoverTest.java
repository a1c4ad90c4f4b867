package com.torbedor.iReader.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.local.ui.ActivityLocalImage;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SDCARD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;

/**
 * Changing a shelf book's cover. Started directly with the book's path: nothing in the app starts
 * this screen (the shelf's book-detail window that would is not in the program).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chosen cover is saved as drawn in its cell
public class ActivityUpdateCoverTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCARD.checkMounted(false);
    }

    @After
    public void forgetStorage() {
        SDCARD.mountState = -1;
        SDCARD.sdcardDir = null;
    }

    private static ActivityUpdateCover open(String name) throws Exception {
        File dir = new File(SDCARD.getStorageDir(), "books");
        dir.mkdirs();
        File txt = new File(dir, name + ".txt");
        try (FileWriter w = new FileWriter(txt)) {
            w.write("Chapter 1\nA quiet start.\n");
        }
        DBAdapter.getInstance().insertBook(new BookItem(txt.getAbsolutePath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityUpdateCover.class);
        intent.putExtra("BookPath", txt.getAbsolutePath());
        ActivityUpdateCover page = Robolectric.buildActivity(ActivityUpdateCover.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void tap(ActivityUpdateCover page, int position) {
        View cell = page.gridView.getChildAt(position);
        page.gridView.performItemClick(cell, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenCoverIsKeptForTheBookAndDefaultRestoresIt() throws Exception {
        ActivityUpdateCover page = open("Cover Story");
        assertEquals(9, page.adapter.getCount());

        tap(page, 1); // the first bundled cover
        BookItem book = DBAdapter.getInstance().queryBook(page.bookPath);
        assertTrue(book.mCoverPath, book.mCoverPath.startsWith(PATH.getCoverDir()) && book.mCoverPath.endsWith("Cover Story"));
        assertTrue(new File(book.mCoverPath).exists());

        tap(page, 0); // back to the book's own cover
        assertEquals(PATH.getBookCoverPath(page.bookPath), DBAdapter.getInstance().queryBook(page.bookPath).mCoverPath);
    }

    @Test
    public void customEntryOpensThePicturePickerForTheBook() throws Exception {
        ActivityUpdateCover page = open("Own Picture");
        tap(page, page.adapter.getCount() - 1);
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityLocalImage.class.getName(), picker.getComponent().getClassName());
        assertEquals(page.bookPath, picker.getStringExtra("BookPath"));
    }
}
