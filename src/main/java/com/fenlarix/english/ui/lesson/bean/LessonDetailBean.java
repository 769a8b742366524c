/*
 * Describes one lesson: its names, size, level, week, story link, purchase flag, finish banner,
 * reward, and a list of lesson models that each carry their own files. LessonInfoListBean and
 * LessonInfoPlaceholder both extend CourseDetailBaseEntity and report item types 1 and 0. A single
 * list can therefore mix real models with placeholders and tell them apart through getItemType.
 * RewardInfoBean is the reward type that CourseAwardEffectCompletionBean also holds. Most String
 * getters fall back to an empty string and list getters to an empty list; the exceptions are
 * marked where they occur.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.common.ui.bean.ActivityBanner;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LessonDetailBean {

    public long baseLessonId;
    public int isToBuy;
    public String lessonName;
    public String lessonSize;
    public String levelName;
    /**
     * Read this through getModelList, which never returns null.
     */
    public List<LessonInfoListBean> modelList;
    public long packageId;
    public RewardInfoBean rewardInfo;
    public String storyUrl;
    public String weekName;

    //完成课程横幅广告
    public ActivityBanner finishLessonBanner;

    public long getBaseLessonId() {
        return baseLessonId;
    }

    /**
     * May return null when no banner came with the lesson.
     */
    public ActivityBanner getFinishLessonBanner() {
        return finishLessonBanner;
    }

    public int getIsToBuy() {
        return isToBuy;
    }

    public String getLessonName() {
        return lessonName == null ? "" : lessonName;
    }

    public String getLessonSize() {
        return lessonSize == null ? "" : lessonSize;
    }

    /**
     * Returns null when unset, unlike getLessonName and getWeekName, which fall back to an empty
     * string.
     */
    public String getLevelName() {
        return levelName;
    }

    /**
     * When the field is null, this returns a fresh empty list that is not stored, so items added
     * to it are lost. Call setModelList to attach a list. Once a list is set, the same instance is
     * returned and changes to it reach this bean.
     */
    public List<LessonInfoListBean> getModelList() {
        return modelList == null ? new ArrayList<>() : modelList;
    }

    public long getPackageId() {
        return packageId;
    }

    /**
     * Returns null when no reward is attached, so check it before reading any of its fields.
     */
    public RewardInfoBean getRewardInfo() {
        return rewardInfo;
    }

    public String getStoryUrl() {
        return storyUrl == null ? "" : storyUrl;
    }

    public String getWeekName() {
        return weekName == null ? "" : weekName;
    }

    public void setBaseLessonId(long baseLessonId) {
        this.baseLessonId = baseLessonId;
    }

    public void setFinishLessonBanner(ActivityBanner finishLessonBanner) {
        this.finishLessonBanner = finishLessonBanner;
    }

    public void setIsToBuy(int isToBuy) {
        this.isToBuy = isToBuy;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLessonSize(String lessonSize) {
        this.lessonSize = lessonSize;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getModelList.
     */
    public void setModelList(List<LessonInfoListBean> modelList) {
        this.modelList = modelList;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setRewardInfo(RewardInfoBean rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setStoryUrl(String storyUrl) {
        this.storyUrl = storyUrl;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    /**
     * One lesson model: its media file, icons, descriptive texts, a completion code and a list of
     * base files. Its item type is fixed at 1.
     */
    @Keep
    public static class LessonInfoListBean extends CourseDetailBaseEntity {

        /**
         * A fresh bean has isOk at 0, which matches neither constant, until a value is set.
         */
        public static final int IS_OK_1 = 1;
        public static final int IS_OK_2 = 2;

        public String animationName;
        public String fileName;
        /**
         * This bean and each BaseFileInfoBean keep separate fileType ints. No named codes are
         * defined for them here.
         */
        public int fileType;
        public String fileUrl;
        public String firstFrame;
        public String iconUrl;
        public int isOk;
        public long lessonModelId;
        public String modelDescExplain;
        public String modelIconUrl;
        public long modelId;
        public String modelName;
        public String suggestPlayTime;
        public String transitionExplain;
        /**
         * Read this through getBaseFileInfoList, which returns an empty list instead of null.
         */
        public List<BaseFileInfoBean> baseFileInfoList;

        /**
         * False by default. It changes only through setShowAnim or a direct write, since the field
         * is public.
         */
        public boolean isShowAnim;
        /**
         * Returned as stored by getUnFinishIconUrl, so it may be null. By contrast, getIconUrl
         * falls back to an empty string.
         */
        public String unFinishIconUrl;


        /**
         * One file under a lesson model. It pairs image and audio names and URLs with a display
         * index and timing strings, and carries a baseLessonId of its own.
         */
        @Keep
        public static class BaseFileInfoBean {

            public long baseLessonId;
            public int fileType;
            public long id;
            public String imgName;
            public String imgUrl;
            public String mp3Name;
            /**
             * Durations here and in videoTimeStr are plain strings, so any arithmetic on them
             * needs parsing first.
             */
            public String mp3TotalTime;
            public String mp3Url;
            public String readdesc;
            /**
             * Defaults to 0 when absent, so several unset entries can share index 0.
             */
            public int showIndex;
            public String videoTimeStr;

            public long getBaseLessonId() {
                return baseLessonId;
            }

            public int getFileType() {
                return fileType;
            }

            public long getId() {
                return id;
            }

            public String getImgName() {
                return imgName == null ? "" : imgName;
            }

            public String getImgUrl() {
                return imgUrl == null ? "" : imgUrl;
            }

            public String getMp3Name() {
                return mp3Name == null ? "" : mp3Name;
            }

            public String getMp3TotalTime() {
                return mp3TotalTime == null ? "" : mp3TotalTime;
            }

            public String getMp3Url() {
                return mp3Url == null ? "" : mp3Url;
            }

            /**
             * Returns null when unset. It is the only String getter in this class without an
             * empty-string fallback.
             */
            public String getReaddesc() {
                return readdesc;
            }

            public int getShowIndex() {
                return showIndex;
            }

            public String getVideoTimeStr() {
                return videoTimeStr == null ? "" : videoTimeStr;
            }

            public void setBaseLessonId(long baseLessonId) {
                this.baseLessonId = baseLessonId;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setImgName(String imgName) {
                this.imgName = imgName;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setMp3Name(String mp3Name) {
                this.mp3Name = mp3Name;
            }

            public void setMp3TotalTime(String mp3TotalTime) {
                this.mp3TotalTime = mp3TotalTime;
            }

            public void setMp3Url(String mp3Url) {
                this.mp3Url = mp3Url;
            }

            public void setReaddesc(String readdesc) {
                this.readdesc = readdesc;
            }

            public void setShowIndex(int showIndex) {
                this.showIndex = showIndex;
            }

            public void setVideoTimeStr(String videoTimeStr) {
                this.videoTimeStr = videoTimeStr;
            }
        }

        public boolean isShowAnim() {
            return isShowAnim;
        }

        public String getUnFinishIconUrl() {
            return unFinishIconUrl;
        }

        public void setUnFinishIconUrl(String unFinishIconUrl) {
            this.unFinishIconUrl = unFinishIconUrl;
        }

        public int getIsOk() {
            return isOk;
        }

        public String getAnimationName() {
            return animationName == null ? "" : animationName;
        }

        /**
         * Works like getModelList: a null field gives an unsaved empty list, so use
         * setBaseFileInfoList to attach files.
         */
        public List<BaseFileInfoBean> getBaseFileInfoList() {
            return baseFileInfoList == null ? new ArrayList<>() : baseFileInfoList;
        }

        public String getFileName() {
            return fileName == null ? "" : fileName;
        }

        public int getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl == null ? "" : fileUrl;
        }

        public String getFirstFrame() {
            return firstFrame == null ? "" : firstFrame;
        }

        public String getIconUrl() {
            return iconUrl == null ? "" : iconUrl;
        }

        public long getLessonModelId() {
            return lessonModelId;
        }

        public String getModelDescExplain() {
            return modelDescExplain == null ? "" : modelDescExplain;
        }

        /**
         * May return null, whereas getIconUrl never does.
         */
        public String getModelIconUrl() {
            return modelIconUrl;
        }

        public long getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName == null ? "" : modelName;
        }

        public String getSuggestPlayTime() {
            return suggestPlayTime == null ? "" : suggestPlayTime;
        }

        public String getTransitionExplain() {
            return transitionExplain == null ? "" : transitionExplain;
        }

        public void setAnimationName(String animationName) {
            this.animationName = animationName;
        }

        /**
         * Keeps the given list reference, so edits the caller makes later are visible through the
         * getter.
         */
        public void setBaseFileInfoList(List<BaseFileInfoBean> baseFileInfoList) {
            this.baseFileInfoList = baseFileInfoList;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setFirstFrame(String firstFrame) {
            this.firstFrame = firstFrame;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsOk(int isOk) {
            this.isOk = isOk;
        }

        public void setLessonModelId(long lessonModelId) {
            this.lessonModelId = lessonModelId;
        }

        public void setModelDescExplain(String modelDescExplain) {
            this.modelDescExplain = modelDescExplain;
        }

        public void setModelIconUrl(String modelIconUrl) {
            this.modelIconUrl = modelIconUrl;
        }

        public void setModelId(long modelId) {
            this.modelId = modelId;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setShowAnim(boolean showAnim) {
            isShowAnim = showAnim;
        }

        public void setSuggestPlayTime(String suggestPlayTime) {
            this.suggestPlayTime = suggestPlayTime;
        }

        public void setTransitionExplain(String transitionExplain) {
            this.transitionExplain = transitionExplain;
        }

        @Override
        public int getItemType() {
            // Fixed at 1, against LessonInfoPlaceholder's 0. Changing it would make any code that
            // branches on getItemType treat this as another kind of item.
            return 1;
        }
    }

    /**
     * The lesson's reward: book, game and prop ids, a toy type and URL, an icon, button text, a
     * target link, and two int codes, type and goType. None of these codes has named values here,
     * and every numeric field is 0 when absent.
     */
    @Keep
    public static class RewardInfoBean {

        public int bookId;
        public String btnDes;
        /**
         * The game id is a long, while the book and prop ids are ints, so only the game id can
         * exceed the int range.
         */
        public long gameId;
        public int goType;
        public String iconUrl;
        public int propId;
        public String skipUrl;
        public int toysType;
        public String toysUrl;
        public int type;

        public int getBookId() {
            return bookId;
        }

        public String getBtnDes() {
            return btnDes == null ? "" : btnDes;
        }

        public long getGameId() {
            return gameId;
        }

        public int getGoType() {
            return goType;
        }

        public String getIconUrl() {
            return iconUrl == null ? "" : iconUrl;
        }

        public int getPropId() {
            return propId;
        }

        public String getSkipUrl() {
            return skipUrl == null ? "" : skipUrl;
        }

        public int getToysType() {
            return toysType;
        }

        /**
         * Returns null when unset. It is the only String getter in this class without an
         * empty-string fallback.
         */
        public String getToysUrl() {
            return toysUrl;
        }

        public int getType() {
            return type;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public void setBtnDes(String btnDes) {
            this.btnDes = btnDes;
        }

        public void setGameId(long gameId) {
            this.gameId = gameId;
        }

        public void setGoType(int goType) {
            this.goType = goType;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setPropId(int propId) {
            this.propId = propId;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        public void setToysType(int toysType) {
            this.toysType = toysType;
        }

        public void setToysUrl(String toysUrl) {
            this.toysUrl = toysUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * 占位符
     */
    @Keep
    public static class LessonInfoPlaceholder extends CourseDetailBaseEntity {
        @Override
        public int getItemType() {
            // Returns 0 so a placeholder can sit in a CourseDetailBaseEntity list beside
            // LessonInfoListBean items (type 1) and still be told apart from them.
            return 0;
        }
    }
}
