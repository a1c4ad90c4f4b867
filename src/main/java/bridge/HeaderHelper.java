package bridge;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.Map;

import network.RequestHeaderParam;

/**
 * Builds the X-ZY-Sign, X-ZY-Client and X-ZY-Timestamp header values for a request, signing the
 * sorted params plus the timestamp the way RequestUtil does: with the account when useSign is
 * set, else with Security.hash.
 */
public class HeaderHelper {

    public static RequestHeaderParam createHeader(boolean useSign, Map<String, String> params) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> signed = new HashMap<>();
        if (params != null) {
            signed.putAll(params);
        }
        signed.put("timestamp", timeStamp);
        String content = Util.getSortedParamStr(signed);
        RequestHeaderParam header = new RequestHeaderParam();
        header.sign = useSign ? Account.getInstance().signContent(content) : Security.hash(content);
        header.client = URL.getClientParam();
        header.timestamp = timeStamp;
        return header;
    }
}
