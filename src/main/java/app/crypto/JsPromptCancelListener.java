/*
 * Dialog button listener that cancels the held JsPromptResult on any click, whichever button or
 * dialog fired it, so the WebView prompt is answered as cancelled.
 */
package app.crypto;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class JsPromptCancelListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;

    public JsPromptCancelListener(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.result.cancel();
    }
}
