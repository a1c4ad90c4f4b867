package com.torbedor.iReader.View.box.listener;

/**
 * Told when a seek bar's step button is tapped: the bar's progress, the step, and whether the step
 * would pass the maximum (positive) or go below zero (negative).
 */
public interface ListenerSeekBtnClick {

    void onClick(int progress, int step, boolean positive, boolean negative);
}
