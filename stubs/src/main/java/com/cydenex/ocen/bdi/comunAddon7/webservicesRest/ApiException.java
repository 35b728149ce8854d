// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.bdi.comunAddon7.webservicesRest;

public class ApiException extends Exception {
	public ApiException() {
	}
	public ApiException(String message) {
		super(message);
	}
}
