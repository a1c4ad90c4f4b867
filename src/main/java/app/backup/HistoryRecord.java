/*
 * Holds one history row: its database id and the stored path text.
 */
package app.backup;

public class HistoryRecord {
	public int id;
	public String info;
}
