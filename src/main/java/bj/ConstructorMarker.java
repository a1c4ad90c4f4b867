package bj;

/**
 * Marker type used for synthetic constructor access.
 */
public final class ConstructorMarker {
}
