/*
 * Pairs a path with an array of integer offsets; plain data holder.
 */
package zk;

public class PathOffsets {
	public String path;
	public int[] offsets;
}
