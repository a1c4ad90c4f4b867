package api;

/**
 * Base of the app's API wrappers: each names its Retrofit service interface, and getService
 * creates it once from RetrofitFactory's shared Retrofit.
 */
public abstract class BaseApi<S> {

    private S service;

    public abstract Class<S> getServiceClass();

    public S getService() {
        if (service == null) {
            service = RetrofitFactory.retrofit().create(getServiceClass());
        }
        return service;
    }

    public S api() { return getService(); }
}
