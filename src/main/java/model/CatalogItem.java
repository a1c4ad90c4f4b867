/*
 * Plain public-field record; strings start null, ints zero and visible false.
 */
package model;

public class CatalogItem
{
  public String title;
  public int count;
  public String name;
  public String path;
  public int order;
  public boolean visible;
}
