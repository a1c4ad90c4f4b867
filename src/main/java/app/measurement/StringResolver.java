/*
 * Single-method callback that maps a string and a token to a resulting string.
 */
package app.measurement;

public interface StringResolver {
  String resolve(String string, String token);
}
