/*
 * Declares an interface with one no-argument method returning a boolean.
 */
package app.log;

public interface ProgressIndicator {
	public boolean isReady();
}
