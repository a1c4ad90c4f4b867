/*
 * Empty base type that ContentItem and ItemType extend directly.
 */
package pk;

public class BaseItem {
}
