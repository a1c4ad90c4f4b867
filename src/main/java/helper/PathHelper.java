package helper;

/**
 * Made by the batch-buy model before it requests the download info; the model reads nothing from
 * it.
 */
public class PathHelper {
}
