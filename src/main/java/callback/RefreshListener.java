/*
 * Callback interface whose two methods, onRefresh and onUpdate, each take three ints.
 */
package callback;

public abstract interface RefreshListener
{
  public abstract void onRefresh(int first, int second, int third);

  public abstract void onUpdate(int first, int second, int third);
}
