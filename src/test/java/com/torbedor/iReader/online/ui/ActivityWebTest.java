package com.torbedor.iReader.online.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.net.OnHttpEventListener;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowWebView;

import feedback.FeedbackService;
import stubserver.StubServer;
import vm.HttpChannel;

/** The web page the app opens in its own activity (About > feedback), on the page the server stand-in serves. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityWebTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** Robolectric's WebView fetches nothing: the page is fetched through the app's own HTTP channel. */
    public static String fetch(String url) throws InterruptedException {
        AtomicReference<Object> body = new AtomicReference<>();
        HttpChannel channel = new HttpChannel();
        channel.setListener((OnHttpEventListener) (client, what, msg) -> {
            if (what == 0 || what == 5) {
                body.set(what == 5 ? msg : "failed: " + msg);
            }
        });
        channel.getAsync(url);
        for (long end = System.nanoTime() + 60_000_000_000L; body.get() == null && System.nanoTime() < end; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return String.valueOf(body.get());
    }

    @Test
    public void aboutFeedbackOpensTheServedPageWithTheAppBridge() throws Exception {
        new FeedbackService().submitFeedback("Night mode is too bright", new java.util.ArrayList<>()).execute();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only the page this tap opens counts
        }
        ActivityAbout.getFeedbackItem(about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityWeb.class.getName(), intent.getComponent().getClassName());

        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, intent).setup().get();
        ShadowWebView view = shadowOf(web.getMainWebView());
        assertTrue(view.getLastLoadedUrl(), view.getLastLoadedUrl().startsWith(intent.getStringExtra("url")));
        assertTrue(web.getMainWebView().getSettings().getJavaScriptEnabled());
        Object bridge = view.getJavascriptInterface("TorbeDorJS");
        assertTrue(String.valueOf(bridge), bridge instanceof JavascriptAction);

        // the page knows its user from the params the bridge hands it
        String html = fetch(view.getLastLoadedUrl() + "?" + ((JavascriptAction) bridge).getUserInfor());
        assertTrue(html, html.contains("<li>Night mode is too bright</li>"));
        // every bridge call the page makes is a method the app exposes to JavaScript
        Matcher calls = Pattern.compile("TorbeDorJS\\.(\\w+)\\(\\)").matcher(html);
        int count = 0;
        for (; calls.find(); count++) {
            assertNotNull(calls.group(1), bridge.getClass().getMethod(calls.group(1)).getAnnotation(JavascriptInterface.class));
        }
        assertEquals(2, count);
        // the page's Close button
        ((JavascriptAction) bridge).closeCurrOnlineActivity();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageAsksTheStatusOfAnAppListedWithoutAnIdAndIsAnswered() throws Exception {
        ActivityWeb web = openFeedbackPage();
        ShadowWebView view = shadowOf(web.getMainWebView());
        JavascriptAction bridge = (JavascriptAction) view.getJavascriptInterface("TorbeDorJS");

        // the page lists the app by its package name alone
        bridge.do_command("{\"Action\":\"UseApp\",\"Data\":{\"AppAction\":\"CheckAppStatus\","
                + "\"Callback\":\"onAppStatus\",\"AppList\":[{\"PackageName\":\"com.torbedor.read\"}]}}");
        shadowOf(Looper.getMainLooper()).idle();
        String called = view.getLastLoadedUrl();
        assertTrue(called, called.startsWith("javascript:onAppStatus('") && called.endsWith("')"));
        String reply = (String) new JSONTokener("\"" + called.substring(24, called.length() - 2) + "\"").nextValue();
        JSONObject app = new JSONObject(reply).getJSONArray("result").getJSONObject(0);
        assertEquals("com.torbedor.read", app.getString("PackageName"));
        assertEquals(300, app.getInt("Status")); // installed
    }

    @Test
    public void pageAddsABookWithoutAnIdToTheShelf() throws Exception {
        ActivityWeb web = openFeedbackPage();
        JavascriptAction bridge = (JavascriptAction) shadowOf(web.getMainWebView()).getJavascriptInterface("TorbeDorJS");

        // the page names the book and its cover, but has no store id for it
        assertTrue(bridge.addToShelf("{\"bookName\":\"Garden Notes " + System.nanoTime() + "\",\"bookPic\":\"\"}"));
    }

    @Test
    public void pageScrollsToTheTopFromItsBridgeThread() throws Exception {
        ShadowWebView view = shadowOf(openFeedbackPage().getMainWebView());
        JavascriptAction bridge = (JavascriptAction) view.getJavascriptInterface("TorbeDorJS");
        String shown = view.getLastLoadedUrl();

        onBridgeThread(bridge::do_top);
        assertEquals("the web view was touched off the main thread", shown, view.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:scroll(0, 0)", view.getLastLoadedUrl());
    }

    @Test
    public void pageOpensALinkInItsOwnViewFromItsBridgeThread() throws Exception {
        ActivityWeb web = openFeedbackPage();
        ShadowWebView view = shadowOf(web.getMainWebView());
        JavascriptAction bridge = (JavascriptAction) view.getJavascriptInterface("TorbeDorJS");
        String shown = view.getLastLoadedUrl();
        String link = web.getIntent().getStringExtra("url") + "#more";

        onBridgeThread(() -> bridge.goOnline("{\"WindowType\":1,\"Data\":{\"ActionURL\":\"" + link + "\"}}"));
        assertEquals("the web view was touched off the main thread", shown, view.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getLastLoadedUrl(), view.getLastLoadedUrl().startsWith(link));
    }

    /** WebView calls a page's bridge methods on a thread of its own, not on the main thread. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
    }

    /** About > feedback, tapped as a user does; the web page is built from the intent the tap started. */
    private static ActivityWeb openFeedbackPage() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only the page this tap opens counts
        }
        ActivityAbout.getFeedbackItem(about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityWeb.class, intent).setup().get();
    }
}
