package com.torbedor.iReader.online.ui;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static com.torbedor.iReader.online.ui.ActivityWebTest.fetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/**
 * The app's own web pages on the stand-in's campaign page: reached from the search page's activity word
 * and from a link opened into the app; the page's buttons call the app through its JavaScript bridge.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityOnlineTest {

    @BeforeClass
    public static void server() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static Intent started() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What a tap on each button of the page runs: its onclick, a call of the bridge with a text or nothing. */
    private static List<Runnable> buttons(String html, Object bridge) {
        List<Runnable> out = new ArrayList<>();
        Matcher call = Pattern.compile("onclick=\"TorbeDorJS\\.(\\w+)\\(('([^']*)')?\\)\"").matcher(html);
        while (call.find()) {
            String method = call.group(1);
            String arg = call.group(3);
            out.add(() -> {
                try {
                    if (arg == null) {
                        bridge.getClass().getMethod(method).invoke(bridge);
                    } else {
                        bridge.getClass().getMethod(method, String.class).invoke(bridge, arg);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(method, e);
                }
            });
        }
        return out;
    }

    @Test
    public void searchingTheActivityWordOpensItsPage() throws Exception {
        SearchFragmentActivity search = Robolectric.buildActivity(SearchFragmentActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SearchDefaultFragment page = (SearchDefaultFragment) search.getSupportFragmentManager()
                .findFragmentById(R.id.search_main_view__content_root_view);
        waitFor(() -> "Read for 10 minutes".contentEquals(page.searchEditText.getHint()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only the page this search opens counts
        }
        page.searchEditText.setText(page.searchEditText.getHint());
        page.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent intent = started();
        assertEquals(ActivityWeb.class.getName(), intent.getComponent().getClassName());
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, intent).setup().get();
        String url = shadowOf(web.getMainWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/event/page?campaign_id=501"));
        String html = fetch(url);
        assertTrue(html, html.contains("<h1>Read for 10 minutes</h1><p>0/10</p>"));
    }

    @Test
    public void linkOpensTheOnlinePageWhoseButtonsCallTheApp() throws Exception {
        HomeActivity home = StoreScreens.home();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only the page the link opens counts
        }
        String link = System.getProperty("ireader.server") + "/event/page?campaign_id=502";
        home.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Intent intent = started();
        assertEquals(ActivityOnline.class.getName(), intent.getComponent().getClassName());

        ActivityController<ActivityOnline> shown = Robolectric.buildActivity(ActivityOnline.class, intent).setup();
        ActivityOnline online = shown.get();
        ShadowWebView view = shadowOf(online.getWebView());
        assertTrue(view.getLastLoadedUrl(), view.getLastLoadedUrl().startsWith(link));
        List<Runnable> tap = buttons(fetch(view.getLastLoadedUrl()), view.getJavascriptInterface("TorbeDorJS"));
        assertEquals(3, tap.size());

        tap.get(0).run(); // Reward: a toast
        ShadowLooper.idleMainLooper();
        assertEquals("[Draw 50 coins when you finish]", StoreScreens.texts(ShadowToast.getLatestToast().getView()).toString());

        tap.get(1).run(); // Rules: the dictionary-style page, with its own back, forward, refresh and close
        Intent rules = started();
        assertEquals(ActivityDictOnline.class.getName(), rules.getComponent().getClassName());
        shown.pause();
        ActivityController<ActivityDictOnline> over = Robolectric.buildActivity(ActivityDictOnline.class, rules).setup();
        ActivityDictOnline dict = over.get();
        String rulesUrl = shadowOf(dict.webView).getLastLoadedUrl();
        assertTrue(fetch(rulesUrl), fetch(rulesUrl).contains("Read for 30 minutes to draw 50 coins."));
        dict.closeButton.performClick();
        assertTrue(dict.isFinishing());
        over.pause().stop().destroy();
        shown.resume();

        tap.get(2).run(); // Close
        assertTrue(online.isFinishing());
    }
}
