package nc;

/**
 * Chooses how a request treats cached responses; each constant explains itself.
 */
public enum CachePolicy {
    /**
     * Use the cache as appropriate.
     */
    USE_CACHE,
    /**
     * Always go directely to server skipping cache lookup.
     */
    SKIP_CACHE_LOOKUP,
    /**
     * Always use cahce even if it's stale.
     */
    IGNORE_CACHE_EXPIRATION
}
