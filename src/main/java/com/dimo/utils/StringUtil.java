package com.dimo.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** String helpers: a flat JSON object into a map of its values as text. */
public class StringUtil {
	/**
	 * Throws JSONException if the text is not a JSON object. Each call returns a new map, with no
	 * set key order.
	 */
	public static HashMap<String, String> JSONString2HashMap(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		HashMap<String, String> map = new HashMap<String, String>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, obj.getString(key));
		}
		return map;
	}
}
