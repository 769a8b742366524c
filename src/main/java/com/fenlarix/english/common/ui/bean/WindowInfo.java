/*
 * Describes a window setting with an int flag, an int time value and a list of Descs entries. Each
 * entry holds button text, content, a title and a String type.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WindowInfo {
  public List<Descs> descs;
  public int isWindow;
  public int windowTime;

  /**
   * Returns the list as is, so it can be null, unlike the list getters in the other beans here
   * that substitute an empty list.
   */
  public List<Descs> getDescs() {
    return descs;
  }

  public int getIsWindow() {
    return isWindow;
  }

  public int getWindowTime() {
    return windowTime;
  }

  public void setDescs(List<Descs> descs) {
    this.descs = descs;
  }

  public void setIsWindow(int isWindow) {
    this.isWindow = isWindow;
  }

  public void setWindowTime(int windowTime) {
    this.windowTime = windowTime;
  }

  @Keep
  public static class Descs{
    public String btnStr;
    public String content;
    public String title;
    public String type;

    public String getBtnStr() {
      return btnStr == null ? "" : btnStr;
    }

    public String getContent() {
      return content == null ? "" : content;
    }

    public String getTitle() {
      return title == null ? "" : title;
    }

    /**
     * The only Descs getter that can return null; the other three replace null with an empty
     * string.
     */
    public String getType() {
      return type;
    }

    public void setBtnStr(String btnStr) {
      this.btnStr = btnStr;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setType(String type) {
      this.type = type;
    }
  }

}
