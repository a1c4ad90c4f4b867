package uq

/**
 * Listener that a fee overlay holds for its owner.
 */
interface FeeOverlayListener
