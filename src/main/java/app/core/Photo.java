/*
 * Mutable record for one photo: its position, ids, count, display name, file name and text id.
 * toString returns the name, so list widgets show it directly.
 */
package app.core;

public class Photo {

  public int position;
  public int id;
  public int count;
  public String name;
  public String fileName;
  public int textId;

  public void setId(int id) {
    this.id = id;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getBaseName() {
    // Strips the four-character ".jpg" suffix, so "a.jpg" becomes "a". The check is
    // case-sensitive, so "a.JPG" is returned as is.
    if (fileName.endsWith(".jpg")) {
      return fileName.substring(0, fileName.length() - 4);
    }
    return fileName;
  }

  public String getName() {
    return name;
  }

  public String getFileName() {
    return fileName;
  }

  public void setTextId(int textId) {
    this.textId = textId;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  @Override
  public String toString() {
    return name;
  }
}
