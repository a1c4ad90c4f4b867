/*
 * Serializable pair of an hour label and a read count, both strings, with a fixed
 * serialVersionUID.
 */
package app.account;

import java.io.Serializable;

public class ReadTimelineRecord implements Serializable {
    private static final long serialVersionUID = -8832267915513843845L;
    public String hour;
    public String readCount;

    public ReadTimelineRecord(String h, String count) {
        hour = h;
        readCount = count;
    }
}
