package core.toolkit.android.util;

/** The register screen's name for lib.tools.core.util.JsonUtils. */
public class JsonUtils extends lib.tools.core.util.JsonUtils {
}
