package com.torbedor.iReader.nativeBookStore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.account.Login.ui.LoginDialogActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test support for the store tests: opening a store page, waiting, and what a screen shows. */
public final class StoreScreens {

    /** Starts the server stand-in; HostOverride reads its address once per sandbox. */
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    /**
     * Starts the app from its launcher activity and builds the HomeActivity it hands on to. The sign-in
     * prompts that a top-up on an account with no sign-in opens (PayManager.checkBindingThen, one for each
     * home screen an earlier test left open) are passed over.
     */
    public static HomeActivity home() throws Exception {
        newEventBus();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        return started(HomeActivity.class);
    }

    /**
     * A start is a new process, with a new event bus that only the application has joined. The sandbox keeps
     * the bus of earlier tests: their screens, never closed, stay subscribed (each home screen posts more
     * events on a payment's result, and the main looper was slowed for a minute in whole runs), and Robolectric
     * drops the main looper's queued messages when a test ends, so a main-thread poster that had one queued
     * waited for it for good and handed no event posted from a background thread (a payment's result) on.
     */
    public static void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(RuntimeEnvironment.getApplication());
    }

    private static Intent peek() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The activity that the app asked to start last, built and shown. */
    public static Activity opened() throws Exception {
        waitFor(() -> {
            while (peek() != null && LoginDialogActivity.class.getName().equals(peek().getComponent().getClassName())) {
                next(); // a top-up's sign-in prompt, as home() passes over
            }
            return peek() != null;
        });
        Intent intent = next();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The next activity of this class that the app asked to start (others it started are passed over), built and shown. */
    public static <T extends Activity> T started(Class<T> type) throws Exception {
        waitFor(() -> {
            Intent i;
            while ((i = peek()) != null && !type.getName().equals(i.getComponent().getClassName())) {
                next();
            }
            return i != null;
        });
        return Robolectric.buildActivity(type, next()).setup().get();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Runs the main looper (and the clock) in small steps while background threads answer, until the
     * condition holds; gives up after 60 s, which a busy machine still keeps within.
     */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        long deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts that the shown views of a tree hold. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView with this text. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or its nearest clickable parent, as a user's tap would land. */
    public static void tap(View view) {
        assertNotNull(view);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Where the view is drawn in its window. */
    public static Rect at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    /** The views are shown, each with room of its own: none overlaps another. */
    public static void assertApart(View... views) {
        for (int i = 0; i < views.length; i++) {
            assertTrue(views[i] + " not shown", views[i].isShown() && !at(views[i]).isEmpty());
            for (int j = 0; j < i; j++) {
                assertFalse(views[i] + " at " + at(views[i]) + " overlaps " + views[j] + " at " + at(views[j]),
                        Rect.intersects(at(views[i]), at(views[j])));
            }
        }
    }

    /** Draws the window that holds the view (under NATIVE graphics) into target/screens/NAME.png, to look at. */
    public static void savePng(View view, String name) throws Exception {
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Loads the account as the start does (APP.initServices) and waits until the start's registration
     * of the device has answered, so a test that then signs out isn't signed back in by it.
     */
    public static void startAccount() {
        APP.initServices();
        try {
            waitFor(() -> app.account.AccountRegistrar.lastRequestTime == 0 || APP.accountReady);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private StoreScreens() {
    }
}
