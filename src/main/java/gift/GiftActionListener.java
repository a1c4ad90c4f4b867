/*
 * Declares one callback, doAction, with no arguments and no result.
 */
package gift;

public interface GiftActionListener {
	void doAction();
}
