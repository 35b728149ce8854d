/*
 * Builds the session context the maintenance alarm batch runs under, from settings read under the
 * ocen.mantenimiento.CenManBatchAlarms properties node. The static getters each read one key from
 * that node. obtainObjectWithoutConn combines their values into a Session whose user, country,
 * language and profile are set from configuration and whose Method is named after the same node.
 * It then loads the error resource bundle for the configured locale and wraps both in a
 * CenManBatchSessionObject with no database connection. The getters and the builder keep no state
 * between calls.
 */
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

public class CenManBatchAlarmsHelper
{

    /**
     * Keys read under the _MEASURE_ADQ node; _PROFILE_ID holds the same key as _USER_ID, so
     * getProfileId and getUserId read the same property.
     */
    private static final String		_USER_NAME					= "userName";
    private static final String		_LANGUAGE_CODE				= "languageCode";
    private static final String		_COUNTRY_CODE				= "countryCode";
    private static final String		_USER_ID					= "userId";
    private static final String		_PROFILE					= "dbProfile";
    private static final String		_PROFILE_ID					= "userId";
    /**
     * Properties node that every getter reads from, also used as the Session's method name.
     */
    private static final String		_MEASURE_ADQ				= "ocen.mantenimiento.CenManBatchAlarms";


    /**
    * toString method: creates aString representation of the object. @return the String representation
    */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString( this, false, true );
    }

    /**
     * Each call rereads every setting through the getters; conn is never assigned, so the returned
     * object is built with a null connection.
     */
    public static CenManBatchSessionObject obtainObjectWithoutConn()
    {
        ResourceBundle errorBundle = null;
        Session session = null;
        User user = null;
        Connection conn = null;
        Profile profile = null;
        Method method = null;
        Country country = null;
        Language language = null;
        CenManBatchSessionObject batchSessionObject = null;
        String strUserName = null;
        String strLanguage = null;
        String strCountry = null;
        String userId = null;
        String profileId = null;


        strUserName = getUserName();
        strLanguage = getLanguage();
        strCountry = getCountry();
        userId = getUserId();
        // The profile id is taken from getUserId, so the profile and the user receive the same
        // numeric id.
        profileId = getUserId();


        // Cargar el usuario de la sesión
        user = new User();
        // Long.parseLong throws NumberFormatException when the userId property is null or not
        // numeric, for example "12a", so the builder fails before any Session is created.
        user.setId( Long.parseLong( userId ) );
        user.setName( strUserName );
        // Cargar el país
        country = new Country();
        country.setCountryCode( strCountry );
        // Cargar el idioma
        language = new Language();
        language.setLanguageCode( strLanguage );
        // Cargar el perfil de la aplicación
        profile = new Profile();
        profile.setId( Long.parseLong( profileId ) );
        // Cargar la forma como se invoca el dominio
        method = new Method();
        method.setMethodName( _MEASURE_ADQ );
        
        session = new Session( user, country, language, profile, method );
        
        //Consultar bundle de errores
        errorBundle = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale( language.getLanguageCode(),
                country.getCountryCode() ) );
        
        batchSessionObject = new CenManBatchSessionObject( conn, session, errorBundle );

        return batchSessionObject;
    }

    public static String getProfileDB()
    {
        String profileDB = null;

        // Reads the dbProfile key of the same node; obtainObjectWithoutConn does not call this
        // getter.
        profileDB = Properties_helper.getPropertyFromNode( _MEASURE_ADQ, _PROFILE );
        return profileDB;
    }

    public static String getUserName()
    {
        String strUserName = null;
        strUserName = Properties_helper.getPropertyFromNode( _MEASURE_ADQ, _USER_NAME );
        return strUserName;
    }

    public static String getLanguage()
    {
        String strLanguage = null;
        strLanguage = Properties_helper.getPropertyFromNode( _MEASURE_ADQ, _LANGUAGE_CODE );

        return strLanguage;
    }

    public static String getCountry()
    {
        String strCountry = null;
        strCountry = Properties_helper.getPropertyFromNode( _MEASURE_ADQ, _COUNTRY_CODE );
        return strCountry;
    }

    public static String getUserId()
    {
        String userId = null;

        userId = Properties_helper.getPropertyFromNode( _MEASURE_ADQ, _USER_ID );
        return userId;
    }

    public static String getProfileId()
    {
        String profileId = null;

        profileId = Properties_helper.getPropertyFromNode( _MEASURE_ADQ, _PROFILE_ID );
       
        return profileId;
    }
}
