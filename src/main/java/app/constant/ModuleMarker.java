/*
 * Source-only marker annotation; the compiler discards it, so nothing sees it at run time.
 */
package app.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModuleMarker {
    
}
