/*
 * Builds request header parameters by passing the sign flag and parameter map straight to
 * HeaderHelper.createHeader.
 */
package network;

import bridge.HeaderHelper;

import java.util.Map;

public class RequestHeaderFactory {

    public static RequestHeaderParam createHeader(boolean useSign, Map<String, String> params) {
        return HeaderHelper.createHeader(useSign, params);
    }
}
