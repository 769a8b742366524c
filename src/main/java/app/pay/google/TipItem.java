/*
 * Plain data holder for a tip, with public fields that callers can also write directly. The
 * constructors fill different subsets of the fields. The string getters turn null into "", and
 * getItems turns a null list into an empty one, so readers never see null.
 */
package app.pay.google;

import java.util.ArrayList;
import java.util.List;

public class TipItem {
    public String key;
    public String title;
    public String subtitle;
    public String description;
    public int level;
    public List<String> items;
    /**
     * timeMillis and level stay 0 unless a setter or constructor assigns them.
     */
    public long timeMillis;

    public TipItem(String title) {
        this.title = title;
    }

    public TipItem(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public TipItem(String key, String title, String description, int level) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.level = level;
    }

    /**
     * Sets only the item list, so title, key and description read back as "" through their
     * getters.
     */
    public TipItem(List<String> list) {
        items = list;
    }
    public String getSubtitle() {
        String sub = subtitle;
        if(sub == null){
            sub = "";
        }
        return sub;
    }
    public String getDescription() {
        String in = description;
        if(in == null){
            in = "";
        }
        return in;
    }

    public String getKey() {
        String str = key;
        if(str == null){
            str = "";
        }
        return str;
    }
    public long getTimeMillis() {
        return timeMillis;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        String ti = title;
        if(ti ==null){
            ti = "";
        }
        return ti;
    }

    public List<String> getItems() {
        List<String> items1 = items;
        if(items1 == null){
            // The empty list is new on each call and is not stored, so adding to it leaves items
            // null.
            items1 = new ArrayList<String>();
        }

        return items1;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
