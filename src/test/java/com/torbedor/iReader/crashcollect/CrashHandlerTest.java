package com.torbedor.iReader.crashcollect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import crashlog.CrashLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The crash handler the app installs at start: an uncaught exception is written to a crash log. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CrashHandlerTest {

    private static List<String> crashes() throws Exception {
        List<String> texts = new ArrayList<>();
        File[] files = new File(CrashLogger.logDir).listFiles((d, name) -> name.startsWith("crash_"));
        for (int i = 0; files != null && i < files.length; i++) {
            texts.add(new String(Files.readAllBytes(files[i].toPath())));
        }
        return texts;
    }

    private static void crashOnThread(RuntimeException e) throws InterruptedException {
        Thread t = new Thread(() -> {
            throw e;
        });
        t.start();
        t.join();
    }

    @Test
    public void uncaughtExceptionIsWritten() throws Exception {
        crashOnThread(new IllegalStateException("shelf sync broke"));
        assertTrue(crashes().stream().anyMatch(t -> t.contains("IllegalStateException: shelf sync broke")));
    }

    @Test
    public void playServicesResultsErrorIsSwallowed() throws Exception {
        IllegalStateException e = new IllegalStateException("Results have already been set");
        e.setStackTrace(new StackTraceElement[] {
                new StackTraceElement("com.google.android.gms.tasks.TaskCompletionSource", "setResult", "T.java", 1)});
        crashOnThread(e);
        assertFalse(crashes().stream().anyMatch(t -> t.contains("Results have already been set")));
    }
}
