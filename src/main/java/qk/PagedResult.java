/*
 * Server result extended with a generic payload and four integer count fields.
 */
package qk;

import booklist.BaseResult;

public class PagedResult<T> extends BaseResult {
	public T data;
	public int bookNum;
	public int novelNum;
	public int storyNum;
	public int pathNum;
}
