package com.cydenex.ocen.bdi.dashboard.helper;

/**
 * Sesión en el servidor de cuadros de mando: el usuario y los tokens que devuelve su login (leídos con Gson).
 */
public class CenBdiDashboardLoginBean {

	private String loginName;
	private String token;
	private String refreshToken;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
