/*
 * Runnable that broadcasts a fixed update action carrying the current process name, using the
 * context in shll_2.IReader_4; any exception, such as from a null context, is swallowed.
 */
package i;

import android.content.Context;
import android.content.Intent;

import com.bytedance.apm.common.utility.ToolUtils;

import reader.task.shll_2;

public class novel_2 implements Runnable {

  public novel_2(path_2 request) {
  }

  @Override
  public void run() {
    try {
      Intent intent = new Intent("com.ralnevan.setting.update.action");
      Context context = shll_2.IReader_4;
      intent.putExtra("PROCESS_NAME", ToolUtils.getCurrentProcessName());
      shll_2.IReader_4.sendBroadcast(intent);
    } catch (Exception ignore) {
    }
  }
}
