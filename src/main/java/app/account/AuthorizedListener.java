/*
 * Single callback that receives a nick string and an avatar string.
 */
package app.account;

public interface AuthorizedListener {
    void onAuthorized(String nick, String avatar);
}
