package com.cydenex.ocen.bdi.bdm.servlets;

/**
 * Respuesta del servicio web de descarga de medidas al envío de un fichero.
 */
public class Response {

	private String responseUpload;

	public String getResponseUpload() {
		return responseUpload;
	}

	public void setResponseUpload(String responseUpload) {
		this.responseUpload = responseUpload;
	}
}
