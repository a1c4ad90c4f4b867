/*
 * Fetches one page of the user's groups using the stored access token. A GET is sent with start
 * and display query parameters. A non-200 status becomes a SERVER_ERROR exception with the code
 * and any parsed server error. A 200 body becomes Groups, holding paging numbers and a Group (mid,
 * name, picture URL) per entry.
 */
package jp.elvivan.android.sdk.api.request;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import jp.elvivan.android.sdk.exception.LineSdkApiError;
import jp.elvivan.android.sdk.exception.LineSdkApiException;
import jp.elvivan.android.sdk.model.Group;
import jp.elvivan.android.sdk.model.Groups;
import jp.elvivan.android.sdk.token.api.ApiCallback;
import jp.elvivan.android.sdk.token.api.ApiRequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetGroupsRequest extends ApiRequest<Groups> {

    public GetGroupsRequest(SSLSocketFactory sslSocketFactory) {
        super(true, sslSocketFactory);
    }

    @Override
    public final void prepareConnection(HttpURLConnection connection, ApiRequestParams req, ApiCallback callback) throws Exception {
        connection.setRequestMethod("GET");
        connection.setDoOutput(false);
        // Connecting here lets execute read headers and parseResponse read the status afterwards.
        connect(connection);
    }

    @Override
    public final String buildUrl(ApiRequestParams req) {
        // For example, getStart 0 and getDisplay 10 produce base + "?start=0&display=10", with no
        // URL encoding.
        return super.buildUrl(req) + "?start=" + req.getStart() + "&display=" + req.getDisplay();
    }

    @Override
    public final Groups parseResponse(HttpURLConnection connection) throws Exception {
        int responseCode = connection.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            throw new LineSdkApiException(LineSdkApiError.SERVER_ERROR, connection.getResponseCode(), parseServerError(connection));
        }

        // Parse json response.
        final JSONObject json = JsonResponseParser.parse(connection);
        // Absent or non-numeric paging fields become 0 through optInt instead of failing.
        final int count = json.optInt("count");
        final int display = json.optInt("display");
        final int start = json.optInt("start");
        final int total = json.optInt("total");

        final List<Group> groups = new ArrayList<Group>();
        final JSONArray groupArray = json.optJSONArray("groups");

        // With no "groups" array, or an empty one, the result holds an empty list.
        if (groupArray != null && groupArray.length() > 0) {
            int len = groupArray.length();
            for (int i = 0; i < len; i++) {
                // An entry that is not a JSON object throws, and execute reports that as
                // ILLEGAL_RESPONSE.
                JSONObject group = groupArray.getJSONObject(i);
                final String mid = group.optString("mid");
                final String name = group.optString("name");
                final String pictureUrl = group.optString("pictureUrl");
                groups.add(new Group(mid, name, pictureUrl));
            }
        }

        // The arguments are passed as count, start, display, total, not in extraction order.
        Groups responseObject = new Groups(count, start, display, total, groups);
        return responseObject;
    }

}
