/*
 * Converts org.json values into Java maps, lists and primitives, with defaults for absent keys.
 * The two parseJSON overloads turn an array of objects into a list of string maps, one per
 * element. The four typed getters each read one key and return null, 0 or 0.0 when the object is
 * null or lacks the key.
 */
package com.belronia.app.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    public static Map<String, String> parseJSON(JSONObject jsonObject) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key != null) {
                Object object = jsonObject.get(key);
                // Every value becomes text: a JSON null gives "", the number 1.5 gives "1.5", and
                // a nested object or array gives its JSON text. Key order follows the HashMap, not
                // the source.
                map.put(key, object == null || JSONObject.NULL.equals(object) ? "" : object.toString());
            }
        }
        return map;
    }

    public static List<Map<String, String>> parseJSON(JSONArray jsonArray) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
        // This is the same guard as in TradeViewResult: a first element carrying a "result" key
        // makes the whole array count as empty.
        if (jsonArray == null || jsonArray.length() <= 0 || jsonArray.getJSONObject(0).has("result")) {
            return maps;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            Map<String, String> map = parseJSON(jsonArray.getJSONObject(i));
            if (map != null) {
                maps.add(map);
            }
        }
        return maps;
    }

    /**
     * The has() check covers only absence. A present key whose value is of another type is left to
     * org.json, which may throw JSONException.
     */
    public static String getString(JSONObject jsonObject, String fiendName) throws JSONException {
        String result = null;
        if (jsonObject != null && jsonObject.has(fiendName)) {
            result = jsonObject.getString(fiendName);
        }
        return result;
    }

    public static long getLong(JSONObject jsonObject, String fiendName) throws JSONException {
        long result = 0l;
        if (jsonObject != null && jsonObject.has(fiendName)) {
            result = jsonObject.getLong(fiendName);
        }
        return result;
    }

    public static int getInt(JSONObject jsonObject, String fiendName) throws JSONException {
        int result = 0;
        if (jsonObject != null && jsonObject.has(fiendName)) {
            result = jsonObject.getInt(fiendName);
        }
        return result;
    }

    public static double getDouble(JSONObject jsonObject, String fiendName) throws JSONException {
        double result = 0.00;
        if (jsonObject != null && jsonObject.has(fiendName)) {
            result = jsonObject.getDouble(fiendName);
        }
        return result;
    }
}
