package urlutil

/**
 * Builds the query part that is appended to a url.
 */
object UrlParamHelper {
    /**
     * Starts the parameters for url: "?" when it has no query yet, otherwise "&".
     */
    @JvmStatic
    fun paramBuilder(url: String?): StringBuilder =
        StringBuilder(if (url?.contains('?') == true) "&" else "?")
}
