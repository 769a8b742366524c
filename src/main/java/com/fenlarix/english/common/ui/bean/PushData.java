/*
 * Serializable, so it can be put whole into an Intent or Bundle extra; only the route has a
 * getter.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A push message's target: the route to open, and the sub type that the route is opened with.
 */
@Keep
public class PushData implements Serializable {
    public String routeingUrl;
    public String routeingSubType;

    public String getRouteingUrl() {
        return routeingUrl;
    }
}
