/*
 * Empty marker interface; it declares nothing for implementers to provide.
 */
package this_;

public interface Marker {
}
