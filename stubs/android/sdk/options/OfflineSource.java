/* Stand-in for the SingSound evaluation SDK's OfflineSource (vendor SDK, not served here). */
package sdk.options;

public enum OfflineSource {
    SOURCE_EN, SOURCE_CN
}
