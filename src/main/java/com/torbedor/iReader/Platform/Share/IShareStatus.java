package com.torbedor.iReader.Platform.Share;

/**
 * Hears how a share went: the request, a status code (0 success, other values per ShareStatus)
 * and an error text.
 */
public interface IShareStatus {
    void onShareStatus(MessageReq req, int status, String error);
}
