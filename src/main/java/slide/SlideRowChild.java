package slide;

import java.io.Serializable;

/**
 * One plugin of a {@link SlideRow}: id is its download URL, name its file name, version and
 * applyVersion its own version and the lowest app version code it needs, extInfo its checksum.
 */
public class SlideRowChild implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String title;
    public String iconUrl;
    public String version;
    public String applyVersion;
    public String extInfo;
}
