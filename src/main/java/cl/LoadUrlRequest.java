package cl;

/**
 * The page a web-rendered book asks its view to load, with the scroll offsets to restore.
 */
public class LoadUrlRequest {
	public String url;
	public float offsetX;
	public float offsetY;
}
