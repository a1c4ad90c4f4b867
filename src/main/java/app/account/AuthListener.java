package app.account;

/**
 * Reports the start of a code request, the server's answer (code and message) and a failed request.
 */
public interface AuthListener {
    public void onStart();
    public void onError(int code, String msg);
    public void onRequestError();
}
