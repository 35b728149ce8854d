package com.cydenex.ocen.cencor.util;

public class CenCorShared {
	/**
	 * Nombre del archivo de propiedades del paquete cencor
	 */
	public static final String CENCOR_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenCorResourceBundle";
	/**
	 * This is not final, so any class can reassign this shared value.
	 */
	public static int ERROR_CODE = 1;
}
