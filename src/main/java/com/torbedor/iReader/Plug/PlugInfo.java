/*
 * Plain mutable record of one plugin's metadata, as held in PlugMgr.plugList.
 */
package com.torbedor.iReader.Plug;

public class PlugInfo {
    public String minHostVersion;
    public int publishVersion;

    public boolean loginInstall;

    public PlugType type;

    public String id;

    public String name;

    public String desc;

    public boolean enable;
}
