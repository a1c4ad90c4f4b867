/*
 * Callback pair for a click and a long click, each passing a view and two ints.
 */
package callback;

import android.view.View;

public abstract interface ItemClickListener
{
  public abstract void onItemClick(View view, int first, int second);

  public abstract void onItemLongClick(View view, int first, int second);
}
