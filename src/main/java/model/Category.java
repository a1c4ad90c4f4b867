/*
 * Holds a kind, a level and a ratio; kind is not checked against the KIND constants.
 */
package model;

public final class Category
{
  public static final int KIND_BOOK = 0;
  public float ratio;
  public int level;
  public static final int KIND_STORY = 1;
  public static final int KIND_NOVEL = 2;
  public static final int KIND_PATH = 3;
  public int kind;
  
  public Category()
  {
    this.kind = 0;
    this.level = 0;
    this.ratio = 0.0F;
  }
  
  /**
   * Sets kind only; level and ratio stay 0 and 0.0, as with the no-arg constructor.
   */
  public Category(int id)
  {
    this.kind = id;
  }
}
