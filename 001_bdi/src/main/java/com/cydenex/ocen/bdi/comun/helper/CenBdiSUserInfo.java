package com.cydenex.ocen.bdi.comun.helper;

import com.jcraft.jsch.UserInfo;

import isf.util.log.Log;

/**
 * Datos de usuario de una sesión SFTP sin interacción: da la contraseña (y la frase de la clave,
 * si la hay) que se le pasa y acepta lo que la sesión pregunta, pues los procesos batch no tienen
 * a quién preguntar.
 */
public class CenBdiSUserInfo implements UserInfo {

	private final String password;
	private final String passphrase;

	public CenBdiSUserInfo(String password, String passphrase) {
		this.password = password;
		this.passphrase = passphrase;
	}

	public String getPassphrase() {
		return passphrase;
	}

	public String getPassword() {
		return password;
	}

	public boolean promptPassword(String message) {
		return password != null;
	}

	public boolean promptPassphrase(String message) {
		return passphrase != null;
	}

	public boolean promptYesNo(String message) {
		Log.getInstance().trace("SFTP: " + message);
		return true;
	}

	public void showMessage(String message) {
		Log.getInstance().trace("SFTP: " + message);
	}
}
