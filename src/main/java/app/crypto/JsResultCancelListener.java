/*
 * Dialog click listener that cancels the held JavaScript dialog result, whichever button was
 * pressed, so the page sees the dialog as cancelled.
 */
package app.crypto;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultCancelListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultCancelListener(JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
