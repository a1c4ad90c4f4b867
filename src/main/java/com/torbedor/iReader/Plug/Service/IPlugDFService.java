package com.torbedor.iReader.Plug.Service;

import com.torbedor.iReader.Plug.IPlug;

/**
 * The document feature plugin: turns a sample of a chapter's text into a feature string.
 */
public interface IPlugDFService extends IPlug {
    /** How many characters of a chapter to sample. */
    int getDocStrLen();

    /** True to sample from the chapter's start, false from its end. */
    boolean getDocDirction();

    String getFeatureStr(String content);
}
