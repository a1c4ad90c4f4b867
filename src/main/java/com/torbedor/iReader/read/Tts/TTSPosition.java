/*
 * Holds one text-to-speech span as start and end position strings; the page-crossing flag and both
 * progress floats keep their defaults until a caller assigns them.
 */
package com.torbedor.iReader.read.Tts;

public class TTSPosition {

    public float acrossProgressE;
    public float acrossProgressS;
    public String positionEnd;
    public String positionStart;
    public boolean acrossPage;

    public TTSPosition(String start, String end) {
        this.positionStart = start;
        this.positionEnd = end;
    }

    public void setAcrossPage(boolean acrossPage) {
        this.acrossPage = acrossPage;
    }
}
