package com.cydenex.ocen.util;

import isf.util.PropertiesLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Lectura de ficheros de propiedades y de la configuraci&oacute;n general de cada m&oacute;dulo
 * (nodo "ocen.&lt;m&oacute;dulo&gt;.general"): perfil de base de datos, idioma, pa&iacute;s y usuario del BDI.
 */
public final class CenFilePropertiesHelper {

	private static final String _GENERAL = ".general";
	private static final String _DB_PROFILE_NAME = "dbProfileName";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _LOGIN = "login";

	private static final String _BDI = "ocen.bdi";
	private static final String _OPE = "ocen.operacion";
	private static final String _CMB = "ocen.combustible";
	private static final String _MTO = "ocen.mantenimiento";
	private static final String _MAM = "ocen.medioambiente";
	private static final String _EMI = "ocen.emi";
	private static final String _LAB = "ocen.lab";
	private static final String _SAP = "ocen.sap";
	private static final String _SHP = "ocen.shp";
	private static final String _COR = "ocen.cencor";

	/** Nodo de cada m&oacute;dulo por su c&oacute;digo (BDI, CMB, MAN, OPE, MAM, SAP, LAB, SHP, EMI, COR). */
	private static final Map _MODULE_NODES = new HashMap();
	static {
		_MODULE_NODES.put("BDI", _BDI);
		_MODULE_NODES.put("CMB", _CMB);
		_MODULE_NODES.put("MAN", _MTO);
		_MODULE_NODES.put("OPE", _OPE);
		_MODULE_NODES.put("MAM", _MAM);
		_MODULE_NODES.put("SAP", _SAP);
		_MODULE_NODES.put("LAB", _LAB);
		_MODULE_NODES.put("SHP", _SHP);
		_MODULE_NODES.put("EMI", _EMI);
		_MODULE_NODES.put("COR", _COR);
	}

	private CenFilePropertiesHelper() {
	}

	/**
	 * @return el valor de la propiedad en el fichero dado.
	 * @throws MissingResourceException si el fichero no define la propiedad.
	 */
	public static String getProperty(String file, String key) {
		Properties properties = PropertiesLoader.getInstance().getProperties(file);
		String value = properties != null ? properties.getProperty(key) : null;
		if (value == null) {
			throw new MissingResourceException(file + ": " + key, file, key);
		}
		return value.trim();
	}

	/** @return el valor de la propiedad en el fichero dado, o null si no se puede leer. */
	public static String getPropertyWithoutException(String file, String key) {
		try {
			return getProperty(file, key);
		}
		catch (RuntimeException e) {
			return null;
		}
	}

	/** @return la propiedad de la configuraci&oacute;n general del BDI. */
	public static String getPropertyBDI(String key) {
		return Properties_helper.getPropertyFromNode(_BDI + _GENERAL, key);
	}

	public static String getLanguageBDI() {
		return getPropertyBDI(_LANGUAGE_CODE);
	}

	public static String getCountryBDI() {
		return getPropertyBDI(_COUNTRY_CODE);
	}

	public static String getUserBDI() {
		return getPropertyBDI(_LOGIN);
	}

	/**
	 * @param module c&oacute;digo del m&oacute;dulo (BDI, CMB, MAN, OPE, MAM, SAP, LAB, SHP, EMI, COR).
	 * @return el perfil de base de datos del m&oacute;dulo; los dem&aacute;s c&oacute;digos usan el del BDI.
	 */
	public static String getProfileNameByModule(String module, ResourceBundle bundle) {
		String node = module != null ? (String) _MODULE_NODES.get(module.trim().toUpperCase()) : null;
		return getProfileName(node != null ? node : _BDI);
	}

	public static String getProfileNameBDI(ResourceBundle bundle) {
		return getProfileName(_BDI);
	}

	public static String getProfileNameOPE(ResourceBundle bundle) {
		return getProfileName(_OPE);
	}

	public static String getProfileNameCMB(ResourceBundle bundle) {
		return getProfileName(_CMB);
	}

	public static String getProfileNameMTO(ResourceBundle bundle) {
		return getProfileName(_MTO);
	}

	public static String getProfileNameMAM(ResourceBundle bundle) {
		return getProfileName(_MAM);
	}

	public static String getProfileNameEMI(ResourceBundle bundle) {
		return getProfileName(_EMI);
	}

	public static String getProfileNameLAB(ResourceBundle bundle) {
		return getProfileName(_LAB);
	}

	public static String getProfileNameSAP(ResourceBundle bundle) {
		return getProfileName(_SAP);
	}

	public static String getProfileNameSHP(ResourceBundle bundle) {
		return getProfileName(_SHP);
	}

	private static String getProfileName(String moduleNode) {
		return Properties_helper.getPropertyFromNode(moduleNode + _GENERAL, _DB_PROFILE_NAME);
	}
}
