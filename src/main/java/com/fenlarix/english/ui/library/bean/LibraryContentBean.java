package com.fenlarix.english.ui.library.bean;

import androidx.annotation.Keep;
import java.io.Serializable;
import java.util.List;

/**
 * The items of a library catalogue, by topic.
 */
@Keep
public class LibraryContentBean implements Serializable {
    public List<TopicResource> topicList;

    public List<TopicResource> getTopicList() {
        return topicList;
    }
}
