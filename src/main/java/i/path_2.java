package i;

/**
 * The settings-update request that novel_2 is posted for; novel_2 reads none of it.
 */
public class path_2 {
}
