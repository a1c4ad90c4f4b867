/*
 * Mutable span record; bold and italic start false, other fields default.
 */
package model;

public class TextSpan
{
  public int start;
  public int end;
  public int height;
  public CharSequence text;
  public int color;
  public boolean bold = false;
  public boolean italic = false;
}
