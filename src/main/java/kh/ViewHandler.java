/*
 * Single-method callback that receives a View through onView.
 */
package kh;

import android.view.View;

public interface ViewHandler {
    void onView(View view);
}
