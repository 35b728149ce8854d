/*
 * Applies an inbound network update message to one intervention request record and builds a reply
 * that describes the outcome. setSapPsIpNetUpdate opens a pooled connection with auto-commit off,
 * hands it to processSapPsIpNetUpdate, then commits and frees it. processSapPsIpNetUpdate calls
 * updateCenOpeGestSolIntv to validate the message and to load and modify the record, writes the
 * record back, and turns each outcome into an OK or KO reply. Validation failures are raised as
 * business-rule exceptions whose text getMessage resolves from a resource bundle. The nested
 * PropertiesData lazily caches the locale, user, profile and bundle read from configuration, and
 * the static update timestamp is refreshed on each call and copied into the reply.
 */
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
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CenOpeIntTibcoSapPsIpNetUpdate {

  private static final String _BUN_ERR_CORRUPTED_REGISTER = "RegisterWasModified";
  private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _BUN_ERR_STATUS_CODE_ERROR = "InvalidStatusCode";
  private static final String _BUN_ERR_MANDATORY_FIELDS = "MissingMandatoryFieldInRequestXML";
  private static final String _BUN_ERR_INVALID_REQUEST = "InvalidRequestXMLFormat";
  private static final String _TABLE_NAME = "CENOPE_GEST_SOL_INTV";
  private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPsIpNetUpdate";
  private static final String _NODE_PROPERTY = "ocen.operacion.general";
  private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
  private static final String _PROFILE = "dbProfileName";
  private static final String _USER = "SAPPSIPNETUPDATE";
  private static final String _LANGUAGE_CODE = "languageCode";
  private static final String _COUNTRY_CODE = "countryCode";
  private static final String _OK = "OK";
  private static final String _KO = "KO";
  private static final String _UPDATE = "Update";
  private static final String _MODIFICA = "Modifica";

  @Override
  public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

  /**
   * Timestamp written into the reply as FecActualizacion; setSapPsIpNetUpdate overwrites it at the
   * start of each call, and because it is static one value is shared by all calls of this class
   * rather than kept per request.
   */
  private static Date _fec_hor_act = new Date(System.currentTimeMillis());


  /**
   * Entry point; on every path it returns a one-element list holding the reply. The reply carries
   * the incoming message id and the timestamp taken at the start of the call, and a database error
   * while connecting or committing turns it into a KO with the bundle's database-error text.
   */
  public static ArrayList setSapPsIpNetUpdate(CenTibSapPsIpNetUpdateData tibSapPsIpNetUpdateData) {
    CenTibSapPsIpNetUpdateNEData retdata = new CenTibSapPsIpNetUpdateNEData();
    Connection conn = null;
    String strMessage = null;
    List retval = null;

    _fec_hor_act = new Date(System.currentTimeMillis());



    try {
      // Obtain database connection
      conn = createConnection();
      retdata =  processSapPsIpNetUpdate(conn, tibSapPsIpNetUpdateData);
      // processSapPsIpNetUpdate catches every exception and reports it in the reply, so this
      // commit is reached for OK and KO outcomes alike; only SQLExceptions from getting the
      // connection or from the commit itself land in the catch below.
      conn.commit();
    } catch (SQLException e) {
      Log.getInstance().error(_INTERFACE_ID + e);
      strMessage = getMessage(_BUN_ERR_BBDD_ERROR);
    } finally {
      if (conn != null) {
        // The connection goes back to the pool under the same profile it was taken from, on
        // success and on failure.
        freeConnection(conn);
      }
      if (retdata == null) retdata = new CenTibSapPsIpNetUpdateNEData();
      // These fields are set in finally so that even the global-error reply identifies the message
      // and the time.
      retdata.setFecActualizacion(_fec_hor_act);
      retdata.setIdMsg(tibSapPsIpNetUpdateData.getIdMsg());
      // A global error replaces any outcome code and description already on the reply.
      if (strMessage != null){
        Log.getInstance().trace(_INTERFACE_ID + "Global error " + strMessage);
        retdata.setCodExito(_KO);
        retdata.setDesExito(strMessage);
      }
    }
    retval = new ArrayList();
    retval.add(retdata);
    return (ArrayList)retval;
  }

  /**
   * Writes the record returned by updateCenOpeGestSolIntv back with update(conn) and answers OK
   * with the network code, the network operation and the record id as CodRdl. Every failure is
   * caught and answered KO with the network fields, activity type and timestamp; database errors
   * use the bundle's database-error text with the driver message as argument, and other failures
   * use the exception's own message.
   */
  private static CenTibSapPsIpNetUpdateNEData processSapPsIpNetUpdate(Connection conn,
      CenTibSapPsIpNetUpdateData tibSapPsIpNetUpdateData) {
    CenTibSapPsIpNetUpdateNEData retval = null;
    CenopeGestSolIntv cenopeGestSolIntv = null;

    retval = new CenTibSapPsIpNetUpdateNEData();
    try {
      cenopeGestSolIntv = updateCenOpeGestSolIntv(conn, tibSapPsIpNetUpdateData);
      if (cenopeGestSolIntv != null){
        cenopeGestSolIntv.update(conn);
        retval.setCodNetwork(tibSapPsIpNetUpdateData.getCodNetwork());
        retval.setNetworkOperation(tibSapPsIpNetUpdateData.getNetworkOperation());
        retval.setCodRdl("" + cenopeGestSolIntv.getIdSolIntv());
        retval.setTipoActividad(_MODIFICA);
        retval.setFecActualizacion(_fec_hor_act);
        retval.setCodExito(_OK);
      }else{
        retval.setTipoActividad(_MODIFICA);
        retval.setCodExito(_KO);
        retval.setFecActualizacion(_fec_hor_act);
      }


    } catch (SQLException e) {
      String errors [] = new String[]{e.getMessage()};
      Log.getInstance().error(_INTERFACE_ID + "Error trying to update the element ");
      Log.getInstance().trace(e.getMessage());
      retval.setCodNetwork(tibSapPsIpNetUpdateData.getCodNetwork());
      retval.setNetworkOperation(tibSapPsIpNetUpdateData.getNetworkOperation());
      retval.setTipoActividad(_MODIFICA);
      retval.setFecActualizacion(_fec_hor_act);
      retval.setCodExito(_KO);
      retval.setDesExito(getMessage(_BUN_ERR_BBDD_ERROR,errors));
    } catch (BusinessRuleException e) {
      Log.getInstance().error(_INTERFACE_ID + "Error:  " + e.getErrorDescription());
      retval.setCodNetwork(tibSapPsIpNetUpdateData.getCodNetwork());
      retval.setNetworkOperation(tibSapPsIpNetUpdateData.getNetworkOperation());
      retval.setTipoActividad(_MODIFICA);
      retval.setFecActualizacion(_fec_hor_act);
      retval.setCodExito(_KO);
      retval.setDesExito(e.getMessage());
    } catch (Exception e) {
      Log.getInstance().error(_INTERFACE_ID + "Error:  " + e.getMessage());
      retval.setCodNetwork(tibSapPsIpNetUpdateData.getCodNetwork());
      retval.setNetworkOperation(tibSapPsIpNetUpdateData.getNetworkOperation());
      retval.setTipoActividad(_MODIFICA);
      retval.setFecActualizacion(_fec_hor_act);
      retval.setCodExito(_KO);
      retval.setDesExito(e.getMessage());
    }
    // The message id is copied on every path so the caller can match the reply to its request.
    retval.setIdMsg(tibSapPsIpNetUpdateData.getIdMsg());
    return retval;
  }


  /**
   * Validates the request and loads and modifies, but does not save, the intervention record whose
   * id is CodRdl. The checks run in order: mandatory fields, numeric CodRdl, record exists, start
   * not after end for both date pairs, record currently in proposal status, and requested status
   * either proposal or annulled. The first failure throws with code -100 and a bundle message; the
   * caller saves the returned record.
   */
  private static CenopeGestSolIntv updateCenOpeGestSolIntv(Connection conn,
    CenTibSapPsIpNetUpdateData tibSapPsIpNetUpdateData) throws CenBusinessRuleException, SQLException {

    CenopeGestSolIntv cenopeGestSolInt = new CenopeGestSolIntv();
    Log.getInstance().trace(_INTERFACE_ID + " updating CenopeGestSolIntv");

    // All six must be present: CodRdl, the two activity dates, the two notice dates and the user
    // status; a message lacking only FecHorNonDopo still fails here.
    if (tibSapPsIpNetUpdateData.getCodRdlIsNull()||
        tibSapPsIpNetUpdateData.getFecHorIniActivIntervIsNull()||
        tibSapPsIpNetUpdateData.getFecHorFinActivIntervIsNull()||
        tibSapPsIpNetUpdateData.getFecHorNonPrimaIsNull()||
        tibSapPsIpNetUpdateData.getFecHorNonDopoIsNull()||
        tibSapPsIpNetUpdateData.getEstadoUsuarioIsNull()){
      Log.getInstance().error(_INTERFACE_ID + "Missing mandatory fields.");
      throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_MANDATORY_FIELDS),
          _INTERFACE_ID + getMessage(_BUN_ERR_MANDATORY_FIELDS));
    }else{
      CenbdeElementos elemInter = null;
      CenbdeElementos elemIndis = null;

      elemInter =
          CenTibSearchElementsHelper.searchElementByCodInventario(conn,
                                                                  tibSapPsIpNetUpdateData.getSedeTecnicaInterv());

      // CodRdl must be numeric
      try{
        // Parsed only to check the format, so a value such as "12a" is reported as an invalid
        // request and not as a database error.
        Long.parseLong(tibSapPsIpNetUpdateData.getCodRdl());
      }catch (Exception e){
        Log.getInstance().error(_INTERFACE_ID + "Invalid field type. CodRdI must be a number");
        throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_INVALID_REQUEST),
              _INTERFACE_ID + getMessage(_BUN_ERR_INVALID_REQUEST));
      }

      // The record is read by the numeric id. A null result means no row, and the where text and
      // table name, e.g. {"ID_SOL_INTV = 42", "CENOPE_GEST_SOL_INTV"}, become the message
      // arguments.
      cenopeGestSolInt =
          CenopeGestSolIntv.read(conn, Long.parseLong(tibSapPsIpNetUpdateData.getCodRdl()));
      if (cenopeGestSolInt == null) {
        String where = "ID_SOL_INTV = " +
          tibSapPsIpNetUpdateData.getCodRdl();
        String errors[] = {
          where, _TABLE_NAME
        };
        Log.getInstance().error(_INTERFACE_ID + "Parent element not found.");
        throw new CenBusinessRuleException( -100, getMessage(_BUN_ERR_REGISTER_NOT_FOUND, errors),
            _INTERFACE_ID + getMessage(_BUN_ERR_REGISTER_NOT_FOUND, errors));
      }

      // The element referenced by the record's ElemInd is read so that its sequential id can be
      // set back on the record below.
      elemIndis = CenbdeElementos.read(conn,cenopeGestSolInt.getElemInd());

      // The incoming dates are copied into timestamps through getTime(), keeping millisecond
      // precision.
      cenopeGestSolInt.setFecIniTs(new Timestamp(tibSapPsIpNetUpdateData.getFecHorIniActivInterv().getTime()));
      cenopeGestSolInt.setFecFinTs(new Timestamp(tibSapPsIpNetUpdateData.getFecHorFinActivInterv().getTime()));
      cenopeGestSolInt.setFecNotIniTs(new Timestamp(tibSapPsIpNetUpdateData.getFecHorNonPrima().getTime()));
      cenopeGestSolInt.setFecNotFinTs(new Timestamp(tibSapPsIpNetUpdateData.getFecHorNonDopo().getTime()));

      // after() is strict, so equal start and end pass, while a start of 10:00 with an end of
      // 09:00 fails with the date-range message. The notice pair is checked only once the activity
      // pair is valid.
      if (cenopeGestSolInt.getFecIniTs().after(cenopeGestSolInt.getFecFinTs())) {
        Log.getInstance().error(_INTERFACE_ID + " Error in dates.");
        throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_DATE),
            _INTERFACE_ID + getMessage(_BUN_ERR_DATE));
      } else if (cenopeGestSolInt.getFecNotIniTs().after(cenopeGestSolInt.getFecNotFinTs())) {
        Log.getInstance().error(_INTERFACE_ID + " Error in dates.");
        throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_DATE),
            _INTERFACE_ID + getMessage(_BUN_ERR_DATE));
      }

      cenopeGestSolInt.setElemInd(elemIndis.getIdSecuencialElementos());

      // Status rule: only a record still in proposal status may change, and only to the proposal
      // or annulled status given by CenOpeShared; a record already annulled is rejected even when
      // the request asks for annulled.
      if (!CenOpeShared.getCodIndispPropostaStatus().equals(cenopeGestSolInt.getCodEstado())){
        Log.getInstance().error(_INTERFACE_ID + " Error in status code.");
        throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_STATUS_CODE_ERROR),
            _INTERFACE_ID + getMessage(_BUN_ERR_STATUS_CODE_ERROR));
      }else if (!(CenOpeShared.getCodIndispPropostaStatus().
          equals(tibSapPsIpNetUpdateData.getEstadoUsuario()) ||
          CenOpeShared.getCodIndispAnnulataStatus().
          equals(tibSapPsIpNetUpdateData.getEstadoUsuario()))){
        Log.getInstance().error(_INTERFACE_ID + " Error in status code.");
        throw new CenBusinessRuleException(-100, getMessage(_BUN_ERR_STATUS_CODE_ERROR),
            _INTERFACE_ID + getMessage(_BUN_ERR_STATUS_CODE_ERROR));
      }else{
        // On success the record takes the requested status, the configured user's id as last
        // updater and the current time, which is separate from the shared reply timestamp.
        cenopeGestSolInt.setCodEstado(tibSapPsIpNetUpdateData.getEstadoUsuario());
        cenopeGestSolInt.setCodUsuarioAct(String.valueOf(PropertiesData.getUser().getId()));
        cenopeGestSolInt.setFecHorActExtended(new Date(new java.util.Date().getTime()));
      }
  }

    Log.getInstance().trace(_INTERFACE_ID + " end updating CenopeGestSolIntv ");
    return cenopeGestSolInt;
  }



  /**
   * Lazily builds configuration-derived objects and caches them in static fields; each getter
   * reads its property from the interface node once and then returns the same instance until reset
   * clears the caches.
   */
  private static class PropertiesData{
    public static Country getCountry() {
      if (_COUNTRY == null) {
        _COUNTRY = new Country();
        _COUNTRY.setCountryCode(Properties_helper.
                                getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE,
                                                    _OCEN_COUNTRY_CODE));
      }
      return _COUNTRY;
    }

    /**
     * Clears every cache so that the next getter call reads configuration again.
     */
    public static void reset(){
      _COUNTRY = null;
      _LANGUAGE = null;
      _PROFILE = null;
      _USER = null;
      _BUNDLE = null;
    }

    public static Language getLanguage() {
      if (_LANGUAGE == null) {
        _LANGUAGE = new Language();
        _LANGUAGE.setLanguageCode(Properties_helper.
                                  getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE,
                                                      _OCEN_LANGUAGE_CODE));
      }
      return _LANGUAGE;
    }

    /**
     * The id_profile property is parsed as a Long, so it must hold a decimal number.
     */
    public static Profile getProfileId(){
      Long profile = null;
      if (_PROFILE == null) {
        _PROFILE = new Profile();
        profile = new Long(Properties_helper.
                           getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE,
                                               _OCEN_PROFILE_ID));
        _PROFILE.setId(profile);
      }
      return _PROFILE;
    }

    /**
     * Only the name is set, taken from the user_SAP_PM property.
     */
    public static User getUser(){
      if (_USER == null) {
        _USER = new User();
        _USER.setName(Properties_helper.
                      getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE,
                                          _OCEN_PROFILE_USER));
      }
      return _USER;
    }

    /**
     * The locale is built from the cached language and country codes, so those getters run first
     * and their properties must be configured.
     */
    public static ResourceBundle getBundle(){
      if (_BUNDLE == null) {
        // Creating a ResourceBundle
        _BUNDLE =
            CenBdiResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle",
                                           new Locale(PropertiesData.getLanguage().getLanguageCode(),
                                                      PropertiesData.getCountry().getCountryCode()));
      }
      return _BUNDLE;
    }

    private static User _USER = null;
    private static Profile _PROFILE = null;
    private static Country _COUNTRY = null;
    private static Language _LANGUAGE = null;
    private static ResourceBundle _BUNDLE = null;
    private static final String _OCEN_LANGUAGE_CODE = "language_code";
    private static final String _OCEN_COUNTRY_CODE = "country_code";
    private static final String _OCEN_NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
    private static final String _OCEN_PROFILE_USER = "user_SAP_PM";
    private static final String _OCEN_PROFILE_ID = "id_profile";
  }

  /**
   * Prefix for this class's log lines and exception details.
   */
  private static final String _INTERFACE_ID = " INTERFASE 25 SAP-PS. ";

  private static final String _BUN_ERR_BBDD_ERROR = "ErrorWhileOperatingDatabase";
  private static final String _BUN_ERR_DATE = "NonValidRangeForDate";
  private static final String _BUN_ERR_JERARQUICAL = "NoJerarquicalPath";
  private static final String _BUN_ERR_DEFAULT = "It has not been possible to access the translation system for a key.";
  private static final String _BUN_ERR_REGISTER_NOT_FOUND = "RegisterNotFoundOnTable";


  /**
   * Auto-commit is turned off, so the record update becomes durable only at the commit in
   * setSapPsIpNetUpdate.
   */
  private static Connection createConnection() throws SQLException {
    Connection conn = null;
    String profileDB = null;

    profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
    conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
    conn.setAutoCommit(false);
    return conn;
  }

  private static void freeConnection(Connection conn) {
    String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
    Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
  }



  /**
   * Looks up a message that takes no arguments, so the plain lookup branch below is used.
   */
  private static String getMessage(String strKey) {
    return getMessage(strKey, null);
  }

  /**
   * With arguments, the bundle text is treated as a MessageFormat pattern; a pattern such as "{0}
   * not found in {1}" would be filled with the where text and the table name. A missing key is
   * logged and replaced by the default sentence followed by the key, so callers still receive
   * text.
   */
  private static String getMessage(String strKey, Object[] o) {
    ResourceBundle errorBundle = null;
    String strMessage = null;

    errorBundle = (CenOpeResourceBundle) PropertiesData.getBundle();

    try {
      if (o == null) {
        strMessage = errorBundle.getString(strKey);
      } else {
        String aux = errorBundle.getString(strKey);
        strMessage = MessageFormat.format(aux, o);
      }
    } catch (MissingResourceException e) {
      Log.getInstance().error(_INTERFACE_ID + "Can't load BUNDLE for key " + strKey);
      strMessage = _BUN_ERR_DEFAULT + strKey;
    }

    return strMessage;
  }

}
