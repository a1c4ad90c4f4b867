package api;

import java.util.Map;

import network.RequestHeaderFactory;
import network.RequestHeaderParam;

import signing.SignedParams;

/**
 * Signs a request's parameters (null for none) through RequestHeaderFactory and hands back the
 * header values as SignedParams.
 */
public class RequestSigner {

    public static SignedParams sign(boolean useSign, Map<String, String> params) {
        RequestHeaderParam header = RequestHeaderFactory.createHeader(useSign, params);
        SignedParams signed = new SignedParams();
        signed.timestamp = header.sign;
        signed.sign = header.client;
        signed.nonce = header.timestamp;
        return signed;
    }
}
