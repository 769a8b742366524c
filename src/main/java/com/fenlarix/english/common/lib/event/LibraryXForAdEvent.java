package com.fenlarix.english.common.lib.event;

import androidx.annotation.Keep;

/**
 * Tells the library hub that its ad slot should refresh, posted on AppEvents.libraryAdEvents.
 */
@Keep
public class LibraryXForAdEvent {
}
