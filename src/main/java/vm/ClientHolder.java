/*
 * Abstract base exposing an HttpLogger and an IntProvider both as public fields and through
 * abstract getters.
 */
package vm;

public abstract class ClientHolder {
	public HttpLogger logger;

	public IntProvider intProvider;

	public abstract HttpLogger getLogger();

	public abstract IntProvider getIntProvider();

}
