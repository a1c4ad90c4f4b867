package com.torbedor.iReader.nativeBookStore.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

/** The store's categories tab: the catalogue's categories, and a picked category's books. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CategoryHomeFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The view of the category home that the store's pager holds, or null. */
    static View categoryHome(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            View found = f instanceof CategoryHomeFragment && f.getView() != null ? f.getView() : categoryHome(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The category cards of the category home, and what each draws: its name and its first books' names. */
    static Map<String, View> cards(HomeActivity home) {
        Map<String, View> cards = new LinkedHashMap<>();
        View page = categoryHome(home.getSupportFragmentManager());
        collect(page, cards);
        return cards;
    }

    private static void collect(View view, Map<String, View> cards) {
        if (view instanceof CategoryItemView && view.getWidth() > 0 && view.getHeight() > 0) {
            StringBuilder sb = new StringBuilder();
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                    sb.append(text, start, end).append('\n');
                }
            });
            cards.put(sb.toString(), view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }

    @Test
    public void categoriesTabListsCategoriesAndAPickedOneListsItsBooks() throws Exception {
        HomeActivity home = home();
        waitFor(() -> find(home.getWindow().getDecorView(), "Categories") != null);
        tap(find(home.getWindow().getDecorView(), "Categories"));
        String mystery = "Mystery\nThe Clockmaker's Alibi\n\n\n";
        waitFor(() -> cards(home).containsKey(mystery));
        Set<String> shown = cards(home).keySet();
        assertTrue(shown.toString(), shown.contains("Fantasy\nThe Lantern Road\n\n\n"));
        assertTrue(shown.toString(), shown.contains("Romance\nLetters to Juniper Lane\n\n\n"));

        tap(cards(home).get(mystery));
        Activity detail = opened();
        waitFor(() -> texts(detail).contains("The Clockmaker's Alibi"));
        assertFalse(texts(detail).toString(), texts(detail).contains("The Lantern Road"));
    }
}
