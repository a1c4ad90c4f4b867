/*
 * Plain reading record holding an id, a count, a version number and a flag where -1 means unset;
 * equality compares ids only.
 */
package xk;

/**
 * 阅读记录
 */
public class ReadPoint {

	public final static String TYPE_STORY = "0";	// 故事
	public final static String TYPE_NOVEL = "2";	// 小说

	/** 记录id*/
	public String id = "";

	/**
	 * PointStore.totalNum counts this only while flag is not -1.
	 */
	public int num = 0;

	/** 版本号,较大的覆盖旧记录*/
	public int vid = 0;

	/** -1:没有阅读标记*/
	public int flag = -1;

	/**
	 * 重置阅读标记
	 */
	public void resetFlag() {
		flag = -1;
	}

	/**
	 * 是否存在阅读标记
	 */
	public boolean hasFlag() {
		return flag != -1;
	}

	@Override
	public boolean equals(Object cmp){
		if(!(cmp instanceof ReadPoint)){
			return false;
		}

		ReadPoint ip =  (ReadPoint)cmp;
		String cmpId = ip.id;

		if(id.equals(cmpId)){
			return true;
		}

		return false;
	}


	public boolean isFlagOne() {
		return flag == 1;
	}

	public void setFlagZero() {
		flag = 0;
	}

	//重置数量和标记
	public void reset(){
		// Unlike resetFlag, this also clears the count; id and vid stay as they are.
		num = 0;
		flag = -1;

	}
}
