/*
 * Holds resource budget settings: memory and storage limits in bytes, CPU and disk ratios, a
 * timestamp, status flags and an optional JSON object.
 */
package budget;

import org.json.JSONObject;

public class Budget {

    // 单位byte
    public long memoryLimit;

    // 单位byte
    public long storageLimit;

    public double cpuRatio;

    public double diskRatio;

    public long lastTime;

    public boolean enabled;

    public boolean sent;

    public JSONObject json;

    public boolean loaded;

    public Budget() {
        // 500 * 1048576 gives 524288000 bytes; the storage limit starts at the same value.
        this.memoryLimit = 500 * SizeUnit.MB.bytes();
        this.storageLimit = 500 * SizeUnit.MB.bytes();
        this.cpuRatio = 10 * SizeUnit.MB.bytes();
        this.diskRatio = 100 * SizeUnit.KB.bytes();
        lastTime = 0;
        enabled = false;
        sent = false;
        json = null;
    }
}
