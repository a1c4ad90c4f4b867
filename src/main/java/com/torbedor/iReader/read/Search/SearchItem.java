package com.torbedor.iReader.read.Search;

/**
 * One hit of a search in the open book: the start and end positions of the match in the core's
 * position format, and the text around it shown in the result list.
 */
public class SearchItem {
    public String mSearchPositionS;
    public String mSearchPositionE;
    public String mSearchSummary;
}
