package com.torbedor.iReader.fileDownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.torbedor.iReader.fileDownload.apk.ApkReceiver;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import install.InstallNotifier;
import stubserver.StubServer;

/** Android's package broadcasts reach the receiver that the manifest registers for them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApkReceiverTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /**
     * Delivers a package broadcast as Android does: to the receivers that the manifest's filters
     * (with their "package" data scheme) resolve. Robolectric registers manifest receivers by their
     * actions alone, which no "package:" intent matches, so the delivery goes to the instance that it
     * registered for each receiver the manifest resolves.
     */
    private static void send(Application app, String action, String packageName) {
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        List<ResolveInfo> resolved = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, resolved.size());
        assertEquals(ApkReceiver.class.getName(), resolved.get(0).activityInfo.name);
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver.getClass().getName().equals(resolved.get(0).activityInfo.name)) {
                wrapper.broadcastReceiver.onReceive(app, intent);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** An app installed is relayed to the app's pages; its removal, not another's, forgets it. */
    @Test
    public void installedAppIsRelayedAndForgottenWhenRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        send(app, Intent.ACTION_PACKAGE_ADDED, "com.example.lanterngame");

        Intent relayed = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.torbedor.iReader.download.Install".equals(sent.getAction())) {
                relayed = sent;
            }
        }
        assertNotNull(relayed);
        assertEquals("com.example.lanterngame", relayed.getStringExtra("packageName"));
        assertEquals("com.example.lanterngame", InstallNotifier.lastPackageAdded);

        send(app, Intent.ACTION_PACKAGE_REMOVED, "com.example.otherapp");
        assertEquals("com.example.lanterngame", InstallNotifier.lastPackageAdded);
        send(app, Intent.ACTION_PACKAGE_REMOVED, "com.example.lanterngame");
        assertNull(InstallNotifier.lastPackageAdded);
    }
}
