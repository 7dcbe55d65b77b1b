/*
 * Wraps Gson to convert between JSON text and Java objects, lists and maps. Most methods share the
 * static gson instance. parseList and the two date-format methods build their own Gson on each
 * call. Malformed input surfaces as Gson's runtime exceptions rather than as a null result.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class JsonUtils {

	/**
	 * This field is public and reassignable. The gson != null checks below make those methods
	 * return null instead of throwing if it is ever set to null.
	 */
	public static Gson gson = new Gson();
	/**
	 * 解析json数组
	 * @param resultStr 要解析的json字符串
	 * @param claz 目标类型
	 * @return
	 */
	public static <T> List<T> parseList(String resultStr, Class<T> claz) {
		List<T> list = new ArrayList<T>();
		JsonParser jp = new JsonParser();
		// getAsJsonArray throws IllegalStateException when the top-level value is not an array,
		// for example a JSON object. Each element is then mapped to claz on its own.
		JsonArray jsonArray = jp.parse(resultStr).getAsJsonArray();
		for (JsonElement je : jsonArray) {
			Gson gson = new Gson();
			T t = gson.fromJson(je, claz);
			list.add(t);
		}
		return list;
	}
	/**
	 * 从json中获取某个字段
	 * @param key
	 * @return
	 */
	public static Object getValue(String json, String key) {
		// Goes through an untyped map, so values come back in Gson's generic form: numbers as
		// Double (1 becomes 1.0), objects as maps and arrays as lists. A missing key, an empty
		// object, or input that parses to null all yield null.
		Map<?, ?> map = toMap(json);
		if (map != null && map.size() > 0) {
			return map.get(key);
		} else {
			return null;
		}
	}

	/**
	 * 
	 * @param json
	 *            json 字符串
	 * @param cls
	 *            相关的类
	 * @return
	 */
	public static <T> T fromJson2(String json, Class<T> cls) {
		T result = null;

		if (gson != null) {
			result = gson.fromJson(json, cls);
		}
		return result;
	}

	public static <T> T fromJsonWithDateFormat(String json, Class<T> classOfT,
			final String pattern) {
		T result = null;
		
		// A fresh Gson per call lets each call use its own pattern. A value that fails to parse is
		// printed and that Date field becomes null, while the rest of the object still
		// deserializes.
		Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
			
			@Override
			public Date deserialize(JsonElement json, Type typeOfT,
					JsonDeserializationContext context)
					throws JsonParseException {
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				String dateStr = json.getAsString();
				try {
					return format.parse(dateStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				return null;
			}
		}).setDateFormat(pattern).create();
		
		if (gson != null) {
			result = gson.fromJson(json, classOfT);
		}
		
		return result;
	}

	/**
	 * json array to list
	 * 
	 * @param array
	 * @return
	 */
	@SuppressWarnings("unckecked")
	public static List<?> toList(JsonArray array) {

		List<?> list = null;
		if (gson != null) {

			// List<?> gives Gson no element type, so elements come back as maps, lists, strings,
			// Doubles or booleans.
			Type type = new TypeToken<List<?>>() {
			}.getType();
			list = gson.fromJson(array, type);
		}
		return list;
	}

	/**
	 * json string to list
	 * 
	 * @param jsonString
	 * @return
	 */
	@SuppressWarnings("unckecked")
	public static List<?> toList(String jsonString) {

		List<?> list = null;
		if (gson != null) {

			Type type = new TypeToken<List<?>>() {
			}.getType();
			list = gson.fromJson(jsonString, type);
		}
		return list;
	}

	/**
	 * json string to typed list
	 * 
	 * @param jsonString
	 *            json 字符串
	 * @param type
	 *            TypeToken.getType()传递
	 * @return
	 */
	public static List<?> toTypedList(String jsonString, Type type) {
		// type carries the element type, for example new TypeToken<List<SomeType>>(){}.getType().
		// This is what produces typed elements instead of maps.
		List<?> list = null;

		if (gson != null) {
			list = gson.fromJson(jsonString, type);
		}

		return list;
	}

	/**
	 * json string to map
	 * 
	 * @param jsonString
	 * @return
	 */
	@SuppressWarnings("unckecked")
	public static Map<?, ?> toMap(String jsonString) {

		Map<?, ?> map = null;

		if (gson != null) {
			Type type = new TypeToken<Map<?, ?>>() {
			}.getType();

			map = gson.fromJson(jsonString, type);
		}

		return map;
	}

	/*
	 * Object to json string
	 */
	public static String toJson(Object object) {
		String json = null;
		if (gson != null) {
			json = gson.toJson(object);
		}
		return json;
	}

	public static String toJson(Object object, Type type) {
		String json = null;
		if (gson != null) {
			// The explicit type lets Gson serialize using the declared generic type rather than
			// only the runtime class.
			json = gson.toJson(object, type);
		}
		return json;
	}

	// object to string with date format
	public static String toJsonWithDateFormat(Object object,
			final String pattern) {
		String jsonString = null;

		// The hierarchy adapter also covers subclasses of Date. A new SimpleDateFormat is built
		// inside serialize, so separate calls share no formatter state.
		Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Date.class,
				new JsonSerializer<Date>() {
					@Override
					public JsonElement serialize(Date date, Type type,
							JsonSerializationContext arg2) {
						SimpleDateFormat format = new SimpleDateFormat(pattern);
						return new JsonPrimitive(format.format(date));
					}
				}).setDateFormat(pattern).create();

		if (gson != null) {
			jsonString = gson.toJson(object);
		}
		return jsonString;
	}
}
