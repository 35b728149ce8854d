package com.cydenex.ocen.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Representaci&oacute;n de un objeto como texto a partir de sus campos, por reflexi&oacute;n:
 * <code>Clase[campo1=valor1, campo2=valor2, ...]</code>.
 */
public final class ObjectAnalyzer {

	private ObjectAnalyzer() {
	}

	/**
	 * @param object objeto a representar.
	 * @param withStaticFields si es true tambi&eacute;n se muestran los campos est&aacute;ticos.
	 * @param withSuperclass si es true se muestran tambi&eacute;n los campos heredados de las superclases.
	 * @return el objeto como texto; un objeto que ya se est&aacute; representando (referencia cruzada)
	 * se muestra como <code>Clase@hash</code>.
	 */
	public static String toString(Object object, boolean withStaticFields, boolean withSuperclass) {
		if (object == null) {
			return "null";
		}
		Map visiting = (Map) _VISITING.get();
		if (visiting.containsKey(object)) {
			return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
		}
		visiting.put(object, Boolean.TRUE);
		try {
			StringBuffer result = new StringBuffer(object.getClass().getName());
			result.append('[');
			boolean first = true;
			Class cl = object.getClass();
			while (cl != null && cl != Object.class) {
				Field[] fields = cl.getDeclaredFields();
				for (int i = 0; i < fields.length; i++) {
					Field field = fields[i];
					if (!withStaticFields && Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					if (!first) {
						result.append(", ");
					}
					first = false;
					result.append(field.getName()).append('=');
					result.append(fieldValue(field, object));
				}
				cl = withSuperclass ? cl.getSuperclass() : null;
			}
			result.append(']');
			return result.toString();
		}
		finally {
			visiting.remove(object);
		}
	}

	private static String fieldValue(Field field, Object object) {
		try {
			if (!field.canAccess(Modifier.isStatic(field.getModifiers()) ? null : object)) {
				AccessibleObject.setAccessible(new AccessibleObject[] {field}, true);
			}
			return String.valueOf(field.get(object));
		}
		catch (RuntimeException e) {
			return "?";
		}
		catch (IllegalAccessException e) {
			return "?";
		}
	}

	private static final ThreadLocal _VISITING = new ThreadLocal() {
		protected Object initialValue() {
			return new IdentityHashMap();
		}
	};
}
