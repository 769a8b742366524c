/*
 * Source-only marker annotation with no members; compilation drops it, so reflection never sees
 * it.
 */
package app.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceMarker {
    
}
