package nh;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.BaseRequest;
import com.torbedor.iReader.cache.base.Response;

/**
 * Interface for delivering parsed responses back to the main thread.
 */
public interface ResponseDelivery
{
    /**
     * Parses a response from the network or cache and delivers it.
     */
    public void postResponse(BaseRequest<?> request, Response<?> response);

    /**
     * Parses a response from the network or cache and delivers it. The provided
     * Runnable will be executed after delivery.
     */
    public void postResponse(BaseRequest<?> request, Response<?> response, Runnable runnable);

    /**
     * Posts an error for the given request.
     */
    public void postError(BaseRequest<?> request, ErrorVolley error);
}
