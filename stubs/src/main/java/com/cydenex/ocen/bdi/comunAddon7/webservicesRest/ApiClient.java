// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.bdi.comunAddon7.webservicesRest;

public class ApiClient {
	private String accessToken;
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String value) {
		this.accessToken = value;
	}
	private String basePath;
	public String getBasePath() {
		return basePath;
	}
	public void setBasePath(String value) {
		this.basePath = value;
	}
	private int connectTimeout;
	public int getConnectTimeout() {
		return connectTimeout;
	}
	public void setConnectTimeout(int value) {
		this.connectTimeout = value;
	}
}
