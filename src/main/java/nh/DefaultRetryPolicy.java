package nh;

import com.torbedor.iReader.cache.base.ErrorVolley;

public class DefaultRetryPolicy implements RetryPolicy
{
    /** The current timeout in milliseconds. */
    public int currentTimeout;

    /** The current retry count. */
    public int currentRetries;

    /** The maximum number of attempts. */
    public final int maxNumRetries;

    /** The backoff multiplier for the policy. */
    public final float backoffMultiplier;

    /** The default socket timeout in milliseconds */
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    /** The default number of retries */
    public static final int DEFAULT_MAX_RETRIES = 1;
    public DefaultRetryPolicy()
    {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    /** The default backoff multiplier */
    public static final float DEFAULT_BACKOFF_MULT = 1f;


    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier)
    {
        this.currentTimeout = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout()
    {
        return currentTimeout;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetries()
    {
        return currentRetries;
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    public boolean hasAttemptRemaining()
    {
        return currentRetries <= maxNumRetries;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(ErrorVolley error) throws ErrorVolley
    {
        currentRetries++;
        currentTimeout += (currentTimeout * backoffMultiplier);
        if (!hasAttemptRemaining())
        {
            throw error;
        }
    }
}
