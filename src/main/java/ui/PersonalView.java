/*
 * Contract for the personal screen: show the profile data, refresh its list, and hide loading.
 */
package ui;

import com.torbedor.iReader.persional.model.PersionalBean;

public interface PersonalView {

	/** 显示个人信息 */
	void showPersonal(PersionalBean persionalBean);

	/** 刷新列表 */
	void refreshList();
	
	void hideLoading();
}
