/*
 * Callback interface that hands a View and an Aliquot to onViewAttached.
 */
package callback;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;

public abstract interface AliquotListener
{
  public abstract void onViewAttached(View view, Aliquot aliquot);
}
