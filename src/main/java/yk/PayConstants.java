/*
 * A final class that declares no fields, methods or constructors.
 */
package yk;

public final class PayConstants {
}
