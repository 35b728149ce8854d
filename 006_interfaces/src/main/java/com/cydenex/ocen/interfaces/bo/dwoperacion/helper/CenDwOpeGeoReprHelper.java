/*
 * Runs a fixed set of named GcqsQuerySystem queries and returns, for each one, the first column of
 * every row of one of its result sets. Each public retrieveInd* method borrows a pooled
 * connection, using the database profile in the ope properties file. It then builds a request
 * header (user, profile, language, country) from the geo properties file and passes one
 * method/result-set constant pair to getQSInfo, which returns ["RESULT", list of strings].
 * liberarConexion runs in a finally block, and a failure inside the try is logged and yields a
 * null return rather than an exception. Calls share no state beyond the connection pool and the
 * properties loader.
 */
package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 *
 * Helper utilizado por el programa Java para la interfaz de DataWarehouse de
 * Geotermia  a Operación
 *
 */

public class CenDwOpeGeoReprHelper {

  /**
   * Keys read from the properties files: dbProfile selects the pool profile, and the other four
   * give the identity that fillHeader puts into the request header.
   */
  private static final String CTE_DB                = "dbProfile";
  private static final String CTE_LOGIN_NAME        = "loginName";
  private static final String CTE_LANGUAGE_CODE     = "languageCode";
  private static final String CTE_COUNTRY_CODE      = "countryCode";
  private static final String CTE_PROFILE           = "profileQS";

  /**
   * Message keys placed into the BusinessRuleException values thrown by fillHeader and
   * obtenerConexion, each with code -100.
   */
  private static final String CEN_ERR_OPERATING_DB  = "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_GET_HEADER    = "ErrorWhileGettingHeader";
  private static final String CEN_ERR_USER_NOT_FOUND= "UserNotFound";

  private static final String _szBundleClassName    = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  /**
   * Every retrieveInd* method passes this file to both obtenerConexion and liberarConexion, so
   * borrowing and freeing read the same dbProfile.
   */
  private static final String _szFilePropertiesOpe  = "ocen.interfaces.bo.dwoperacion.termo.ope.properties";
  private static final String _szFilePropertiesCmb  = "ocen.interfaces.bo.dwoperacion.termo.cmb.properties";
  /**
   * Read only by fillHeader, for the login name, language, country and numeric profile id that go
   * into the header.
   */
  private static final String _szFileProperties     = "ocen.interfaces.bo.dwoperacion.geo.properties";

  /**
   * Constants come in _MT_/_QS_ pairs. The _MT_ name is the method GcqsQuerySystem executes, and
   * the _QS_ name is the result set read back from that execution, so both halves of a pair must
   * be changed together.
   */
  private static final String _MT_DIM_GRENERN_POS   = "CENOPE_MET_INTERFASE_BO_REP_G_GRENERN_POS";
  private static final String _QS_DIM_GRENERN_POS   = "CENOPE_QRY_INTERFASE_BO_REP_G_GRENERN_POS";
  private static final String _MT_DIM_GRENERB       = "CENOPE_MET_INTERFASE_BO_REP_G_GRENERB";
  private static final String _QS_DIM_GRENERB       = "CENOPE_QRY_INTERFASE_BO_REP_G_GRENERB";
  private static final String _MT_DIM_GRENERN       = "CENOPE_MET_INTERFASE_BO_REP_G_GRENERN";
  private static final String _QS_DIM_GRENERN       = "CENOPE_QRY_INTERFASE_BO_REP_G_GRENERN";
  private static final String _MT_DIM_GRENER_PROG   = "CENOPE_MET_INTERFASE_BO_REP_G_GRENER_PROG";
  private static final String _QS_DIM_GRENER_PROG   = "CENOPE_QRY_INTERFASE_BO_REP_G_GRENER_PROG";
  private static final String _MT_DIM_GRHORA_FUNC   = "CENOPE_MET_INTERFASE_BO_REP_G_GRHORA_FUNC";
  private static final String _QS_DIM_GRHORA_FUNC   = "CENOPE_QRY_INTERFASE_BO_REP_G_GRHORA_FUNC";
  private static final String _MT_DIM_GRNDISP       = "CENOPE_MET_INTERFASE_BO_REP_G_GRNDISP";
  private static final String _QS_DIM_GRNDISP       = "CENOPE_QRY_INTERFASE_BO_REP_G_GRNDISP";
  private static final String _MT_DIM_GRENERN_INDISP= "CENOPE_MET_INTERFASE_BO_REP_G_GRENERN_INDISP";
  private static final String _QS_DIM_GRENERN_INDISP= "CENOPE_QRY_INTERFASE_BO_REP_G_GRENERN_INDISP";
  private static final String _MT_DIM_GRCONS_VAPOR  = "CENOPE_MET_INTERFASE_BO_REP_G_GRCONS_VAPOR";
  private static final String _QS_DIM_GRCONS_VAPOR  = "CENOPE_QRY_INTERFASE_BO_REP_G_GRCONS_VAPOR";
  private static final String _MT_DIM_GRHORA_INDISP = "CENOPE_MET_INTERFASE_BO_REP_G_GRHORA_INDISP";
  private static final String _QS_DIM_GRHORA_INDISP = "CENOPE_QRY_INTERFASE_BO_REP_G_GRHORA_INDISP";
  private static final String _MT_DIM_GRMPOTB       = "CENOPE_MET_INTERFASE_BO_REP_G_GRMPOTB";
  private static final String _QS_DIM_GRMPOTB       = "CENOPE_QRY_INTERFASE_BO_REP_G_GRMPOTB";
  private static final String _MT_DIM_GRMPOTN       = "CENOPE_MET_INTERFASE_BO_REP_G_GRMPOTN";
  private static final String _QS_DIM_GRMPOTN       = "CENOPE_QRY_INTERFASE_BO_REP_G_GRMPOTN";
  private static final String _MT_DIM_GRFMEDC       = "CENOPE_MET_INTERFASE_BO_REP_G_GRFMEDC";
  private static final String _QS_DIM_GRFMEDC       = "CENOPE_QRY_INTERFASE_BO_REP_G_GRFMEDC";
  private static final String _MT_DIM_GRPERDIDAS    = "CENOPE_MET_INTERFASE_BO_REP_G_GRPERDIDAS";
  private static final String _QS_DIM_GRPERDIDAS    = "CENOPE_QRY_INTERFASE_BO_REP_G_GRPERDIDAS";
  private static final String _MT_DIM_GRCONSAUX     = "CENOPE_MET_INTERFASE_BO_REP_G_GRCONSAUX";
  private static final String _QS_DIM_GRCONSAUX     = "CENOPE_QRY_INTERFASE_BO_REP_G_GRCONSAUX";
  private static final String _MT_DIM_GRDIFEPN      = "CENOPE_MET_INTERFASE_BO_REP_G_GRDIFEPN";
  private static final String _QS_DIM_GRDIFEPN      = "CENOPE_QRY_INTERFASE_BO_REP_G_GRDIFEPN";
  private static final String _MT_DIM_GRFACUT       = "CENOPE_MET_INTERFASE_BO_REP_G_GRFACUT";
  private static final String _QS_DIM_GRFACUT       = "CENOPE_QRY_INTERFASE_BO_REP_G_GRFACUT";
  private static final String _MT_DIM_GRCOMBUS_CSDB = "CENOPE_MET_INTERFASE_BO_REP_G_GRCOMBUS_CSDB";
  private static final String _QS_DIM_GRCOMBUS_CSDB = "CENOPE_QRY_INTERFASE_BO_REP_G_GRCOMBUS_CSDB";
  private static final String _MT_DIM_GRCOMBUS_CSDN = "CENOPE_MET_INTERFASE_BO_REP_G_GRCOMBUS_CSDN";
  private static final String _QS_DIM_GRCOMBUS_CSDN = "CENOPE_QRY_INTERFASE_BO_REP_G_GRCOMBUS_CSDN";
  private static final String _MT_DIM_GRNRENC_TOT   = "CENOPE_MET_INTERFASE_BO_REP_G_GRNRENC_TOT";
  private static final String _QS_DIM_GRNRENC_TOT   = "CENOPE_QRY_INTERFASE_BO_REP_G_GRNRENC_TOT";

  /**
 *
 * Recupera los indicadores de GRENERN_POS de Geotermia
 *
 * @param pData   Fecha en la que se buscan los indicadores.
 * @return        ArrayList Contenedor de Objetos
 */
  public static ArrayList retrieveIndGrenernPos(Date pData) {

    // Declared before the try so the finally block can still hand the connection and its tag back
    // to the pool.
    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    // Stays null unless getQSInfo returns normally, so a null return tells the caller that
    // something in the try failed.
    ArrayList alResult = null;

    try
    {
      // The logger is fetched inside the try, and the catch and finally blocks below use it.
      log = Log.getInstance();

      // Tag under which the pool records this borrowing; liberarConexion must receive the same tag
      // and profile to free it.
      assignedTo = "conn";
      // The connection is obtained first because fillHeader uses it for the user lookup and stores
      // it in the header for getQSInfo.
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      // The header must be fully filled before getQSInfo, which reads user, profile, language and
      // country from it to build the query system.
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrenernPos");

      // Returns a two-element list: "RESULT" at index 0 and, at index 1, the list of first-column
      // values.
      alResult = getQSInfo(header,_MT_DIM_GRENERN_POS,_QS_DIM_GRENERN_POS,pData);

      // The count is the size of element 1; for example, 12 rows gives "Recuperados: 12
      // Registros." Not reached when getQSInfo throws, so alResult is never null here.
      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      // Business errors from the header, connection or query steps are only logged, not rethrown,
      // so alResult remains null.
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      // Any other exception, such as a NumberFormatException escaping elsewhere or a
      // NullPointerException, is logged the same way and also leads to a null return.
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      // Runs on success and on failure; if obtenerConexion threw, conn is still null when passed
      // here. log.dump() follows the release.
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    // Logged after the finally block, so this end trace appears after the connection has been
    // released.
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrenernPos");
    // Either ["RESULT", values] or null; callers must check for null before reading index 1.
    return alResult;
  }

  /**
   * Same sequence as retrieveIndGrenernPos (borrow connection, fill header, query, release) but
   * with the _MT_DIM_GRENERB/_QS_DIM_GRENERB pair; returns null if any step in the try fails.
   */
  public static ArrayList retrieveIndGrenerb(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrenerb");

      // Only this constant pair differs between the retrieve methods; it decides which QuerySystem
      // method runs and which of its result sets is read.
      alResult = getQSInfo(header,_MT_DIM_GRENERB, _QS_DIM_GRENERB, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrenerb");
    return alResult;
  }

  /**
   * Runs the _MT_DIM_GRENERN method and reads its _QS_DIM_GRENERN result set, returning ["RESULT",
   * first-column strings] or null after a logged failure.
   */
  public static ArrayList retrieveIndGrenern(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      // The database profile comes from the ope properties file, while the user identity in
      // fillHeader comes from the geo file.
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrenern");

      alResult = getQSInfo(header,_MT_DIM_GRENERN, _QS_DIM_GRENERN, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrenern");
    return alResult;
  }

  /**
   * Fetches the first-column values of _QS_DIM_GRENER_PROG after executing _MT_DIM_GRENER_PROG
   * under the identity from the geo properties file.
   */
  public static ArrayList retrieveIndGrenerProg(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrenerProg");

      // Any BusinessRuleException from getQSInfo is caught below and only logged, so the caller
      // cannot tell a query error from a header or connection error.
      alResult = getQSInfo(header,_MT_DIM_GRENER_PROG, _QS_DIM_GRENER_PROG, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrenerProg");
    return alResult;
  }

  /**
   * Same flow for the _MT_DIM_GRHORA_FUNC/_QS_DIM_GRHORA_FUNC pair; the connection is borrowed and
   * released within this one call.
   */
  public static ArrayList retrieveIndGrhoraFunc(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrhoraFunc");

      alResult = getQSInfo(header,_MT_DIM_GRHORA_FUNC, _QS_DIM_GRHORA_FUNC, pData);

      // Element 1 is cast to ArrayList to count it, which depends on getQSInfo putting the data
      // list at index 1.
      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrhoraFunc");
    return alResult;
  }

  /**
   * Retrieves the _QS_DIM_GRNDISP result set of method _MT_DIM_GRNDISP as a list of strings,
   * wrapped with the "RESULT" marker.
   */
  public static ArrayList retrieveIndGrndisp(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrndisp");

      // An empty result set still produces ["RESULT", []], which is not null, and the trace logs 0
      // records.
      alResult = getQSInfo(header,_MT_DIM_GRNDISP, _QS_DIM_GRNDISP, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrndisp");
    return alResult;
  }

  /**
   * Same pattern for the _MT_DIM_GRENERN_INDISP/_QS_DIM_GRENERN_INDISP pair, returning the marker
   * list or null.
   */
  public static ArrayList retrieveIndGrenernIndisp(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrenernIndisp");

      alResult = getQSInfo(header,_MT_DIM_GRENERN_INDISP, _QS_DIM_GRENERN_INDISP, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      // The release must stay in finally; moving it into the try would leave the pooled connection
      // out whenever fillHeader or getQSInfo throws.
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrenernIndisp");
    return alResult;
}

  /**
   * Runs _MT_DIM_GRCONS_VAPOR and collects column 1 of every row of _QS_DIM_GRCONS_VAPOR.
   */
  public static ArrayList retrieveIndGrconsVapor(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      // A missing user or a non-numeric profile id in the geo file makes this throw, and the
      // method then returns null without running the query.
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrconsVapor");

      alResult = getQSInfo(header,_MT_DIM_GRCONS_VAPOR, _QS_DIM_GRCONS_VAPOR, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrconsVapor");
    return alResult;
  }

  /**
   * Same flow for _MT_DIM_GRHORA_INDISP/_QS_DIM_GRHORA_INDISP, with failures logged as "Error
   * [...]" and a null return.
   */
  public static ArrayList retrieveIndGrhoraIndisp(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrhoraIndisp");

      alResult = getQSInfo(header,_MT_DIM_GRHORA_INDISP, _QS_DIM_GRHORA_INDISP, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      // The logged text is the exception's toString(), so the -100 code and message key from the
      // BusinessRuleException appear only as far as its toString() includes them.
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrhoraIndisp");
    return alResult;
  }

  /**
   * Retrieves the _QS_DIM_GRMPOTB result of method _MT_DIM_GRMPOTB as ["RESULT", values].
   */
  public static ArrayList retrieveIndGrmpotb(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrmpotb");

      // The returned strings come straight from ResultSet.getString(1), so SQL NULL values show up
      // as null entries in the list.
      alResult = getQSInfo(header,_MT_DIM_GRMPOTB, _QS_DIM_GRMPOTB, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrmpotb");
    return alResult;
  }

  /**
   * Same sequence for the _MT_DIM_GRMPOTN/_QS_DIM_GRMPOTN pair; each call borrows its own
   * connection under the tag "conn".
   */
  public static ArrayList retrieveIndGrmpotn(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      // The connection is opened with auto-commit turned off by obtenerConexion.
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrmpotn");

      alResult = getQSInfo(header,_MT_DIM_GRMPOTN, _QS_DIM_GRMPOTN, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrmpotn");
    return alResult;
  }

  /**
   * Runs _MT_DIM_GRFMEDC and returns the first column of _QS_DIM_GRFMEDC, or null after a logged
   * failure.
   */
  public static ArrayList retrieveIndGrfmedc(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrfmedc");

      // getQSInfo closes the result set and statements itself; this method only owns the
      // connection.
      alResult = getQSInfo(header,_MT_DIM_GRFMEDC, _QS_DIM_GRFMEDC, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrfmedc");
    return alResult;
  }

  /**
   * Same flow for the _MT_DIM_GRPERDIDAS/_QS_DIM_GRPERDIDAS pair.
   */
  public static ArrayList retrieveIndGrperdidas(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrperdidas");

      alResult = getQSInfo(header,_MT_DIM_GRPERDIDAS, _QS_DIM_GRPERDIDAS, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      // Uses the same file constant as the borrow step, so freeConnection gets the same dbProfile
      // the connection was taken from.
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrperdidas");
    return alResult;
  }


  /**
   * Retrieves column 1 of the _QS_DIM_GRCONSAUX result set produced by method _MT_DIM_GRCONSAUX.
   */
  public static ArrayList retrieveIndGrconsaux(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      // The header keeps a reference to conn, so it must not be reused after liberarConexion has
      // returned the connection.
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrconsaux");

      alResult = getQSInfo(header,_MT_DIM_GRCONSAUX, _QS_DIM_GRCONSAUX, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrconsaux");
    return alResult;
  }

  /**
   * Same sequence for _MT_DIM_GRDIFEPN/_QS_DIM_GRDIFEPN, returning ["RESULT", values] or null.
   */
  public static ArrayList retrieveIndGrdifepn(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrdifepn");

      // Only rows present in the named result set are returned; other result sets the method may
      // produce are ignored.
      alResult = getQSInfo(header,_MT_DIM_GRDIFEPN, _QS_DIM_GRDIFEPN, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrdifepn");
    return alResult;
  }

  /**
   * Runs the _MT_DIM_GRFACUT method and reads _QS_DIM_GRFACUT, with the same connection and header
   * handling as the other retrieve methods.
   */
  public static ArrayList retrieveIndGrfacut(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrfacut");

      // A GcqsQuerySystemException from executing the method reaches this method as a
      // BusinessRuleException and ends in a logged null return.
      alResult = getQSInfo(header,_MT_DIM_GRFACUT, _QS_DIM_GRFACUT, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrfacut");
    return alResult;
  }

  /**
   * Same flow for the _MT_DIM_GRCOMBUS_CSDB/_QS_DIM_GRCOMBUS_CSDB pair.
   */
  public static ArrayList retrieveIndGrcombusCsdb(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrcombusCsdb");

      // Each value is the row's first column read as a String, whatever its SQL type.
      alResult = getQSInfo(header,_MT_DIM_GRCOMBUS_CSDB, _QS_DIM_GRCOMBUS_CSDB, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrcombusCsdb");
    return alResult;
  }

  /**
   * Retrieves the first column of _QS_DIM_GRCOMBUS_CSDN after executing _MT_DIM_GRCOMBUS_CSDN.
   */
  public static ArrayList retrieveIndGrcombusCsdn(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();

      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrcombusCsdn");

      // The order of values follows the order in which the result set returns its rows; no sorting
      // happens here.
      alResult = getQSInfo(header,_MT_DIM_GRCOMBUS_CSDN, _QS_DIM_GRCOMBUS_CSDN, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrcombusCsdn");
    return alResult;
  }

  /**
   * Last of the retrieve methods, for the _MT_DIM_GRNRENC_TOT/_QS_DIM_GRNRENC_TOT pair, with the
   * same borrow, fill, query and release steps.
   */
  public static ArrayList retrieveIndGrnrencTot(Date pData) {

    Connection   conn        = null;
    String       assignedTo  = null;

    CenRqHeaderData header = null;
    Log log = null;

    ArrayList alResult = null;

    try
    {
      log = Log.getInstance();
      assignedTo = "conn";
      conn = obtenerConexion(assignedTo, _szFilePropertiesOpe);

      header = new CenRqHeaderData();
      fillHeader(conn,header);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Inicio de la Función retrieveIndGrnrencTot");

      // The returned list is built fresh on each call, so callers may keep or change it without
      // affecting later calls.
      alResult = getQSInfo(header,_MT_DIM_GRNRENC_TOT, _QS_DIM_GRNRENC_TOT, pData);

      log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");

    }
    catch (BusinessRuleException bre)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + bre.toString() + "]");
    }
    catch (Exception e)
    {
      log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
      "Error [" + e.toString() + "]");
    }
    finally
    {
      liberarConexion(assignedTo,conn,_szFilePropertiesOpe);
      log.dump();
    }
    log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
    "Fin de la Función retrieveIndGrnrencTot");
    // Null here means the try block did not complete; see the logged error for the cause.
    return alResult;
  }

  /**
 *
 * Initialize the Object Header
 *
 * @param conn        Database connection.
 * @param stHeader    Object with the Header information.
 * @throws BusinessRuleException  If the user is not found or the header cannot be built.
 */
  private static void fillHeader(Connection conn, CenRqHeaderData stHeader)
  throws BusinessRuleException  {
    Log log = null;
    String        sWhere = null;
    Vector        vUser = null;
    Properties    propiedades = null;
    String        loginName = null;
    String        sLanguage = null;
    String        sCountry = null;
    String        szProfile = null;
    User          user = null;
    Profile       profile = null;
    Language      language = null;
    Country       country = null;

    log = Log.getInstance();

    try
    {
      // Identity values come from the geo properties file; a missing key gives a null value, which
      // fails later at the user lookup or at Long.valueOf.
      propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
      loginName = propiedades.getProperty(CTE_LOGIN_NAME);
      sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
      sCountry  = propiedades.getProperty(CTE_COUNTRY_CODE);
      szProfile = propiedades.getProperty(CTE_PROFILE);

      //retrieving the user by its login
      sWhere = "LOGIN_NAME = '" + loginName + "'";
      vUser  = GcssUser.search(conn, sWhere, "");

      // A plain Exception thrown here is caught by the generic catch below, so callers receive a
      // BusinessRuleException with the ErrorWhileGettingHeader key and "java.lang.Exception:
      // UserNotFound" as detail.
      if (vUser == null || vUser.size() <= 0) {
        log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " +
        "Error: User not found.");
        throw new Exception(CEN_ERR_USER_NOT_FOUND);
      }

      profile = new Profile();
      // A missing or non-numeric profile value makes Long.valueOf throw NumberFormatException,
      // which also becomes an ErrorWhileGettingHeader exception.
      profile.setId(Long.valueOf(szProfile));

      user = new User();
      // Only the first matching user is used; further users with the same login name are ignored.
      // The id comes from the database and the name from the properties file.
      user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
      user.setName(loginName);

      language = new Language();
      language.setLanguageCode(sLanguage);

      country = new Country();
      country.setCountryCode(sCountry);

      // The setters run only after every part has been built, so on any failure stHeader is left
      // untouched.
      stHeader.setConn(conn);
      stHeader.setUser(user);
      stHeader.setLanguage(language);
      stHeader.setCountry(country);
      stHeader.setProfile(profile);
    }
    catch(SQLException sqle) {
      // An SQLException from the user search maps to ErrorWhileOperatingDatabase with code -100
      // instead of the generic header error.
      log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " +
      "Error [" + sqle.toString() + "]");
      // Error occurred while operating with database.
      throw new BusinessRuleException(-100L,
      CEN_ERR_OPERATING_DB,
      sqle.toString());
    }
    catch(Exception e) {
      log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " +
      "Error [" + e.toString() + "]");
      // Error occurred while getting the header.
      throw new BusinessRuleException(-100L,
      CEN_ERR_GET_HEADER,
      e.toString());
    }
  }

  /**
 *
 * Obtiene una conexion
 *
 * @param   assignedTo      Nombre de la variable Connection
 * @param   _szPropertiesModule  Fichero de propiedades con el perfil de base de datos
 * @return                  Connection Conexion a la base de datos
 * @throws  BusinessRuleException  Si no se puede obtener la conexión.
 */
  private static Connection obtenerConexion(String assignedTo,String _szPropertiesModule)
  throws BusinessRuleException {

    Log log = null;
    Pool refPool = null;
    Connection refConnection = null;
    // Properties are read before the try, so only SQLExceptions raised by the pool or
    // setAutoCommit are converted into BusinessRuleException here.
    Properties  propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
    String profileDb = propiedades.getProperty(CTE_DB);

    log = Log.getInstance();

    try {
      refPool = Pool.getInstance();
      // The profile selects the pool, and assignedTo tags the lease; both must be repeated in
      // liberarConexion.
      refConnection = refPool.getConnection(profileDb,assignedTo);
      // Auto-commit is switched off on every connection handed out here.
      refConnection.setAutoCommit(false);
      return refConnection;

    } catch(SQLException sqle)
    {
      log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " +
      "Error [" + sqle.toString() + "]");
      // Error occurred while operating with database.
      throw new BusinessRuleException(-100L,
      CEN_ERR_OPERATING_DB,
      sqle.toString());
    }
  }

  /**
 *
 * Libera una conexion
 *
 * @param   assignedTo      Nombre de la variable Connection
 * @param   connection      Connection liberada
 * @param   _szPropertiesModule  Fichero de propiedades con el perfil de base de datos
 * @return                  null
 */
  private static Connection liberarConexion(String assignedTo, Connection connection,
  String _szPropertiesModule) {

    // The profile is read again from the same file, so it matches the one used in obtenerConexion
    // as long as both receive the same file name.
    Properties  propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
    String profileDb = propiedades.getProperty(CTE_DB);

    Pool refPool = null;

    refPool = Pool.getInstance();
    // Frees by profile, tag and connection, the same triple used when borrowing.
    refPool.freeConnection(profileDb, assignedTo, connection);
    // Returns null every time; the retrieve methods ignore the result.
    return null;
  }

  /**
 *
 * Ejecución de QuerySystem.
 *
 * @param   stHeader     Cabecera con la conexión, usuario, perfil, idioma y país
 * @param   szMethod     Método de QuerySystem a ejecutar
 * @param   szQuery      Query del que se recupera el resultado
 * @param   pFecha       Fecha de los indicadores
 * @return  ArrayList    "RESULT" seguido de la lista con la primera columna de cada registro
 * @throws  BusinessRuleException  Si en alguno de los query se lanza una excepción.
 */
  private static ArrayList getQSInfo(CenRqHeaderData stHeader, String szMethod,
  String szQuery, Date pFecha)
  throws BusinessRuleException {

    GcqsQuerySystem querySystem   = null;
    ResultSet rsetObtained        = null;
    Vector   vArgumentsList       = null;
    Vector   vArgumentsQuery      = null;
    ArrayList alResult            = null;
    ArrayList alData              = null;
    // The argument list given to GcqsQuerySystem is a Vector whose single element is an empty
    // Vector of query arguments.
    vArgumentsList = new Vector();
    vArgumentsQuery = new Vector();
    Log log = Log.getInstance();

    alResult = new ArrayList();
    alData   = new ArrayList();
    try {
      vArgumentsList.addElement(vArgumentsQuery);

      // Reads user, profile, language and country from the header, so fillHeader must have
      // completed; an unfilled header fails here with a NullPointerException that this method does
      // not catch.
      querySystem = new GcqsQuerySystem(szMethod, vArgumentsList,
      stHeader.getUser().getId(), stHeader.getUser().getName(),
      stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(),
      stHeader.getCountry().getCountryCode());
      // The query runs on the caller's connection; this method never opens or frees a connection.
      querySystem.setConnection(stHeader.getConn());
      querySystem.execute();
      // szQuery selects one result set of the method just executed, which is why the _MT_ and _QS_
      // constants are passed as a pair.
      rsetObtained = querySystem.getResultSet(szQuery);
      while (rsetObtained.next()) {
        // Only column 1 is kept; for example, rows ("A", 5) and ("B", 7) give alData ["A", "B"].
        alData.add(rsetObtained.getString(1));
      }
    }
    catch(SQLException sqle)
    {
      log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " +
      "Error [" + sqle.toString() + "]");
      // Uses the (message, code) constructor, the reverse argument order of the one in fillHeader,
      // with the same -100 code.
      throw new BusinessRuleException(sqle.toString(),-100L);
    }
    catch(GcqsQuerySystemException gcqse)
    {
      log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " +
      "Error [" + gcqse.toString() + "]");
      throw new BusinessRuleException(gcqse.toString(),-100L);
    }
    finally
    {
      // The result set is closed before the statements; if closing fails, the exception thrown
      // here replaces any exception already leaving the try.
      try
      {
        if (rsetObtained != null) {
          rsetObtained.close();
        }
        if (querySystem != null) {
          querySystem.closeStatements();
        }
      } catch(SQLException sqle) {
        log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: " +
        "Error [" + sqle.toString() + "]");
        throw new BusinessRuleException(sqle.toString(),-100L);
      }
    }
    // Built only after a successful read: index 0 holds the marker "RESULT" and index 1 the data
    // list that the callers count.
    alResult.add(new String("RESULT"));
    alResult.add(alData);
    return alResult;
  }
}
