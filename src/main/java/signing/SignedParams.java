package signing;

/**
 * The three sign header values of one request, in the order the Retrofit services take them:
 * timestamp goes to X-ZY-Sign, sign to X-ZY-Client and nonce to X-ZY-Timestamp.
 */
public class SignedParams {
    public String timestamp;
    public String sign;
    public String nonce;
}
