/*
 * Listens for a broadcast that names a process and calls the listener's onOtherProcess only when
 * that name differs from the current process. A missing name, an unknown current name or a match
 * ends handling silently, and any exception thrown during the check is swallowed.
 */
package cc.dd.dd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.apm.common.utility.ToolUtils;

import process.ProcessListener;

import reader.task.ApmContext;

public class ProcessNameReceiver extends BroadcastReceiver {

    public final ProcessListener reader;

    public ProcessNameReceiver(ProcessListener reader) {
        this.reader = reader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // An absent extra yields null, which TextUtils.isEmpty treats as empty.
            String processName = intent.getStringExtra("PROCESS_NAME");
            Context appContext = ApmContext.context;
            String currentProcessName = ToolUtils.getCurrentProcessName();
            if (TextUtils.isEmpty(processName)
                    || TextUtils.isEmpty(currentProcessName)
                    || processName.equals(currentProcessName)) {
                return;
            }
            reader.onOtherProcess();
        } catch (Exception e) {
        }
    }
}
