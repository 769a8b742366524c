/*
 * Holds fixed content for the course introduction screens. Each get...Images method builds a new
 * list of CourseIntroduceImageBean entries, each an image address with a number, and the
 * get...Items methods are the names the screen calls, each returning one image method's list.
 * buildPurchaseParams, also reachable as buildTrackParams, turns a login flag and a purchase type
 * into the text map an analytics event sends. The int constants name introduction and item types,
 * and nothing here keeps state between calls.
 */
package app.course.intro;

import android.util.Pair;

import com.fenlarix.english.ui.about.bean.CourseIntroduceBean;
import com.fenlarix.english.ui.about.bean.CourseIntroduceImageBean;

import app.util.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and nothing is cached, so each call rebuilds its list or map.
 */
public class CourseIntroduceDataSource {
    /** The course introductions: the free trial (the "0 yuan" course) and the system course. */
    public static final int TYPE_TRIAL = 1;
    /**
     * TYPE_FREE has the same value, 1, as TYPE_TRIAL, so the two compare equal, and a switch
     * listing both as case labels would not compile because of the duplicate.
     */
    public static final int TYPE_FREE = TYPE_TRIAL;
    /**
     * As static final int constants, these values are copied into calling classes when those are
     * compiled, so changing a number here also means rebuilding the callers.
     */
    public static final int TYPE_SYSTEM = 2;
    /** The introduction that the empty lesson list offers: the free trial. */
    public static final int DATA_SOURCE = TYPE_TRIAL;

    /**
     * ITEM_TYPE_A and ITEM_TYPE_B are not final, unlike C to F. Java therefore does not treat them
     * as compile-time constants, and they cannot appear as switch case labels.
     */
    public static int ITEM_TYPE_A = 1;
    /**
     * ITEM_TYPE_A and ITEM_TYPE_B hold 1 and 2, the same numbers as TYPE_TRIAL and TYPE_SYSTEM.
     * Being public and not final, they can be reassigned by any code at run time, and every later
     * reader sees the new value.
     */
    public static int ITEM_TYPE_B = 2;
    /**
     * C to F continue the numbering from 3 to 6. Because they are final, they can be used as case
     * labels, while A and B need if tests or their literal values.
     */
    public static final int ITEM_TYPE_C = 3;
    public static final int ITEM_TYPE_D = 4;
    public static final int ITEM_TYPE_E = 5;
    public static final int ITEM_TYPE_F = 6;

    /**
     * 关于界面的图片
     */
    public static List<CourseIntroduceBean> getAboutImages() {
        // Each call returns a new list, so a caller may reorder or trim it without affecting
        // anyone else. It holds 17 entries; the first sixteen share one second-argument value.
        List<CourseIntroduceBean> items = new ArrayList<>();
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix6.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix7.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix8.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix9.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix10.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix11.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix12.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix13.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix14.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix15.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix16.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix17.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix18.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix19.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix20.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix21.png", 1.8767123F));
        // This last entry's second argument differs from the sixteen before it, so keep that value
        // with this image if entries are reordered.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/about_fix22.png", 2.7218542F));
        return items;
    }

    /**
     * Returns a fresh list on each call, in insertion order. Entries five to eight do not all
     * share the second-argument value used by the rest, so edit them one at a time rather than in
     * bulk.
     */
    public static List<CourseIntroduceBean> getRegularImages() {
        // Builds sixteen entries. The sixth, seventh, eighth and sixteenth use second-argument
        // values other than the 1.8767123F the rest share.
        List<CourseIntroduceBean> items = new ArrayList<>();
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix6.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix7.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix8.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix9.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210311/regular_fix10_fix.png", 1.8767123F));
        // The sixth entry has its own value, 2.3148148F. Its name and the next one's share the 11
        // and differ in their _1 and _2 suffixes, and they are added in that order.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix11_1.png", 2.3148148F));
        // This is the only entry in the class built with the three-argument constructor. The
        // second argument is computed as float division, 411f / 55f ≈ 7.4727. Writing 411 / 55
        // would use integer division and give 7.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix11_2.png", 411f / 55f, 1));
        // The eighth entry's value, 1.9951457F, also differs from the shared one.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix12.png", 1.9951457F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix13.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix14.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix15.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix16.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix17.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix18.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix19.png", 1.8767123F));
        // The last entry differs as well, so only the first five entries and the ninth to
        // fifteenth share a value.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210109/regular_fix20.png", 1.7196653F));
        return items;
    }

    /**
     * Returns a fresh list on each call, in insertion order. Every entry except the final one uses
     * the same second-argument value.
     */
    public static List<CourseIntroduceBean> getRegularDetailImages() {
        List<CourseIntroduceBean> items = new ArrayList<>();
        // Eighteen entries, numbered 6 to 23 in their names. The fifth and sixth come from another
        // folder and carry a _fix suffix, but their second argument matches the others.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail6.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail7.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail8.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail9.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/regular_detail10_fix.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/regular_detail11_fix.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail12.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail13.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail14.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail15.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail16.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail17.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail18.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail19.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail20.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail21.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail22.png", 1.8767123F));
        // The only entry here with 1.5807692F, the same value as the last entry of
        // getHowBuyImages.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20201230/regular_detail23.png", 1.5807692F));
        return items;
    }


    /**
     * Returns a fresh list on each call, in insertion order. The entries whose names end in _24_1
     * and _24_2 sit between 23 and 25, so the list has one more entry than the highest index
     * suggests.
     */
    public static List<CourseIntroduceBean> getHowBuyImages() {
        List<CourseIntroduceBean> items = new ArrayList<>();
        // Thirty-one entries in all: 0 to 23, the two 24 parts, then 25 to 29.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_0.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_1.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_2.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_3.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_4.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_5.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_6.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_7.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_8.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_9.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_10.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_11.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_12.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_13.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_14.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_15.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_16.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_17.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_18.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_19.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_20.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_21.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_22.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_23.png", 1.8767123F));
        // The two 24 parts are separate entries in this order, so removing one shifts the position
        // of every later entry by one.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_24_1.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_24_2.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_25.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_26.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_27.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_28.png", 1.8767123F));
        // The last entry alone uses 1.5807692F; all earlier ones use 1.8767123F.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_buy_final_29.png", 1.5807692F));
        return items;
    }

    /**
     * For type 0 to 3 the two purchase flags follow the low two bits of type: bit 0 sets "购买体验课"
     * and bit 1 sets "购买年课". For example, type 2 (binary 10) gives "false" and "true", and type 3
     * gives "true" for both. Any other value, including negatives and 4 or more, yields a map
     * holding only "登录状态". Callers must not expect both purchase keys to always be present.
     */
    public static Map<String,String> buildPurchaseParams(boolean isLogin,int type){
        // The branches are tested in order from 0 to 3, and every map holds the login key with
        // String.valueOf(isLogin), which is "true" or "false". For example, isLogin true and type
        // 0 give 登录状态 "true", 购买体验课 "false" and 购买年课 "false".
        if(type == 0){
            return MapUtils.newMap(
                    Pair.create("登录状态",String.valueOf(isLogin)),
                    Pair.create("购买体验课","false"),
                    Pair.create("购买年课","false")
            );
        }else if(type == 1){
            // Type 1, binary 01, sets only 购买体验课 to "true". With isLogin false the map is 登录状态
            // "false", 购买体验课 "true", 购买年课 "false".
            return MapUtils.newMap(
                    Pair.create("登录状态",String.valueOf(isLogin)),
                    Pair.create("购买体验课","true"),
                    Pair.create("购买年课","false")
            );
        }else if(type == 2){
            // Type 2 sets only 购买年课 to "true" whatever isLogin is; the login value never changes
            // the purchase flags.
            return MapUtils.newMap(
                    Pair.create("登录状态",String.valueOf(isLogin)),
                    Pair.create("购买体验课","false"),
                    Pair.create("购买年课","true")
            );
        }else if(type == 3){
            // Type 3 sets both purchase flags to "true". Each branch writes its bit pattern out in
            // full rather than computing it from type, so a new type needs a branch of its own.
            return MapUtils.newMap(
                    Pair.create("登录状态",String.valueOf(isLogin)),
                    Pair.create("购买体验课","true"),
                    Pair.create("购买年课","true")
            );
        }else{
            // This is the fallback for type outside 0 to 3. Only the login state is recorded, not
            // "false" for the purchase keys, so a missing key and a "false" value are
            // distinguishable downstream.
            return MapUtils.newMap(
                    Pair.create("登录状态",String.valueOf(isLogin))
            );
        }
    }

    /**
     * Returns a fresh list on each call, in insertion order. Only the final entry uses a different
     * second-argument value.
     */
    public static List<CourseIntroduceBean> getHowLearnImages() {
        List<CourseIntroduceBean> items = new ArrayList<>();
        // Twenty-five entries, numbered 0 to 24 in their names, with no gaps or split parts.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_0.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_1.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_2.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_3.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_4.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_5.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_6.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_7.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_8.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_9.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_10.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_11.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_12.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_13.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_14.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_15.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_16.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_17.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_18.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_19.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_20.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_21.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_22.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_23.png", 1.8767123F));
        // The last entry's value, 2.3485715F, appears nowhere else in this class.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/how_learn_final_24.png", 2.3485715F));
        return items;
    }

    /**
     * Returns a fresh list on each call, in insertion order. Only the final entry uses a different
     * second-argument value.
     */
    public static List<CourseIntroduceBean> getTrialImages() {
        List<CourseIntroduceBean> items = new ArrayList<>();
        // Ten entries numbered 0 to 9. The third carries a _fix suffix but keeps the shared value.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final0.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final1.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final2_fix.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final3.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final4.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final5.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final6.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final7.png", 1.8767123F));
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final8.png", 1.8767123F));
        // The last entry's 2.2096775F is used only here.
        items.add(new CourseIntroduceImageBean("https://cdn.course-media.example/english/20210120/trial_final9.png", 2.2096775F));
        return items;
    }



    /** The introduction screen's names for the lists above and the purchase parameters. */
    public static List<CourseIntroduceBean> getAboutItems() {
        // Each alias calls its image method directly, so it also returns a new list, and changing
        // the image method changes what the screen shows. This one gives the 17 entries of
        // getAboutImages.
        return getAboutImages();
    }

    public static List<CourseIntroduceBean> getSystemItems() {
        // The sixteen entries of getRegularImages.
        return getRegularImages();
    }

    public static List<CourseIntroduceBean> getSystemDetailItems() {
        // The eighteen entries of getRegularDetailImages.
        return getRegularDetailImages();
    }

    public static List<CourseIntroduceBean> getHowToBuyItems() {
        // The thirty-one entries of getHowBuyImages.
        return getHowBuyImages();
    }

    public static List<CourseIntroduceBean> getHowToClassItems() {
        // getHowToClassItems returns the how-learn list, the twenty-five entries of
        // getHowLearnImages.
        return getHowLearnImages();
    }

    public static List<CourseIntroduceBean> getTrialItems() {
        // The ten entries of getTrialImages.
        return getTrialImages();
    }

    public static Map<String, String> buildTrackParams(boolean isLogin, int type) {
        // Gives the same result as buildPurchaseParams, including the map holding only the login
        // key for types outside 0 to 3.
        return buildPurchaseParams(isLogin, type);
    }
}
