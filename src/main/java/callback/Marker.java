/*
 * Empty interface with no methods, usable only as a type tag.
 */
package callback;

public abstract interface Marker
{
}
