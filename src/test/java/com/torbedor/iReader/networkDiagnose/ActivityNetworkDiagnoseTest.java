package com.torbedor.iReader.networkDiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torbedor.read.R;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

/** The network check: its DNS and HTTP tasks run against this machine's server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityNetworkDiagnoseTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @After
    public void backToServer() {
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    static ActivityNetworkDiagnose runCheck() throws InterruptedException {
        ActivityNetworkDiagnose page = Robolectric.buildActivity(ActivityNetworkDiagnose.class).setup().get();
        // the chain starts after the page's delay, then the tasks answer from other threads
        for (long end = System.nanoTime() + 60_000_000_000L; page.screenshotView.getVisibility() != View.VISIBLE && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, page.screenshotView.getVisibility());
        return page;
    }

    @Test
    public void serverAnsweringOkIsNormal() throws Exception {
        vm.HostOverride.server = System.getProperty("ireader.server");
        ActivityNetworkDiagnose page = runCheck();
        assertEquals(page.getString(R.string.diagnose_result_normal), page.resultTitleView.getText().toString());
        assertTrue(page.linkResultView.getText().toString().endsWith(page.getString(R.string.diagnose_normal)));
        assertTrue(page.cdnResultView.getText().toString().endsWith(page.getString(R.string.diagnose_normal)));
    }

    @Test
    public void unreachablePagesAreAbnormal() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        vm.HostOverride.server = "http://localhost:" + port;
        ActivityNetworkDiagnose page = runCheck();
        assertEquals(page.getString(R.string.diagnose_result_abnormal), page.resultTitleView.getText().toString());
        assertTrue(page.linkResultView.getText().toString().endsWith(page.getString(R.string.diagnose_abnormal)));
        // the host itself resolved, so only the page result turns red, without the domain hint
        assertEquals(View.GONE, page.linkErrorView.getVisibility());
    }
}
