package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

/**
 * Bean de Datos de Versiones
 *
 * Contiene la versión del paquete.
 */
public class CenMamCheckVersion
{
	/**
	 * toString
	 * Redefinido el metodo toString para mostrar el contenido del objeto
	 * @return Cadena con el contenido del objeto.
	 */
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * getVersionTag
	 * Obtenemos la version del paquete actual.
	 * @return Versión del módulo actual.
	 */
	public String getVersionTag()
	{
		String strVersion = "";

		// This is a fixed literal, so the method always returns the same text. It is also logged
		// at trace level on every call.
		strVersion = "$Name: not supported by cvs2svn $";
		strVersion = "version : " + strVersion;

		Log.getInstance().trace(strVersion);

		return strVersion;
	}
}
