/*
 * An empty class that declares nothing beyond what Object provides.
 */
package app.crypto;

public class PlaceholderType {
}
