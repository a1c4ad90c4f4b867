package kh;

/**
 * Lets callers read and replace an integer mode held by the implementer.
 */
public interface ModeListener {
    public int getMode();

    public void setMode(int mode);
}
