/*
 * Turns message log lines, received through a Printer registered via LooperPrinterUtils, into
 * begin and end events for LooperObserver instances. init installs the printer once. Each line
 * starting with '>' or '<' goes to dispatch, which notifies mainReader first on begin and last on
 * end, with the shared readers set handled in between.
 */
package trace;

import android.text.TextUtils;
import android.util.Printer;

import com.bytedance.apm.common.utility.LooperPrinterUtils;

import java.util.concurrent.CopyOnWriteArraySet;

import observer.LooperObserver;

public class LooperDispatcher {

    /**
     * Copy-on-write lets observers be added or removed while dispatch iterates, without a
     * ConcurrentModificationException.
     */
    public static final CopyOnWriteArraySet<LooperObserver> readers = new CopyOnWriteArraySet<>();

    public static LooperObserver mainReader;

    public static volatile boolean initialized = false;
    public static Printer printer;


    public static void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        printer = new Printer() {
            @Override
            public void println(String x) {
                // Guards the charAt(0) checks below against null or empty lines.
                if (TextUtils.isEmpty(x)) {
                    return;
                }

                //'>' 表示消息开始分发，'<' 表示消息分发结束
                if (x.charAt(0) == '>') {
                    dispatch(true, x);

                } else if (x.charAt(0) == '<') {
                    dispatch(false, x);
                }
            }
        };
        LooperPrinterUtils.init();
        LooperPrinterUtils.addMessageLogging(printer);
    }
 
    /**
     * isStart is true for a '>' line and false for a '<' line; s reaches only begin callbacks.
     */
    public static void dispatch(boolean isStart, String s) {

        // Beginning mainReader here and ending it after the loop makes its interval enclose every
        // reader's.
        if (isStart && mainReader != null && mainReader.isValid())
            mainReader.dispatchBegin(s);

        for (LooperObserver reader : readers) {
            if (reader.isValid()) {
                if (isStart) {
                    // The isDispatching checks skip a begin while a reader is already dispatching
                    // and send an end only while it is.
                    if (!reader.isDispatching)
                        reader.dispatchBegin(s);
                } else {
                    if (reader.isDispatching)
                        reader.dispatchEnd();
                }
            } else if (!isStart && reader.isDispatching) {
                // A reader that turned invalid after its begin still gets its end, so the message
                // is closed.
                reader.dispatchEnd();
            }
        }

        if (!isStart && mainReader != null && mainReader.isValid())
            mainReader.dispatchEnd();
    }


}
