/* Stand-in for the SingSound evaluation SDK's ServerType (vendor SDK, not served here). */
package sdk.options;

public enum ServerType {
    CLOUD, NATIVE
}
