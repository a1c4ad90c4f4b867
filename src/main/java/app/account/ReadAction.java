/*
 * Holds the open and close times of one reading session as longs.
 */
package app.account;

import java.io.Serializable;

public class ReadAction implements Serializable {

	private static final long serialVersionUID = -5792094570740211590L;

	public long openDate;
	public long closeDate;
}
