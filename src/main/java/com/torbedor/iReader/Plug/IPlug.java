package com.torbedor.iReader.Plug;

/**
 * A plugin loaded from a jar: the host hands it its platform before use.
 */
public interface IPlug {
    void setPlatform(IPlatform platform);
}
