package active;

/**
 * An activity banner of the shelf header, from the older shelf banner feed that
 * BookShelfPullLayout.setActiveBean no longer reads.
 */
public class ActiveBean {
}
