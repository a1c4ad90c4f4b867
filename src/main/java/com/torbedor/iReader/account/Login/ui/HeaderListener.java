/*
 * Callback for a tap on the left or right side of a login header view.
 */
package com.torbedor.iReader.account.Login.ui;

public interface HeaderListener
{
    enum Side{left,right}
    public void onHeaderClick(Side position);
}
