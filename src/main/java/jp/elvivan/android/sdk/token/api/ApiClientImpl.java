/*
 * Turns each public API call into an ApiRequest and runs it on a cached thread pool through the
 * dispatcher, returning an ApiCallback that the caller can observe. enqueue derives a key from the
 * request type and some parameters. While a request with the same key is still listed in the
 * futures map, later callers receive the same callback and only add their listeners, so no second
 * task starts. RequestTask first tries to answer from an enabled session's stored response and
 * otherwise executes the request. In every path it removes its key afterwards, so the next equal
 * call starts fresh. The futures map is shared across threads and guarded by the instance lock.
 */
package jp.elvivan.android.sdk.token.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import jp.elvivan.android.sdk.api.ApiClient;
import jp.elvivan.android.sdk.api.ApiRequestFuture;
import jp.elvivan.android.sdk.api.ApiRequestFutureListener;
import jp.elvivan.android.sdk.api.ApiType;
import jp.elvivan.android.sdk.api.FutureStatus;
import jp.elvivan.android.sdk.model.AccessToken;
import jp.elvivan.android.sdk.model.GroupMembers;
import jp.elvivan.android.sdk.model.Groups;
import jp.elvivan.android.sdk.model.Otp;
import jp.elvivan.android.sdk.model.PostEventResult;
import jp.elvivan.android.sdk.model.Profile;
import jp.elvivan.android.sdk.model.Users;
import jp.elvivan.android.sdk.api.request.ApiDispatcher;

public final class ApiClientImpl implements ApiClient {
    /**
     * Maps a request key to the callback of the task still running for it; enqueue adds entries
     * and RequestTask removes them, both under synchronized(this).
     */
    private final Map<String, ApiCallback<?>> futures = new HashMap();
    /**
     * A cached pool creates a thread when none is idle, so distinct requests do not wait behind
     * each other.
     */
    private final Executor threadPool = Executors.newCachedThreadPool();
    /**
     * Every RequestTask sends its request through this and passes it the callback to fill.
     */
    public final ApiExecutor requestExecutor = new ApiDispatcher();
    /**
     * Read under the lock in enqueue and without it by RequestTask; while null, no session lookup
     * or session listener is used.
     */
    private Session session = null;

    /**
     * Runs one deduplicated request on a pool thread and removes its key from futures however the
     * run ends.
     */
    public final class RequestTask<RO> implements Runnable {
        private final String key;
        private final ApiRequest request;
        private final ApiCallback<RO> future;

        public RequestTask(String key, ApiRequest apiRequest, ApiCallback<RO> apiCallback) {
            this.key = key;
            this.request = apiRequest;
            this.future = apiCallback;
        }

        @Override
        public final void run() {
            SessionData sessionData = null;
            try {
                Session session = ApiClientImpl.this.getSession();
                // Session data is consulted only when a session exists and is enabled.
                if (!(session == null || !session.isEnabled())) {
                    sessionData = session.getData();
                }
                if (!(sessionData == null || sessionData.responseObject == null)) {
                    // Answered from the session; the request is not sent.
                    this.future.setResult(sessionData.responseObject);
                    ApiClientImpl.this.removeFuture(this.key);
                    return;
                }
            } catch (Throwable ignored) {
            }
            try {
                ApiClientImpl.this.requestExecutor.execute(this.request, this.future);
            } catch (Throwable error) {
                // An executor failure is delivered to listeners as an error. Only if that delivery
                // also throws is the exception rethrown, and the key is removed first so the entry
                // does not stay in futures.
                try {
                    this.future.setError(error);
                } catch (Throwable callbackError) {
                    ApiClientImpl.this.removeFuture(this.key);
                    throw callbackError;
                }
            }
            ApiClientImpl.this.removeFuture(this.key);
        }
    }

    /**
     * Added by enqueue, before any caller listener, when the session is enabled; it acts only on a
     * SUCCESS status.
     */
    public static final class CachingListener<RO> implements ApiRequestFutureListener<RO> {
        private final ApiRequest request;
        private final Session session;

        public CachingListener(ApiRequest apiRequest, Session session) {
            this.request = apiRequest;
            this.session = session;
        }

        @Override
        public final void requestComplete(ApiRequestFuture<RO> apiRequestFuture) {
            if (apiRequestFuture.getStatus() == FutureStatus.SUCCESS) {
                apiRequestFuture.getResponseObject();
            }
        }
    }

    public static final class RequestKeys {
        /**
         * Shared by all clients; it gives each request of an unlisted type a distinct suffix so it
         * never shares a callback.
         */
        private static final AtomicInteger counter = new AtomicInteger(0);

        /** Builds the key under which equal requests in flight share one future. */
        public static final String buildKey(ApiRequest apiRequest) {
            // enqueue rejects null before calling this, so the null key comes back only for other
            // callers.
            if (apiRequest == null) {
                return null;
            }
            ApiType apiType = apiRequest.apiType;
            StringBuilder stringBuilder = new StringBuilder();
            // The ordinal keeps types apart: a GET_FRIENDS call with start 1 and count 20 gives
            // n_1_20, where n is its ordinal, so an identical call made while the first is still
            // in flight joins it.
            stringBuilder.append(apiType.ordinal());
            switch (apiType) {
                case GET_FRIENDS:
                case GET_FAVORITE_FRIENDS:
                case GET_SAME_CHANNEL_FRIENDS:
                    stringBuilder.append("_").append(apiRequest.getStart());
                    stringBuilder.append("_").append(apiRequest.getCount());
                    break;
                // Only the type forms the key here, so overlapping calls of one of these types
                // share a single request and its result whatever their other parameters.
                case GET_ACCESS_TOKEN:
                case GET_MY_PROFILE:
                case LOGOUT:
                case REFRESH_ACCESS_TOKEN:
                case GET_OTP:
                    break;
                case GET_GROUPS:
                case GET_GROUP_MEMBERS:
                    stringBuilder.append("_").append(apiRequest.getStart());
                    stringBuilder.append("_").append(apiRequest.getCount());
                    // The group id keeps requests for different groups from sharing a future.
                    if (apiType == ApiType.GET_GROUP_MEMBERS) {
                        stringBuilder.append("_").append(apiRequest.getGroupId());
                    }
                    break;
                // Uploads of the same path while one is running share its callback.
                case UPLOAD_PROFILE_IMAGE:
                    stringBuilder.append("_").append(apiRequest.getImagePath());
                    break;
                // Any other type, such as GET_PROFILES and POST_EVENT, gets a fresh counter value
                // and therefore its own task.
                default:
                    stringBuilder.append("_");
                    stringBuilder.append(counter.getAndIncrement());
            }
            return stringBuilder.toString();
        }
    }

    public final Session getSession() {
        return this.session;
    }

    /**
     * Called by RequestTask when it finishes. It holds the same lock as enqueue, so a key cannot
     * vanish between enqueue's lookup and its insert.
     */
    public final void removeFuture(String key) {
        synchronized (this) {
            this.futures.remove(key);
        }
    }

    @Override
    public final ApiRequestFuture<AccessToken> getAccessToken(String requestToken, String otpPassword, ApiRequestFutureListener<AccessToken> apiRequestFutureListener) {
        ApiRequest apiRequest = new ApiRequest(ApiType.GET_ACCESS_TOKEN);
        apiRequest.setRequestToken(requestToken);
        apiRequest.setOtpPassword(otpPassword);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<Profile> getMyProfile(ApiRequestFutureListener<Profile> apiRequestFutureListener) {
        return enqueue(new ApiRequest(ApiType.GET_MY_PROFILE), apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<String> logout(String accessToken, ApiRequestFutureListener<String> apiRequestFutureListener) {
        ApiRequest apiRequest = new ApiRequest(ApiType.LOGOUT);
        apiRequest.setAccessToken(accessToken);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<Users> getFriends(int start, int count, ApiRequestFutureListener<Users> apiRequestFutureListener) {
        ApiRequest apiRequest = new ApiRequest(ApiType.GET_FRIENDS);
        apiRequest.setStart(start);
        apiRequest.setCount(count);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<Users> getFavoriteFriends(int start, int count, ApiRequestFutureListener<Users> apiRequestFutureListener) {
        ApiRequest apiRequest = new ApiRequest(ApiType.GET_FAVORITE_FRIENDS);
        apiRequest.setStart(start);
        apiRequest.setCount(count);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<Users> getSameChannelFriend(int start, int count, ApiRequestFutureListener<Users> apiRequestFutureListener) {
        ApiRequest apiRequest = new ApiRequest(ApiType.GET_SAME_CHANNEL_FRIENDS);
        apiRequest.setStart(start);
        apiRequest.setCount(count);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<Users> getFriends(String[] mids, ApiRequestFutureListener<Users> apiRequestFutureListener) {
        // Profiles for explicit mids fall to the default key branch, so these calls are never
        // merged.
        ApiRequest apiRequest = new ApiRequest(ApiType.GET_PROFILES);
        apiRequest.setMids(mids);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<Groups> getGroups(int start, int count, ApiRequestFutureListener<Groups> apiRequestFutureListener) {
        ApiRequest apiRequest = new ApiRequest(ApiType.GET_GROUPS);
        // Start is raised to at least 1 and count is clamped to 1..500. For example, getGroups(0,
        // 800) requests start 1 and count 500, and the key is built from these adjusted values.
        apiRequest.setStart(start <= 0 ? 1 : start);
        apiRequest.setCount(count <= 0 ? 1 : count > 500 ? 500 : count);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<GroupMembers> getGroupMembers(String groupId, int start, int count, ApiRequestFutureListener<GroupMembers> apiRequestFutureListener) {
        ApiRequest apiRequest = new ApiRequest(ApiType.GET_GROUP_MEMBERS);
        // The same clamping applies as in getGroups, and the group id also enters the key.
        apiRequest.setGroupId(groupId);
        apiRequest.setStart(start <= 0 ? 1 : start);
        apiRequest.setCount(count <= 0 ? 1 : count > 500 ? 500 : count);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<Otp> getOtp(ApiRequestFutureListener<Otp> apiRequestFutureListener) {
        return enqueue(new ApiRequest(ApiType.GET_OTP), apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<String> uploadProfileImage(String imagePath, ApiRequestFutureListener<String> apiRequestFutureListener) {
        ApiRequest apiRequest = new ApiRequest(ApiType.UPLOAD_PROFILE_IMAGE);
        apiRequest.setImagePath(imagePath);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    @Override
    public final ApiRequestFuture<PostEventResult> postEvent(String[] mids, int toChannel, String eventType, Map<String, Object> content, Map<String, Object> push, ApiRequestFutureListener<PostEventResult> apiRequestFutureListener) {
        // POST_EVENT also takes the default key branch, so each post runs as its own request.
        ApiRequest apiRequest = new ApiRequest(ApiType.POST_EVENT);
        apiRequest.setMids(mids);
        apiRequest.setToChannel(toChannel);
        apiRequest.setEventType(eventType);
        apiRequest.setContent(content);
        apiRequest.setPush(push);
        return enqueue(apiRequest, apiRequestFutureListener);
    }

    /**
     * Lookup and insert happen under one lock, so two threads with the same key create only one
     * callback. The task is submitted outside the lock.
     */
    private <RO> ApiRequestFuture<RO> enqueue(ApiRequest apiRequest, ApiRequestFutureListener<RO> apiRequestFutureListener) {
        ApiCallback apiCallback;
        if (apiRequest == null) {
            throw new IllegalArgumentException("request is null.");
        }
        String key = RequestKeys.buildKey(apiRequest);
        boolean isNew = false;
        synchronized (this) {
            try {
                apiCallback = (ApiCallback) this.futures.get(key);
            } catch (Exception e) {
                apiCallback = null;
            }
            if (apiCallback == null) {
                ApiCallback newCallback = new ApiCallback();
                Session session = this.session;
                if (session != null && session.isEnabled()) {
                    // The session listener is attached before the callback is published in the
                    // map, so a joining caller cannot get a callback that lacks it.
                    newCallback.addListener(new CachingListener(apiRequest, this.session));
                }
                this.futures.put(key, newCallback);
                isNew = true;
                apiCallback = newCallback;
            }
        }
        // Only the caller that created the callback starts a task; callers that joined an existing
        // one just add their listener.
        if (isNew) {
            this.threadPool.execute(new RequestTask(key, apiRequest, apiCallback));
        }
        // The listener is added after the task is submitted, so the request can complete before
        // this line runs.
        if (apiRequestFutureListener != null) {
            apiCallback.addListener(apiRequestFutureListener);
        }
        return apiCallback;
    }
}
