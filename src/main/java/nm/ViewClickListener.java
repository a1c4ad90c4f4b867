/*
 * Single callback that receives the View that was clicked.
 */
package nm;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
