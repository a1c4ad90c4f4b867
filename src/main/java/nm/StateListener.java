/*
 * Callbacks that pass a show flag or a changed integer id.
 */
package nm;

public interface StateListener {
    void onShow(boolean show);

    void onChanged(int id);
}
