package bi;

/**
 * 章节下载时的自定义参数键常量。
 */
public class BookParamKeys {
	/** 资源 ID */
	public static final String RESOURCE_ID = "resourceId";
	
	/** 资源名称 */
	public static final String RESOURCE_NAME = "resourceName";
	
	/** 书籍版本 */
	public static final String BOOK_VERSION = "bookVersion";
	
	/** 资源版本 */
	public static final String RESOURCE_VERSION = "resourceVersion";
	
	/** 书籍来源类型 */
	public static final String BOOK_FROM_TYPE = "bookFromType";
	
	/** 书籍语言 */
	public static final String BOOK_LANGUAGE = "bookLanguage";
	
	/** 资源类型 */
	public static final String RESOURCE_TYPE = "resourceType";
	
	/** DRM 鉴权 */
	public static final String DRM_AUTH = "getDRMAuth";
	
	/** 起始章节 ID */
	public static final String OPEN_CHAPTER_ID = "openChapterId";
	
	/** 是否屏蔽 Toast 提示 */
	public static final String NOT_SHOW_TOAST = "notShowToast";
}
