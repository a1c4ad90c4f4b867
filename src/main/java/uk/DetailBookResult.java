/*
 * Result holder for an error code, a total count and a book list that starts empty.
 */
package uk;

import java.util.ArrayList;

public class DetailBookResult {
    public int errorCode;
    public ArrayList<DetailBookBean> books = new ArrayList<DetailBookBean>();
    public int totalCount;
}
