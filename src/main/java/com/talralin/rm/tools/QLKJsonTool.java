/*
 * Maps org.json objects and arrays onto plain Java objects by reflection, matching each declared
 * field's name to a JSON key. parseObject and parseArray call each other: nested object fields
 * recurse through parseObject, list fields go through parseArray, and array elements that are
 * objects come back to parseObject. The String overloads parse the text first and hand on null for
 * bad JSON, which then returns null. Failures on a single field are printed and the field is
 * skipped or given a default, so a partly filled bean can be returned.
 */
package com.talralin.rm.tools;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QLKJsonTool {
	/** 
	 * 功能：工具类 
	 * 提示：工具类作为功能补充，它不提供任何数据层面的业务逻辑和分析
	 */ 
	private QLKJsonTool() {
		throw new Error("工具类不要实例化！");
	}
	
	/**
	 * 实体转换
	 * @param jsonStr
	 * @param cls
	 * @return
	 */
	public static final <T> T parseObject(String jsonStr, Class<T> cls) {
		JSONObject jsonObj = null;
		try {
			// A parse failure leaves jsonObj null, which makes the overload below return null.
			jsonObj = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return parseObject(jsonObj, cls);
	}
	
	/**
	 * 实体转换
	 * @param jsonObj
	 * @param cls
	 * @return
	 */
	public static final <T> T parseObject(JSONObject jsonObj, Class<T> cls) {
		T bean = null;
		if (jsonObj == null) {
			return bean;
		}
		try {
			// This needs an accessible no-argument constructor; if it fails, bean stays null, each
			// field write below fails and null is returned.
			bean = cls.newInstance();
		}  catch (IllegalArgumentException e) {
			e.printStackTrace();
			QLKLog.e(cls.toString() + " should provide a default constructor (a public constructor with no arguments)");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only fields declared on cls itself are seen, not inherited ones, and JSON keys with no
		// matching field are ignored.
		Field[] fields = cls.getDeclaredFields();
		for (Field field : fields) {
			// setAccessible lets private fields be written.
			field.setAccessible(true);// 遍历所有属性
			Class<?> typeCls = field.getType();// 获取属性的类型
			String name = field.getName();// 获取属性的名字
			if (jsonObj.has(name)) {// 判断有否此字段
				String typeClassName = typeCls.getName();
				// Dispatch is on the field's type name, so each primitive shares a case with its
				// wrapper.
				switch (typeClassName) {
					case "java.lang.String":
						try {
							String value = jsonObj.getString(name);
							// The text "null" is stored as an empty string, and a failed read also
							// falls back to "".
							if (value!=null && value.equals("null")) {
								value = "";
							}
							field.set(bean, value);
						} catch (Exception e) {
							e.printStackTrace();
							try {
								field.set(bean, "");
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
						break;
					case "int":
					case "java.lang.Integer":
						try {
							// On any failure to read an int, the field falls back to 0.
							field.set(bean, jsonObj.getInt(name));
						} catch (Exception e) {
							e.printStackTrace();
							try {
								field.set(bean, 0);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
						break;
					case "boolean":
					case "java.lang.Boolean":
						try {
							field.set(bean, jsonObj.getBoolean(name));
						} catch (Exception e) {
							e.printStackTrace();
							try {
								field.set(bean, false);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
						break;
					case "float":
					case "java.lang.Float":
						try {
							// Floats are read as text and parsed with Float.valueOf, so both 1.5
							// and "1.5" give 1.5f.
							field.set(bean, Float.valueOf(jsonObj.getString(name)));
						} catch (Exception e) {
							e.printStackTrace();
							try {
								field.set(bean, 0);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
						break;
					case "double":
					case "java.lang.Double":
						try {
							field.set(bean, jsonObj.getDouble(name));
						} catch (Exception e) {
							e.printStackTrace();
							try {
								field.set(bean, 0);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
						break;
					case "long":
					case "java.lang.Long":
						try {
							field.set(bean, jsonObj.getLong(name));
						} catch (Exception e) {
							e.printStackTrace();
							try {
								field.set(bean, 0);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
						break;
					case "java.util.List":
					case "java.util.ArrayList":
						try {
							Object value = jsonObj.get(name);
							Type type = field.getGenericType();
							// The element class is taken from the generic type's text:
							// "java.util.List<com.x.Item>" loses "<", then "java.util.List", then
							// ">", leaving "com.x.Item"; a raw List leaves a name that cannot be
							// loaded, and the field stays unset.
							String className = type.toString().replace("<", "").replace(typeCls.getName(), "").replace(">", "");
							Class<?> elementCls = Class.forName(className);
							// A value that is not a JSONArray leaves the field untouched.
							if (value instanceof JSONArray) {
								List<?> array = parseArray((JSONArray) value, elementCls);
								field.set(bean, array);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					default:
						try {
							Object value = jsonObj.get(name);
							// Any other type is treated as a nested bean and filled recursively,
							// but only when the value is a JSONObject.
							Class<?> fieldCls = Class.forName(typeClassName);
							if (value instanceof JSONObject) {
								Object object = parseObject((JSONObject) value, fieldCls);
								field.set(bean, object);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
				}
			}
		}
		return bean;
	}
	
	/**
	 * @param jsonArrayStr
	 * @param cls
	 * @return
	 */
	public static final <T> List<T> parseArray(String jsonArrayStr, Class<T> cls) {
		JSONArray jarr = null;
		try {
			jarr = new JSONArray(jsonArrayStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return parseArray(jarr, cls);
	}
	
	/**
	 * @param jarr			JSON数组
	 * @param cls		范型
	 * @return
	 */
	public static final <T> List<T> parseArray(JSONArray jarr, Class<T> cls) {
		// A null array gives null, not an empty list.
		List<T> list = null;
		if (jarr == null) {
			return list;
		}
		list = new ArrayList<T>(jarr.length());
		try {
			for (int i = 0; i < jarr.length(); i++) {
				// Object elements become beans of cls; other elements such as numbers or strings
				// are added as they are, without checking that they are T.
				if (jarr.get(i) instanceof JSONObject) {
					T t = parseObject(jarr.getJSONObject(i), cls);
					list.add(t);
				}else {
					@SuppressWarnings("unchecked")
					T t = (T) jarr.get(i);
					list.add(t);
				}
			}
		} catch (Exception e) {
			// An exception ends the loop, and the elements parsed so far are returned.
			e.printStackTrace();
		}
		return list;
	}
}
