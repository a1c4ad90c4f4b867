/*
 * A serializable record adding a single path string to the inherited timestamp.
 */
package records;

public class PathRecord extends Record
{
	private static final long serialVersionUID = 2326480369944042677L;
	
	public String path;

	public void setPath(String path)
	{
		this.path = path;
	}
	
	public String getPath()
	{
		return path;
	}
}
