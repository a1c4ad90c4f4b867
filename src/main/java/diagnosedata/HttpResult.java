package diagnosedata;

/**
 * The body of a fetched check page and how long the request took.
 */
public class HttpResult {
    public String content;
    public long elapsed;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }
}
