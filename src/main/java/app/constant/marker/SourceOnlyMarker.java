package app.constant.marker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 仅保留源码(保留级别)
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {
}
