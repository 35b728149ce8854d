/*
 * Manages sessions that assign measures to partition groups, then reshapes the measurement tables'
 * partitions to match. insertPartAgr creates a session header. initPartAgr fills its detail with
 * one row per measure. modifyPartAgr edits detail rows and sets the header's locking flag to "S".
 * deletePartAgr removes the details and then the header. applyPAgrSesion carries a session out in
 * two passes, flag "N" on CENBDM_MEDICION_S and flag "S" on CENBDM_MEDICION_C: it rekeys
 * measurement rows into their new group, updates each measure's group and, when rows moved, splits
 * or merges partitions month by month. All methods share the caller's connection, none calls
 * commit or rollback, and database and query-system errors are rethrown as BusinessRuleException.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidaPagrSes;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidaPagrSesDet;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Only static methods and constants, with no instance state, so every call passes its connection,
 * data object and message bundle explicitly.
 */
public class CenBdiPartitionAgrHelper
{
  //MENSAJES TRADUCIBLES

  //------------------------->
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

  /**
   * Like the key above it, this and the following message constants are bundle keys, not display
   * text; they are resolved through the CenBdiResourceBundle passed in as errorBundle, and
   * getString can also take format arguments, as the RegisterNotFound key does.
   */
  private static final String CEN_ERR_OPERATING_QS = "ErrorWhileOperatingQuerySystem";

  private static final String CEN_BDI_MED_SESSION_NOT_FOUND = "MeasureSesionNotFoundRetrieve";

  private static final String CEN_BDI_SESSION_NOT_FOUND = "SesionNotFoundRetrieve";

  /**
   * Used when the stored optimistic lock value differs from the one the caller holds.
   */
  private static final String CEN_ERR_REG_MODIFIED = "RegisterWasModified";

  private static final String CEN_ERR_NO_USER_PERMISSION = "NoUserPermissionSesion";

  private static final String CEN_ERR_CORRUPT_DATA = "CorruptedData";

  private static final String CEN_ERR_REG_CREATED = "RegisterWasCreated";

  private static final String CEN_ERR_SESION_NO_UPDATE_DATA =
    "NoUpdateDataSession";

  private static final String CEN_ERR_SESION_NO_UPDATE_MEASURE =
    "NoUpdateMeasureSession";

  private static final String CEN_ERR_REG_NO_FOUND_DB = "RegisterNotFound";

  private static final String CEN_ERR_SESION_NO_CREATE_PARTITION =
    "NoCreatePartitionSesion";

  private static final String CEN_ERR_SESION_NO_DELETE_PARTITION =
    "NoDeletePartitionSesion";
  //<-------------------------

  //QUERYS SYSTEM PARAMETROS
  //------------------------------------>
  private static final String CEN_QS_METHOD_MEASURES =
    "CENBDM_COMPROBAR_SESION_MEDIDAS";

  /**
   * Query-system method names; the same name is given to the GcqsQuerySystem constructor and again
   * to getResultSet to read that query's rows back.
   */
  private static final String CEN_QS_METHOD_USED =
    "CENBDM_COMPROBAR_SESION_USABLES";

  private static final String CEN_QS_METHOD_PART_MONTHS =
    "CENBDM_CONSULTA_PARTICIONES_MES";

  private static final String CEN_QS_METHOD_PART_GROUPS =
    "CENBDM_CONSULTA_PARTICIONES_GRUPOS";

  private static final String CEN_QS_METHOD_PART_MEASURE_GROUPS =
    "CENBDM_CONSULTA_PART_MED_GRUPOS";

  /**
   * These table names serve twice: as arguments to the month and group queries, and as the base of
   * the partition, index and statistics names in the DDL that updatePartAgrSessionPartitions
   * builds.
   */
  private static final String CEN_TABLES_MEASUREMENTS_SIMPLE =
    "CENBDM_MEDICION_S";

  private static final String CEN_TABLES_MEASUREMENTS_COMPLEX =
    "CENBDM_MEDICION_C";

  //<------------------------------------

  //----------------------------------------------------------------------------------------------------------------
  //-- Supporting private method for initPartAgr()
  private static long initPartAgrGetnFilas(Connection conn,
                                           long lCodBasePeriod, //10-Base period
                                           long lCodPeriod,
                                           ResourceBundle errorBundle) throws BusinessRuleException {
    // Estimates how many rows a measure yields per base period from the two periods' getEqvRefSsN
    // values. Equal values give 1, a larger base value gives the ratio truncated to a whole
    // number, and a smaller base value, a missing period row or a measure period value of 0 gives
    // 0. Example: base 30 and period 7 give 30/7, stored as 4; base 7 and period 7 give 1.
    CenbdtPeriodo rowBasePeriod = null;
    CenbdtPeriodo rowPeriod = null;
    long lReturn = 0;
    //-- We get the log instance
    Log logInstance = null;
    logInstance = Log.getInstance();
    //-- We show a log message
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
    "Comienzo del proceso de cálculo de la estimación del número de mediciones de una medida");
    try {
      // Autocommit is switched off on the shared connection; the reads join whatever transaction
      // the caller has open, and this method does not end it.
      conn.setAutoCommit(false);
      // We get the base period
      rowBasePeriod = CenbdtPeriodo.read(conn, lCodBasePeriod);
      // We get the measure period
      rowPeriod = CenbdtPeriodo.read(conn, lCodPeriod);
      // The zero test on the measure period protects the division below, and a missing period row
      // leaves the estimate at 0.
      if(rowBasePeriod != null && rowPeriod != null && rowPeriod.getEqvRefSsN() != 0){
        if(rowBasePeriod.getEqvRefSsN() == rowPeriod.getEqvRefSsN()){
          lReturn = 1;
        }else if(rowBasePeriod.getEqvRefSsN() > rowPeriod.getEqvRefSsN()){
          // Reached only when the base value is strictly larger, so the result is at least 1.
          lReturn = (new Double (rowBasePeriod.getEqvRefSsN() / rowPeriod.getEqvRefSsN())).longValue();
        }
      }
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Fin del proceso de cálculo de la estimación del número de mediciones de una medida");
      return lReturn;
    }
    catch (SQLException e) {
      // An SQLException becomes a BusinessRuleException with code -100, the OperatingDatabase
      // message and the driver text as detail; every method here translates SQLException the same
      // way.
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
  }

  /**
   * Gate for changing a session. The header row must exist, its optimistic lock must equal the
   * caller's value, and its last updating user, stored as text, must equal the caller's user id as
   * text. Each failure throws with code 100 and its own bundle message; returning normally means
   * all three hold.
   */
  private static void checkPartAgrSessionUserLock(Connection conn,
                                                  CenBdiPartitionAgrData
                                                  stPartAgrData,
                                                  ResourceBundle
                                                  errorBundle) throws
    BusinessRuleException {
    CenbdmMedidaPagrSes measurePagrSes = null;
    Log logInstance = null;
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
       "Comienzo del proceso de comprobación del código de sesión, el usuario y el OptimistLock");
    try {
      conn.setAutoCommit(false);
      //----------------------------
      measurePagrSes = CenbdmMedidaPagrSes.read(conn,
        stPartAgrData.getCodSession());

      // A missing session is reported first, since both later checks need the stored row.
      if(measurePagrSes == null){
        throw new BusinessRuleException( (
          (CenBdiResourceBundle) errorBundle).getString(
          CEN_BDI_SESSION_NOT_FOUND), 100);
      }

      //Check Optimistic Lock
      if (measurePagrSes.getOptimistLock() != stPartAgrData.getOptimistLock()) {
        // A mismatch means the value the caller holds no longer matches the stored row, so the
        // request is refused instead of overwriting it.
        throw new BusinessRuleException( ( (CenBdiResourceBundle) errorBundle).
          getString(CEN_ERR_REG_MODIFIED), 100);
      }

      //Check User
      if (!measurePagrSes.getCodUsuarioAct().equals(Long.toString(stPartAgrData.
        getActualUser()))) {
        // The caller's numeric id is turned into text with Long.toString before comparing, so id
        // 42 must match the stored text "42" exactly.
        throw new BusinessRuleException( ( (CenBdiResourceBundle) errorBundle).
          getString(CEN_ERR_NO_USER_PERMISSION), 100);
      }
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Fin del proceso de comprobación del código de sesión, el usuario y el OptimistLock");
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
  }

  /**
   * Refuses to apply a session while either of two named queries returns a row. The first query
   * takes the session code as both of its arguments, and any row from it throws
   * NoUpdateDataSession. The second takes the code once, and any row from it throws
   * NoUpdateMeasureSession. Only two empty results let applyPAgrSesion go on.
   */
  private static void checkPartAgrSessionMeasures(Connection conn,
                                                  CenRqHeaderData stHeader,
                                                  long lCodSesion,
                                                  ResourceBundle
                                                  errorBundle) throws
    BusinessRuleException {
    GcqsQuerySystem querySystem = null;
    ResultSet rsetObtained = null;
    Vector vArgumentsList = null;
    Vector vArgumentsQuery = null;
    Log logInstance = null;
    vArgumentsList = new Vector();
    vArgumentsQuery = new Vector();
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Comienzo del proceso de comprobación de medidas de una sesion");
    try {
      //Comprobar que tiene medidas
      vArgumentsQuery.addElement(Long.toString(lCodSesion));
      vArgumentsQuery.addElement(Long.toString(lCodSesion));
      vArgumentsList.addElement(vArgumentsQuery);
      // Every query-system call in this class passes the user id and name, profile, language and
      // country from the request header along with the method name and arguments.
      querySystem = new GcqsQuerySystem(CEN_QS_METHOD_MEASURES,
                                        vArgumentsList,
                                        stHeader.getUser().getId(),
                                        stHeader.getUser().getName(),
                                        stHeader.getProfile().getId(),
                                        stHeader.
                                        getLanguage().getLanguageCode(),
                                        stHeader.getCountry().getCountryCode());
      // The query runs on the caller's connection, so it sees that connection's uncommitted
      // changes.
      querySystem.setConnection(conn);
      querySystem.execute();
      rsetObtained = querySystem.getResultSet(CEN_QS_METHOD_MEASURES);
      // Only whether a row exists matters; no column is read.
      if (rsetObtained.next()) {
        throw new BusinessRuleException( (
          (CenBdiResourceBundle) errorBundle).getString(
          CEN_ERR_SESION_NO_UPDATE_DATA), 100);
      }
      // Comprobar si se tienen medidas utilizadas
      vArgumentsQuery.clear();
      // With the clear just above, this empties both vectors before refilling them, so the second
      // query gets one argument instead of inheriting the first query's two.
      vArgumentsList.clear();
      vArgumentsQuery.addElement(Long.toString(lCodSesion));
      vArgumentsList.addElement(vArgumentsQuery);

      querySystem = new GcqsQuerySystem(CEN_QS_METHOD_USED, vArgumentsList,
                                        stHeader.getUser().getId(),
                                        stHeader.getUser().getName(),
                                        stHeader.getProfile().getId(),
                                        stHeader.
                                        getLanguage().getLanguageCode(),
                                        stHeader.getCountry().getCountryCode());
      querySystem.setConnection(conn);
      querySystem.execute();
      rsetObtained = querySystem.getResultSet(CEN_QS_METHOD_USED);
      // Any row from the second query stops the session from being applied.
      if (rsetObtained.next()) {
        throw new BusinessRuleException( (
          (CenBdiResourceBundle) errorBundle).getString(
          CEN_ERR_SESION_NO_UPDATE_MEASURE), 100);
      }
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Final del proceso de comprobación de medidas de una sesion");
    }
    catch (GcqsQuerySystemException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(
        CEN_ERR_OPERATING_QS), e.toString());
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Error [" + e.toString() + "]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
    finally {
      // Closing happens in finally, so it runs on both the normal and the throwing path; a failure
      // while closing is only logged, so it cannot replace the exception already on its way out.
      try {
        if (rsetObtained != null) {
          rsetObtained.close();
        }
        if (querySystem != null) {
          querySystem.closeStatements();
        }
      }
      catch (SQLException e) {
        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
          "Error al cerrar el query system [" + e.toString() + "]");
      }
    }
  }

  /**
   * Returns, as strings in the order received, the first column of each row from the
   * CENBDM_CONSULTA_PARTICIONES_MES query. The flag "N" chooses CENBDM_MEDICION_S and any other
   * value CENBDM_MEDICION_C, and the chosen name fills all three query arguments. Callers use the
   * results as month prefixes in measurement keys and partition names. No rows gives an empty
   * list, never null.
   */
  private static ArrayList getPartAgrSessionMonths(Connection conn,
                                                   CenRqHeaderData stHeader,
                                                   String szCalendarManagement,
                                                   ResourceBundle
                                                   errorBundle) throws
    BusinessRuleException {
    GcqsQuerySystem querySystem = null;
    ResultSet rsetObtained = null;
    Vector vArgumentsList = null;
    Vector vArgumentsQuery = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    vArgumentsList = new Vector();
    vArgumentsQuery = new Vector();
    lstResult = new ArrayList();
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Comienzo del proceso de recuperacion de los meses de una particion");
    try {
      //Recuperar las particiones Meses.
      if (szCalendarManagement.equals("N")) {
        // szCalendarManagement must not be null, since equals is called on it.
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_SIMPLE);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_SIMPLE);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_SIMPLE);
        vArgumentsList.addElement(vArgumentsQuery);
      }
      else {
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_COMPLEX);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_COMPLEX);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_COMPLEX);
        vArgumentsList.addElement(vArgumentsQuery);
      }
      querySystem = new GcqsQuerySystem(CEN_QS_METHOD_PART_MONTHS,
                                        vArgumentsList,
                                        stHeader.getUser().getId(),
                                        stHeader.getUser().getName(),
                                        stHeader.getProfile().getId(),
                                        stHeader.
                                        getLanguage().getLanguageCode(),
                                        stHeader.getCountry().getCountryCode());
      querySystem.setConnection(conn);
      querySystem.execute();
      rsetObtained = querySystem.getResultSet(CEN_QS_METHOD_PART_MONTHS);
      // Values are kept exactly as returned, because later code concatenates them into keys and
      // partition names.
      while (rsetObtained.next()) {
        lstResult.add(rsetObtained.getString(1));
      }
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Fin del proceso de recuperacion de los meses de una particion");
    }
    catch (GcqsQuerySystemException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(
        CEN_ERR_OPERATING_QS), e.toString());
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Error [" + e.toString() + "]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
    finally {
      try {
        if (rsetObtained != null) {
          rsetObtained.close();
        }
        if (querySystem != null) {
          querySystem.closeStatements();
        }
      }
      catch (SQLException e) {
        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
          "Error al cerrar el query system [" + e.toString() + "]");
      }
    }
    return lstResult;
  }

  /**
   * Same pattern as the month lookup, but the groups query takes the chosen table name four times.
   * updatePartAgrSessionPartitions compares the result with contains and builds partition names
   * from it, so it must use the same text as the target groups: "03" and "3" count as different
   * groups.
   */
  private static ArrayList getPartAgrSessionGroups(Connection conn,
                                                   CenRqHeaderData stHeader,
                                                   String szCalendarManagement,
                                                   ResourceBundle
                                                   errorBundle) throws
    BusinessRuleException {
    GcqsQuerySystem querySystem = null;
    ResultSet rsetObtained = null;
    Vector vArgumentsList = null;
    Vector vArgumentsQuery = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    vArgumentsList = new Vector();
    vArgumentsQuery = new Vector();
    lstResult = new ArrayList();
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
    "Comienzo del proceso de recuperacion de los grupos de una particion");
    try {
      //Recuperar las particiones Grupos.
      if (szCalendarManagement.equals("N")) {
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_SIMPLE);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_SIMPLE);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_SIMPLE);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_SIMPLE);
        vArgumentsList.addElement(vArgumentsQuery);
      }
      else {
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_COMPLEX);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_COMPLEX);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_COMPLEX);
        vArgumentsQuery.addElement(CEN_TABLES_MEASUREMENTS_COMPLEX);
        vArgumentsList.addElement(vArgumentsQuery);
      }
      querySystem = new GcqsQuerySystem(CEN_QS_METHOD_PART_GROUPS,
                                        vArgumentsList,
                                        stHeader.getUser().getId(),
                                        stHeader.getUser().getName(),
                                        stHeader.getProfile().getId(),
                                        stHeader.
                                        getLanguage().getLanguageCode(),
                                        stHeader.getCountry().getCountryCode());
      querySystem.setConnection(conn);
      querySystem.execute();
      rsetObtained = querySystem.getResultSet(CEN_QS_METHOD_PART_GROUPS);
      while (rsetObtained.next()) {
        lstResult.add(rsetObtained.getString(1));
      }
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Fin del proceso de recuperacion de los grupos de una particion");
    }
    catch (GcqsQuerySystemException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(
        CEN_ERR_OPERATING_QS), e.toString());
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Error [" + e.toString() + "]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
    finally {
      try {
        if (rsetObtained != null) {
          rsetObtained.close();
        }
        if (querySystem != null) {
          querySystem.closeStatements();
        }
      }
      catch (SQLException e) {
        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
          "Error al cerrar el query system [" + e.toString() + "]");
      }
    }
    return lstResult;
  }

  /**
   * Returns the group strings that the CENBDM_CONSULTA_PART_MED_GRUPOS query yields for one
   * calendar flag. applyPAgrSesion calls it only after measures have been moved, and uses the
   * result as the target layout when comparing with the groups it read before the move.
   */
  private static ArrayList getPartAgrSessionUpdateGroups(Connection conn,
                                                         CenRqHeaderData
                                                         stHeader,
                                                         String
                                                         szCalendarManagement,
                                                         ResourceBundle
                                                         errorBundle) throws
    BusinessRuleException {
    GcqsQuerySystem querySystem = null;
    ResultSet rsetObtained = null;
    Vector vArgumentsList = null;
    Vector vArgumentsQuery = null;
    ArrayList lstResult = null;
    Log logInstance = null;
    vArgumentsList = new Vector();
    vArgumentsQuery = new Vector();
    lstResult = new ArrayList();
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Comienzo del proceso de recuperacion de los grupos de medidas");
    try {
      //Recuperar las particiones Grupos de Medidas a Actualizar.
      vArgumentsQuery.addElement(szCalendarManagement);
      // Unlike the month and group queries, this one receives the flag itself, "N" or "S", not a
      // table name.
      vArgumentsList.addElement(vArgumentsQuery);
      querySystem = new GcqsQuerySystem(CEN_QS_METHOD_PART_MEASURE_GROUPS,
                                        vArgumentsList,
                                        stHeader.getUser().getId(),
                                        stHeader.getUser().getName(),
                                        stHeader.getProfile().getId(),
                                        stHeader.
                                        getLanguage().getLanguageCode(),
                                        stHeader.getCountry().getCountryCode());
      querySystem.setConnection(conn);
      querySystem.execute();
      rsetObtained = querySystem.getResultSet(
        CEN_QS_METHOD_PART_MEASURE_GROUPS);
      while (rsetObtained.next()) {
        lstResult.add(rsetObtained.getString(1));
      }
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Fin del proceso de recuperacion de los grupos de medidas");
    }
    catch (GcqsQuerySystemException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(
        CEN_ERR_OPERATING_QS), e.toString());
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error [" + e.toString() + "]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
    finally {
      try {
        if (rsetObtained != null) {
          rsetObtained.close();
        }
        if (querySystem != null) {
          querySystem.closeStatements();
        }
      }
      catch (SQLException e) {
        logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error al cerrar el query system [" + e.toString() + "]");
      }
    }
    return lstResult;
  }

  /**
   * Moves one session's measures to the groups chosen in the session detail. It finds the measures
   * with the given flag whose detail group differs from their current group. For each one, in
   * every month, it rekeys each matching measurement row by deleting it and inserting a copy under
   * the new group, then stores the new group on the measure. Returns true only if at least one
   * measurement row was moved.
   */
  private static boolean updatePartAgrSessionMeasures(Connection conn,
      String szCalendarManagement,
      long lCodSesion,
      ArrayList lstActualMonths,
      ResourceBundle errorBundle) throws
      BusinessRuleException {
    CenbdmMedidas rowMeasuresObtained = null;
    CenbdmMedidaPagrSesDet rowPagrSesDet = null;
    CenbdmMedicionS rowMeasurementsSObtained = null;
    CenbdmMedicionS rowMeasurementsSNewKey = null;
    CenbdmMedicionC rowMeasurementsCObtained = null;
    CenbdmMedicionC rowMeasurementsCNewKey = null;
    Vector vMeasuresObtained = null;
    Vector vMeasurementsObtained = null;
    int iCounterMeasures = 0;
    int iTotalMeasures = 0;
    int iCounterMeasurements = 0;
    int iTotalMeasurements = 0;
    int iCounterMonth = 0;
    int iTotalMonth = 0;
    String szMonth = null;
    String szActualGroup = null;
    // Pads a group number to at least two digits, so group 3 becomes "03" and 12 stays "12",
    // giving the last two digits of a measurement key.
    MessageFormat msFormat = new MessageFormat("{0,number,00}");
    String szMeasuresFilter = null;
    String szMeasurementsFilter = null;
    boolean bUpdateRows = false;
    Log logInstance = null;
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Comienzo del proceso de actualizacion de medidas en funcion a la informacion de una sesion");
    try {
      conn.setAutoCommit(false);
      //Comprobar si hay que actualizar medidas.
      szMeasuresFilter = "(COD_MEDIDA) IN (SELECT MST.COD_MEDIDA AS COD_MEDIDA FROM  " +
                         "CENBDM_MEDIDA_PAGR_SES_DET MST, CENBDM_MEDIDAS MD WHERE " +
                         "MST.COD_SESION = MST.COD_SESION AND " +
                         "MST.COD_MEDIDA = MST.COD_MEDIDA AND " +
                         "MST.COD_SESION = " + Long.toString(lCodSesion) +
                         " AND " +
                         "MST.COD_MEDIDA = MD.COD_MEDIDA AND " +
                         "MST.COD_AGR != MD.COD_PART_AGR AND " +
                         "MD.GESTION_CALENDARIO = '" +
                         szCalendarManagement + "')";
      // The filter selects measures listed in this session's detail whose detail group differs
      // from the measure's current group and whose calendar flag equals szCalendarManagement; the
      // session code and flag are written into the SQL text.
      vMeasuresObtained = CenbdmMedidas.search(conn, szMeasuresFilter, null);
      if (!vMeasuresObtained.isEmpty()) {
        iTotalMeasures = vMeasuresObtained.size();
        //-- We edit the Partition regarding the measures obtained from the search
        for (iCounterMeasures = 0; iCounterMeasures < iTotalMeasures;
             iCounterMeasures++) {
          rowMeasuresObtained = (CenbdmMedidas) vMeasuresObtained.elementAt(
            iCounterMeasures);
          // The detail row is read again for each measure to get its target group; if it is
          // missing, the RegisterNotFound message is formatted with both key values as its one
          // argument.
          rowPagrSesDet = CenbdmMedidaPagrSesDet.read(conn,
            lCodSesion, rowMeasuresObtained.getCodMedida());

          if (rowPagrSesDet == null) {
            Object[] registerNotFound_arg =
                {"CenbdmMedidaPagrSesDet(COD_SESION:[" +
                Long.toString(lCodSesion) +
                "],COD_MEDIDA:[" +
                Long.toString(rowMeasuresObtained.getCodMedida()) + "])"};
            throw new BusinessRuleException( ( (CenBdiResourceBundle)
                                              errorBundle).getString(
              CEN_ERR_REG_NO_FOUND_DB, registerNotFound_arg), 100);
          }

          //If the code group of the measuresObtained different from the group in the PAgr Session Detail
          if (rowMeasuresObtained.getCodPartAgr() !=
              rowPagrSesDet.getCodAgr()) {
            //Actualizar los datos.
            if (szCalendarManagement.equals("N")) {
              // Rows are looked up month by month. Month m and current group g give the key m
              // followed by g in two digits: month "100001" with group 3 gives COD_PART_MES_AGR =
              // 10000103.
              iTotalMonth = lstActualMonths.size();
              for (iCounterMonth = 0; iCounterMonth < iTotalMonth;
                   iCounterMonth++) {
                szMonth = (String) lstActualMonths.get(iCounterMonth);
                Object[] oArgumentsActualGroup = new Object[] {
                    new Integer( (int) rowMeasuresObtained.getCodPartAgr())};
                szActualGroup = msFormat.format(oArgumentsActualGroup);
                szMeasurementsFilter = "COD_PART_MES_AGR = " + szMonth +
                                       szActualGroup +
                                       " AND " + "COD_MEDIDA = " +
                                       Long.toString(rowMeasuresObtained.
                    getCodMedida());
                // Simple-table rows come back ordered by COD_MEDIDA and FECHA; the complex branch
                // below passes no ordering.
                vMeasurementsObtained = CenbdmMedicionS.search(conn,
                    szMeasurementsFilter, "COD_MEDIDA,FECHA");
                if (!vMeasurementsObtained.isEmpty()) {
                  iTotalMeasurements = vMeasurementsObtained.size();
                  //-- We edit the partition related to the measurements obtained (borrar/insertar)
                  for (iCounterMeasurements = 0;
                       iCounterMeasurements < iTotalMeasurements;
                       iCounterMeasurements++) {

                    rowMeasurementsSObtained = (CenbdmMedicionS)
                      vMeasurementsObtained.
                      elementAt(iCounterMeasurements);

                    // COD_PART_MES_AGR is changed by deleting the row and inserting a rekeyed
                    // copy, not by updating it in place.
                    rowMeasurementsSNewKey = rowMeasurementsSObtained.copy();

                    // The new key keeps the first six digits of the old key, sets the group digits
                    // to "00" and adds the target group: old 10000103 with target group 12 gives
                    // 10000100 + 12 = 10000112. A key shorter than six digits makes substring
                    // throw.
                    rowMeasurementsSNewKey.setCodPartMesAgr(Long.valueOf(Long.
                        toString(rowMeasurementsSObtained.getCodPartMesAgr()).
                        substring(0, 6) + "00") +
                        rowPagrSesDet.getCodAgr());

                    // The date and update timestamp are set on the copy from the original's
                    // getters, so the reinserted row carries the original values whatever copy()
                    // transfers.
                    rowMeasurementsSNewKey.setFechaExtended(
                        rowMeasurementsSObtained.getFecha());
                    rowMeasurementsSNewKey.setFecHorActExtended(
                        rowMeasurementsSObtained.getFecHorAct());

                    // The delete comes before the insert on the same connection; if the insert
                    // throws, the deletion stays in the open transaction until the caller rolls
                    // back.
                    rowMeasurementsSObtained.delete(conn); //-- We delete the actual reg from [CENBDM_MEDICION_S]
                    rowMeasurementsSNewKey.insert(conn); //-- We insert the new reg on [CENBDM_MEDICION_S]

                    // Set once per moved row. A measure whose group changes but which has no
                    // stored measurements leaves this false, and then applyPAgrSesion leaves the
                    // partitions as they are.
                    bUpdateRows = true;
                  }
                } //TIENE RESULTADO VETOR
              }
            }
            else {
              // Same rekeying for the complex table; MessageFormat.format with the same pattern
              // gives the same two-digit text as msFormat.
              iTotalMonth = lstActualMonths.size();
              for (iCounterMonth = 0; iCounterMonth < iTotalMonth;
                   iCounterMonth++) {
                szMonth = (String) lstActualMonths.get(iCounterMonth);
                Object[] oArgumentsActualGroup = new Object[] {
                    new Integer( (int) rowMeasuresObtained.getCodPartAgr())};
                szActualGroup = MessageFormat.format("{0,number,00}",
                    oArgumentsActualGroup);
                szMeasurementsFilter = "COD_PART_MES_AGR = " + szMonth +
                                       szActualGroup +
                                       " AND " + "COD_MEDIDA = " +
                                       Long.toString(rowMeasuresObtained.
                    getCodMedida());
                vMeasurementsObtained = CenbdmMedicionC.search(conn,
                    szMeasurementsFilter, null);
                if (!vMeasurementsObtained.isEmpty()) {
                  iTotalMeasurements = vMeasurementsObtained.size();
                  //-- We edit the partition related to the measurements obtained (borrar/insertar)
                  for (iCounterMeasurements = 0;
                       iCounterMeasurements < iTotalMeasurements;
                       iCounterMeasurements++) {

                    rowMeasurementsCObtained = (CenbdmMedicionC)
                      vMeasurementsObtained.
                      elementAt(iCounterMeasurements);
                    rowMeasurementsCNewKey = rowMeasurementsCObtained.copy();

                    rowMeasurementsCNewKey.setCodPartMesAgr(Long.valueOf(Long.
                        toString(rowMeasurementsCObtained.getCodPartMesAgr()).
                        substring(0, 6) + "00") +
                        rowPagrSesDet.getCodAgr());
                    rowMeasurementsCNewKey.setFechaExtended(
                        rowMeasurementsCObtained.getFecha());
                    rowMeasurementsCNewKey.setFecHorActExtended(
                        rowMeasurementsCObtained.getFecHorAct());

                    rowMeasurementsCObtained.delete(conn); //-- We delete the actual reg from [CENBDM_MEDICION_C]
                    rowMeasurementsCNewKey.insert(conn); //-- We insert the new reg on [CENBDM_MEDICION_C]
                    bUpdateRows = true;
                  }
                } //TIENE RESULTADO VETOR
              }
            }
            // The measure's group is updated after all its months are done, even when no
            // measurement row was found, so the search above no longer matches it on a later run.
            rowMeasuresObtained.setCodPartAgr(rowPagrSesDet.getCodAgr());
            rowMeasuresObtained.update(conn);
          }
        }
      }
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Fin del proceso de actualizacion de medidas en funcion a la informacion de una sesion");
      return bUpdateRows;
    }
    catch (GcgcCorruptedRegisterException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      // Corrupted-register errors from the persistence layer get the CorruptedData message; SQL
      // errors get the database message.
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA),
        e.toString());
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
  }

  /**
   * Brings a measurement table's partitions in line with the target groups. Groups in
   * lstUpdateGroups but not in lstActualGroups are created, and groups only in lstActualGroups are
   * merged away; each set must form a trailing run of its list. Statements for every month are
   * collected first, two statistics statements are added, and then all run in order on conn.
   */
  private static void updatePartAgrSessionPartitions(Connection conn,
      String szCalendarManagement,
      ArrayList lstActualMonths,
      ArrayList lstActualGroups,
      ArrayList lstUpdateGroups,
      ResourceBundle errorBundle) throws
      BusinessRuleException {
    ArrayList lstPartitionQuery = null;
    String szPartitionQuery = null;
    String szOldPartition = null;
    String szNewPartition = null;
    String szNewValuePartition = null;
    String szPartitionTable = null;
    ArrayList lstDeleteGroups = null;
    ArrayList lstCreateGroups = null;
    int iTotalCreate = 0;
    int iCounterCreate = 0;
    boolean bFirstGroupCreate = false;
    int iTotalDelete = 0;
    int iCounterDelete = 0;
    boolean bFirstGroupDelete = false;
    String szMonth = null;
    int iTotalMonth = 0;
    int iCounterMonth = 0;
    int iCounterQuery = 0;
    int iTotalQuery = 0;
    Log logInstance = null;
    lstPartitionQuery = new ArrayList();
    lstDeleteGroups = new ArrayList();
    lstCreateGroups = new ArrayList();
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Comienzo del proceso de actualizacion de particiones");
    try {
      // The table chosen next from the flag ("N" for the simple table, any other value for the
      // complex one) is the base of every partition, index and statistics name below.
      conn.setAutoCommit(false);
      //Gestionar particiones.
      if (szCalendarManagement.equals("N")) {
        //Se obtiene el nombre de la Tabla de Particiones.
        szPartitionTable = CEN_TABLES_MEASUREMENTS_SIMPLE;
      }
      else {
        szPartitionTable = CEN_TABLES_MEASUREMENTS_COMPLEX;
      }
      //Se buscan Particionen para ser Creadas.
      iTotalCreate = lstUpdateGroups.size();
      // Create check: walking lstUpdateGroups in order, each group missing from lstActualGroups is
      // to be created, and once one is found every later group must be missing too. Example:
      // actual [01,02] with update [01,02,03,04] creates [03,04]; update [01,03,02] finds 02
      // present after 03 and throws NoCreatePartitionSesion.
      for (iCounterCreate = 0; iCounterCreate < iTotalCreate;
           iCounterCreate++) {
        //Buscar si no se encuentra = Crear Partición
        if (!lstActualGroups.contains(lstUpdateGroups.get(iCounterCreate))) {
          lstCreateGroups.add(lstUpdateGroups.get(iCounterCreate));
          bFirstGroupCreate = true;
        }
        else {
          //Comprobar si se quieren Borrar Particiones posteriores
          if (bFirstGroupCreate) {
            throw new BusinessRuleException( (
              (CenBdiResourceBundle) errorBundle).getString(
              CEN_ERR_SESION_NO_CREATE_PARTITION), 100);
          }
        }
      }
      iTotalCreate = lstCreateGroups.size();
      //Se buscan Particionen para ser Borradas.
      iTotalDelete = lstActualGroups.size();
      // Delete check, the mirror of the above over lstActualGroups: actual groups absent from the
      // update list are merged away and must all follow the kept ones. Example: actual [01,02,03]
      // with update [01] deletes [02,03]; update [02,03] finds 02 kept after 01 was dropped and
      // throws NoDeletePartitionSesion. Both checks finish before any statement is built.
      for (iCounterDelete = 0; iCounterDelete < iTotalDelete;
           iCounterDelete++) {
        //Buscar si no se encuentra = Borrar Partición
        if (!lstUpdateGroups.contains(lstActualGroups.get(iCounterDelete))) {
          lstDeleteGroups.add(lstActualGroups.get(iCounterDelete));
          bFirstGroupDelete = true;
        }
        else {
          //Comprobar si se quieren Crear Particiones posteriores.
          if (bFirstGroupDelete) {
            throw new BusinessRuleException( (
              (CenBdiResourceBundle) errorBundle).getString(
              CEN_ERR_SESION_NO_DELETE_PARTITION), 100);
          }
        }
      }
      // If both lists are non-empty, both blocks below run, and creations are queued ahead of
      // deletions.
      iTotalDelete = lstDeleteGroups.size();
      //Obtencion de meses particionables.
      iTotalMonth = lstActualMonths.size();
      //CREAR GRUPOS--------------------------------------->>>>>>>>>>>>>>>>>>>
      if (iTotalCreate != 0) {
        // Every month receives the same group changes, so creation adds months × new groups × 3
        // statements; an empty month list queues no partition statement, only the statistics pair.
        for (iCounterMonth = 0; iCounterMonth < iTotalMonth;
             iCounterMonth++) {
          szMonth = (String) lstActualMonths.get(iCounterMonth);
          for (iCounterCreate = 0; iCounterCreate < iTotalCreate;
               iCounterCreate++) {
            //Se tratan de particion antigua y particion nueva.
            szOldPartition = szPartitionTable + "_" + szMonth +
                "99";
            // Each new group is split off the month's catch-all partition, the one whose name ends
            // in "99", and that partition keeps its name after the split.
            szNewPartition = szPartitionTable + "_" + szMonth +
                (String) lstCreateGroups.get(iCounterCreate);
            //Se identifica el nuevo valor que delimitara la particion.
            szNewValuePartition = Long.toString(
                Long.valueOf(szMonth + "00").longValue() +
                Long.valueOf( (String) lstCreateGroups.get(
                iCounterCreate)).longValue() + 1);
            // The bound is month × 100 + group + 1: month "100001" and group "03" give 10000100 +
            // 3 + 1 = 10000104, so catch-all keys below 10000104 move to partition
            // <table>_10000103. Each split takes every catch-all key below its bound, so only
            // groups handled in ascending order leave each new partition holding just its own
            // group.
            szPartitionQuery = "ALTER TABLE " + szPartitionTable + " " +
                "SPLIT PARTITION " +
                szOldPartition + " AT (" + szNewValuePartition +
                ") " + "INTO (PARTITION " + szNewPartition +
                "," +
                "PARTITION " + szOldPartition + ")";
            lstPartitionQuery.add(szPartitionQuery);

            //Se genera los querys correspondientes para la creacion de particiones
            szPartitionQuery = "ALTER INDEX IN_" + szPartitionTable +
                "_PART " + "REBUILD PARTITION " + szNewPartition;
            // The IN_<table>_PART index is rebuilt for both partitions the split produced.
            lstPartitionQuery.add(szPartitionQuery);
            szPartitionQuery = "ALTER INDEX IN_" + szPartitionTable +
                "_PART " + "REBUILD PARTITION " + szOldPartition;
            lstPartitionQuery.add(szPartitionQuery);
          }
        }
      }

      //BORRAR GRUPOS-------------------------------------->>>>>>>>>>>>>>>>>>>
      if (iTotalDelete != 0) {
        for (iCounterMonth = 0; iCounterMonth < iTotalMonth;
             iCounterMonth++) {
          szMonth = (String) lstActualMonths.get(iCounterMonth);
          // Groups are merged from last to first, because a range partition merged into the "99"
          // partition must be next to it; starting with the highest group keeps each merge between
          // neighbours. Example: deleting [02,03] merges group 03 first, then 02.
          for (iCounterDelete = iTotalDelete - 1; iCounterDelete >= 0;
               iCounterDelete--) {
            //Se obtiene el nombre de las particiones.
            szOldPartition = szPartitionTable + "_" + szMonth +
                (String) lstDeleteGroups.get(iCounterDelete);
            szNewPartition = szPartitionTable + "_" + szMonth +
                "99";
            // The merge result keeps the catch-all name, so later merges and splits in this run
            // still find it under the "99" suffix.
            szPartitionQuery = "ALTER TABLE " + szPartitionTable + " " +
                "MERGE PARTITIONS " +
                szOldPartition + "," + szNewPartition + " " +
                "INTO PARTITION " + szNewPartition;
            lstPartitionQuery.add(szPartitionQuery);

            //Se genera los querys correspondientes.
            szPartitionQuery = "ALTER INDEX IN_" + szPartitionTable +
                "_PART " + "REBUILD PARTITION " + szNewPartition;
            lstPartitionQuery.add(szPartitionQuery);
          }
        }
      }

      //Despues de actualizar.
      //ANALIZAR TABLA DE MEDICION
      szPartitionQuery = "ANALYZE TABLE " + szPartitionTable +
          " ESTIMATE STATISTICS";
      // The statistics statements are always queued, after any partition change, so the list is
      // never empty and the table is analyzed on every call.
      lstPartitionQuery.add(szPartitionQuery);
      szPartitionQuery = "ANALYZE TABLE " + szPartitionTable +
          " COMPUTE STATISTICS";
      lstPartitionQuery.add(szPartitionQuery);

      //Ejecutar Querys Respectivos
      iTotalQuery = lstPartitionQuery.size();
      if (iTotalQuery != 0) {
        for (iCounterQuery = 0; iCounterQuery < iTotalQuery;
             iCounterQuery++) {
          // Statements run in list order; if one throws, later ones are not run, and those already
          // executed are not undone here.
          DynamicQueryObject.executeTempSentence(conn,
                                                 (String) lstPartitionQuery.
                                                 get(iCounterQuery));
        }
      }
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Fin del proceso de actualizacion de particiones");
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
  }

  //----------------------------------------------------------------------------------------------------------------

  //PUBLIC METHODS
  public static void deletePartAgr(Connection conn,
                                   CenBdiPartitionAgrData stPartAgrData,
                                   ResourceBundle errorBundle) throws
    BusinessRuleException {
    // Deletes a session once checkPartAgrSessionUserLock accepts the caller's lock and user. All
    // detail rows with its COD_SESION go first, then the header row, both through
    // CenBdiPersistenceHelper.deleteRelatedObjects with the same filter; the class names are
    // listed in that order so details are removed before the session they belong to.
    Vector vTableList = new Vector();
    //-- We get the log instance
    Log logInstance = null;
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Comienzo del proceso de eliminación de sesiones de grupos de medidas en particiones");
    try {
      conn.setAutoCommit(false);

      //-----------------------------------------------------------
      //--Business rule 1: Check Optim. locking and User lock
      checkPartAgrSessionUserLock(conn, stPartAgrData, errorBundle);

      // Instances are created only to obtain their class names, which form the list of types
      // deleteRelatedObjects works through.
      vTableList.addElement( (new CenbdmMedidaPagrSesDet()).getClass().getName()); //Order is important
      vTableList.addElement( (new CenbdmMedidaPagrSes()).getClass().getName());

      CenBdiPersistenceHelper.deleteRelatedObjects(conn, vTableList,
        "COD_SESION=" + Long.toString(stPartAgrData.getCodSession()));
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Fin del proceso de eliminación de sesiones de grupos de medidas en particiones");
    }
    catch (GcgcCorruptedRegisterException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA),
        e.toString());
    }
    catch (CenBdiClassMethodBadUseException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
  }

  /**
   * Rebuilds a session's detail. After the lock check it deletes every existing detail row for the
   * session, then inserts one row per measure whose value type differs from parameter 11. Each row
   * copies the measure's calendar flag, current group, code and usable flag, plus a row estimate
   * from initPartAgrGetnFilas. The session header is not changed.
   */
  public static void initPartAgr(Connection conn,
                                 CenBdiPartitionAgrData stPartAgrData,
                                 ResourceBundle errorBundle) throws
    BusinessRuleException {
    CenbdmMedidas rowMeasuresObtained = null; //Iterate over it
    CenbdmMedidaPagrSesDet rowSesNew = null; //Insert it
    CenbdtRefCodParam rowRefCodParamObtained = null;

    Vector vMeasuresObtained = new Vector();
    long lCounter = 0;
    long lTotal = 0;
    long lCodBasePeriod = 0;
    String szInvalidValueType = null;
    String szQuery = null;
    //-- We get the log instance
    Log logInstance = null;
    Vector vTableList = new Vector();
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Comienzo del proceso de inicialización de sesiones de grupos de medidas en particiones");
    try {
      conn.setAutoCommit(false);

      //-----------------------------------------------------------
      //--Business rule 1: Check Optim. locking and User lock
      checkPartAgrSessionUserLock(conn, stPartAgrData, errorBundle);

      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Inicio de la eliminación de medidas de sesiones");
      //-----------------------------------------------------------
      //First, we delete all rows in [CENBDM_MEDIDA_PAGR_SES_DET]
      vTableList.addElement( (new CenbdmMedidaPagrSesDet()).getClass().getName());
      CenBdiPersistenceHelper.deleteRelatedObjects(conn, vTableList,
        "COD_SESION=" + Long.toString(stPartAgrData.getCodSession()));
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Fin de la eliminación de medidas de sesiones");


      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Inicio de la carga de medidas en la sesión (Persistence)");
      //-----------------------------------------------------------------------
      //-- Read the base period configured on parameters - cod. param. 10
      rowRefCodParamObtained = CenbdtRefCodParam.read(conn, 10);
      // Parameter 10 holds the base period code as text; a non-numeric value makes Long.valueOf
      // throw NumberFormatException, which none of the catch blocks below handles.
      lCodBasePeriod = Long.valueOf(rowRefCodParamObtained.getCodigo());

      //-- Read ignored measure values on parameters - cod. param. 11
      rowRefCodParamObtained = CenbdtRefCodParam.read(conn, 11);
      // Parameter 11's text goes unquoted into the filter COD_TIPO_VALOR != <value>, so measures
      // of that value type get no detail row.
      szInvalidValueType = rowRefCodParamObtained.getCodigo();

      //-- We select all measures
      vMeasuresObtained = CenbdmMedidas.search(conn,
        "COD_TIPO_VALOR != " + szInvalidValueType,
        null);
      if (!vMeasuresObtained.isEmpty()) {
        lTotal = vMeasuresObtained.size();
        for (lCounter = 0; lCounter < lTotal; lCounter++) {
          rowMeasuresObtained = (CenbdmMedidas) vMeasuresObtained.elementAt(
            (int)lCounter);
          // COD_TABLA takes the measure's calendar flag and COD_AGR its current group, so a
          // freshly initialised session asks for no change until modifyPartAgr edits it.
          rowSesNew = new CenbdmMedidaPagrSesDet();
          rowSesNew.setCodSesion(stPartAgrData.getCodSession());
          rowSesNew.setCodTabla(rowMeasuresObtained.getGestionCalendario());
          rowSesNew.setCodAgr(rowMeasuresObtained.getCodPartAgr());
          rowSesNew.setCodMedida(rowMeasuresObtained.getCodMedida());
          rowSesNew.setFecHorActExtended(new java.sql.
                                         Date(System.currentTimeMillis()));
          rowSesNew.setCodUsuarioAct(Long.toString(stPartAgrData.getActualUser()));
          // The estimate is computed per measure; if it throws, the loop stops with earlier
          // inserts left in the open transaction.
          rowSesNew.setNFilas(initPartAgrGetnFilas(conn, lCodBasePeriod,
            rowMeasuresObtained.
            getCodPeriodo(), errorBundle));
          rowSesNew.setPartUsable(rowMeasuresObtained.getPartUsable());
          rowSesNew.insert(conn);
        }
      }
      //-----------------------------------------------------------------------
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Fin del proceso de inicialización de sesiones de grupos de medidas en particiones");
    }
    catch (GcgcCorruptedRegisterException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA),
        e.toString());
    }
    catch (CenBdiClassMethodBadUseException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
  }

  /**
   * Creates a session header with a unique description. If a row with the same DES_SESION already
   * exists, it refuses with RegisterWasCreated. Otherwise it obtains a new id, inserts the row
   * with locking flag "N", copies the new session code and optimistic lock back into the data
   * object and returns that same object.
   */
  public static CenBdiPartitionAgrData insertPartAgr(Connection conn,
      CenBdiPartitionAgrData
      stPartAgrData,
      ResourceBundle errorBundle) throws
      BusinessRuleException {
    CenbdmMedidaPagrSes rowSesNew = null;
    Vector vDesSesionList = new Vector();
    long lNewId = 0;
    //-- We get the log instance
    Log logInstance = null;
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Comienzo del proceso de inserción de una nueva sesión");
    try {
      conn.setAutoCommit(false);
      //Check Key constraints
      vDesSesionList = CenbdmMedidaPagrSes.search(conn,
        " DES_SESION='" +
        String.valueOf(stPartAgrData.getDesSesion()).replace("'", "''") + "' ",
        null);
      // The search above doubles single quotes before placing the description in the SQL literal,
      // so it's becomes it''s; a null description is searched as the text "null" through
      // String.valueOf.
      if (!vDesSesionList.isEmpty()) {
        throw new BusinessRuleException( ( (CenBdiResourceBundle) errorBundle).
                                        getString(CEN_ERR_REG_CREATED), 100);
      }
      rowSesNew = new CenbdmMedidaPagrSes();
      // newId assigns the session code on the row before the insert, and getCodSesion reads it
      // back afterwards.
      rowSesNew.newId(conn);
      rowSesNew.setFecHorActExtended(new java.sql.Date(System.
                                                       currentTimeMillis()));
      rowSesNew.setCodUsuarioAct(Long.toString(stPartAgrData.getActualUser()));
      rowSesNew.setDesSesion(stPartAgrData.getDesSesion());
      rowSesNew.setBloqueado("N");
      rowSesNew.insert(conn);
      //<----------------------------------------------------------------
      //--> Value Object modification
      stPartAgrData.initDesSesion();
      // After initDesSesion, the stored row's code and lock are copied into the same object;
      // callers send them back later, where checkPartAgrSessionUserLock compares them.
      stPartAgrData.setCodSession(rowSesNew.getCodSesion());
      stPartAgrData.setOptimistLock(rowSesNew.getOptimistLock());
      //<----------------------------------------------------------------
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Fin del proceso de inserción de una nueva sesión");
      return stPartAgrData;
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
  }

  /**
   * Applies edits to session detail rows, one per list element. Each row must exist, carry the
   * caller's optimistic lock and have been last updated by the caller; it then gets the new table
   * code, group, row count, user and time. After the loop, the header of the last element's
   * session gets locking flag "S". An empty list changes nothing.
   */
  public static void modifyPartAgr(Connection conn,
                                   ArrayList lstModifyPAgrList,
                                   ResourceBundle errorBundle) throws
    BusinessRuleException {
    CenbdmMedidaPagrSesDet rowPagrSesDet = null;
    CenbdmMedidaPagrSes rowPagrSes = null;
    //PAgr Session
    CenBdiPartitionAgrData stPartAgrData = null;
    int iTotal = 0;
    int iCounter = 0;
    //-- We get the log instance
    Log logInstance = null;
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Comienzo del proceso de modificación del detalle de una sesión de grupos de medidas en particiones");
    try {
      conn.setAutoCommit(false);
      if (!lstModifyPAgrList.isEmpty()) {
        iTotal = lstModifyPAgrList.size();
        for (iCounter = 0; iCounter < iTotal; iCounter++) {
          stPartAgrData = (CenBdiPartitionAgrData) lstModifyPAgrList.get(
            iCounter);

          // We read the pagr detailed session
          rowPagrSesDet = CenbdmMedidaPagrSesDet.read(conn,
            stPartAgrData.getCodSession(),
            stPartAgrData.getCodMeasure());

          // If we found the session for update
          if (rowPagrSesDet == null) {
            // Any failure throws at once; rows already updated for earlier elements stay in the
            // open transaction.
            throw new BusinessRuleException( ( (CenBdiResourceBundle) errorBundle).
              getString(
              CEN_BDI_MED_SESSION_NOT_FOUND), 100);
          }

          //Check Optimistic Lock
          if (rowPagrSesDet.getOptimistLock() != stPartAgrData.getOptimistLock()) {
            throw new BusinessRuleException( ( (CenBdiResourceBundle) errorBundle).
              getString(CEN_ERR_REG_MODIFIED), 100);
          }
          //Check User who modify
          if (!rowPagrSesDet.getCodUsuarioAct().equals(Long.toString(stPartAgrData.getActualUser()))) {
            throw new BusinessRuleException( ( (CenBdiResourceBundle) errorBundle).
              getString(CEN_ERR_NO_USER_PERMISSION), 100);
          }

          //-----------------------------------------------------------------
          //Now we update the data of the session measure
          rowPagrSesDet.setCodTabla(stPartAgrData.getCodTable());
          // The group written here is what updatePartAgrSessionMeasures later compares with the
          // measure's current group to decide which rows to move.
          rowPagrSesDet.setCodAgr(stPartAgrData.getCodAgr());
          rowPagrSesDet.setFecHorActExtended(new java.sql.
                                             Date(System.currentTimeMillis()));
          rowPagrSesDet.setCodUsuarioAct(Long.toString(stPartAgrData.
            getActualUser()));
          rowPagrSesDet.setNFilas(stPartAgrData.getNRows());
          rowPagrSesDet.update(conn);
          logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Fila actualizada ");
        }

        // We read the pagr session
        rowPagrSes = CenbdmMedidaPagrSes.read(conn, stPartAgrData.getCodSession());

        // stPartAgrData still holds the last list element, so only that element's session is read
        // and flagged, and its optimistic lock is not checked.
        if(rowPagrSes == null){
          throw new BusinessRuleException( (
          (CenBdiResourceBundle) errorBundle).getString(
          CEN_BDI_SESSION_NOT_FOUND), 100);
        }

        // we update the session locker field
        rowPagrSes.setBloqueado("S");
        // Flag "S" replaces the "N" that insertPartAgr wrote.
        rowPagrSes.setFecHorActExtended(new java.sql.
                                           Date(System.currentTimeMillis()));
        rowPagrSes.update(conn);
        logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
        "Fin del proceso de modificación del detalle de una sesión de grupos de medidas en particiones");
      }
    }
    catch (GcgcCorruptedRegisterException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPT_DATA),
        e.toString());
    }
    catch (SQLException e) {
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
  }

  /**
   * Carries out a session after the lock, user and two query checks, handling flag "N"
   * (CENBDM_MEDICION_S) and then flag "S" (CENBDM_MEDICION_C) the same way. Each pass reads months
   * and existing groups, then moves the measures and their rows. Only if rows moved does it read
   * the target groups and rebuild the partitions. The session's own rows are not changed.
   */
  public static void applyPAgrSesion(Connection conn,
                                     CenBdiPartitionAgrData stPartAgrData,
                                     CenRqHeaderData stHeader,
                                     ResourceBundle errorBundle) throws
    BusinessRuleException {
    ArrayList lstActualMonths = null;
    ArrayList lstActualGroups = null;
    ArrayList lstUpdateGroups = null;
    //-- We get the log instance
    Log logInstance = null;
    logInstance = Log.getInstance();
    logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
    "Comienzo del proceso de aplicaicon de sesiones de grupos de medidas en particiones");
    try {
      conn.setAutoCommit(false);
      //----------------------------------------------------------
      //Check Optim. locking and User lock
      checkPartAgrSessionUserLock(conn, stPartAgrData, errorBundle);
      // Both query checks run before anything moves, so a refused session leaves the measurement
      // data untouched.
      checkPartAgrSessionMeasures(conn, stHeader,
                                  stPartAgrData.getCodSession(), errorBundle);
      //Actualizacion de medidas de tramo.
      lstActualMonths = getPartAgrSessionMonths(conn, stHeader, "N",
                                                errorBundle);
      // Groups, like the months just read, are captured before updatePartAgrSessionMeasures moves
      // any row, so they describe the layout in place when the pass starts.
      lstActualGroups = getPartAgrSessionGroups(conn, stHeader, "N",
                                                errorBundle);
      if (updatePartAgrSessionMeasures(conn, "N",
                                       stPartAgrData.getCodSession(),
                                       lstActualMonths,
                                       errorBundle)) {
        // Target groups are read after the move, and the partition rebuild compares them with the
        // groups captured before it.
        lstUpdateGroups = getPartAgrSessionUpdateGroups(conn, stHeader, "N",
          errorBundle);
        updatePartAgrSessionPartitions(conn, "N", lstActualMonths,
                                       lstActualGroups,
                                       lstUpdateGroups, errorBundle);
      }
      //Actualizacion de medidas de CCPP.
      lstActualMonths = getPartAgrSessionMonths(conn, stHeader, "S",
                                                errorBundle);
      // The "S" pass runs even when the "N" pass moved nothing; an exception here leaves the "N"
      // pass's work in the open transaction.
      lstActualGroups = getPartAgrSessionGroups(conn, stHeader, "S",
                                                errorBundle);
      if (updatePartAgrSessionMeasures(conn, "S",
                                       stPartAgrData.getCodSession(),
                                       lstActualMonths,
                                       errorBundle)) {
        lstUpdateGroups = getPartAgrSessionUpdateGroups(conn, stHeader, "S",
          errorBundle);
        updatePartAgrSessionPartitions(conn, "S", lstActualMonths,
                                       lstActualGroups,
                                       lstUpdateGroups, errorBundle);
      }
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+
      "Fin del proceso de aplicaicon de sesiones de grupos de medidas en particiones");
    }
    catch (SQLException e) {
      // BusinessRuleExceptions from the helpers pass through unchanged; only SQLException is
      // translated here.
      logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: "+"Error ["+e.toString()+"]");
      throw new BusinessRuleException( -100,
        ( (CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
        e.toString());
    }
  }

  //----------------------------------------------------------------------------------------------------------------
}
