package com.elnerel.spm.util;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 与 JavaBean 互转：按属性名（setXxx/getXxx 对应键 xxx）复制
 */
public final class JsonBeanUtils {

    /** 以 JSON 中同名的键为 bean 的属性赋值 */
    public static void fillBean(JSONObject json, Object bean) throws JSONException {
        for (Method m : bean.getClass().getMethods()) {
            String key = propertyName(m, "set", 1);
            if (key == null || !json.has(key) || json.isNull(key)) {
                continue;
            }
            Class type = m.getParameterTypes()[0];
            Object value;
            if (type == String.class) {
                value = json.getString(key);
            } else if (type == int.class || type == Integer.class) {
                value = json.getInt(key);
            } else if (type == long.class || type == Long.class) {
                value = json.getLong(key);
            } else if (type == boolean.class || type == Boolean.class) {
                value = json.getBoolean(key);
            } else if (type == double.class || type == Double.class) {
                value = json.getDouble(key);
            } else {
                continue;
            }
            try {
                m.invoke(bean, value);
            } catch (Exception e) {
                throw new JSONException(key + ": " + e);
            }
        }
    }

    /** 把 bean 的属性写入 JSON */
    public static void beanToJson(Object bean, JSONObject json) {
        for (Method m : bean.getClass().getMethods()) {
            String key = propertyName(m, "get", 0);
            if (key == null || m.getDeclaringClass() == Object.class) {
                continue;
            }
            try {
                json.putOpt(key, m.invoke(bean));
            } catch (Exception e) {
                Logger.errorWithException("JsonBeanUtils", e);
            }
        }
    }

    private static String propertyName(Method m, String prefix, int argCount) {
        String name = m.getName();
        if (!name.startsWith(prefix) || name.length() == prefix.length()
                || m.getParameterTypes().length != argCount) {
            return null;
        }
        return Character.toLowerCase(name.charAt(prefix.length())) + name.substring(prefix.length() + 1);
    }
}
