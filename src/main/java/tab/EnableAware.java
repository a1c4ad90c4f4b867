package tab;

/** The home screen's state as seen by the tab helpers: whether it is enabled, and its shelf tab. */
public interface EnableAware {
    boolean isEnabled();

    void setEnabled(boolean enable);

    boolean isShelfTabSelected();
}
