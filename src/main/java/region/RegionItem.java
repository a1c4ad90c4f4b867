package region;

/** One row of the region list: the calling code (e.g. "+886") and the region's name. */
public class RegionItem {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
