package com.cydenex.ocen.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invocaci&oacute;n de un m&eacute;todo por nombre (reflexi&oacute;n).
 */
public final class DynamicInvoke {

	private DynamicInvoke() {
	}

	/**
	 * Invoca el m&eacute;todo p&uacute;blico methodName(parameterTypes) de la clase className sobre el
	 * objeto dado (null para un m&eacute;todo est&aacute;tico) y devuelve su resultado. Tipos y
	 * argumentos null significan un m&eacute;todo sin par&aacute;metros.
	 */
	public static Object make(String className, String methodName, Class[] parameterTypes, Object[] arguments, Object object)
			throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
			InstantiationException {
		Class clazz = Class.forName(className);
		Method method = clazz.getMethod(methodName, parameterTypes == null ? new Class[0] : parameterTypes);
		return method.invoke(object, arguments == null ? new Object[0] : arguments);
	}
}
