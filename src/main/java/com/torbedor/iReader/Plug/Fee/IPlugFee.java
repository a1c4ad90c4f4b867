package com.torbedor.iReader.Plug.Fee;

/**
 * The fee part of a plug-in, which PlugMgr.getFee hands out by plug-in id.
 */
public interface IPlugFee {
}
