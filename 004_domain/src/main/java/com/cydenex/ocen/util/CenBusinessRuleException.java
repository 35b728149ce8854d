package com.cydenex.ocen.util;

import isf.servlets.BusinessRuleException;

/**
 * Excepci&oacute;n de negocio de la aplicaci&oacute;n.
 * <P>
 * Lleva la acci&oacute;n de evento, el c&oacute;digo (normalmente la clave del bundle), el mensaje para
 * el usuario y, opcionalmente, la descripci&oacute;n t&eacute;cnica. Tambi&eacute;n el estado de salida
 * que devuelven los procesos batch cuando terminan con esta excepci&oacute;n.
 */
public class CenBusinessRuleException extends BusinessRuleException {

	/** Estado de salida por defecto de un proceso que termina con error. */
	static final int _DEFAULT_EXIT_STATUS = 1;

	/** C&oacute;digo de error de negocio de la aplicaci&oacute;n. */
	private static final int _BUSINESS_ERROR_CODE = -100;

	/** Excepci&oacute;n de negocio sin c&oacute;digo ni mensaje (c&oacute;digo de error de negocio -100). */
	public CenBusinessRuleException() {
		this(_BUSINESS_ERROR_CODE, null, null);
	}

	public CenBusinessRuleException(int eventAction, String code, String message) {
		super(eventAction, code, message, null);
		_eventAction = eventAction;
		_code = code;
		_errorDescription = message;
	}

	public CenBusinessRuleException(int eventAction, String code, String message, String technicalMessage) {
		super(eventAction, code, message, technicalMessage);
		_eventAction = eventAction;
		_code = code;
		_errorDescription = message;
		_extendedErrorDescription = technicalMessage;
	}

	/**
	 * @param withoutStackTrace si es true la excepci&oacute;n no rellena la traza de la pila
	 * (se usa para avisos de negocio esperados).
	 */
	public CenBusinessRuleException(int eventAction, String code, String message, boolean withoutStackTrace) {
		this(eventAction, code, message);
		if (withoutStackTrace) {
			setStackTrace(new StackTraceElement[0]);
		}
	}

	public String getCode() {
		return _code;
	}

	public void setCode(String code) {
		_code = code;
	}

	public String getErrorDescription() {
		return _errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		_errorDescription = errorDescription;
	}

	public String getExtendedErrorDescription() {
		return _extendedErrorDescription;
	}

	public int getExitStatus() {
		return _exitStatus;
	}

	public void setExitStatus(int exitStatus) {
		_exitStatus = exitStatus;
	}

	public String getMessage() {
		String message = super.getMessage();
		return message != null ? message : _errorDescription;
	}

	public String toString() {
		return getClass().getName() + "[_eventAction=" + _eventAction + ", _code=" + _code
				+ ", _errorDescription=" + _errorDescription + ", _extendedErrorDescription="
				+ _extendedErrorDescription + ", _exitStatus=" + _exitStatus + "]";
	}

	private int _eventAction;
	private String _code = null;
	private String _errorDescription = null;
	private String _extendedErrorDescription = null;
	private int _exitStatus = _DEFAULT_EXIT_STATUS;
}
