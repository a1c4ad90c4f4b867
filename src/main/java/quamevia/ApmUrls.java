/*
 * Builds APM endpoint URLs at class initialization by joining UrlScheme.scheme, the service host
 * and fixed paths, exposing settings, batch and exception lists plus single exception and
 * log-collect URLs.
 */
package quamevia;

import java.util.ArrayList;
import java.util.List;

/**
 * APM endpoint URLs.
 */
public class ApmUrls {

    /**
     * Base URL of the APM service.
     */
    public static final String baseUrl = UrlScheme.scheme + "apmplus.volces.com";

    public static final List<String> settingsUrls = new ArrayList<>();

    static {
        // baseUrl is fixed when this class initializes, so later changes to UrlScheme.scheme do
        // not alter these strings.
        settingsUrls.add(baseUrl + "/settings/get");
    }

    public static final List<String> batchUrls;

    static {
        batchUrls = new ArrayList<>();
        batchUrls.add(baseUrl + "/monitor/collect/batch/");
    }

    /**
     * Starts empty; no initializer here adds to it.
     */
    public static final List<String> pendingUrls = new ArrayList<>();

    public static final String exceptionUrl = baseUrl + "/monitor/collect/c/exception";

    public static final List<String> exceptionUrls = new ArrayList<>();

    static {
        exceptionUrls.add(baseUrl + "/monitor/collect/c/exception");
    }


    public static final String logcollectUrl = baseUrl + "/monitor/collect/c/logcollect";

}
