package com.torbedor.iReader.fileDownload.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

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
    public void fontsOpenFromThePluginPage() throws Exception {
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
    }
}
