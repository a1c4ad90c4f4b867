/*
 * Server result extended with a single generic payload field only.
 */
package qk;

import booklist.BaseResult;

public class SimpleResult<T> extends BaseResult {
	public T data;
}
