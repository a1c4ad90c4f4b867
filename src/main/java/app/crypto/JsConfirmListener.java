/*
 * Dialog click listener that confirms the stored WebView JavaScript result whichever button is
 * clicked.
 */
package app.crypto;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsConfirmListener implements DialogInterface.OnClickListener {

    public final JsResult result;

    public JsConfirmListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.result.confirm();
    }
}
