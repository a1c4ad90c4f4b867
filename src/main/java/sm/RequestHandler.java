package sm;

/**
 * matches decides from the URI alone whether handle should serve the request.
 */
public interface RequestHandler {

    boolean matches(String uri);

    void handle(String uri, HttpContext httpContext) throws Exception;
}
