/*
 * Plain final holder of a public mode byte, offset, count and name.
 */
package model;

public final class FileEntry
{
  public byte mode;
  public int offset;
  public String name;
  public int count;
}
