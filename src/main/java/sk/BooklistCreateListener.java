/*
 * Callback pair through which BooklistCreateDialog reports a rejected or a completed creation.
 */
package sk;

public interface BooklistCreateListener {

    public void onCreateRejected();

    public void onCreated(int bookId);
}
