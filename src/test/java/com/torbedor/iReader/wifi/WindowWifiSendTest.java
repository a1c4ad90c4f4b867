package com.torbedor.iReader.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.ShelfScreens;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.window.WindowUtil;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import transfer.WifiTransferManager;

/** The shelf's add button: Wi-Fi transfer (a page served on the phone's address takes a book file) and the phone's files. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WindowWifiSendTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCARD.checkMounted(false);
        new File(PATH.getWifiBookDir()).mkdirs();
    }

    @After
    public void stopTransfer() throws Exception {
        if (WifiTransferManager.getInstance().server != null) {
            WifiTransferManager.getInstance().server.stop();
        }
        SDCARD.mountState = -1;
        SDCARD.sdcardDir = null;
    }

    @Test
    public void bookSentThroughTheServedPageLandsOnTheShelf() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        HomeActivity home = ShelfScreens.start().setup().get(); // from the launcher, on the open shelf
        ShelfScreens.shelfTab(home);

        choose(home, IMenu.ALIQUOT_ADD_BOOK_WIFI);
        WindowWifiSend window = (WindowWifiSend) home.getWindowControl().getWindow(WindowUtil.ID_WINDOW_WIFI_SEND);
        assertEquals("http://127.0.0.1:10123", window.httpIpView.getText().toString());

        String[] served = new String[1]; // the server answers once its thread has bound the port
        StoreScreens.waitFor(() -> {
            try {
                served[0] = read(new URL(window.httpIpView.getText() + "/").openConnection().getInputStream());
                return true;
            } catch (Exception notYet) {
                return false;
            }
        });
        String page = served[0];
        assertTrue(page, page.contains("action=addBook") && page.contains("name=\"Upload\""));
        byte[] text = "Chapter 1\nLights over the harbor.\n".getBytes(StandardCharsets.UTF_8);
        for (String name : new String[] {"Harbor Lights", "Quay Songs"}) {
            HttpURLConnection post = upload(window.httpIpView.getText() + "/?action=addBook", name + ".txt", text);
            assertEquals(200, post.getResponseCode());
            assertTrue(read(post.getInputStream()).contains("\"code\":0"));

            File sent = new File(PATH.getWifiBookDir(), name + ".txt");
            // The open shelf shows the book as it arrives, with no tab switched.
            for (long end = System.nanoTime() + 60_000_000_000L; !ShelfScreens.shown(ShelfScreens.shelf(home)).contains(sent.getPath())
                    && System.nanoTime() < end; ) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertTrue(ShelfScreens.shown(ShelfScreens.shelf(home)).toString(), ShelfScreens.shown(ShelfScreens.shelf(home)).contains(sent.getPath()));
            BookItem book = DBAdapter.getInstance().queryBook(sent.getPath());
            assertEquals(name, book.mName);
            assertEquals(new String(text, StandardCharsets.UTF_8), new String(Files.readAllBytes(sent.toPath()), StandardCharsets.UTF_8));
            assertTrue(find(ShadowToast.getLatestToast().getView(), name) != null);
        }
    }

    /** A send that breaks off (the browser closed mid-way) is refused and leaves no part of the file in the books' folder. */
    @Test
    public void sendBrokenOffLeavesNoPartOfTheFile() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        HomeActivity home = ShelfScreens.start().setup().get();
        ShelfScreens.shelfTab(home);
        choose(home, IMenu.ALIQUOT_ADD_BOOK_WIFI);
        String b = "----wifitransfer";
        String head = "--" + b + "\r\nContent-Disposition: form-data; name=\"Filename\"\r\n\r\nCut.txt\r\n--" + b
                + "\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"Cut.txt\"\r\nContent-Type: text/plain\r\n\r\n";
        String tail = "\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"Upload\"\r\n\r\nSubmit Query\r\n--" + b + "--\r\n";
        String reply = null;
        for (long end = System.nanoTime() + 60_000_000_000L; reply == null && System.nanoTime() < end; Thread.sleep(50)) {
            try (Socket socket = new Socket("127.0.0.1", WifiTransferManager.PORT)) {
                // 1000 bytes announced, 10 sent, then the sender is gone
                socket.getOutputStream().write(("POST /?action=addBook HTTP/1.1\r\nContent-Type: multipart/form-data; boundary=" + b
                        + "\r\nContent-Length: " + (head.length() + 1000 + tail.length()) + "\r\n\r\n" + head + "Chapter 1\n").getBytes(StandardCharsets.UTF_8));
                socket.shutdownOutput();
                reply = read(socket.getInputStream());
            } catch (ConnectException notYet) {
                // the server's thread has not bound the port yet
            }
        }
        assertTrue(reply, reply.startsWith("HTTP/1.1 500") && reply.contains("\"code\":1"));
        assertFalse(new File(PATH.getWifiBookDir(), "Cut.txt.tmp").exists());
    }

    @Test
    public void withoutWifiTheWindowClosesAndOffersWifiSettings() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        HomeActivity home = openHome();
        choose(home, IMenu.ALIQUOT_ADD_BOOK_WIFI);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, home.getWindowControl().getWindow(WindowUtil.ID_WINDOW_WIFI_SEND));
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Settings") != null);
    }

    @Test
    public void localBookEntryOpensThePhonesFiles() {
        HomeActivity home = openHome();
        choose(home, IMenu.ALIQUOT_ADD_BOOK_LOCAL);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLocalBook.class.getName(), next.getComponent().getClassName());
    }

    /** A tap on the shelf's add button, then on the entry of the menu it lists. */
    private static void choose(HomeActivity home, int entry) {
        home.findViewById(R.id.bookshelf_head_add_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        View item = findEntry(menu.getWindow().getDecorView(), entry);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The form the served page posts: the file's name, the file, and the page's submit button. */
    private static HttpURLConnection upload(String url, String name, byte[] data) throws Exception {
        String b = "----wifitransfer";
        String head = "--" + b + "\r\nContent-Disposition: form-data; name=\"Filename\"\r\n\r\n" + name + "\r\n--" + b
                + "\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"" + name
                + "\"\r\nContent-Type: text/plain\r\n\r\n";
        String tail = "\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"Upload\"\r\n\r\nSubmit Query\r\n--" + b + "--\r\n";
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream out = post.getOutputStream()) {
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.write(tail.getBytes(StandardCharsets.UTF_8));
        }
        return post;
    }

    private static String read(java.io.InputStream in) {
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private static View findEntry(View v, int id) {
        if (v.getTag() instanceof Aliquot && ((Aliquot) v.getTag()).mAliquotId == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findEntry(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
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
}
