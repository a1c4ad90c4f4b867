/*
 * Base for API wrappers: a subclass names its service interface, and getInstance creates that
 * service once from the shared Retrofit. The instance is cached in a plain field and is kept after
 * RetrofitHelper.reset.
 */
package pl;

import java.util.Map;

public abstract class RetrofitService<T> {

    public abstract Class<T> getServiceClass();

    public T instance;

    /**
     * Hands header building to RequestHeaderFactory with the same two arguments.
     */
    public network.RequestHeaderParam createRequest(boolean isEncoded, Map<String, String> metrics) {
        return network.RequestHeaderFactory.createHeader(isEncoded, metrics);
    }

    public T getInstance() {
        if (instance == null) {
            instance = RetrofitHelper.getRetrofit().create(getServiceClass());
        }
        return instance;
    }
}
