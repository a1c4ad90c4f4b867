package com.torbedor.iReader.fileDownload;

import org.json.JSONObject;

/**
 * Told each change of a book download: {"bookId":..,"status":"download_start"|"download_change"|
 * "download_finish"|..., "data": percent for a change}.
 */
public interface IBookDownloadStatusCallback {

    void onBookDownloadStatus(JSONObject status);
}
