/*
 * A host record extended with a free-text content string, inheriting title, path and timestamp.
 */
package records;

public class ResponseRecord extends HostRecord
{
	private static final long serialVersionUID = -594392571377366968L;
	
	public String content;

	public void setContent(String content)
	{
		this.content = content;
	}
	
	public String getContent()
	{
		return content;
	}
}
