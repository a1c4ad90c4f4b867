package com.torbedor.iReader.Plug.Search;

/**
 * Told whether a shelf entry whose file is gone was cleared away.
 */
public interface ClearInvalidBookListener {

    void ClearInvalidBookFinish(boolean cleared);
}
