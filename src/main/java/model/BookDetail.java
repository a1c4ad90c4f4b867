/*
 * Plain holder of public book fields; strings start null and ints zero.
 */
package model;

public class BookDetail
{
  public int year;
  public String language;
  public int rating;
  public String isbn;
  public String summary;
  public String name;
  public int size;
  public String url;
  public String cover;
}
