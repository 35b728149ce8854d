package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * 
 * @brief Clase que se ejecuta como batch para el recálculo de las medidas,
 *        tanto de forma online como batch.
 * 
 * 
 */

public class CenEmiRecalcMeasuresBatch {

    /**
     * Fichero de propiedades para obtener los datos necesarios.
     */
    private static final String SZ_FILE_PROPERTIES =
            "ocen.emi.CenEmiRecalcMeasuresBatch";

    /** Clave nombre del usuario. */
    private static final String USER_NAME = "userName";

    /** Clave código de idioma. */
    private static final String LANGUAGE_CODE = "languageCode";

    /** Clave código del país. */
    private static final String COUNTRY_CODE = "countryCode";

    /** Clave identificador de usuario. */
    private static final String USER_ID = "userId";

    /** Clave identificador del perfil de BBDD. */
    private static final String PROFILE_ID = "profileId";

    /** Clave especificación del perfil de BBDD. */
    private static final String PROFILE = "dbProfile";

    private static final String CLASS_NAME = "CenEmiRecalcMeasuresBatch";

    /**
     * Matched against the comma-separated tokens from CenEmiShared.getTypeMeasuresBatch(). The
     * same number is placed in the COD_TYPE filter when the measures of that type are loaded.
     */
    private static final int BDM = 3;
    private static final int EXCEL = 4;

    /**
     * Passed to the helpers as the filter period identifier. That period is read, but every call
     * here passes the batch flag true, so the dates come from each measure's own expressions
     * instead.
     */
    private static final long PERIODO_YEAR = 1;

    /**
     * Checked exceptions are printed and the run ends. The finally block releases the connection
     * in every case, and freeConnection accepts the null header left when initializeRq fails.
     */
    public static void main(String[] args) {
        CenRqHeaderData header = null;
        try {
            header = CenEmiRecalcMeasuresBatch.initializeRq();

            CenEmiRecalcMeasuresBatch.manageMeasures(header);

        } catch (SQLException e) {
            e.printStackTrace();

        } catch (BusinessRuleException e) {
            e.printStackTrace();
        } finally {
            CenEmiRecalcMeasuresBatch.freeConnection(header);
        } // fin try-catch-finally

    }

    /**
     * Recalculates each configured measure type in the order listed. A token that is not an
     * integer, or one that raises InvalidRequest, is reported and the loop moves on. A
     * SQLException or BusinessRuleException stops the remaining types.
     */
    public static void manageMeasures(CenRqHeaderData header)
            throws SQLException, BusinessRuleException {

        int iType = 0;

        String stCodType = null;
        String stAux = null;

        StringTokenizer sTok = null;

        List lstMeasures = null;

        stCodType = CenEmiShared.getTypeMeasuresBatch();

        // StringTokenizer skips empty tokens, so "3,,4" gives 3 and 4. It does not trim, so "3, 4"
        // yields " 4", which parseInt rejects and the catch block logs. A null type string makes
        // the constructor throw NullPointerException.
        sTok = new StringTokenizer(stCodType, ",");

        while (sTok.hasMoreElements()) {
            stAux = sTok.nextToken();

            try {
                iType = Integer.parseInt(stAux);

                switch (iType) {
                case BDM:
                    lstMeasures = CenEmiRecalcMeasuresHelper
                            .getMeasures(iType, header);

                    recalcMeasuresBDM(lstMeasures, header);

                    break;

                case EXCEL:
                    lstMeasures = CenEmiRecalcMeasuresHelper
                            .getMeasures(iType, header);

                    recalcMeasuresExcel(lstMeasures, header);

                    break;

                // Any other code is only traced; nothing is queried or committed for it.
                default:
                    Log.getInstance().trace(
                            "No implementado el c\u00f3digo: " + iType);
                    break;
                }// fin switch

            } // fin try
            catch (NumberFormatException ex) {
                Log.getInstance().error(
                        "Error al parsear a n\u00famero la cadena: " + stAux);
                Exception_helper.getStackTrace(ex);
            } catch (InvalidRequest e) {
                e.printStackTrace();
            }

        }// fin while
    }

    /**
     * @param lstMeasures
     * @param header
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private static void recalcMeasuresExcel(List lstMeasures,
            CenRqHeaderData header) throws InvalidRequest,
            BusinessRuleException, SQLException {
        // A null or empty list does nothing, so no commit is issued for this type.
        if (lstMeasures != null && !lstMeasures.isEmpty()) {
            // Online computes the Excel measures now and commits inside the helper. Otherwise
            // pending-calculation rows are written and committed. The -1 year shift applies only
            // when the batch flag is false.
            if (CenEmiShared.getMeasuresRecalcOnline()) {
                // Excel online
                CenEmiRecalcMeasuresHelper.onlineRecalcExcel(PERIODO_YEAR,
                        lstMeasures, header, true);
            } else {
                CenEmiRecalcMeasuresHelper.batchRecalc(PERIODO_YEAR,
                        lstMeasures, -1, header,
                        true);
            }
        }
    }

    /**
     * @param lstMeasures
     * @param header
     * @throws InvalidRequest
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private static void recalcMeasuresBDM(List lstMeasures,
            CenRqHeaderData header) throws InvalidRequest,
            BusinessRuleException, SQLException {
        
        // Whatever the online setting, BDM measures are calculated immediately through the same
        // call, and the helper does not commit.
        if (lstMeasures != null && !lstMeasures.isEmpty()) {
            if (CenEmiShared.getMeasuresRecalcOnline()) {
                // BDM online
                CenEmiRecalcMeasuresHelper.onlineRecalcBDM(
                        header.getSessionId(), header.getAuthorityId(),
                        header.getUser().getId(), header.getUser().getName(),
                        header.getLanguage().getLanguageCode(), header
                                .getCountry().getCountryCode(), lstMeasures,
                        PERIODO_YEAR, // Año
                        header, true);
                // Auto-commit was turned off in initializeRq, so this commit is what keeps the
                // calculation.
                header.getConn().commit();
            } else {
                CenEmiRecalcMeasuresHelper.onlineRecalcBDM(
                        header.getSessionId(), header.getAuthorityId(),
                        header.getUser().getId(), header.getUser().getName(),
                        header.getLanguage().getLanguageCode(), header
                                .getCountry().getCountryCode(), lstMeasures,
                        PERIODO_YEAR, // Año
                        header, true);
                header.getConn().commit();
            }
        }
    }

    /**
     * @brief Inicializamos los datos necesarios para obtener el Header de
     *        la petición.
     * @return Petición procesada.
     * @throws SQLException
     */
    public static CenRqHeaderData initializeRq() throws SQLException {

        /** Define el pool de conexion a la bbdd. */
        Pool dbPool = null;

        /** Definir el archivo con los mensajes de error. */
        ResourceBundle errorBundle = null;

        /** Definir el identificador de la sesion. */
        Session session = null;

        /** Definir la conexion a la bbdd. */
        Connection conn = null;

        /** Definir los datos del usuario. */
        User user = null;

        /** Definir el perfil. */
        Profile profile = null;

        /** Definir el metodo. */
        Method method = null;

        /** Definir el pais. */
        Country country = null;

        /** definir el lenguaje. */
        Language language = null;

        /** Definir la estructura del request. */
        CenRqHeaderData rq = null;

        String strUserName = Properties_helper.getPropertyFromNode(
                SZ_FILE_PROPERTIES, USER_NAME);

        String strLanguage = Properties_helper.getPropertyFromNode(
                SZ_FILE_PROPERTIES, LANGUAGE_CODE);

        String strCountry = Properties_helper.getPropertyFromNode(
                SZ_FILE_PROPERTIES, COUNTRY_CODE);

        String userId = Properties_helper.getPropertyFromNode(
                SZ_FILE_PROPERTIES, USER_ID);

        String profileId = Properties_helper.getPropertyFromNode(
                SZ_FILE_PROPERTIES, PROFILE_ID);

        String profileDB = Properties_helper.getPropertyFromNode(
                SZ_FILE_PROPERTIES, PROFILE);

        // acceso al pool de conexiones
        dbPool = Pool.getInstance();

        // solicitud de la conexion a la bbdd.
        conn = dbPool.getConnection(profileDB, CLASS_NAME);

        // asignacion de autocommit.
        conn.setAutoCommit(false);

        // asignacion de usuario.
        user = new User();
        // userId and profileId must be numeric. Otherwise parseLong throws an unchecked
        // NumberFormatException, which main does not catch.
        user.setId(Long.parseLong(userId));
        user.setName(strUserName);

        // asignacion de pais.
        country = new Country();
        country.setCountryCode(strCountry);

        // asignacion de lenguaje.
        language = new Language();
        language.setLanguageCode(strLanguage);

        // asignacion de perfil.
        profile = new Profile();
        profile.setId(Long.parseLong(profileId));

        // asignacion de metodo.
        method = new Method();
        method.setMethodName(SZ_FILE_PROPERTIES);

        // inicializacion de la sesion.
        session = new Session(user, country, language, profile, method);

        // definir los mensajes de error.
        errorBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenEmiResourceBundle",
                new Locale(language.getLanguageCode(), country.getCountryCode()));

        rq = new CenRqHeaderData();
        // datos de la conexion a bbdd.
        rq.setConn(conn);

        rq.setCountry(country);

        // The error bundle's locale is built from the configured language and country codes.
        rq.setErrBundle(errorBundle);

        // datos del idioma
        rq.setLanguage(language);

        // datos del perfil.
        rq.setProfile(profile);

        // datos del usuario.
        rq.setUser(user);

        // The session id comes from the Session built above and is sent with every BDM calculation
        // request.
        rq.setSessionId(session.getSessionId());

        return rq;
    }

    /**
     * @brief Método que se encarga de liberar la conexión correspondiente.
     * @param rqHeader
     *            Petición procesada.
     */
    private static void freeConnection(CenRqHeaderData rqHeader) {
        try {
            if (rqHeader != null) {
                if (rqHeader.getConn() != null) {

                    // Only an open connection goes back to the pool, and it is returned under the
                    // pool name "dbcenemi".
                    if (!(rqHeader.getConn()).isClosed()) {

                        Pool.getInstance().freeConnection("dbcenemi",
                                CenEmiRecalcMeasuresBatch.CLASS_NAME,
                                rqHeader.getConn());
                    } // fin if

                } // fin if
            } // fin if
        } // fin try
        catch (SQLException ex) {
            // A SQLException from isClosed is logged and not rethrown, so the finally block in
            // main does not throw it.
            Log.getInstance().error(
                    CenEmiRecalcMeasuresBatch.CLASS_NAME
                            + " Conexi\u00f3n ya cerrada: "
                            + Exception_helper.getStackTrace(ex));
        } // fin catch
    }
}
