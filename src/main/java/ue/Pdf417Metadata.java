/*
 * Holds the extra details attached to one decoded PDF417 barcode. Every field is public and has a
 * matching plain getter and setter, so values can be set either way. The setters do no checks or
 * copying.
 */
package ue;

public final class Pdf417Metadata {

  public String text;
  public String label;
  /**
   * Starts at -1, which stays until a caller assigns an index; the same holds for the two offsets
   * and errorLevel.
   */
  public int blockIndex = -1;
  public boolean finished;
  public int columns;
  public int[] codewords;
  public String format;
  public String name;
  public long startOffset = -1;
  public long endOffset = -1;
  public int errorLevel = -1;

  public Pdf417Metadata() {
  }

  public void setBlockIndex(int blockIndex) {
    this.blockIndex = blockIndex;
  }
  
  public int getBlockIndex() {
    return blockIndex;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public boolean isFinished() {
    return finished;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  public int getColumns() {
    return columns;
  }

  public void setColumns(int columns) {
    this.columns = columns;
  }

  /**
   * Returns the stored array itself, so a caller's edits to it change this object's state.
   */
  @Deprecated
  public int[] getCodewords() {
    return codewords;
  }

  @Deprecated
  public void setCodewords(int[] codewords) {
    this.codewords = codewords;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public long getStartOffset() {
    return startOffset;
  }

  public void setStartOffset(long startOffset) {
    this.startOffset = startOffset;
  }
  
  public long getEndOffset() {
    return endOffset;
  }

  public void setEndOffset(long endOffset) {
    this.endOffset = endOffset;
  }

  public int getErrorLevel() {
    return errorLevel;
  }

  /**
   * Overwrites the -1 default with no range check, so any int is accepted.
   */
  public void setErrorLevel(int errorLevel) {
    this.errorLevel = errorLevel;
  }
  
}
