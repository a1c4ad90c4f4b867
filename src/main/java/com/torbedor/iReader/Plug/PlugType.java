package com.torbedor.iReader.Plug;

/**
 * The kind of a plug-in that PlugInfo describes.
 */
public enum PlugType {
}
