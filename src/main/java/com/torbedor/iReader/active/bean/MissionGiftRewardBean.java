/*
 * Holds only an integer result code for a mission gift reward response.
 */
package com.torbedor.iReader.active.bean;

import androidx.annotation.Keep;

@Keep
public class MissionGiftRewardBean {
    public int code;
}
