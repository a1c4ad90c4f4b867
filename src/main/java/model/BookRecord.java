/*
 * Holds one book's metadata in public mutable fields; most strings default to empty rather than
 * null, title and extension start null, and maxSize and limit start at 100000000. Equality and
 * hashing look only at filePath, level and id, so records differing in title or tags still compare
 * equal.
 */
package model;

public class BookRecord
{
  public String author = "";
  public byte fileFormat;
  public String filePath = "";
  public int timestamp;
  public String tags = "";
  public String publisher = "";
  public String sourceUrl = "";
  public String language = "";
  public String title;
  public String coverUrl = "";
  public int wordCount;
  public int chapterCount;
  public String isbn = "";
  public String extension;
  public long id;
  public boolean isFavorite;
  public int auto;
  public int level;
  public int sortOrder;
  public Category category;
  public int position;
  public long maxSize = 100000000L;
  public long limit = 100000000L;
  public int version;
  public long capacity;
  public String description = "";
  public String translator = "";
  public boolean checked;
  public int status;
  public long fileSize;
  
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Comparing getClass means a subclass instance never equals a BookRecord, even with identical
    // key fields.
    if (getClass() != obj.getClass()) {
      return false;
    }
    BookRecord other = (BookRecord)obj;
    if (this.filePath == null)
    {
      if (other.filePath != null) {
        return false;
      }
    }
    else if (!this.filePath.equals(other.filePath)) {
      return false;
    }
    if (this.level != other.level) {
      return false;
    }
    if (this.id != other.id) {
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    int i = this.filePath == null ? 0 : this.filePath.hashCode();
    // Mixes the same three fields equals uses, so equal records hash alike; e.g. null filePath,
    // level 2, id 5 gives ((0+31)*31+2)*31+5 = 29858.
    return ((i + 31) * 31 + this.level) * 31 + (int)(this.id ^ this.id >>> 32);
  }
}
