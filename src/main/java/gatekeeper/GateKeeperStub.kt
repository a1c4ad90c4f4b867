/*
 * Declares an empty class with no fields or methods.
 */
package gatekeeper

class GateKeeperStub {
}
