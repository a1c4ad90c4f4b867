package com.torbedor.iReader.Plug;

/**
 * Answer of a request the platform starts for a plugin (IPlatform.startHttpGet/startHttpPost): the
 * reply body on success, or an error code and message.
 */
public interface IHttpEvent {

    void onHttpEventSuccess(Object data);

    void onHttpEventError(int code, String data);
}
