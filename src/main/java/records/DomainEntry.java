/*
 * A plain record holding a name, a numeric index, a display label and a string value, with getters
 * and setters that read and write the public fields directly.
 */
package records;

public class DomainEntry
{
	public String name;
	public int index;
	public String label;
	public String value;
	
	public String getValue()
	{
		return value;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public void setIndex(int index)
	{
		this.index = index;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}
}
