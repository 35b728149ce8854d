package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;

/***********************************************************************
 * Obtiene del fichero properties los datos de la session con la que
 * se ejecuta la accion batch de segmentos de OT
 **********************************************************************/
public class CenManBatchUpdateWoSegmentsHelper
{
	//Definición de constantes
	private static final String _USER_NAME ="userName";
	/**
	 * Keys read from the _UPDATE_SEG node of the properties file.
	 */
	private static final String _LANGUAGE_CODE ="languageCode";
	private static final String _COUNTRY_CODE ="countryCode";
	private static final String _USER_ID ="userId";
	private static final String _PROFILE = "dbProfile";
	/**
	 * Same key as _USER_ID, so getProfileId returns the user id value.
	 */
	private static final String _PROFILE_ID = "userId";
	/**
	 * Used both as the properties node name and as the session method name.
	 */
	private static final String _UPDATE_SEG ="ocen.mantenimiento.CenManBatchRequest";
	
	@Override
	public String toString(){
		return ObjectAnalyzer.toString (this, false, true);
	}
	/**
	 * Preparo los datos para construir un objeto CenManBatchSessionObject (sin conexión a BBDD) 
	 * con los datos del nodo ocen.mantenimiento.CenManBatchRequest del fichero properties
	 *
	 * @return CenManBatchSessionObject con la información obtenida
	 * 
	 */ 
	public static CenManBatchSessionObject obtainObjectWithoutConn (){
	  
		ResourceBundle errorBundle = null;
		Session session = null;
		User user = null;
		// Stays null; the returned object has no database connection, and the caller must supply
		// one.
		Connection conn = null;
		Profile profile = null;
		Method method = null;
		Country country = null;
		Language language = null;
		
		CenManBatchSessionObject batchSessionObject = null;
		/*Preparamos los datos de la session*/
		String strUserName = getUserName ();
		String strLanguage = getLanguage ();
		String strCountry = getCountry ();
		String userId = getUserId ();
		// Read with getUserId, so the profile id always equals the user id.
		String profileId = getUserId ();
				
		user = new User();
		// Long.parseLong throws NumberFormatException when the property is missing or not numeric,
		// and this method does not catch it.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);
		
		country = new Country();
        country.setCountryCode(strCountry);
        
        language = new Language();
        language.setLanguageCode(strLanguage);
        
        profile = new Profile();
        profile.setId(Long.parseLong(profileId));
        
        method = new Method();
        method.setMethodName(_UPDATE_SEG);
        
        session = new Session(user, country, language, profile, method);
       
		// The message bundle locale comes from the languageCode and countryCode properties.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(language.getLanguageCode(), country.getCountryCode()));
        batchSessionObject = new CenManBatchSessionObject (conn,session,errorBundle);
		return batchSessionObject;
	}
	/**
	 * Perfil con el que se debe realizar la conexión con la BD
	 * @return
	 */
	public static String getProfileDB (){
		String profileDB = Properties_helper.
						getPropertyFromNode (_UPDATE_SEG,_PROFILE);
		return profileDB;
	}
	/**
	 * User Name con el que se debe generar la session
	 * @return
	 */
	public static String getUserName (){
		String strUserName = Properties_helper.
						getPropertyFromNode (_UPDATE_SEG,_USER_NAME);
		return strUserName;
	}
	/**
	 * Idioma con el que se debe generar la session
	 * @return
	 */
	public static String getLanguage (){
		String strLanguage = Properties_helper.
						getPropertyFromNode (_UPDATE_SEG,_LANGUAGE_CODE);
		return strLanguage;
	}
	/**
	 * Pais con el que se debe generar la session
	 * @return
	 */
	public static String getCountry (){
		String strCountry = Properties_helper.
						getPropertyFromNode (_UPDATE_SEG,_COUNTRY_CODE);
		return strCountry;
	}
	/**
	 * Usuario con el que se debe generar la session
	 * @return
	 */
	public static String getUserId (){
		String userId = Properties_helper.
						getPropertyFromNode (_UPDATE_SEG,_USER_ID);
		return userId;
	}
	public static String getProfileId (){
		String profileId = Properties_helper.
						getPropertyFromNode (_UPDATE_SEG,_PROFILE_ID);
		return profileId;
	}
}
