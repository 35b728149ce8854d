package com.cydenex.ocen.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Utilidades para el tratamiento de excepciones: conversi&oacute;n a excepci&oacute;n de negocio,
 * traza de la pila como texto y estado de salida de los procesos batch.
 */
public final class Exception_helper {

	private static final String _ERROR_WHILE_OPERATING_DATABASE = "ErrorWhileOperatingDatabase";
	private static final String _SERVER_INTERNAL_ERROR = "ServerInternalError";

	private Exception_helper() {
	}

	/**
	 * Convierte cualquier excepci&oacute;n en una CenBusinessRuleException con la acci&oacute;n de evento,
	 * el c&oacute;digo (clave del bundle) y el mensaje dados. La traza de la excepci&oacute;n original queda
	 * como descripci&oacute;n t&eacute;cnica y como causa.
	 * Una CenBusinessRuleException de entrada conserva su estado de salida.
	 */
	public static CenBusinessRuleException convertToCenBusinessRuleException(Throwable e, int eventAction, String code, String message) {
		CenBusinessRuleException result = new CenBusinessRuleException(eventAction, code, message, getStackTrace(e));
		if (e != null) {
			result.initCause(e);
			if (e instanceof CenBusinessRuleException) {
				result.setExitStatus(((CenBusinessRuleException) e).getExitStatus());
			}
		}
		return result;
	}

	/**
	 * Convierte la excepci&oacute;n en excepci&oacute;n de negocio con el mensaje del bundle: para un
	 * error de base de datos ErrorWhileOperatingDatabase, para cualquier otro ServerInternalError,
	 * con el texto de la excepci&oacute;n como argumento. La devuelve; la lanza quien la llama.
	 */
	public static CenBusinessRuleException convertToCenBusinessRuleException(Throwable e, ResourceBundle bundle) {
		String key = e instanceof SQLException ? _ERROR_WHILE_OPERATING_DATABASE : _SERVER_INTERNAL_ERROR;
		String message = String_helper.format(bundle.getString(key), String.valueOf(e));
		return convertToCenBusinessRuleException(e, -100, key, message);
	}

	/** Traza completa de la pila de la excepci&oacute;n como texto. */
	public static String getStackTrace(Throwable e) {
		if (e == null) {
			return null;
		}
		StringWriter writer = new StringWriter();
		PrintWriter printer = new PrintWriter(writer);
		e.printStackTrace(printer);
		printer.flush();
		return writer.toString();
	}

	/** Traza de la excepci&oacute;n lanzada por el m&eacute;todo invocado. */
	public static String getTargetStackTrace(InvocationTargetException e) {
		Throwable target = e.getTargetException();
		return getStackTrace(target != null ? target : e);
	}

	/**
	 * Relanza la excepci&oacute;n lanzada por el m&eacute;todo invocado: una excepci&oacute;n de negocio tal cual,
	 * cualquier otra convertida a excepci&oacute;n de negocio.
	 */
	public static void throwsTargetException(InvocationTargetException e) throws CenBusinessRuleException {
		Throwable target = e.getTargetException();
		if (target instanceof CenBusinessRuleException) {
			throw (CenBusinessRuleException) target;
		}
		Throwable cause = target != null ? target : e;
		throw convertToCenBusinessRuleException(cause, -100, cause.getClass().getName(), cause.getMessage());
	}

	/**
	 * Mensaje detallado: para una excepci&oacute;n de negocio su c&oacute;digo y descripci&oacute;n, para las
	 * dem&aacute;s la clase y el mensaje.
	 */
	public static String getDetailedMessage(Throwable e) {
		if (e == null) {
			return null;
		}
		if (e instanceof CenBusinessRuleException) {
			CenBusinessRuleException cbre = (CenBusinessRuleException) e;
			return cbre.getCode() + ": " + cbre.getErrorDescription();
		}
		return e.getClass().getName() + ": " + e.getMessage();
	}

	/**
	 * Estado de salida de un proceso que termina con la excepci&oacute;n dada: el que lleve la
	 * excepci&oacute;n de negocio, o 1 para cualquier otra.
	 */
	public static int getExitStatus(Throwable e) {
		if (e instanceof CenBusinessRuleException) {
			return ((CenBusinessRuleException) e).getExitStatus();
		}
		return CenBusinessRuleException._DEFAULT_EXIT_STATUS;
	}
}
