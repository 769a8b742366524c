/*
 * Empty type with no fields or methods; @Keep keeps it through code shrinking.
 */
package com.fenlarix.english.config.event;

import androidx.annotation.Keep;

@Keep
public class MineEditEventBean {
}
