/*
 * Passes eight fixed-width text fields to the native routine stciActivation from the cencmbstci
 * library and turns its failure codes into CenBusinessRuleException. The library is loaded once
 * when the class initialises; if that fails, boo_load becomes false and each call to sendToStci
 * fails without reaching native code.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.util.ResourceBundle;

/**
 * SAP Interface  
 */
public class CenCmbInterfaceStci {

	private static boolean boo_load = true;
	static {
		try {
			System.loadLibrary("cencmbstci");
		} catch (UnsatisfiedLinkError ue) {
			ue.printStackTrace();
			boo_load = false;
		}
	}
	/**
	 * Exact lengths each sendToStci argument must have; values must be padded to them, because any
	 * shorter or longer string skips the native call.
	 */
	public static final int _P_INTERFACE_SIZE = 8;
	public static final int _P_FILE_NAME_SIZE = 250;
	public static final int _P_LOCALIZATION_SIZE = 250;
	public static final int _P_ORIGIN_SIZE = 250;
	public static final int _P_DUPLICATE_SIZE = 250;
	public static final int _P_DATE_SIZE = 8;
	public static final int _P_HOUR_SIZE = 8;
	public static final int _P_FUNTIONAL_AREA_SIZE = 250;

	public static final String _KEY_ERR_FILE_READ = "errFileRead";
	
	public static int sendToStci(String zClaveInterface, String zNombreFicDatos, String zLocalizacion, String zOrigen, String zDuplicado,
			String zFecha, String zHora, String zAreaFuncional, ResourceBundle errBundle) throws CenBusinessRuleException {
		CenBusinessRuleException ex = null;
		// -10 is kept when the library did not load or any length is off, and is reported as
		// cencmbstci.dll being unreadable; a -1 from the native call reports stciacti.dll instead.
		// Any other value, including 0, is returned. A null argument throws NullPointerException
		// at its length check.
		int result = -10;
		if (boo_load) {
			Log.getInstance().trace("Validate parameters");
			if (zClaveInterface.length() == _P_INTERFACE_SIZE
					&& zNombreFicDatos.length() == _P_FILE_NAME_SIZE
					&& zLocalizacion.length() == _P_LOCALIZATION_SIZE
					&& zOrigen.length() == _P_ORIGIN_SIZE
					&& zDuplicado.length() == _P_DUPLICATE_SIZE
					&& zFecha.length() == _P_DATE_SIZE
					&& zHora.length() == _P_HOUR_SIZE
					&& zAreaFuncional.length() == _P_FUNTIONAL_AREA_SIZE) {
				Log.getInstance().trace("call function");
				result = stciActivation(zClaveInterface, zNombreFicDatos, zLocalizacion, 
						zOrigen, zDuplicado, zFecha, zHora, zAreaFuncional);
				Log.getInstance().trace("Result : "+result);
			}
		}
		switch (result) {
			case -10:
				{
					String MESSAGE = String_helper.format(errBundle.getString(_KEY_ERR_FILE_READ), "cencmbstci.dll");
					ex = new CenBusinessRuleException(-100, _KEY_ERR_FILE_READ, MESSAGE);
				}
				break;
			case -1:
				{
					String MESSAGE = String_helper.format(errBundle.getString(_KEY_ERR_FILE_READ), "stciacti.dll");
					ex = new CenBusinessRuleException(-100, _KEY_ERR_FILE_READ, MESSAGE);
				}
				break;
		}
		//Lanzamos la excepción
		if (ex != null)
		{
			throw ex;
		}
		return result;
	}

	public native static int stciActivation(String clave, String nombreFicDatos, String localizacion, String origen, String duplicado,
			String fecha, String hora, String areaFuncional);
}
