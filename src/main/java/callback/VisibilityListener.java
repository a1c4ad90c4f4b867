/*
 * Callback that receives a View and a boolean through onVisibilityChanged.
 */
package callback;

import android.view.View;

public interface VisibilityListener
{
  public abstract void onVisibilityChanged(View view, boolean visible);
}
