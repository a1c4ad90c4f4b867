// Stand-in for ByteDance APM's looper printer hub (com.bytedance.apm.common.utility.LooperPrinterUtils).
// The APM SDK is not served by any registry; this one installs one printer on the main looper and
// hands each dispatch line to every printer added.
package com.bytedance.apm.common.utility;

import android.os.Looper;
import android.util.Printer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LooperPrinterUtils {
    private static final List<Printer> PRINTERS = new CopyOnWriteArrayList<>();
    private static boolean installed;

    private LooperPrinterUtils() {
    }

    public static synchronized void init() {
        if (installed) {
            return;
        }
        installed = true;
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String x) {
                for (Printer printer : PRINTERS) {
                    printer.println(x);
                }
            }
        });
    }

    public static void addMessageLogging(Printer printer) {
        if (printer != null && !PRINTERS.contains(printer)) {
            PRINTERS.add(printer);
        }
    }

    public static void removeMessageLogging(Printer printer) {
        PRINTERS.remove(printer);
    }
}
