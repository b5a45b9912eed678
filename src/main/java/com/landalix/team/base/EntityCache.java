/*
 * Caches objects and lists as Gson JSON strings in a SharedPreferences file named by the static
 * entity_cache. A single entity is keyed by its class's canonical name. A list is keyed by
 * "list_key", the tag and the element class name, for example "list_keyhome" followed by the class
 * name. Reads parse the string back. Failures are printed and give null.
 */
package com.landalix.team.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将一个实体类或者介格式化为json字符串存入到Sp中<br/>
 */
public class EntityCache<T> {
	/**
	 * entity缓存文件夹
	 */
	public static String entity_cache;
	/**
	 * list的key值
	 */
	public static final String LIST_KEY = "list_key";

	private Context context;
	private Class<T> mClass;

	public EntityCache(Context context, Class<T> clazz, String SPName) {
		gson = new Gson();
		this.context = context;
		mClass = clazz;
		// A null or empty name falls back to "entity_cache".
		if (StringUtils.isEmpty(SPName)) {
			entity_cache = "entity_cache";
		} else {
			entity_cache = SPName;
		}
	}

	/**
	 * Field initializers run before the constructor body, so this null doesn't overwrite the Gson
	 * created in the constructor.
	 */
	private Gson gson = null;

	/**
	 * 将对象或者介格式化为json字符串存入到Sp中
	 * 
	 * @param entity
	 */
	public final void putEntity(T entity) {
		try {
			// The key is the runtime class of the entity, so getEntity finds it only when called
			// with that same class.
			write(context, gson.toJson(entity), entity.getClass()
					.getCanonicalName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final T getEntity(Class<T> clazz) {
		T entity = null;
		try {
			entity = read(context, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * 存储缓存集合数据--key加标识
	 * 
	 * @param list
	 * @param tag
	 */
	public final void putListEntityAddTag(List<T> list, String tag) {
		// For a null or empty list the key comes from mClass, and nothing is written if mClass is
		// null; otherwise the first element's class names the key.
		if (list == null || list.size() == 0) {
			if (mClass != null) {
				write(context, gson.toJson(list), "list_key" + tag
						+ mClass.getCanonicalName());
			}
		} else {
			write(context, gson.toJson(list),
					"list_key" + tag + list.get(0).getClass().getCanonicalName());
		}

	}

	/**
	 * 获取缓存集合数据
	 * 
	 * @param clazz
	 * @param tag
	 * @return 缓存为空或解析失败时返回null
	 */
	@SuppressWarnings("unchecked")
	public final List<T> getListEntityAddTag(Class<T> clazz, String tag) {
		String key = "list_key" + tag + clazz.getCanonicalName();
		SharedPreferences sp = context.getSharedPreferences(entity_cache,
				Context.MODE_PRIVATE);
		String string = sp.getString(key, "");

		Log.d("ChannelMode", "key is " + key);
		Log.d("ChannelMode", "getListEntityAddTag " + string);

		List<T> list = new ArrayList<T>();
		// A missing or empty string gives null, while a stored "[]" gives an empty list.
		if (TextUtils.isEmpty(string)) {
			return null;
		}
		try {

			JsonParser parser = new JsonParser();
			// A stored null list is the JSON "null", which isn't an array, so this throws and the
			// method returns null.
			JsonArray array = parser.parse(string).getAsJsonArray();
			for (JsonElement item : array) {
				// Each element is parsed on its own with clazz, which avoids losing the element
				// type through List<T> erasure.
				list.add((T) gson.fromJson(item, clazz));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return list;
	}

	/**
	 * 将list数据存储到Sp中
	 * 
	 * @param list
	 */
	public final void putListEntity(List<T> list) {
		putListEntityAddTag(list, "");
	}

	public final List<T> getListEntity(Class<T> clazz) {
		return getListEntityAddTag(clazz, "");
	}

	/**
	 * 清除
	 * 
	 * @param context
	 */
	public static void clean(Context context) {
		SharedPreferences sp = context.getSharedPreferences(entity_cache,
				Context.MODE_PRIVATE);
		// Removes every key in the current cache file, entities and lists alike; commit writes
		// synchronously.
		sp.edit().clear().commit();
	}

	private void write(Context context, String json, final String key) {
		SharedPreferences sp = context.getSharedPreferences(entity_cache,
				Context.MODE_PRIVATE);
		// commit writes synchronously, so the read-back logged below sees the new value.
		sp.edit().putString(key, json).commit();
		Log.d("ChannelMode", "write tag is  " + key);
		Log.d("ChannelMode", "sp.getString  is  " + sp.getString(key, ""));

	}

	private T read(Context context, Class<T> clazz) {
		SharedPreferences sp = context.getSharedPreferences(entity_cache,
				Context.MODE_PRIVATE);
		String key = clazz.getCanonicalName();
		// A missing key reads as "", and Gson returns null for empty input, so getEntity yields
		// null.
		T entity = gson.fromJson(sp.getString(key, ""), clazz);
		return entity;
	}

}
