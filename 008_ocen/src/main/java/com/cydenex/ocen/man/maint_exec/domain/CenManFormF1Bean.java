package com.cydenex.ocen.man.maint_exec.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Respuesta JSON del servicio de formularios F1 (Gson).
 * Un mismo objeto recoge el login (token), el alta de un formulario (urlForm),
 * los datos principales de un formulario (optimistLock) y los errores (error, message).
 */
public class CenManFormF1Bean {

	/**
	 * Token de acceso devuelto por el login.
	 */
	@SerializedName(value = "token", alternate = { "access_token" })
	private String token;

	/**
	 * Usuario con el que se hizo el login (no viene en la respuesta).
	 */
	private String loginName;

	/**
	 * true cuando el token es de la API (login de la aplicación).
	 */
	private boolean apiToken;

	private String urlForm;

	private Long optimistLock;

	private String error;

	private String message;

	public String getToken() {
		return token;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setApiToken(boolean apiToken) {
		this.apiToken = apiToken;
	}

	public String getUrlForm() {
		return urlForm;
	}

	public Long getOptimistLock() {
		return optimistLock;
	}

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}
}
