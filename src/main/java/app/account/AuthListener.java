package app.account;

/**
 * Reports start, completion and errors of an authorization step.
 */
public interface AuthListener {
    public void onStart();
    public void onComplete();
    public void onError(int type, String userName);
}
