/*
 * Each constant carries a fixed lowercase tag that getValue returns unchanged, so NATIVE gives
 * native and CLOUD gives cloud.
 */
package app.engine;

/**
 * Where the SingSound engine scores: on the device (NATIVE) or on its server (CLOUD); the value is
 * the engine's result tag for it.
 */
public enum EngineType {
    NATIVE("native"),
    CLOUD("cloud");

    private final String value;

    EngineType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
