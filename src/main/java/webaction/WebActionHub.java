package webaction;

import webdownload.WebDownloadHelper;
import webdownload.ApkDownloadHandler;
import yk.ChargeHandler;
import yk.JsLoginBridge;
import yk.story;

/**
 * The handlers of the pages' JavaScript actions (JavascriptAction.do_command): account, books,
 * payment and apps.
 */
public class WebActionHub {
    public static final JsLoginBridge account = new JsLoginBridge();
    public static final story books = new story();
    public static final ChargeHandler pay = new ChargeHandler();
    public static final ApkDownloadHandler app = WebDownloadHelper.apkDownloadHandler;

}
