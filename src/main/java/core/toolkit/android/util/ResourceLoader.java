package core.toolkit.android.util;

import lib.tools.core.util.AssetResourceUtils;

/** The register screen's name for AssetResourceUtils. */
public class ResourceLoader extends AssetResourceUtils {
}
