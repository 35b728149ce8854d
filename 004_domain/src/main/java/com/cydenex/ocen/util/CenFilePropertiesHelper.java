package com.cydenex.ocen.util;

import isf.util.PropertiesLoader;

import java.util.HashMap;
import java.util.Map;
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
	private static final String _ERROR_READING_PROPERTIES = "ErrorReadingProperties";
	private static final int _EVENT_ACTION = -100;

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
	 * @throws CenBusinessRuleException si el fichero no define la propiedad.
	 */
	public static String getProperty(String file, String key) throws CenBusinessRuleException {
		Properties properties = PropertiesLoader.getInstance().getProperties(file);
		String value = properties != null ? properties.getProperty(key) : null;
		if (value == null) {
			throw new CenBusinessRuleException(_EVENT_ACTION, _ERROR_READING_PROPERTIES, file + ": " + key);
		}
		return value.trim();
	}

	/** @return el valor de la propiedad en el fichero dado, o null si no se puede leer. */
	public static String getPropertyWithoutException(String file, String key) {
		try {
			return getProperty(file, key);
		}
		catch (CenBusinessRuleException | RuntimeException e) {
			return null;
		}
	}

	/**
	 * @return la propiedad de la configuraci&oacute;n general del BDI.
	 * @throws CenBusinessRuleException si la configuraci&oacute;n no la define.
	 */
	public static String getPropertyBDI(String key) throws CenBusinessRuleException {
		String value = Properties_helper.getPropertyFromNode(_BDI + _GENERAL, key);
		if (value == null) {
			throw new CenBusinessRuleException(_EVENT_ACTION, _ERROR_READING_PROPERTIES, _BDI + _GENERAL + ": " + key);
		}
		return value;
	}

	public static String getLanguageBDI() throws CenBusinessRuleException {
		return getPropertyBDI(_LANGUAGE_CODE);
	}

	public static String getCountryBDI() throws CenBusinessRuleException {
		return getPropertyBDI(_COUNTRY_CODE);
	}

	public static String getUserBDI() throws CenBusinessRuleException {
		return getPropertyBDI(_LOGIN);
	}

	/**
	 * @param module c&oacute;digo del m&oacute;dulo (BDI, CMB, MAN, OPE, MAM, SAP, LAB, SHP, EMI, COR).
	 * @return el perfil de base de datos del m&oacute;dulo; los dem&aacute;s c&oacute;digos usan el del BDI.
	 */
	public static String getProfileNameByModule(String module, ResourceBundle bundle) throws CenBusinessRuleException {
		String node = module != null ? (String) _MODULE_NODES.get(module.trim().toUpperCase()) : null;
		return getProfileName(node != null ? node : _BDI, bundle);
	}

	public static String getProfileNameBDI(ResourceBundle bundle) throws CenBusinessRuleException {
		return getProfileName(_BDI, bundle);
	}

	public static String getProfileNameOPE(ResourceBundle bundle) throws CenBusinessRuleException {
		return getProfileName(_OPE, bundle);
	}

	public static String getProfileNameCMB(ResourceBundle bundle) throws CenBusinessRuleException {
		return getProfileName(_CMB, bundle);
	}

	public static String getProfileNameMTO(ResourceBundle bundle) throws CenBusinessRuleException {
		return getProfileName(_MTO, bundle);
	}

	public static String getProfileNameMAM(ResourceBundle bundle) throws CenBusinessRuleException {
		return getProfileName(_MAM, bundle);
	}

	public static String getProfileNameEMI(ResourceBundle bundle) throws CenBusinessRuleException {
		return getProfileName(_EMI, bundle);
	}

	public static String getProfileNameLAB(ResourceBundle bundle) throws CenBusinessRuleException {
		return getProfileName(_LAB, bundle);
	}

	public static String getProfileNameSAP(ResourceBundle bundle) throws CenBusinessRuleException {
		return getProfileName(_SAP, bundle);
	}

	public static String getProfileNameSHP(ResourceBundle bundle) throws CenBusinessRuleException {
		return getProfileName(_SHP, bundle);
	}

	/**
	 * @throws CenBusinessRuleException si la configuraci&oacute;n del m&oacute;dulo no define el perfil; el
	 * mensaje es el ErrorReadingProperties del bundle, si lo tiene.
	 */
	private static String getProfileName(String moduleNode, ResourceBundle bundle) throws CenBusinessRuleException {
		String node = moduleNode + _GENERAL;
		String profile = Properties_helper.getPropertyFromNode(node, _DB_PROFILE_NAME);
		if (profile == null) {
			String message = node + ": " + _DB_PROFILE_NAME;
			if (bundle != null && bundle.containsKey(_ERROR_READING_PROPERTIES)) {
				message = String_helper.format(bundle.getString(_ERROR_READING_PROPERTIES), message);
			}
			throw new CenBusinessRuleException(_EVENT_ACTION, _ERROR_READING_PROPERTIES, message);
		}
		return profile;
	}
}
