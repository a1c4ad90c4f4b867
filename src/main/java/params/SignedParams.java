package params;

/**
 * What a signed request sends beside its own values: the client parameters, the time stamp and
 * the signature over them.
 */
public class SignedParams {
    public String urlParams;
    public String timestamp;
    public String sign;
}
