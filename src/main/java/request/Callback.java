/*
 * Empty marker type that the result runnables cast to Reporter.Listener.
 */
package request;

public interface Callback {
}
