/*
 * A name and SQL type pair describing one table column.
 */
package tf;

public class TableSchema
{
	public static class Entry{
		public String name;
		public String type;
		public Entry(String name,String type)
		{
			this.name=name;
			this.type=type;
		}
	}
}
