/*
 * Holds a user id and its login type, converted from an int by LoginType.fromValue.
 */
package app.account;

public class UserSession {

    public String uid;
    public LoginType loginType;

    public UserSession(String uid, int loginType) {
        this.uid = uid;
        this.loginType = LoginType.fromValue(loginType);
    }

}
