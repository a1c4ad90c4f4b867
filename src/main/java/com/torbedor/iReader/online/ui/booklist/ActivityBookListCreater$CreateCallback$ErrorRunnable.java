/*
 * Runs on the main thread after a failed create request and sends the failure either to a toast or
 * to the caller's listener.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class ActivityBookListCreater$CreateCallback$ErrorRunnable implements Runnable
{
    public final ActivityBookListCreater$CreateCallback callback;
    public final int code;
    public final String message;

    public ActivityBookListCreater$CreateCallback$ErrorRunnable(final ActivityBookListCreater$CreateCallback callback, final int code, final String message)
    {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run()
    {
        // A code of 0 whose message equals the network-error tip string is only toasted, so the
        // listener never sees that case; every other failure goes to the listener when one was
        // given.
        if (code == 0 && APP.getString(R.string.tip_net_error).equals(message))
        {
            APP.showToast(message);
        } else
        {
            if (callback.listener != null)
            {
                callback.listener.onError(code, message);
            }
        }
    }
}
