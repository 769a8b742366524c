/*
 * Plain data holder for a listed item. The String getters return an empty string instead of null,
 * while size and time are returned as stored and are 0 when unset.
 */
package app.ui.callback.dialog;

public class ItemInfo {

    public String cover;
    public String url;
    public long time;
    public String icon;
    public long size;
    public String title;
    public String summary;

    /**
     * Only title is set; the other strings stay null until assigned, and their getters then yield
     * empty strings.
     */
    public ItemInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public long getSize() {
        return size;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public ItemInfo(String title, String summary, String cover, String url, long time, String icon, long size) {
        this.title = title;
        this.summary = summary;
        this.cover = cover;
        this.url = url;
        this.time = time;
        this.icon = icon;
        this.size = size;
    }
}
