package cpu;

/**
 * Marker interface without members.
 */
public interface Marker {

}
