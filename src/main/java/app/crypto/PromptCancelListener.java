/*
 * Cancelling the dialog cancels the held JsPromptResult, so the page's JavaScript prompt completes
 * as cancelled instead of waiting.
 */
package app.crypto;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

public final class PromptCancelListener implements DialogInterface.OnCancelListener {
    public final JsPromptResult result;

    public PromptCancelListener(JsPromptResult result) {
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.result.cancel();
    }
}
