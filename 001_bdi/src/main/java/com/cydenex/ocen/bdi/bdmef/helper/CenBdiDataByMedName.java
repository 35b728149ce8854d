/*
 * Turns an XML request that names measures by description, with date ranges, into an XML response
 * holding the readings plus one error entry per rejected request or caught exception. getData
 * first calls loadConfiguration, which fills the static language, country, profile, user and error
 * bundle from a properties file on the first call only. It then borrows a pooled connection
 * through obtenerConexion, checks each petition and resolves its description to a CenbdmMedidas
 * row. Valid petitions are queued for a single batch call to
 * CenBdiMeasureReadingsHelper.getMeasurementReadings. The finally block returns the connection
 * through liberarConexion and serializes the result, so errors gathered while processing travel in
 * the same document.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.bdmef.servlets.DatosConsultasRequestDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.DatosConsultasRespResultDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.IDatosConsultasRequest;
import com.cydenex.ocen.bdi.bdmef.servlets.IDatosConsultasRespResult;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.CenXMLHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Clase para obtener las mediciones asociadas a una serie de medidas
 * identificadas por su nombre (descripción de la medida).
 *
 * @see IDatosConsultasRequest
 * @see IDatosConsultasRespResult
 */
public class CenBdiDataByMedName {

    /**
     * Nombre del fichero de propiedades.
     */
    private static final String _FILE_PROPERTIES = "ocen.bdi.bdm.CenBdiMeasureReadingsByName";

    /**
     * Propiedad en XML para la base de datos.
     */
    private static final String CTE_DB = "dbProfile";

    /**
     * Propiedad en XML para la lengua.
     */
    private static final String _LANGUAGE_CODE = "languageCode";

    /**
     * Propiedad en XML para la nacionalidad.
     */
    private static final String _COUNTRY_CODE = "countryCode";

    /**
     * Propiedad en XML para el profile.
     */
    public static final String _PROFILE_CODE = "profileQS";

    /**
     * Propiedad en XML con el nombre de usuario.
     */
    public static final String _USER_CODE = "userName";

    /**
     * Literal de error por formato incorrecto de resultados XML.
     */
    private static final String _INVALID_RESULT_ = "InvalidResultXMLFormat";

    /**
     * Literal de error general.
     */
    private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /**
     * Etiqueta de nodo raiz del XML de resultados.
     */
    private static final String _ROOT_NODELABEL = "DatosConsultasResp";

    /**
     * Literal para clave de propiedad de activación de la traza.
     */
    private static final String BdmActivateTraze = "BDM_activate_traze_QueryBDM_ByMedName";

    /**
     * Literal de error por formato de descripcion de la medida incorrecta.
     */
    private static final String _NOMED_DESC_OCEN = "BdmNomedDescOcen";

    /**
     * Literal de error por formato de fecha incorrecto.
     */
    private static final String _ERROR_DATE_FORMAT = "ErrorDateFormat";

    /**
     * Tamaño inicial de las listas de peticiones y de valores leídos.
     */
    private static final int _INITIAL_SIZE = 10;

    /**
     * Returns a list with a single element, the serialized response XML; per-request problems and
     * most exceptions go into its error section instead of being thrown.
     */
    public static ArrayList getData(String xmlIn) throws CenBusinessRuleException {
        ArrayList arrayResult = null;
        String dataStrResult = "";
        String dataStrResultfinal = "";
        DatosConsultasRequestDOMImpl rq = null;
        DatosConsultasRespResultDOMImpl result = null;
        IDatosConsultasRespResult.Errores errores = null;
        IDatosConsultasRespResult.Errores.Error error = null;
        IDatosConsultasRespResult.Datos datos = null;
        IDatosConsultasRespResult.Datos.Dato dato = null;
        IDatosConsultasRequest.Peticiones lPeticiones = null;
        IDatosConsultasRequest.Peticiones.Peticion peticion = null;
        long contadorMedidas = 0;
        String desMedida = null;
        String fechaIni = null;
        String fechaFin = null;
        Date datFechaIni = null;
        Date datFechaFin = null;
        String descError = "";
        Vector lMedidas = null;
        Connection conn = null;
        CenbdmMedidas bdmMedidas = null;
        boolean validaRequest = true;
        // One pattern serves two jobs: parsing the request's start and end dates and formatting
        // each reading's date in the response.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Grouping is off, the separator is forced to '.', and up to 19 fraction digits are kept,
        // so output does not depend on the default locale: 1234.5 renders as "1234.5" and 3.0 as
        // "3".
        java.text.DecimalFormat numberformatter = new java.text.DecimalFormat("#0.###################");
        numberformatter.setGroupingUsed(false);
        java.text.DecimalFormatSymbols simbols = numberformatter.getDecimalFormatSymbols();
        simbols.setDecimalSeparator('.');
        numberformatter.setDecimalFormatSymbols(simbols);
        Log logInstance = Log.getInstance();
        ArrayList lMeasureDataValuesList = new ArrayList(_INITIAL_SIZE);
        CenBdiMeasureReadingsRequestData measureRequest = null;
        List measureRequestList = new ArrayList(_INITIAL_SIZE);
        CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
        measurementReadingsData.setExecutionType(1);

        try {
            arrayResult = new ArrayList();
            result = new DatosConsultasRespResultDOMImpl();
            errores = new IDatosConsultasRespResult.Errores();
            datos = new IDatosConsultasRespResult.Datos();
            // Must run before obtenerConexion and CenRqHeaderData, because errorBundle, user,
            // profile, language and country are static fields filled there and are still null
            // before the first load.
            loadConfiguration();
            // The connection comes from the pool with auto-commit off and is handed back in the
            // finally block under the same assignedTo tag.
            conn = obtenerConexion("CenBdiDataByMedName", errorBundle);
            CenRqHeaderData cenRqData = new CenRqHeaderData(conn, user, profile, language, country);
            cenRqData.setErrBundle(errorBundle);

            Document doc = XMLHelper.stringToDOM(xmlIn);
            if (isActiveTraze())
                logInstance.trace("Calling CenBdiDataByMedName, xmlIn: " + xmlIn);
            rq = new DatosConsultasRequestDOMImpl(doc);

            lPeticiones = rq.getPeticiones();

            // Each petition is handled on its own, and validaRequest is reset for it, so a bad
            // entry adds an error without stopping the others.
            for (int indice = 0; indice < lPeticiones.getPeticionCount(); indice++) {
                peticion = lPeticiones.getPeticion(indice);
                contadorMedidas++;
                desMedida = peticion.getDesMedida();
                fechaIni = peticion.getFechaIni();
                fechaFin = peticion.getFechaFin();
                validaRequest = true;

                // A missing description is rejected with the bundle text followed by "null".
                if (desMedida == null) {
                    validaRequest = false;
                    descError = errorBundle.getString(_NOMED_DESC_OCEN) + ": " + desMedida;
                }

                if (validaRequest) {
                    // Las comillas simples se duplican para escaparlas dentro del literal SQL
                    lMedidas = com.cydenex.ocen.bdi.persistence.CenbdmMedidas.search(conn,
                            "DES_MEDIDA='" + desMedida.replace("'", "''") + "'", "");

                    // The exact text is tried first, then the trimmed text, so " Temp " still
                    // matches a stored "Temp"; the request fails only when both searches return
                    // nothing.
                    if (lMedidas.isEmpty()) {

                        lMedidas = com.cydenex.ocen.bdi.persistence.CenbdmMedidas.search(conn,
                                "DES_MEDIDA='" + desMedida.trim().replace("'", "''") + "'", "");

                        if (lMedidas.isEmpty()) {
                            validaRequest = false;
                            descError = errorBundle.getString(_NOMED_DESC_OCEN) + ": '" + desMedida + "'";
                        }
                    }
                }

                if (validaRequest) {
                    // If several rows share the description, only the first one returned is used.
                    bdmMedidas = (com.cydenex.ocen.bdi.persistence.CenbdmMedidas) lMedidas.elementAt(0);
                    // parse with a ParsePosition returns null instead of throwing on bad input,
                    // and a missing date also yields null, so both cases reach the same error
                    // branch; trailing characters after a valid prefix are accepted.
                    datFechaIni = (fechaIni == null) ? null : dateFormater.parse(fechaIni, new ParsePosition(0));
                    datFechaFin = (fechaFin == null) ? null : dateFormater.parse(fechaFin, new ParsePosition(0));

                    // The start date is checked first, so when both dates are invalid only the
                    // start date is reported.
                    if (datFechaIni == null) {
                        validaRequest = false;
                        descError = errorBundle.getString(_ERROR_DATE_FORMAT) + ": '" + fechaIni + "'";

                    } else {
                        if (datFechaFin == null) {
                            validaRequest = false;
                            descError = errorBundle.getString(_ERROR_DATE_FORMAT) + ": '" + fechaFin + "'";

                        }
                    }
                }

                // Accepted requests are converted to Timestamps and queued; a rejected request
                // adds exactly one Error carrying the last message set for it.
                if (validaRequest) {
                    measureRequest = new CenBdiMeasureReadingsRequestData();
                    measureRequest.setMeasureCode(bdmMedidas.getCodMedida());
                    measureRequest.setIniDate(new java.sql.Timestamp(datFechaIni.getTime()));
                    measureRequest.setEndDate(new java.sql.Timestamp(datFechaFin.getTime()));
                    measureRequestList.add(measureRequest);
                } else {
                    error = new IDatosConsultasRespResult.Errores.Error();
                    error.setDescError(descError);
                    errores.addError(error);
                }

            }

            // The readings helper is called only when at least one request passed validation;
            // otherwise the empty initial list leaves the response with no Dato entries.
            if (!measureRequestList.isEmpty())
                lMeasureDataValuesList = CenBdiMeasureReadingsHelper.getMeasurementReadings(cenRqData,
                        (ArrayList) measureRequestList, measurementReadingsData);

            // Each reading becomes one Dato with its description, the date in the request pattern
            // and the value in the locale-independent number format.
            for (int indice = 0; indice < lMeasureDataValuesList.size(); indice++) {
                CenBdiMeasureReadingsValuesData valuesData = (CenBdiMeasureReadingsValuesData) lMeasureDataValuesList
                        .get(indice);

                dato = new IDatosConsultasRespResult.Datos.Dato();
                dato.setDesMedida(valuesData.getDescMeasure());
                dato.setFecha(dateFormater.format(valuesData.getMeasureDate()));
                dato.setValor(numberformatter.format(valuesData.getValue()));
                datos.addDato(dato);
            }
            result.setDatos(datos);

        } catch (CenBusinessRuleException e) {
            try {
                Log.getInstance().error("Error Processing CenBusinessRuleException: " + Exception_helper.getStackTrace(e));
                error = new IDatosConsultasRespResult.Errores.Error();
                error.setDescError(e.getMessage());
                errores.addError(error);
            } catch (InvalidResult e1) {
                throw new CenBusinessRuleException(-100, _INVALID_RESULT_,
                        errorBundle.getString(_INVALID_RESULT_), Exception_helper.getStackTrace(e1));
            }
        } catch (Exception e) {
            try {

                Log.getInstance().error("Error Processing Exception: " + Exception_helper.getStackTrace(e));
                error = new IDatosConsultasRespResult.Errores.Error();
                error.setDescError(e.getMessage());
                errores.addError(error);
            } catch (Exception e1) {
                Log.getInstance().error("Error Processing Exception Last" + Exception_helper.getStackTrace(e1));
            }
        } finally {
            // Runs on every exit path, including when obtenerConexion failed and conn is still
            // null.
            liberarConexion("CenBdiDataByMedName", conn);
            try {
                // Errors are attached here, after the data, so validation errors and caught
                // exceptions both end up in the response.
                result.setErrores(errores);
            } catch (InvalidResult e) {
                Log.getInstance().error("Error creating result" + Exception_helper.getStackTrace(e));
            }
            dataStrResult = CenXMLHelper.documentToString(result.getDocument());
        }
        dataStrResultfinal = CenXMLHelper.replaceContent(dataStrResult, _ROOT_NODELABEL, false);

        arrayResult.add(dataStrResultfinal);
        // NumRQ counts every petition read, invalid ones included.
        if (isActiveTraze())
            logInstance.trace("Calling CenBdiDataByMedName, NumRQ: " + contadorMedidas + ", xmlOut: " + dataStrResultfinal);

        return arrayResult;

    }

    /**
     * The database profile is read from the properties file on every call; an SQLException from
     * the pool is turned into a business-rule exception with code -100 and the bundle's database
     * error text.
     */
    private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle) throws BusinessRuleException {

        Pool refPool = null;
        Connection refConnection = null;
        Properties propiedades = PropertiesLoader.getInstance().getProperties(_FILE_PROPERTIES);
        String profileDb = propiedades.getProperty(CTE_DB);

        try {
            refPool = Pool.getInstance();
            refConnection = refPool.getConnection(profileDb, assignedTo);
            refConnection.setAutoCommit(false);
            return refConnection;
        } catch (SQLException sqle) {
            throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, _CEN_ERR_OPERATING_DB,
                    errorBundle.getString(_CEN_ERR_OPERATING_DB));

        }
    }

    /**
     * Looks up the same database profile as obtenerConexion and frees the connection under the
     * caller's assignedTo tag; it always returns null.
     */
    private static Connection liberarConexion(String assignedTo, Connection conn) {

        String profileDb = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, CTE_DB);
        Pool refPool = null;

        refPool = Pool.getInstance();
        refPool.freeConnection(profileDb, assignedTo, conn);
        return null;
    }

    /**
     * Tracing is enabled only when the shared constant equals "1"; a missing constant counts as
     * "0".
     */
    public static boolean isActiveTraze() {
        String strValue = CenBdiShared.getCteValueWithOutException(BdmActivateTraze);
        boolean booReturn = false;
        if (strValue == null)
            strValue = "0";

        if (strValue.equals("1"))
            booReturn = true;

        return booReturn;
    }

    /**
     * synchronized together with the notLoadedConfig flag, so the first caller does the loading
     * while concurrent callers wait, and later calls skip straight through.
     */
    public static synchronized void loadConfiguration() {
        Connection connAux = null;
        if (notLoadedConfig) {
            String strLanguage = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _LANGUAGE_CODE);
            language = new Language();
            language.setLanguageCode(strLanguage);

            String strCountry = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _COUNTRY_CODE);
            country = new Country();
            country.setCountryCode(strCountry);

            String szProfile = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _PROFILE_CODE);
            profile = new Profile();
            // A non-numeric profile value makes Long.valueOf throw before the flag is cleared, so
            // the next call tries the load again.
            profile.setId(Long.valueOf(szProfile));

            // The bundle's locale is built from the configured language and country codes, and
            // every error text later in this class comes from it.
            errorBundle = (CenBdiResourceBundle) ResourceBundle
                    .getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
                            new java.util.Locale(language.getLanguageCode(), country.getCountryCode()));

            try {
                String strUserName = Properties_helper.getPropertyFromNode(_FILE_PROPERTIES, _USER_CODE);

                connAux = obtenerConexion("CenBdiDataByMedNameAux", errorBundle);

                // The configured user is looked up by LOGIN_NAME on a separate auxiliary
                // connection, and the first match supplies the id and name.
                String sWhere = "LOGIN_NAME = '" + strUserName + "'";

                Vector vUser = isf.persistence.gcss.GcssUser.search(connAux, sWhere, "");

                if (vUser != null && vUser.size() > 0) {
                    GcssUser ssUser = (GcssUser) vUser.elementAt(0);
                    user = new User();
                    user.setId(ssUser.getUserId());
                    user.setName(ssUser.getName());

                } else {
                    Log.getInstance().trace("Error: User not found, use aux User. User:" + strUserName);
                    user = new User();
                    user.setId(0L);
                    user.setName("User Aux");

                }

            } catch (CenBusinessRuleException e) {
                Log.getInstance().trace("ERROR getting ocen.bdi.bdm.CenBdiMeasureReadingsByName.userName: " + e.getMessage());

            } catch (BusinessRuleException e) {
                Log.getInstance().trace("ERROR getting conn aux: " + e.getMessage());
            } catch (SQLException e) {
                Log.getInstance().trace("ERROR  searching userName" + e.getMessage());
            } finally {
                liberarConexion("CenBdiDataByMedNameAux", connAux);
            }

            // Cleared even after a failed user lookup, so that lookup is not repeated by later
            // calls.
            notLoadedConfig = false;
        }
    }

    /**
     * Every static field below is shared by all calls and threads and is written only inside
     * loadConfiguration.
     */
    private static boolean notLoadedConfig = true;

    private static Language language = null;

    private static Country country = null;

    private static User user = null;

    private static Profile profile = null;

    private static com.cydenex.ocen.util.bundle.CenBdiResourceBundle errorBundle = null;

}
