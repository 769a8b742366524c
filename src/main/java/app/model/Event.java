/*
 * Plain data holder for a timed item: a start time and a duration in milliseconds, plus four text
 * fields. Instances come from the constructor or from Builder, whose setters each store one field
 * and return the builder for chaining. build() copies the current values into a new Event, so one
 * builder can produce several events. The fields are public, so they can be read or changed
 * without the getters.
 */
package app.model;

public class Event {

  public long startMillis;
  public long durationMillis;
  public String title;
  public String category;
  public String subtitle;
  public String description;

  /**
   * Argument order is start, duration, title, category, subtitle, description, and build() passes
   * its fields in this same order.
   */
  public Event(long startMillis, long durationMillis, String title, String category,
      String subtitle,
      String description) {
    this.startMillis = startMillis;
    this.durationMillis = durationMillis;
    this.title = title;
    this.category = category;
    this.subtitle = subtitle;
    this.description = description;
  }

  public static Event.Builder builder() {
    return new Event.Builder();
  }

  public String getDescription() {
    return description;
  }

  public long getDurationMillis() {
    return durationMillis;
  }

  public String getCategory() {
    return category;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public long getStartMillis() {
    return startMillis;
  }

  public String getTitle() {
    return title;
  }

  public static class Builder {

    /**
     * Unset builder fields keep Java defaults, 0 for the times and null for the strings, and
     * build() passes these through unchanged.
     */
    public long startMillis;
    public long durationMillis;
    public String title;
    public String category;
    public String subtitle;
    public String description;

    public Builder() {
    }

    public Event.Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Event.Builder setDurationMillis(long durationMillis) {
      this.durationMillis = durationMillis;
      return this;
    }

    public Event.Builder setCategory(String category) {
      this.category = category;
      return this;
    }

    public Event.Builder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public Event.Builder setStartMillis(long startMillis) {
      this.startMillis = startMillis;
      return this;
    }

    public Event.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Event build() {
      return new Event(startMillis, durationMillis, title, category, subtitle, description);
    }
  }
}
