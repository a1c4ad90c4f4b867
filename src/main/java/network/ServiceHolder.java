/*
 * Lazily builds and caches one Retrofit service of type T. On its first call, getService asks the
 * subclass for the base URL, sign flag, channel and service interface class, creates the service
 * and reuses it afterwards. Subclasses must supply getBaseUrl and getServiceClass, while useSign
 * defaults to false and getChannel to an empty string.
 */
package network;

import ll.HttpClientFactory;

import java.util.Map;

/**
 * 网络请求  提供参数变量接口
 */
public abstract class ServiceHolder<T> {

    public T mService;

    public T getService() {
        // A service is built only while mService is null, and because the field is public,
        // assigning it from outside replaces the cached service.
        if (mService == null) {
            mService = HttpClientFactory.createRetrofit(getBaseUrl(), useSign(), getChannel()).create(getServiceClass());
        }
        return mService;
    }

    public RequestHeaderParam getRequestHeader(boolean useSign, Map<String, String> extraEncryptParams) {
        return RequestHeaderFactory.createHeader(useSign, extraEncryptParams);
    }

    public abstract String getBaseUrl();

    public boolean useSign() {
        return false;
    }

    public String getChannel(){
        return "";
    }

    public abstract Class<T> getServiceClass();


}
