package sf;

public final class ChmEntry {

    /**
     * Shared entry for the parent directory. isParent() matches any entry whose path is "..", not
     * only this instance.
     */
    public static final ChmEntry PARENT = new ChmEntry("..", "..", false);
    public String name;
    public String path;
    public int section;
    public boolean directory;

    public ChmEntry() {
    }

    public final int getSection() {
        return section;
    }

    public final boolean isDirectory() {
        return directory;
    }

    public final String getPath() {
        return path;
    }

    public final String getName() {
        return name;
    }

    public final boolean isParent() {
        return path != null && path.equals("..");
    }

    @Override
    public final String toString() {
        return name;
    }

    /**
     * This constructor leaves directory false; the boolean one leaves section 0.
     */
    public ChmEntry(String name, String path, int section) {
        this.name = name;
        this.path = path;
        this.section = section;
    }

    public ChmEntry(String name, String path, boolean directory) {
        this.name = name;
        this.path = path;
        this.directory = directory;
    }
}
