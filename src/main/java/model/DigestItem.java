/*
 * Bundles a Digest of descriptive strings, an Active value holder and an int style, each reached
 * through plain getters and setters with no validation, so null and any int are stored as given.
 * Both nested classes are static, so they can be built and filled on their own before being
 * attached with setDigest and setListener.
 */
package model;

public class DigestItem
{
  /**
   * Public as well as exposed through getListener and setListener, so callers can bypass the
   * accessors.
   */
  public Active listener;
  public int style;
  public Digest digest;
  
  public Active getListener()
  {
    return this.listener;
  }
  
  public void setListener(Active active)
  {
    this.listener = active;
  }
  
  public void setStyle(int type)
  {
    this.style = type;
  }
  
  public int getStyle()
  {
    return this.style;
  }
  
  public Digest getDigest()
  {
    return this.digest;
  }
  
  public void setDigest(Digest digest)
  {
    this.digest = digest;
  }
  
  /**
   * Seven string fields, all starting null; each setter stores its argument unchanged in the field
   * its matching getter returns.
   */
  public static class Digest
  {
    public String type;
    public String name;
    public String title;
    public String url;
    public String author;
    public String id;
    public String snippet;
    
    public String getAuthor()
    {
      return this.author;
    }
    
    public String getId()
    {
      return this.id;
    }
    
    public void setSnippet(String snippet)
    {
      this.snippet = snippet;
    }
    
    public void setTitle(String fullName)
    {
      this.title = fullName;
    }
    
    public void setType(String type)
    {
      this.type = type;
    }
    
    public void setAuthor(String author)
    {
      this.author = author;
    }
    
    public String getSnippet()
    {
      return this.snippet;
    }
    
    public String getType()
    {
      return this.type;
    }
    
    public String getTitle()
    {
      return this.title;
    }
    
    public String getUrl()
    {
      return this.url;
    }
    
    public void setId(String id)
    {
      this.id = id;
    }
    
    public void setName(String name)
    {
      this.name = name;
    }
    
    public void setUrl(String coverUrl)
    {
      this.url = coverUrl;
    }
    
    public String getName()
    {
      return this.name;
    }
  }
  
  /**
   * Four string fields, value, content, text and valueType, each starting null and each with a
   * matching getter and setter.
   */
  public static class Active
  {
    public String value;
    
    public String getContent()
    {
      return this.content;
    }
    
    public String content;
    public String text;
    public String valueType;
    
    public String getValueType()
    {
      return this.valueType;
    }
    
    public void setValueType(String valueType)
    {
      this.valueType = valueType;
    }
    
    public void setText(String text)
    {
      this.text = text;
    }
    
    public void setValue(String value)
    {
      this.value = value;
    }
    
    public String getValue()
    {
      return this.value;
    }
    
    public String getText()
    {
      return this.text;
    }
    
    public void setContent(String content)
    {
      this.content = content;
    }
  }
}
