package ads

/**
 * Declares no members; used only as a named singleton.
 */
object AdHolder
