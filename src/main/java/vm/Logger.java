/*
 * Logging hook that takes a tag and a message, with separate debug and error levels.
 */
package vm;

public interface Logger {

	public void debug(String tag, String msg);

	public void error(String tag, String msg);

}
