package downloadstate;

/**
 * State shared with the book download: whether the download now being started was asked for by a
 * deep link.
 */
public class DownloadState {
    public static boolean fromDeepLink;
}
