package com.torbedor.iReader.nativeBookStore.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** A book's comments, from its detail page: another reader's comment is listed, and a like on it is kept by the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetailCommentFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ireader.server") + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The first shown view with this id under a tree. */
    static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A comment written on the comments page, under several top comments, is among the page's rows at once.
     * The comment box asks for a session token, which no sign-in gives here: the write box opens as the page
     * opens it when started from the reader's last page.
     */
    @Test
    public void postedCommentShowsAmongThePagesRowsAtOnce() throws Exception {
        for (String words : new String[] {"Ink on the envelope", "A stamp from Lisbon", "The reply came late"}) {
            get("/store/comment/add?topic_id=11002&usr=reader_c&content=" + URLEncoder.encode(words, "UTF-8"));
        }
        HomeActivity store = home();
        waitFor(() -> texts(store).contains("Letters to Juniper Lane"));
        tap(find(store.getWindow().getDecorView(), "Letters to Juniper Lane"));
        Activity detail = opened();
        waitFor(() -> texts(detail).contains(detail.getString(R.string.book_detail_all_comment)));
        Util.resetLastClickTime();
        tap(find(detail.getWindow().getDecorView(), detail.getString(R.string.book_detail_all_comment)));
        waitFor(() -> shown(detail.getWindow().getDecorView(), R.id.book_detail_comment_list) != null
                && ((android.widget.ListView) shown(detail.getWindow().getDecorView(), R.id.book_detail_comment_list)).getCount() > 4);
        android.widget.ListView list = (android.widget.ListView) shown(detail.getWindow().getDecorView(), R.id.book_detail_comment_list);
        ((commentlist.CommentListAdapter) list.getAdapter()).presenter.showCommentWindow();
        waitFor(() -> shown(detail.getWindow().getDecorView(), R.id.comment_edittext) != null);
        ((TextView) shown(detail.getWindow().getDecorView(), R.id.comment_edittext)).setText("Juniper's letters made me cry");
        tap(shown(detail.getWindow().getDecorView(), R.id.comment_add));
        waitFor(() -> texts(list).contains("Juniper's letters made me cry"));
        assertTrue(texts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).contains(detail.getString(R.string.book_comment_send_succ)));
    }

    @Test
    public void detailsCommentsOpenListAndKeepALike() throws Exception {
        String text = "The lamps in chapter two " + System.nanoTime() % 1000;
        get("/store/comment/add?topic_id=11002&usr=reader_b&content=" + URLEncoder.encode(text, "UTF-8"));

        HomeActivity store = home();
        waitFor(() -> texts(store).contains("Letters to Juniper Lane"));
        tap(find(store.getWindow().getDecorView(), "Letters to Juniper Lane"));
        Activity detail = opened();
        // a top-level comment (parent_id 0) doesn't keep the detail from loading
        waitFor(() -> texts(detail).contains(text));
        Util.resetLastClickTime();
        tap(find(detail.getWindow().getDecorView(), detail.getString(R.string.book_detail_all_comment)));
        waitFor(() -> shown(detail.getWindow().getDecorView(), R.id.detail_comment_root_layout) != null
                && texts(shown(detail.getWindow().getDecorView(), R.id.detail_comment_root_layout)).contains(text));
        View comments = shown(detail.getWindow().getDecorView(), R.id.detail_comment_root_layout);
        assertTrue(texts(comments).contains(detail.getString(R.string.booklist_detail_input_comment)));

        View like = shown(comments, R.id.comment_agreeview);
        TextView count = (TextView) ((View) like.getParent()).findViewById(R.id.comment_zan);
        assertEquals("0", count.getText().toString());
        Util.resetLastClickTime();
        tap(like);
        assertEquals("1", count.getText().toString());
        waitFor(() -> {
            try {
                return get("/store/comment/list?topic_id=11002&page=1&size=10").contains("\"agree\":1");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
