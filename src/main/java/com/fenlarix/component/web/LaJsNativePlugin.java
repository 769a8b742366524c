/*
 * Pairs one JavaScript-interface object with its name. Both are fixed in the constructor and never
 * change.
 */
package com.fenlarix.component.web;

/**
 * A JavaScript interface and the name under which the page finds it.
 */
public class LaJsNativePlugin {
    public final String name;
    public final LaJsNativeBean jsNative;

    public LaJsNativePlugin(String name, LaJsNativeBean jsNative) {
        this.name = name;
        this.jsNative = jsNative;
    }

    public String getName() {
        return name;
    }

    public LaJsNativeBean getJsNative() {
        return jsNative;
    }
}
