/*
 * A serializable record that adds a title and a path to the base timestamp; the fields are public,
 * so the accessors are optional.
 */
package records;

public class HostRecord extends Record
{
	private static final long serialVersionUID = 5421606314913410945L;
	
	public String title;
	
	public String path;
	
	public String getPath()
	{
		return path;
	}
	
	public void setPath(String path)
	{
		this.path = path;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
}
