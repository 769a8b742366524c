/*
 * newMap forwards the pairs to the library's newHashMap and returns its HashMap, typed by the
 * pairs' key and value.
 */
package app.util;

import android.util.Pair;

import java.util.HashMap;

/**
 * A map from key-value pairs, as blankj's MapUtils.newHashMap builds it.
 */
public class MapUtils {

    @SafeVarargs
    public static <K, V> HashMap<K, V> newMap(Pair<K, V>... pairs) {
        return com.blankj.utilcode.util.MapUtils.newHashMap(pairs);
    }
}
