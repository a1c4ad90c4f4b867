/*
 * Declares an interface with no members, so it adds only a type.
 */
package app.deviceid;

public interface DeviceIdMarker {

}
