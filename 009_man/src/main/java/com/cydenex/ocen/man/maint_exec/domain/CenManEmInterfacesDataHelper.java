package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

/**
 * Clase para almacenar los datos basicos que se emplearan con las interfases
 */
public class CenManEmInterfacesDataHelper { 
	/**
	 * Values are read once, when the instance is built, so later changes to the properties are not
	 * seen.
	 */
	private CenManEmInterfacesDataHelper() {
        _languageCode =Properties_helper.getPropertyFromNode(_INTERFASE_NODE, _LANGUAGE_CODE_NODE);
        _countryCode =Properties_helper.getPropertyFromNode(_INTERFASE_NODE, _COUNTRY_CODE_NODE);
        _userLms =Properties_helper.getPropertyFromNode(_INTERFASE_NODE, _USER_LMS);
    }
	
    @Override
	public String toString(){
	  return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static CenManEmInterfacesDataHelper getInstance(){
	        if(_ownObject == null) {
	            _ownObject = new CenManEmInterfacesDataHelper ();
	        }
	        return _ownObject;
	}
	
	/**Getters de atributos comunes*/
	public final String getLanguageCode() {
		  return _languageCode;
	}
	public final String getCountryCode() {
		  return _countryCode;
	}
	public final String getUserLms() {
		  return _userLms;
	}
	


	/**Atributos comunes**/
    private String _languageCode;
    private String _countryCode;	
    private String _userLms;	
    
    /**Atributo estático, la unica instancia de esta clase**/
    private static CenManEmInterfacesDataHelper _ownObject=null;

	/**Constantes definidas en el fichero de propiedades*/
    private static final String _INTERFASE_NODE = "ocen.mantenimiento.interfases";
    private static final String _LANGUAGE_CODE_NODE = "language_code";
    private static final String _COUNTRY_CODE_NODE = "country_code";
    private static final String _USER_LMS = "user_LMS";
}
