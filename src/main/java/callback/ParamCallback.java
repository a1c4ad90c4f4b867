package callback;

/**
 * Runs with the parameter handed along with it.
 */
public interface ParamCallback {
    void onCallback(Object param);
}
