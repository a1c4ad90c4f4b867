/*
 * Empty final class: no fields, no methods, no behaviour of its own.
 */
package client;

public final class ClientRequest {
}
