/*
 * Plain holder for a skin's folder name on disk and the name of the themed item, set and read
 * through its accessors.
 */
package yl;

/**
 * 换肤信息
 */
public final class ThemeInfo {
	/**
	 * 主题资源 磁盘中文件夹名称
	 */
	public String skinFolder;
	/**
	 * 主题 view
	 */
	public String itemName;

	public String getItemName() {
		return itemName;
	}

	public void setSkinFolder(String mThemeSkinFolder) {
		this.skinFolder = mThemeSkinFolder;
	}
	
	public void setItemName(String mThemeItemName) {
		this.itemName = mThemeItemName;
	}

	public String getSkinFolder() {
		return skinFolder;
	}
}
