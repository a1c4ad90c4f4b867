/*
 * A serializable base record carrying one public timestamp field with a getter and setter.
 */
package records;

import java.io.Serializable;

/**
 * 记录基类
 */
public class Record implements Serializable
{
	public long timestamp;

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
}
