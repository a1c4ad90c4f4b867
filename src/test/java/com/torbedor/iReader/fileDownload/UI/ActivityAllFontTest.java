package com.torbedor.iReader.fileDownload.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.BookBrowserTxtTest;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Fonts, reached from the plugin page that opening a PDF without the PDF plugin offers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityAllFontTest {

    @BeforeClass
    public static void server() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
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

    /** The activity of this class that the app asked to start, built as Android would; other starts are passed over. */
    private static <T extends android.app.Activity> T opened(Class<T> type) throws Exception {
        android.content.Intent[] found = new android.content.Intent[1];
        StoreScreens.waitFor(() -> {
            android.content.Intent next;
            while (found[0] == null && (next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return org.robolectric.Robolectric.buildActivity(type, found[0]).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fontsOpenFromThePluginPageAndTheChosenOneDrawsTheBook() throws Exception {
        // a PDF the user put on the shelf earlier
        File dir = new File(SDCARD.getStorageDir(), "books");
        dir.mkdirs();
        File doc = new File(dir, "Quarterly Minutes.pdf");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("%PDF-1.4".getBytes());
        }
        assertTrue(new kj.BookImporter().addStoryBook(new model.FileItem(doc), true, false));

        HomeActivity home = StoreScreens.home();
        home.findViewById(R.id.home_shelf).performClick();
        StoreScreens.waitFor(() -> home.findViewById(R.id.iv_search) != null && home.findViewById(R.id.iv_search).isShown());
        StoreScreens.tap(home.findViewById(R.id.iv_search));
        SearchFragmentActivity search = (SearchFragmentActivity) StoreScreens.opened();
        SearchDefaultFragment page = (SearchDefaultFragment) search.getSupportFragmentManager()
                .findFragmentById(R.id.search_main_view__content_root_view);
        page.searchEditText.setText("Quarterly");
        ListView list = page.suggestionList;
        StoreScreens.waitFor(() -> list.isShown() && find(list, "Quarterly Minutes") != null);
        Util.resetLastClickTime();
        StoreScreens.tap(find(list, "Quarterly Minutes"));

        // the app offers the PDF plugin; OK opens the plugin page
        StoreScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        StoreScreens.tap(find(offer.getWindow().getDecorView(), "OK"));
        ActivityPluginMain plugins = opened(ActivityPluginMain.class);

        Util.resetLastClickTime();
        StoreScreens.tap(find(plugins.getWindow().getDecorView(), plugins.getString(R.string.title_font)));
        ActivityAllFont fonts = opened(ActivityAllFont.class);

        TabLayout tabs = fonts.findViewById(R.id.public_tablayout);
        assertNotNull(tabs);
        assertEquals(fonts.tabCount, tabs.getTabCount());
        assertTrue(tabs.isShown());

        // the English tab lists the fonts that the start installed; the one chosen draws the book
        assertEquals(fonts.getString(R.string.font_en), tabs.getTabAt(0).getText().toString());
        ListView names = fonts.tabAdapter.getListView(0);
        List<String> listed = new ArrayList<>();
        StoreScreens.waitFor(() -> names.getAdapter() != null && names.getAdapter().getCount() > 1);
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            Object row = names.getAdapter().getItem(i); // the list's footer holds none
            listed.add(row instanceof ni.DownloadInfo ? ((ni.DownloadInfo) row).displayName : null);
        }
        for (String name : new String[]{"Times New Roman", "Roboto Regular", "Arimo-Regular", "OpenSans Regular", "VarelaRound-Regular"}) {
            assertTrue(listed.toString(), listed.contains(name));
        }
        names.setSelection(listed.indexOf("Times New Roman")); // scrolled down to it
        StoreScreens.waitFor(() -> find(names, "Times New Roman") != null);
        save(fonts, "fonts-english");
        String kept = ConfigMgr.getInstance().getReadConfig().mFontEnFamily;
        try {
            StoreScreens.tap(find(names, "Times New Roman"));
            assertEquals("Times New Roman", ConfigMgr.getInstance().getReadConfig().mFontEnFamily);
            Activity_BookBrowser_TXT reader = BookBrowserTxtTest.open(shelfBook()).get();
            List<Typeface> faces = new ArrayList<>();
            View view = reader.pageTurnView.getPageView();
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                    faces.add(paint.getTypeface());
                }
            });
            Typeface times = TypefaceManager.getInstance().getTypeFace("times new roman", 0);
            assertNotNull(times);
            assertTrue(faces.contains(times));
            save(reader, "fonts-reader");
        } finally {
            new ConfigChanger().setFontStyle(kept, 1);
        }
    }

    /** A book of the shelf, as the shelf opens it. */
    private static String shelfBook() throws Exception {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "Fonts Trial.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("Chapter 1 The Type\nThe quick brown fox jumps over the lazy dog.\n".getBytes());
        }
        return file.getAbsolutePath();
    }

    private static void save(android.app.Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
