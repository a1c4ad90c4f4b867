/*
 * Hooks around an account switch; a false onBeforeAccountChange makes registration abort it.
 */
package app.account;

public interface AccountChangeCallback {
    boolean onBeforeAccountChange(String oldUsername, String newUsername, int oldAccountType);

    boolean onAfterAccountChange(String oldUsername, String newUsername);
}
