/*
 * Holds the sign, client and timestamp header values as public strings, and toString prints all
 * three.
 */
package network;

public class RequestHeaderParam {

    public String sign;

    public String client;

    public String timestamp;

    @Override
    public String toString() {
        return "RequestHeaderParam{" +
                "sign='" + sign + '\'' +
                ", client='" + client + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
