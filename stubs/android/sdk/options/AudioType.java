/* Stand-in for the SingSound evaluation SDK's AudioType (vendor SDK, not served here). */
package sdk.options;

public enum AudioType {
    WAV, MP3
}
