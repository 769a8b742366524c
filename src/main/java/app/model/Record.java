/*
 * Data holder for a labelled item with start and end times, a category, a subtitle, an image link
 * and an int level, created directly or through Builder. Besides one setter per field, Builder has
 * four aliases that write a banner game's data into the generic fields: id into startTime, link
 * into category, name into subtitle and picture into imageUrl. Code that reads a Record built this
 * way must use the generic getters, for example getStartTime() for the game id.
 */
package app.model;

public class Record {

  public String label;
  public long startTime;
  public long endTime;
  public String category;
  public String subtitle;
  public String imageUrl;
  public int level;

  /**
   * The constructor takes the times as the second and third arguments, and build() keeps this
   * order.
   */
  public Record(String label, long startTime, long endTime, String category, String subtitle,
      String imageUrl, int level) {
    this.label = label;
    this.startTime = startTime;
    this.endTime = endTime;
    this.category = category;
    this.subtitle = subtitle;
    this.imageUrl = imageUrl;
    this.level = level;
  }

  public static Record.Builder builder() {
    return new Record.Builder();
  }

  public int getLevel() {
    return level;
  }

  public String getCategory() {
    return category;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public long getStartTime() {
    return startTime;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public long getEndTime() {
    return endTime;
  }

  public String getLabel() {
    return label;
  }

  public static class Builder {

    /**
     * Unset fields keep Java defaults, null for the strings and 0 for the times and level.
     */
    public String label;
    public long startTime;
    public long endTime;
    public String category;
    public String subtitle;
    public String imageUrl;
    public int level;

    public Builder() {
    }

    public Record.Builder setLevel(int level) {
      this.level = level;
      return this;
    }

    public Record.Builder setCategory(String category) {
      this.category = category;
      return this;
    }

    public Record.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    public Record.Builder setStartTime(long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Record.Builder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public Record.Builder setEndTime(long endTime) {
      this.endTime = endTime;
      return this;
    }

    public Record.Builder setLabel(String label) {
      this.label = label;
      return this;
    }

    /** A banner's game: its id, link, name and picture are the download id, url, name and icon. */
    public Record.Builder setCocosId(Long cocosId) {
      // A null id becomes 0, so a missing id reads the same as id 0; for example, an id of 42
      // comes back from getStartTime() as 42.
      return setStartTime(cocosId == null ? 0 : cocosId);
    }

    public Record.Builder setCocosUrl(String cocosUrl) {
      // Shares the category field with setCategory, so whichever of the two is called last decides
      // the value.
      return setCategory(cocosUrl);
    }

    public Record.Builder setNavName(String navName) {
      // Shares subtitle with setSubtitle; the last call wins.
      return setSubtitle(navName);
    }

    public Record.Builder setBannerUrl(String bannerUrl) {
      // Shares imageUrl with setImageUrl; the last call wins.
      return setImageUrl(bannerUrl);
    }

    public Record build() {
      return new Record(label, startTime, endTime, category, subtitle, imageUrl, level);
    }
  }
}
