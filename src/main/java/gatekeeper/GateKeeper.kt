/*
 * Pairs a named flag with its boolean value; equality compares both.
 */
package gatekeeper

data class GateKeeper(val name : String, val value : Boolean)
