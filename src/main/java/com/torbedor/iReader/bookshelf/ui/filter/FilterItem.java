/*
 * Holds one filter option: a numeric id, a descriptor string that the filter code compares and
 * reports, a display name, and selected and enabled flags that the adapter changes in place.
 */
package com.torbedor.iReader.bookshelf.ui.filter;

import androidx.annotation.Keep;

@Keep
public class FilterItem
{
    public int    filterItemId;      // 子项ID
    public String filterItemDes;     // 子项描述
    public String filterItemName;    // 子项显示名称
    public boolean isSelected = false;
    public boolean isEnable   = true;

    /**
     * isEnable is not a parameter, so every new item starts enabled.
     */
    public FilterItem(int id, String desc, String name, boolean selected)
    {
        this.filterItemId = id;
        this.filterItemName = name;
        this.filterItemDes = desc;
        this.isSelected = selected;
    }

}
