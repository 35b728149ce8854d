package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Helper para el objeto BatchSessionObject.
 *
 * @see isf.servlets.Session
 * @see com.cydenex.ocen.util.Properties_helper
 * @see com.cydenex.ocen.man.common.domain.CenManBatchSessionObject
 */
public class CenManBatchRequestsHelper {

    /**
     * All keys are read under the ocen.mantenimiento.CenManBatchRequest property node.
     */
    private static final String _USER_NAME = "userName";
    private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    private static final String _USER_ID = "userId";
    private static final String _PROFILE = "dbProfile";
    /**
     * Same key value as _USER_ID, so getProfileId returns the configured user id.
     */
    private static final String _PROFILE_ID = "userId";
    private static final String _MEASURE_ADQ = "ocen.mantenimiento.CenManBatchRequest";
    /**
    * toString
    */
    public String toString() {
        return ObjectAnalyzer.toString(this , false , true);
    }

    /**
     * Obtendrá el objecto ObtainBatchObject sin conexión.
     * Bundle si
     *
     * @return SessionObjectBundle
     *
     * @see isf.servlets.Session
     * @see java.util.ResourceBundle
     * @see java.util.Locale
     */
    public static CenManBatchSessionObject obtainObjectWithoutConn(){

        //Generación de Session.
        ResourceBundle errorBundle = null;
        // The session object is built with a null connection. The caller must supply one through
        // setConnection before any database work.
        Session session = null;
        User user = null;
        Connection conn = null;
        Profile profile = null;
        Method method = null;
        Country country = null;
        Language language = null;
        CenManBatchSessionObject batchSessionObject = null;

        // Obtencion de los datos de configuración
        String strUserName = getUserName();
        String strLanguage = getLanguage();
        String strCountry = getCountry();
        String userId = getUserId();
        // The profile id is read from the user id key, so user and profile share one numeric id.
        String profileId = getUserId();

        //generación de la sesión con los datos facilitados.
        user = new User();
        // Throws NumberFormatException when the userId property is missing or not numeric.
        user.setId(Long.parseLong(userId));
        user.setName(strUserName);

        country = new Country();
        country.setCountryCode(strCountry);

        language = new Language();
        language.setLanguageCode(strLanguage);

        //OJO ..... REVISAR CON EL TEMA DE LOS PERFILES
        profile = new Profile();
        profile.setId(Long.parseLong(profileId));

        method = new Method();
        method.setMethodName(_MEASURE_ADQ);

        session = new Session(user, country, language, profile, method);

        // The bundle locale comes from the configured language and country codes.
        // ResourceBundle.getBundle throws MissingResourceException when no bundle can be found.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(language.getLanguageCode(),country.getCountryCode()));

        //Generación del objeto.
        batchSessionObject = new CenManBatchSessionObject(conn, session, errorBundle);

        return batchSessionObject;
    }

    /**
     * Obtendrá el perfil de la BBDD
     * @return String
     * @see isf.servlets.Session
     * @see com.cydenex.ocen.util.Properties_helper
     * @see com.cydenex.ocen.man.common.domain.CenManBatchSessionObject
     */
    public static String getProfileDB() {

        String profileDB = "";

        // Pool profile name that CenManBatchRequestsMain uses to obtain its connection.
        profileDB = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

        return profileDB;
    }

    /**
     * Obtendrá el nombre de usuario
     * @return String
     * @see isf.servlets.Session
     * @see com.cydenex.ocen.util.Properties_helper
     * @see com.cydenex.ocen.man.common.domain.CenManBatchSessionObject
     */
    public static String getUserName() {

        String strUserName = "";

        strUserName = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_NAME);

        return strUserName;
    }

    /**
     * Obtendrá el lenguaje.
     *
     * @return String
     *
     * @see isf.servlets.Session
     * @see com.cydenex.ocen.util.Properties_helper
     * @see com.cydenex.ocen.man.common.domain.CenManBatchSessionObject
     */
    public static String getLanguage() {

        String strLanguage = "";

        strLanguage = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);

        return strLanguage;
    }

    /**
     * Obtendrá el código del país
     *
     * @return String
     *
     * @see isf.servlets.Session
     * @see com.cydenex.ocen.util.Properties_helper
     * @see com.cydenex.ocen.man.common.domain.CenManBatchSessionObject
     */
    public static String getCountry() {

        String strCountry = "";

        strCountry = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);

        return strCountry;
    }

    /**
     * Obtendrá el user id.
     *
     * @return String
     *
     * @see isf.servlets.Session
     * @see com.cydenex.ocen.util.Properties_helper
     * @see com.cydenex.ocen.man.common.domain.CenManBatchSessionObject
     */
    public static String getUserId() {

        String userId = "";

        userId = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_ID);

        return userId;
    }

    /**
    * Obtendrá la id del perfil de usuario.
    *
    * @return String
    *
    * @see isf.servlets.Session
    */
    public static String getProfileId() {

        String profileId = "";

        profileId = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_ID);

        return profileId;
    }
}
