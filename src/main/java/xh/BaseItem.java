/*
 * Empty base class that gives the item beans in this package a common type.
 */
package xh;

public class BaseItem {
}
