package social;

/**
 * What a sign-in service hands back for one platform ("facebook", "google_plus", "line", "weixin"):
 * its user id and token, their expiry in milliseconds, and the nick and avatar when it gives them.
 */
public class LoginToken {
    public final String platform;
    public String userId;
    public String token;
    public String nick;
    public String avatar;
    public long expire;

    public LoginToken(String platform) {
        this.platform = platform;
    }
}
