/*
 * Mutable record of one page's lifecycle timestamps, created with its page name and onCreate start
 * time; the other stamps stay 0 until set. TalneLioReporter treats 0 as unset and reports a record
 * only once all four create/resume stamps are present. toString lists every field.
 */
package talnelio;

public class TalneLio {
    public String pageName;
    public long createStartTs; // onCreate开始
    public long createEndTs; // onCreate结束

    public long resumeStartTs; // onResume开始
    public long resumeEndTs; // onResume结束

    public long windowFocusTs; // onWindowFocusChanged
    public long viewShowTs; // view show

    public TalneLio(String pageName, long createStartTs) {
        this.pageName = pageName;
        this.createStartTs = createStartTs;
    }

    @Override
    public String toString() {
        return "TalneLioEntity{" +
                "pageName='" + pageName + '\'' +
                ", onCreateStartTs=" + createStartTs +
                ", onCreateEndTs=" + createEndTs +
                ", onResumeStartTs=" + resumeStartTs +
                ", onResumeEndTs=" + resumeEndTs +
                ", onWindowFocusTs=" + windowFocusTs +
                ", onViewShowTs=" + viewShowTs +
                '}';
    }
}
