/*
 * Holds the plugin list and the host platform in one process-wide singleton.
 */
package com.torbedor.iReader.Plug;

import com.torbedor.iReader.Plug.Fee.IPlugFee;

import java.util.List;

public class PlugMgr {
    public List<PlugInfo> plugList;

    public IPlatform platform;

    public static PlugMgr instance;

    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static PlugMgr getInstance() {
        if (instance == null)
            instance = new PlugMgr();

        return instance;
    }

    public IPlugFee getFee(String plugID) {
        return null;
    }

    public void loadPlug(String plugID) {

    }
}
