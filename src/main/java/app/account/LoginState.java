/*
 * Listener for int state changes, with byte codes for idle, success and failed.
 */
package app.account;

public interface LoginState {
    byte STATE_FAILED = (byte) 3;
    byte STATE_IDLE = (byte) 1;
    byte STATE_SUCCESS = (byte) 2;

    void onStateChanged(int i);
}
