/*
 * Callback that receives an integer event code with an untyped parameter.
 */
package vm;

public interface EventCallback {

   public void onEvent(int event, Object param);
}
