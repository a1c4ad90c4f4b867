package com.torbedor.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The app's start as Android runs it: the Application from the manifest, the launcher activity,
 * then what it starts. Each screen is saved as a PNG under target/screens. Run alone, this is the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen
public class AppStartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void startsFromWelcomeToHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IreaderApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        assertSame(welcome.get(), APP.getCurrActivity());
        shadowOf(Looper.getMainLooper()).idle();
        save(welcome.get(), "1-welcome");
        Intent next = nextStarted(welcome.get());
        System.out.println("WelcomeActivity started " + next.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        List<List<String>> seen = new ArrayList<>(); // the screen's data has come in once what it shows stays the same for a while
        StoreScreens.waitFor(() -> seen.add(StoreScreens.texts(home)) && Account.getInstance().hasAccount() && seen.size() > 20
                && !seen.get(seen.size() - 1).isEmpty() && seen.subList(seen.size() - 20, seen.size()).stream().distinct().count() == 1);
        assertSame(home, APP.getCurrActivity());
        save(home, "2-home");
        System.out.println("HomeActivity shows " + home.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /** The start registers this device's account with the server and then initialises the ad SDK. */
    @Test
    public void startRegistersTheDeviceAccountAndInitialisesAds() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        StoreScreens.waitFor(() -> Account.getInstance().hasAccount());
        String user = Account.getInstance().getUserName();
        assertFalse(user.isEmpty());
        assertFalse("guest".equals(user));
        StoreScreens.waitFor(ads.AdPool.INSTANCE::isInitialized);
    }

    @Test
    public void secondLaunchIsNoLongerANewUser() throws Exception {
        SPHelper.getInstance().setString("iReader_version", "");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertTrue(APP.isNewUser);
        // The home screen records the version the user has run.
        Robolectric.buildActivity(HomeActivity.class, nextStarted(first)).setup();
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        assertFalse(APP.isNewUser);
    }

    /** An upgrade from a version that kept its data in the storage's StoryLite folder: the start moves it, and a book imported there keeps its text. */
    @Test
    public void upgradeStartMovesAnImportedBookWithItsText() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage, found afresh as by a new process
        String card = SDCARD.sdcardDir, root = PATH.rootPath;
        SDCARD.mountState = -1;
        SDCARD.sdcardDir = PATH.rootPath = null;
        SPHelper sp = SPHelper.getInstance();
        String version = sp.getString("iReader_version", "");
        boolean migrated = sp.getBoolean("has_migrated_data", false);
        List<BookItem> books = new ArrayList<>(); // the move rewrites every stored book: they are put back after
        for (BookItem b : DBAdapter.queryALLBook()) books.add(DBAdapter.getInstance().queryBook(b.mID));
        File txt = new File(PATH.getExternalStoryLiteDir(), "books/Harbour Lights.txt");
        File moved = new File(PATH.getLocalBooksDir(), txt.getName());
        String text = "Chapter 1\nThe lamps came on over the water.\n";
        try {
            txt.getParentFile().mkdirs();
            Files.write(txt.toPath(), text.getBytes("UTF-8"));
            DBAdapter.getInstance().insertBook(new BookItem(txt.getPath()));
            sp.setString("iReader_version", "8.5.0"); // what the earlier version left: its version, no move yet
            sp.setBoolean("has_migrated_data", false);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            nextStarted(Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get());
            assertTrue(sp.getBoolean("has_migrated_data", false));
            assertNotNull(DBAdapter.getInstance().queryBook(moved.getPath()));
            StoreScreens.waitFor(() -> moved.length() > 0); // copied in the background
            assertEquals(text, new String(Files.readAllBytes(moved.toPath()), "UTF-8"));
        } finally {
            DBAdapter.getInstance().deleteBook(moved.getPath());
            for (BookItem b : books) DBAdapter.getInstance().updateBook(b);
            sp.setString("iReader_version", version);
            sp.setBoolean("has_migrated_data", migrated);
            SDCARD.mountState = -1;
            SDCARD.sdcardDir = card;
            PATH.rootPath = root;
        }
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (long end = System.nanoTime() + 60_000_000_000L; next == null && System.nanoTime() < end; ) {
            // launchHome runs on the app's init thread and reports back to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", next);
        return next;
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
