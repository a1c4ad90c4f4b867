/*
 * Binary size units from bytes to petabytes; each converts to a byte count of 1024 raised to its
 * exponent.
 */
package budget;

public enum SizeUnit {
    /**
     * byte
     */
    B(0),
    /**
     * 2^10 byte
     */
    KB(1),
    /**
     * 2^20 byte
     */
    MB(2),
    /**
     * 2^30 byte
     */
    GB(3),
    /**
     * 2^40 byte
     */
    TB(4),
    /**
     * 2^50 byte
     */
    PB(5);

    public long cachedBytes = -1;

    public int exponent;

    SizeUnit(int n) {
        exponent = n;
    }

    /**
     * 换算为 byte 的数量
     */
    public long bytes() {
        // The cache starts at -1, so the first call computes and stores the value. Every unit's
        // result is at least 1, so later calls return the cache. For example, MB has exponent 2,
        // giving 1024 * 1024 = 1048576.
        if (cachedBytes > 0) {
            return cachedBytes;
        }

        long bytes = 1;
        for (int i = 0; i < exponent; i++) {
            bytes = bytes * 1024;
        }
        cachedBytes = bytes;
        return bytes;
    }
}
