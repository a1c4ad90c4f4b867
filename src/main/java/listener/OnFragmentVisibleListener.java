package listener;

/**
 * A parent of a FragmentFrameLayout that hears when the visible fragment stack changes.
 */
public interface OnFragmentVisibleListener {
    void onFragmentVisibleChanged();
}
