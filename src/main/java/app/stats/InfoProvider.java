/*
 * Abstract source of the app's shared JSON info, filled in by subclasses.
 */
package app.stats;

import org.json.JSONObject;

public abstract class InfoProvider {
    /**
     * 获得应用的公共数据.
     *
     * @return 应用的全局公共数据
     */
    public abstract JSONObject getInfo();
}
