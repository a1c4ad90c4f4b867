/*
 * Interface for objects closed through a single no-argument dismiss call.
 */
package app.account2;

public interface Dismissable {

	public void dismiss();
}
