package vm;

/**
 * 错误处理接口
 */
public interface ErrorHandler {

	/**
	 * 判断错误是否需要回调给上级处理
	 * 
	 * @param request 请求对象
	 * @param e 当前异常对象
	 * @return 返回true表示需要上级处理
	 */
	public boolean handleError(HttpChannel request, Throwable e);

}
