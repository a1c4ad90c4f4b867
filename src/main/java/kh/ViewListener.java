/*
 * Receives a View through onView, with the same method shape as ViewHandler.
 */
package kh;

import android.view.View;

public interface ViewListener {
    public void onView(View view);
}
