package common;

/**
 * 地址栏、历史搜索、联想词列表事件
 */
public class SearchPageEvent {
	/**
	 * 搜索页
	 */
	public static final String SEARCH 				    = "search";
	/**
	 * 历史无
	 */
	public static final String SEARCH_HIS_NO 		    = "searchhis_no";
	/**
	 * 地址栏出现
	 */
	public static final String ADDRESS_BAR_SHOW		    = "addressbar_show";
	/**
	 * 地址栏：点击
	 */
	public static final String ADDRESS_BAR_CLICK		= "addressbar_click";
	/**
	 * 返回：返回
	 */
	public static final String BACK_CLICK	 		    = "searchback_back";
	/**
	 * 搜索（其他路径）
	 */
	public static final String SEARCH_ADD 			    = "search_add";	
	/**
	 * 返回：按钮
	 */
	public static final String BACK_BUTTON 				= "searchback_button";
	/**
	 * 打开搜索
	 */
	public static final String SEARCH_OPEN 				= "search_open";
	/**
	 * 结果页无
	 */
	public static final String SEARCH_RESULT_NO 		= "searchresult_no";
	/**
	 * 返回：滑动
	 */
	public static final String BACK_SLIP 				= "searchback_slip";
	/**
	 * 关联无
	 */
	public static final String ASS_NO 				= "searchass_no";
	/**
	 * 综合无
	 */
	public static final String COM_NO 				= "searchcom_no";	
	/**
	 * 关联有
	 */
	public static final String ASS_HAVE 				= "searchass_have";
	/**
	 * 历史有
	 */
	public static final String HIS_HAVE 				= "searchhis_have";
	/**
	 * 滑动
	 */
	public static final String SCROLL 				= "scroll";
	/**
	 * 结果页评价有
	 */
	public static final String RESULT_JUDGE_HAVE 				= "searchresult_judge_have";	
	
	/** 结果页评价无 */
	public static final String RESULT_JUDGE_NONE = "searchresult_judge_no";
	/**
	 * 结果页：下载
	 */
	public static final String RESULT_DOWN 				= "searchresult_down"; 
	/**
	 * 综合有
	 */
		public static final String COM_HAVE 				= "searchcom_have";	
	/**
	 * 地址栏
	 */
	public static final String ADDRESS_BAR 				= "addressbar";	
}
