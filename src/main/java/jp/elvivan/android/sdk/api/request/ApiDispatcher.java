/*
 * Routes each API call, by its ApiType, to a request object built once in the constructor, and
 * every request object shares one TLS socket factory. execute looks up the request and runs it. If
 * the request asks for a token refresh, execute runs the refresh request with a callback of its
 * own and then sends the original request once more. Results and failures reach the caller only
 * through its callback, because execute catches every Throwable.
 */
package jp.elvivan.android.sdk.api.request;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.EnumMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import jp.elvivan.android.sdk.api.ApiType;
import jp.elvivan.android.sdk.token.api.ApiCallback;
import jp.elvivan.android.sdk.token.api.ApiExecutor;
import jp.elvivan.android.sdk.token.api.ApiRequestParams;

public final class ApiDispatcher implements ApiExecutor {
    /**
     * EnumMap keyed by ApiType and filled only in the constructor. A type with no entry ends in
     * the "Not implemented" error in execute.
     */
    private final Map<ApiType, ApiRequest<?>> requestsByType = new EnumMap<>(ApiType.class);

    public ApiDispatcher() {
        TlsSocketFactory ssf = null;
        // On failure the requests are built with a null socket factory.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make init use the platform
            // defaults.
            sc.init(null, null, null);
            ssf = new TlsSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
        } catch (KeyManagementException e2) {
        }
        this.requestsByType.put(ApiType.GET_OTP, new GetOtpRequest(ssf));
        this.requestsByType.put(ApiType.GET_ACCESS_TOKEN, new AccessTokenRequest(ssf));
        this.requestsByType.put(ApiType.LOGOUT, new LogoutRequest(ssf));
        this.requestsByType.put(ApiType.REFRESH_ACCESS_TOKEN, new RefreshTokenRequest(ssf));
        this.requestsByType.put(ApiType.GET_MY_PROFILE, new GetProfileRequest(ssf));
        this.requestsByType.put(ApiType.POST_EVENT, new PostEventRequest(ssf));
        this.requestsByType.put(ApiType.UPLOAD_PROFILE_IMAGE, new UploadProfileImageRequest(ssf));
        // One FriendsRequest instance serves four types, so it has to tell them apart from the
        // ApiRequestParams it is given.
        FriendsRequest friendsRequest = new FriendsRequest(ssf);
        this.requestsByType.put(ApiType.GET_FAVORITE_FRIENDS, friendsRequest);
        this.requestsByType.put(ApiType.GET_FRIENDS, friendsRequest);
        this.requestsByType.put(ApiType.GET_PROFILES, friendsRequest);
        this.requestsByType.put(ApiType.GET_SAME_CHANNEL_FRIENDS, friendsRequest);
        this.requestsByType.put(ApiType.GET_GROUPS, new GetGroupsRequest(ssf));
        this.requestsByType.put(ApiType.GET_GROUP_MEMBERS, new GetGroupMembersRequest(ssf));
    }

    @Override
    public final <RO> void execute(ApiRequestParams apiRequest, ApiCallback<RO> callback) {
        try {
            // The cast is raw because the map holds ApiRequest<?> and the callback's result type
            // RO is unrelated to it.
            ApiRequest request = (ApiRequest) this.requestsByType.get(apiRequest.type);
            if (request != null) {
                // A true result asks for a token refresh, after which the request is sent once more.
                if (request.execute(apiRequest, callback)) {
                    // A fresh local callback collects the refresh outcome. Its status is read
                    // right after execute returns, so the refresh is treated as finished by then.
                    ApiCallback refreshCallback = new ApiCallback();
                    ((ApiRequest) this.requestsByType.get(ApiType.REFRESH_ACCESS_TOKEN)).execute(new ApiRequestParams(ApiType.REFRESH_ACCESS_TOKEN), refreshCallback);
                    switch (refreshCallback.getStatus()) {
                        case SUCCESS:
                            // A retry that again asks for a refresh is reported as an error, so a
                            // call triggers at most one refresh.
                            if (request.execute(apiRequest, callback)) {
                                callback.onError(new IllegalStateException("Access token still expired after refresh"));
                            }
                            return;
                        case CANCELED:
                            callback.onCanceled();
                            return;
                        // Every status other than SUCCESS or CANCELED forwards the refresh's cause
                        // to the caller as an error.
                        default:
                            callback.onError(refreshCallback.getCause());
                            return;
                    }
                }
                return;
            }
            callback.onError(new NullPointerException("Not implemented"));
        } catch (Throwable e) {
            callback.onError(e);
        }
    }
}
