/*
 * Callback that receives a view and the float scale applied to it.
 */
package listener;

import android.view.View;

public interface ZoomListener {


    void onZoom(View view, float scale);


}
