/*
 * Integer codes for record kinds: 1 for a file, 3 for a folder.
 */
package records;

public class RecordType
{
	public static final int TYPE_FILE = 1;
	public static final int TYPE_FOLDER = 3;
}
