package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.operacion.domain.CenOpeShared;
import com.cydenex.ocen.operacion.persistence.CenopeGestSolIntv;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Host class for the 32th interface: CenOpeIntTibcoSapPmOdmPmidNew
 */
public class CenOpeIntTibcoSapPmOdmPmidNew {

    private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.domain.CenOpeIntTibcoSapPmAnagrafica";
    private static final String _INTERFACE_ID = " INTERFASE 32 SAP-PM. ";

    // Bundle error codes
    private static final String _BUN_ERR_CORRUPTED_REGISTER = "RegisterWasModified";
    private static final String _BUN_ERR_STATUS_CODE_ERROR = "InvalidStatusCode";
    private static final String _BUN_ERR_BBDD_ERROR = "ErrorWhileOperatingDatabase";
    private static final String _BUN_ERR_METHOD_ERROR = "ErrorWhileExecutingMethod";
    private static final String _BUN_ERR_MANDATORY_FIELDS = "MissingMandatoryFieldInRequestXML";
    private static final String _BUN_ERR_INVALID_REQUEST = "InvalidRequestXMLFormat";
    private static final String _BUN_ERR_DEFAULT = "It has not been possible to access the translation system for a key.";
    private static final String _BUN_ERR_DATE = "NonValidRangeForDate";
    private static final String _BUN_ERR_LOOP_RELATION = "ElementLoopDetected";
    private static final String _BUN_ERR_ANCESTOR_ERROR = "ElementAncestorError";
    private static final String _BUN_ERR_NO_INVENTORY = "NoInventoryAssociated";
    private static final String _BUN_ERR_JERARQUICAL = "NoJerarquicalPath";

    /* Packet properties */
    private static final String _OCEN_NODE_PROPERTY = "ocen.operacion.general";
    private static final String _OCEN_PROFILE = "dbProfileName";
    private static final String _OK = "OK";
    private static final String _KO = "KO";
    
    private static final String _SEARCH_TABLE = "1";

    private static final int _MIN_VECTOR_SIZE = 10;
    private static final String _CREAZIONE = "Creazione";

    static final String _TYPE_ODM = "O";
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Constructor. It constructs an object of the class CenOpeIntTibcoSapPmOdmPmidNew.
     */
    public CenOpeIntTibcoSapPmOdmPmidNew() {
    }

    /**
     * Service that inserts a new intervention request received from SAP-PM.
     *
     * @param tibSapPmOdmPmidNewData Input Data.
     * @return ArrayList containing only a response.
     */
    public static ArrayList setSapPmOdmPmidNew(CenTibSapPmOdmPmidNewData tibSapPmOdmPmidNewData) {

        // Always returns exactly one reply object, even when the connection or commit fails, so
        // the caller gets an answer for every message.
        CenTibSapPmOdmPmidNewNEData retdata = new CenTibSapPmOdmPmidNewNEData();
        Connection conn = null;
        String strMessage = null;
        List retval = null;

        // Set before processing because processSapPmOdmPmidNew and the finally block read this
        // static field, so every date in this call's reply carries this same instant.
        _fec_hor_act = new Date(System.currentTimeMillis());

        /* Start the process */

        try {
            conn = createConnection(); // Create the connection
            // processSapPmOdmPmidNew catches every Exception itself, so the SQLException branch
            // below only sees failures from opening the connection or from commit.
            retdata = processSapPmOdmPmidNew(conn, tibSapPmOdmPmidNewData);
            conn.commit();
        } catch (SQLException e) {
            // in case of error setting global error
            Log.getInstance().error(_INTERFACE_ID + e);
            // A non-null strMessage marks a global failure; the finally block then overwrites the
            // result code with KO and the description with this text.
            strMessage = getMessage(_BUN_ERR_BBDD_ERROR);
        } finally {
            // Cleaning process
            if (conn != null)
                // Free connection
                freeConnection(conn);
            // If the connection could not be opened, retdata still holds the empty instance from
            // its declaration.
            if (retdata == null) // validating if the data is null to avoid the exception
                retdata = new CenTibSapPmOdmPmidNewNEData();
            // setting output values of date
            retdata.setFecActualizacion(_fec_hor_act);
            // setting the idMsg to the correponding value
            retdata.setIdMsg(tibSapPmOdmPmidNewData.getIdMsg());

            if (strMessage != null) { // In case of global error
                Log.getInstance().trace(_INTERFACE_ID + "Global error " + strMessage);
                retdata.setCodExito(_KO);
                retdata.setDesExito(strMessage);
            }
        }
        /* end of the process */

        // creating the vector with the output data
        retval = new ArrayList();
        retval.add(retdata);
        return (ArrayList) retval;
    }

    /**
     * This method will do the core process of the interface.
     *
     * @param conn               Connection object
     * @param tibSapPmOdmPmidNewData Input parameter
     * @return CenTibSapPmOdmPmidNewNEData with the main data
     */
    private static CenTibSapPmOdmPmidNewNEData processSapPmOdmPmidNew(Connection conn, CenTibSapPmOdmPmidNewData tibSapPmOdmPmidNewData) {

        CenTibSapPmOdmPmidNewNEData retval = null;

        CenopeGestSolIntv cenopeGestSolIntv = null;

        retval = new CenTibSapPmOdmPmidNewNEData();
        try { // inserting in DB the data

            // Returns the populated request with its id already assigned, or throws; validation
            // failures arrive below as exceptions, not as a null.
            cenopeGestSolIntv = insertCenOpeGestSolIntv(conn, tibSapPmOdmPmidNewData);
            if (cenopeGestSolIntv != null) { // If the request was built, we insert it and return its id

                cenopeGestSolIntv.insert(conn);

                retval.setCodOdm(tibSapPmOdmPmidNewData.getCodOdm());
                retval.setOperacionOdm(tibSapPmOdmPmidNewData.getOperacionOdm());
                // The id assigned by newId becomes the reply's RDL code as text, e.g. id 4711 is
                // sent as "4711".
                retval.setCodRdl("" + cenopeGestSolIntv.getIdSolIntv());
                retval.setTipoActividad(_CREAZIONE);
                retval.setFecActualizacion(_fec_hor_act);
                retval.setHorActualizacion(_fec_hor_act);
                retval.setCodExito(_OK);
            } else {
                // if the insert didn't work, we set the error.
                retval.setTipoActividad(_CREAZIONE);
                retval.setCodExito(_KO);
                retval.setFecActualizacion(_fec_hor_act);
            }
        } catch (SQLException e) { // in case of SQL error we return the error.
            // The driver message becomes parameter {0} of the database-error bundle text.
            String[] errors = { e.getMessage() };
            Log.getInstance().error(_INTERFACE_ID + "Error trying to insert the element ");
            Log.getInstance().trace(e.getMessage());
            retval.setCodOdm(tibSapPmOdmPmidNewData.getCodOdm());
            retval.setOperacionOdm(tibSapPmOdmPmidNewData.getOperacionOdm());
            retval.setTipoActividad(_CREAZIONE);
            retval.setFecActualizacion(_fec_hor_act);
            retval.setCodExito(_KO);
            retval.setDesExito(getMessage(_BUN_ERR_BBDD_ERROR, errors));
        } catch (BusinessRuleException e) { // in case of Business rule error we return the error.
            Log.getInstance().error(_INTERFACE_ID + "Error:  " + e.getErrorDescription());
            retval.setCodOdm(tibSapPmOdmPmidNewData.getCodOdm());
            retval.setOperacionOdm(tibSapPmOdmPmidNewData.getOperacionOdm());
            retval.setTipoActividad(_CREAZIONE);
            retval.setFecActualizacion(_fec_hor_act);
            retval.setCodExito(_KO);
            retval.setDesExito(e.getMessage());
        } catch (Exception e) { // in case of a exception 
            Log.getInstance().error(_INTERFACE_ID + "Error:  " + e.getMessage());
            retval.setCodOdm(tibSapPmOdmPmidNewData.getCodOdm());
            retval.setOperacionOdm(tibSapPmOdmPmidNewData.getOperacionOdm());
            retval.setTipoActividad(_CREAZIONE);
            retval.setFecActualizacion(_fec_hor_act);
            retval.setCodExito(_KO);
            retval.setDesExito(e.getMessage());
        }

        // We return the idMsg.
        retval.setIdMsg(tibSapPmOdmPmidNewData.getIdMsg());
        return retval;
    }
    /*
     * Intent to populate de DTO fro CenopeGestSolIntv
     */

    private static CenopeGestSolIntv insertCenOpeGestSolIntv(Connection conn, CenTibSapPmOdmPmidNewData tibSapPmOdmPmidNewData)
            throws CenBusinessRuleException, SQLException {
        CenopeGestSolIntv cenopeGestSolInt = new CenopeGestSolIntv();
        Log.getInstance().trace(_INTERFACE_ID + " inserting CenopeGestSolIntv");

        // Checking if all theneecesary fields are having data
        if (tibSapPmOdmPmidNewData.getCodOdmIsNull()
                || tibSapPmOdmPmidNewData.getTipoFuncionIsNull()
                || tibSapPmOdmPmidNewData.getOperacionOdmExtIsNull()
                || tibSapPmOdmPmidNewData.getOperacionOdmIsNull()
                || tibSapPmOdmPmidNewData.getFecHorIniActivIntervIsNull()
                || tibSapPmOdmPmidNewData.getFecHorFinActivIntervIsNull()
                || tibSapPmOdmPmidNewData.getFecHorNonPrimaIsNull()
                || tibSapPmOdmPmidNewData.getFecHorNonDopoIsNull()
                || tibSapPmOdmPmidNewData.getEstadoUsuarioOdmIsNull()) {

            // Any one of these nine fields missing rejects the request before any element lookup;
            // the two technical-site codes and the description are not checked here.
            Log.getInstance().error(_INTERFACE_ID + "Missing mandatory fields.");
            throw new CenBusinessRuleException(-100,
                    getMessage(_BUN_ERR_MANDATORY_FIELDS),
                    _INTERFACE_ID + getMessage(_BUN_ERR_MANDATORY_FIELDS));
        }

        CenbdeElementos elemInter = null;
        CenbdeElementos elemIndis = null;
        // we get the element from BDI of the intervention from SAP (codSedeTecnicaInterv)
        elemInter = CenTibSearchElementsHelper.searchElementByCodInventario(conn, tibSapPmOdmPmidNewData.getCodSedeTecnicaInterv());
        // we get the element from BDI of the indisponibility from SAP (codSedeTecnicaIndisp)
        elemIndis = CenTibSearchElementsHelper.searchElementByCodInventario(conn, tibSapPmOdmPmidNewData.getCodSedeTecnicaIndisp());
        

        // We set the values from the request
        cenopeGestSolInt.setCodigo(tibSapPmOdmPmidNewData.getCodOdm());
        cenopeGestSolInt.setCodigoOperacion(tibSapPmOdmPmidNewData.getOperacionOdmExt());
        cenopeGestSolInt.setCodigoInterno(tibSapPmOdmPmidNewData.getOperacionOdm());
        cenopeGestSolInt.setTipoFuncion(tibSapPmOdmPmidNewData.getTipoFuncion());
        // The dates are turned into Timestamps keeping the full millisecond instant, because the
        // range checks below compare these Timestamps.
        cenopeGestSolInt.setFecIniTs(new java.sql.Timestamp(tibSapPmOdmPmidNewData.getFecHorIniActivInterv().getTime()));
        cenopeGestSolInt.setFecFinTs(new java.sql.Timestamp(tibSapPmOdmPmidNewData.getFecHorFinActivInterv().getTime()));
        cenopeGestSolInt.setFecNotIniTs(new java.sql.Timestamp(tibSapPmOdmPmidNewData.getFecHorNonPrima().getTime()));
        cenopeGestSolInt.setFecNotFinTs(new java.sql.Timestamp(tibSapPmOdmPmidNewData.getFecHorNonDopo().getTime()));
        cenopeGestSolInt.setDescripcion(tibSapPmOdmPmidNewData.getDesActividadInterv());

        
        
        
        cenopeGestSolInt.setElemIntv(elemInter.getIdSecuencialElementos());
        cenopeGestSolInt.setElemInd(elemIndis.getIdSecuencialElementos());
        cenopeGestSolInt.setCodEstado(tibSapPmOdmPmidNewData.getEstadoUsuarioOdm());

        cenopeGestSolInt.setCodUsuarioAct(String.valueOf(PropertiesData.getUser().getId()));
        cenopeGestSolInt.setFecHorActExtended(new Date(new java.util.Date().getTime()));

        // Checking if the date fields are well filled (fecIni<fecFin)
        if (cenopeGestSolInt.getFecIniTs().after(cenopeGestSolInt.getFecFinTs())) {
            Log.getInstance().error(_INTERFACE_ID + " Error in dates.");
            throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_DATE), _INTERFACE_ID + getMessage(_BUN_ERR_DATE));
        }
        // The notice window follows the same rule as the activity window.
        if (cenopeGestSolInt.getFecNotIniTs().after(cenopeGestSolInt.getFecNotFinTs())) {
            Log.getInstance().error(_INTERFACE_ID + " Error in dates.");
            throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_DATE), _INTERFACE_ID + getMessage(_BUN_ERR_DATE));
        }

        // on insertion the status must be the proposed unavailability status
        if (!CenOpeShared.getCodIndispPropostaStatus().equals(cenopeGestSolInt.getCodEstado())) {
            Log.getInstance().error(_INTERFACE_ID + " Error in status code.");
            throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_STATUS_CODE_ERROR), _INTERFACE_ID + getMessage(_BUN_ERR_STATUS_CODE_ERROR));
        }
        // New requests start at optimistic-lock version 1.
        cenopeGestSolInt.setOptimistLock(1L);
        // "O" marks the request as originating from an ODM.
        cenopeGestSolInt.setTipoOperacion(_TYPE_ODM);

        // The id is drawn only after every check has passed, so a rejected request consumes no id;
        // the caller performs the actual insert.
        cenopeGestSolInt.newId(conn);
        Log.getInstance().trace(_INTERFACE_ID + " end inserting CenopeGestSolIntv ");
        return cenopeGestSolInt;
    }

    /*
     * Basic service that creates a connection with the database.
     * @return the connection that will be used.
     */
    private static Connection createConnection() throws SQLException {
        Connection conn = null;
        String profileDB = Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY, _OCEN_PROFILE);

        // The pool is keyed by profile and class name; freeConnection must pass the same pair to
        // return this connection.
        conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);

        // Autocommit is off so the insert becomes permanent only through the explicit commit in
        // setSapPmOdmPmidNew.
        conn.setAutoCommit(false);
        return conn;
    }

    /*
     * Services to free a connection and return it to the Pool of Connections.
     * @param conn The connection that will be freed.
     */
    private static void freeConnection(Connection conn) {
        String profileDB = Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY, _OCEN_PROFILE);

        Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
        Log.getInstance().trace(_INTERFACE_ID + "Connection freed.");

    } // freeConnection

    /*
     * Services to receive a message with a key.
     * @param strKey Key of the message.
     * @return The message stored on the strKey.
     */
    private static String getMessage(String strKey) {

        return getMessage(strKey, null);

    } // getMessage (String strKey)


    /*
     * Services to receive a message with a key and params.
     * @param strKey Key of the message.
     * @param params List of params that are used on the bundle as parameters
     * @return The message stored on the strKey.
     */
    private static String getMessage(String strKey, Object[] params) {
        ResourceBundle errorBundle = null;
        String strMessage = null;

        errorBundle = (CenOpeResourceBundle) PropertiesData.getBundle();

        try {
            // MessageFormat is applied only when parameters are given, so unparameterised texts
            // are returned verbatim, apostrophes and braces included.
            if (params == null) {
                strMessage = errorBundle.getString(strKey);
            } else {
                String aux = errorBundle.getString(strKey);
                strMessage = MessageFormat.format(aux, params);
            }
        } catch (java.util.MissingResourceException e) {
            Log.getInstance().error(_INTERFACE_ID + "Can't load BUNDLE for key " + strKey);
            // On a missing key the fixed text is followed directly by the key, e.g. "...for a
            // key.InvalidStatusCode", so the reply still names the key.
            strMessage = _BUN_ERR_DEFAULT + strKey;
        }

        return strMessage;

    } // getMessage


    /*
     * Contains the user session data, loaded lazily from the OCEN properties
     * on first access.
     */
    private static class PropertiesData {

        /**
         * Each value is built on first access and cached in a static field until reset(); later
         * changes to the properties are not seen before that.
         */
        private static isf.servlets.User _USER = null;
        private static isf.servlets.Profile _PROFILE = null;
        private static isf.servlets.Country _COUNTRY = null;
        private static isf.servlets.Language _LANGUAGE = null;
        private static java.util.ResourceBundle _BUNDLE = null;

        private static final String _OCEN_LANGUAGE_CODE = "language_code";
        private static final String _OCEN_COUNTRY_CODE = "country_code";
        private static final String _OCEN_NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
        private static final String _OCEN_PROFILE_USER = "user_SAP_PM";
        private static final String _OCEN_PROFILE_ID = "id_profile";

        /**
         * Accessor method to the PropertiesData.
         */
        public static isf.servlets.Country getCountry() {
            if (_COUNTRY == null) {
                _COUNTRY = new isf.servlets.Country();
                _COUNTRY.setCountryCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_COUNTRY_CODE));
            }
            return _COUNTRY;
        }

        /**
         * Reseting the Properties to null so we clean the data.
         */
        public static void reset() {
            _COUNTRY = null;
            _LANGUAGE = null;
            _PROFILE = null;
            _USER = null;
            _BUNDLE = null;
        }

        /**
         * Accessor method to the PropertiesData.
         */
        public static isf.servlets.Language getLanguage() {
            if (_LANGUAGE == null) {
                _LANGUAGE = new isf.servlets.Language();
                _LANGUAGE.setLanguageCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_LANGUAGE_CODE));
            }
            return _LANGUAGE;
        }

        /**
         * Accessor method to the PropertiesData.
         */
        public static isf.servlets.Profile getProfileId() {
            Long profile = null;
            if (_PROFILE == null) {
                _PROFILE = new isf.servlets.Profile();
                // The profile id property is parsed as a number; a missing or non-numeric value
                // throws NumberFormatException here.
                profile = new Long(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_ID));
                _PROFILE.setId(profile);
            }
            return _PROFILE;
        }

        /**
         * Accessor method to the PropertiesData.
         */
        public static isf.servlets.User getUser() {
            if (_USER == null) {
                _USER = new isf.servlets.User();
                _USER.setName(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_USER));
            }
            return _USER;
        }

        /**
         * Accessor method to the Resource Bundle.
         */
        public static java.util.ResourceBundle getBundle() {
            if (_BUNDLE == null) {
                // The bundle locale is built from the configured language and country codes, so
                // both properties must be set before the first message lookup.
                _BUNDLE = CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle", new Locale(getLanguage().getLanguageCode(), getCountry().getCountryCode()));
            }
            return _BUNDLE;
        }

    }

    /**
     * Initialised at class load, but setSapPmOdmPmidNew overwrites it at the start of every call.
     */
    private static Date _fec_hor_act = new Date(System.currentTimeMillis());
}
