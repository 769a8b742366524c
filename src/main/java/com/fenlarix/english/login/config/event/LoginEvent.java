/*
 * Empty type with no fields or methods; @Keep keeps it through code shrinking.
 */
package com.fenlarix.english.login.config.event;

import androidx.annotation.Keep;

@Keep
public class LoginEvent {
}
