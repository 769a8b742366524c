/*
 * About-section row that holds two image addresses, and shows them through HomeAdapter's
 * bindAbout.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

@Keep
public class HomeAboutBean extends HomeBean {

    /**
     * Both addresses start with fixed defaults, which can be replaced because the fields are
     * public.
     */
    public String aboutUrl = "https://cdn.course.example/english/20210203/abouttigoenglish_fix.png";


    public String attendUrl = "https://cdn.course.example/english/20210203/howtoattendclass_fix.png";


    public HomeAboutBean() {
        super(ITEM_ABOUT_VIEW);
    }

    public String getAboutUrl() {
        // Null is turned into "" so the image loader never receives null from these getters.
        return aboutUrl == null ? "" : aboutUrl;
    }

    public String getAttendUrl() {
        return attendUrl == null ? "" : attendUrl;
    }
}
