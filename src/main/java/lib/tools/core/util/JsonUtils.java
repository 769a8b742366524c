/*
 * Static pass-throughs to blankj's GsonUtils, plus toMap, which goes through JSON to turn any
 * object into a map of its fields.
 */
package lib.tools.core.util;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON through the app's Gson (blankj's GsonUtils).
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GsonUtils.fromJson(json, type);
    }

    /**
     * Gives the List type that fromJson needs: fromJson(json, getListType(Foo.class)) returns a
     * List of Foo.
     */
    public static Type getListType(Class<?> type) {
        return GsonUtils.getListType(type);
    }

    public static Type listType(Class<?> type) {
        return getListType(type);
    }

    /** An object (or its JSON) as a map of its fields. */
    public static Map<String, Object> toMap(Object object) {
        // A String argument is treated as JSON and parsed as it is; anything else is serialised
        // first. Gson reads numbers into an Object map as Double, so {"id":3} gives 3.0.
        String json = object instanceof String ? (String) object : toJson(object);
        return GsonUtils.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
    }
}
