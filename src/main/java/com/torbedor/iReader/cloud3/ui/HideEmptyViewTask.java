/*
 * Hides the exclude tab's empty view on the main thread when LoadTabTask starts re-querying that
 * tab, unless the activity is finishing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

class HideEmptyViewTask implements Runnable {
    private final LoadTabTask owner;

    HideEmptyViewTask(final LoadTabTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (owner.activity.isFinishing())
            return;
        owner.activity.excludeEmptyView.setVisibility(View.GONE);
    }
}
