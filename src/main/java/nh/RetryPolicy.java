/*
 * Declares timeout and retry-count getters plus a retry step that may throw.
 */
package nh;

import com.torbedor.iReader.cache.base.ErrorVolley;

public interface RetryPolicy
{
    public int getCurrentTimeout();
    public int getCurrentRetries();
    public void retry(ErrorVolley error) throws ErrorVolley;
}
