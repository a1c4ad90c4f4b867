package bj;

/**
 * How a cached or fetched response body is handed on: as a string, as raw bytes, or as the mark
 * of a failed request.
 */
public enum ResponseType {
    Strings, Bytes, Error
}
