/*
 * Runs fourteen fixed, read-only SQL queries over CENMAN tables and hands back their result sets
 * by query name. Nearly all of the queries filter on one ID_ACCION_MTO value. A caller stores the
 * method name, the language and a vector of fourteen argument blocks, through init or through the
 * execute overload that takes arguments, and may supply its own connection. execute then prepares
 * every statement on one connection in prepare and binds and runs them in a fixed order in
 * executeQuerys. Results are read through getResultSet or getResults, and closeStatements
 * afterwards closes every statement and hands a pooled connection back to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * One instance holds one connection, fourteen statements and their latest result sets in plain
 * fields with no synchronization, so it serves one caller at a time.
 */
public class CENMAN_EM_BDI_PlanificationResourceQuery implements IExecutorMethod {

 /**
  * Collects the messages from the latest open, close or release attempt; prepare and
  * closeStatements use it as the text of the SQLException they throw.
  */
 private String strError = null;
 private String strMethodName = null;
 /**
  * Must hold exactly fourteen Vectors of Strings. Block i supplies the parameters of query i, in
  * the same positions that getResultSet and executeQuerys use.
  */
 private Vector vArguments = null;
 /**
  * Null until the first run of executeQuerys that succeeds; after that it holds fourteen
  * two-element Vectors, each pairing a query name with its open ResultSet.
  */
 private Vector vResultSet = null;
 /**
  * Set to true by setConnection and never reset in this class. While it is true, openConnections
  * and closeConnections leave conndbcenman alone, so the caller's connection is never taken from
  * or returned to the pool.
  */
 private boolean bSetConnection = false;
 /**
  * Upper-cased in init; passed to replaceLanguage as the text that replaces LAN_i18N in every SQL
  * string.
  */
 private String strLanguageUser = null;

    // The statements and connection declarations
    private PreparedStatement ownCostStatement = null;
    private PreparedStatement externalAdminDataStatement = null;
    private PreparedStatement externalAdminTotalStatement = null;
    private PreparedStatement externalAdminStatement = null;
    private PreparedStatement externalCashSettlementStatement = null;
    private PreparedStatement sparePartsStatement = null;
    private PreparedStatement ownMaterialStatement = null;
    private PreparedStatement externalMaterialStatement = null;
    private PreparedStatement otherOwnCostStatement = null;
    private PreparedStatement otherExternalCostStatement = null;
    private PreparedStatement workUnitDataStatement = null;
    private PreparedStatement workUnitStatement = null;
    private PreparedStatement workUnitTotalStatement = null;
    private PreparedStatement otherTransportCostStatement = null;



    /**
     * Connections are borrowed and returned under the pool name "dbcenman", with this class name
     * as the second argument of both calls.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Shared by all fourteen statements; it is null whenever no pool connection is held and none
     * has been set from outside.
     */
    private Connection conndbcenman = null;



    /**
     * Does nothing by itself: init or the argument-taking execute must supply the arguments before
     * the no-argument execute can run.
     */
    public CENMAN_EM_BDI_PlanificationResourceQuery() {
    }


    /**
    * Initialize class protected variables. Must be
    * called before using the other public methods
    */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long    lUserId,
                     String strUserName,
                     long    lProfileId,
                                          String strLanguage,
                                          String strCountry) {

      strMethodName = strMethod;
                        // Upper-cases the language before anything else is stored, so a null
                        // language throws here and leaves vArguments unset.
                        strLanguageUser = strLanguage.toUpperCase();

      // The caller's Vector is kept by reference, not copied, so changes the caller makes
      // afterwards are seen by prepare and executeQuerys.
      vArguments = vArgumentValues;

    }

    /**
     * A null connection is ignored and the current state is kept.
     */
    public void setConnection(Connection conn) {
      if (conn != null) {
        // Runs while bSetConnection may still be false, so a connection taken earlier from the
        // pool goes back to it before being replaced. Once the flag is true, later calls only swap
        // the reference.
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
      }
    }

    /**
    * See IExecutorMethod.getMaxNumberOfRecords()
    */
    public Vector getMaxNumberOfRecords() {
      // One entry per query, in the same positions as getResultSet, so position 5, for example,
      // belongs to the spare-parts query.
      Vector vMaxNumberOfRecords = new Vector(14);
      vMaxNumberOfRecords.add(0, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(1, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(2, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(3, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(4, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(5, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(6, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(7, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(8, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(9, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(10, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(11, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(12, new Integer(0)); //As many as result in the GCQSResultSet
      vMaxNumberOfRecords.add(13, new Integer(0)); //As many as result in the GCQSResultSet
      return vMaxNumberOfRecords;
    }

   /**
    * Get one result set by its name
    *
    * @param strQueryName The name of the result set
    * @return An ResultSet object with the results
    * @exception NameNotFoundException If the query name does not exists
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // Names are matched with case-sensitive equals. Positions 0 to 13 follow the order in which
      // executeQuerys fills the vector, and element 1 of each pair is the ResultSet. This needs a
      // successful execute first, because vResultSet is null until then.
      if (strQueryName.equals("CENMAN_EM_OWNCOSTQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_EXTERNALADMINISTRATIVECOSTDATAQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_EXTERNALADMINISTRATIVECOSTTOTALQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(2)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(3)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_EXTERNALCASHSETTLEMENTCOSTQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(4)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_SPAREPARTSMATERIALCOSTQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(5)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_OWNMATERIALCOSTQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(6)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_EXTERNALMATERIALCOSTQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(7)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_OTHEROWNCOSTQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(8)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_OTHEREXTERNALCOSTQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(9)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_WORKUNITDATAQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(10)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_WORKUNITQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(11)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_WORKUNITTOTALQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(12)).get(1);
      } else if (strQueryName.equals("CENMAN_EM_OTHERTRANSPORTCOSTQUERY")) {
        return (ResultSet)((Vector)vResultSet.get(13)).get(1);
      }
      // Reached for any name that matches none of the fourteen, including a known name written in
      // a different case.
      throw new NameNotFoundException(13, strQueryName);
    }

   /**
    * Execute all query methods in this class,
    * instantiating prepared statement objects, etc.
    * Uses the forward-only browse mode.
    *
    * @exception GcqsQuerySystemExcepcion
    */
    public boolean execute() throws GcqsQuerySystemException {
      // Runs with the arguments that init stored. Unlike the argument-taking overload, it does not
      // call closeStatements first.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

   /**
    *
    *  Execute all query methods in this class,
    *  instantiating prepared statement objects, etc.
    *
    * @param traversalType The result set type used to prepare the statements
    *                      (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE
    *                      or ResultSet.TYPE_SCROLL_SENSITIVE).
    *
    * @exception GcqsQuerySystemExcepcion
    */
    public boolean execute(int traversalType) throws GcqsQuerySystemException {
      try {
        // prepare must finish before executeQuerys, because binding works on the statement fields
        // it fills, and the spare-parts parameter is already bound there.
        prepare(traversalType);
        return executeQuerys();
      } catch(GcqsQuerySystemException ex) {
        //We just throw it
        throw ex;
      } catch(SQLException ex) {
        // A database failure from preparing or opening is passed on as code -1 with the driver's
        // text. Other GcqsQuerySystemExceptions keep their own codes, such as 6 or 1.
        throw new GcqsQuerySystemException(-1, ex.toString());
      }
    }

   /**
    * Same as above, but passing arguments
    */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

   /**
    * Same as above, but passing arguments
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int traversalType) throws GcqsQuerySystemException {
      try {
        // Closes the statements of the previous run, and with them their result sets under JDBC
        // rules, and returns a pool connection. prepare then takes a fresh connection, and result
        // sets handed out earlier can no longer be read.
        closeStatements();
        // These two fields are replaced before prepare checks them, so a badly sized argument
        // vector still replaces the old one.
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare(traversalType);
        return executeQuerys();
      }  catch(GcqsQuerySystemException ex) {
        //We just throw it
        throw ex;
      } catch(SQLException ex) {
        throw new GcqsQuerySystemException(-1, ex.toString());
      }
    }

   /**
    * Get all the result sets
    * @return A vector with the results
    */
    public Vector getResults() {
      // Returns the stored Vector itself, not a copy. Its result sets can be read only until the
      // next closeStatements or argument-taking execute.
      return vResultSet;
    }

   /**
    * Close all statements
    */
    public void closeStatements() throws SQLException {
      // Starts with an empty message, so an exception from this call lists only the failures of
      // this call.
      strError = new String();
      boolean bError = false;
      try {
       // Each statement is closed in its own try, so one failing close still lets the others be
       // attempted; each failure adds its message, error code and SQL state to strError.
       if(ownCostStatement != null) {
         ownCostStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       // The field is cleared whether or not the close succeeded, so a later call does not try
       // that statement again.
       ownCostStatement = null;
      try {
       if(externalAdminDataStatement != null) {
         externalAdminDataStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       externalAdminDataStatement = null;
      try {
       if(externalAdminTotalStatement != null) {
         externalAdminTotalStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       externalAdminTotalStatement = null;
      try {
       if(externalAdminStatement != null) {
         externalAdminStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       externalAdminStatement = null;
      try {
       if(externalCashSettlementStatement != null) {
         externalCashSettlementStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       externalCashSettlementStatement = null;
      try {
       if(sparePartsStatement != null) {
         sparePartsStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       sparePartsStatement = null;
      try {
       if(ownMaterialStatement != null) {
         ownMaterialStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       ownMaterialStatement = null;
      try {
       if(externalMaterialStatement != null) {
         externalMaterialStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       externalMaterialStatement = null;
      try {
       if(otherOwnCostStatement != null) {
         otherOwnCostStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       otherOwnCostStatement = null;
      try {
       if(otherExternalCostStatement != null) {
         otherExternalCostStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       otherExternalCostStatement = null;
      try {
       if(workUnitDataStatement != null) {
         workUnitDataStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       workUnitDataStatement = null;
      try {
       if(workUnitStatement != null) {
         workUnitStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       workUnitStatement = null;
      try {
       if(workUnitTotalStatement != null) {
         workUnitTotalStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       workUnitTotalStatement = null;
      try {
       if(otherTransportCostStatement != null) {
         otherTransportCostStatement.close();
       }
      } catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState()+"\r\n";
        bError = true;
      }
       otherTransportCostStatement = null;

       // Statement errors are thrown first. The connection is released only when every statement
       // closed without error.
       if (bError) {
         throw new SQLException(strError);
       } else if (!closeConnections()) {
         // closeConnections resets strError itself, so this exception carries only the message
         // from the release attempt.
         throw new SQLException(strError);
       }
    }

    private void prepare(int traversalType) throws SQLException, GcqsQuerySystemException {
      // Checks that there is exactly one argument block per query before any connection is opened.
      // The size of each block is checked later, query by query.
      if(vArguments.size()!=14) {
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }

      // The connection must be open before any statement is prepared. A pool failure becomes an
      // SQLException carrying the pool's message.
      if (!openConnections()) {
        throw new SQLException(strError);
      }

       // Query 0 reads staff rows joined to the action table. Its single parameter is the
       // ID_ACCION_MTO bound in executeQuerys.
       String ownCostSql =
        "SELECT CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_RECURSO ,        CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA ,           \t CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_PERSONAS ,           \t CENMAN_EM_AC_MTO_RRHH_PROPIO.TIPO_HORA ,           \t CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS ,           \t CENMAN_EM_AC_MTO_RRHH_PROPIO.IMP_HORA ,   \t CENMAN_EM_AC_MTO_RRHH_PROPIO.OPTIMIST_LOCK          FROM  CENMAN_EM_AC_MTO_RRHH_PROPIO ,          \t CENMAN_EM_ACCION_MANTENIMIENTO           WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO ) AND           \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";

       // Replaces every LAN_i18N in the SQL with the user's upper-cased language. A string without
       // that pattern comes back with the same text.
       ownCostSql = replaceLanguage(ownCostSql, "LAN_i18N", strLanguageUser);
       // Every statement uses the caller's traversal type with CONCUR_READ_ONLY, so its result
       // sets can be scrolled as requested but cannot update rows.
       ownCostStatement = conndbcenman.prepareStatement(ownCostSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       // Under JDBC, a limit of 0 means no row limit, which matches the zeros returned by
       // getMaxNumberOfRecords.
       ownCostStatement.setMaxRows(0);
       String externalAdminDataSql =
        "SELECT CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA ,     \t CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_PERSONAS ,     \t CENMAN_EM_AC_MTO_RRHH_ADMIN.TIPO_HORA ,     \t CENMAN_EM_AC_MTO_RRHH_ADMIN.IMP_HORA ,   \t CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS ,     \t CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_RECURSO ,     \t CENMAN_EM_AC_MTO_RRHH_ADMIN.OPTIMIST_LOCK AS OPTIMIST_LOCK_RRHH_ADMIN     FROM CENMAN_EM_AC_MTO_RRHH_ADMIN ,      \t CENMAN_EM_ACCION_MANTENIMIENTO      WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO ) AND      \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";

       externalAdminDataSql = replaceLanguage(externalAdminDataSql, "LAN_i18N", strLanguageUser);
       externalAdminDataStatement = conndbcenman.prepareStatement(externalAdminDataSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       externalAdminDataStatement.setMaxRows(0);
       // Returns the stored total and its lock column for the action; there is one parameter,
       // bound as a long.
       String externalAdminTotalSql =
        "SELECT CENMAN_EM_AC_MTO_ADMIN.IMP_TOTAL,              \t   CENMAN_EM_AC_MTO_ADMIN.OPTIMIST_LOCK AS OPTIMIST_LOCK_MTO_ADMIN              FROM   CENMAN_EM_AC_MTO_ADMIN,                    \t   CENMAN_EM_ACCION_MANTENIMIENTO                    WHERE  (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_ADMIN.ID_ACCION_MTO) AND                    \t   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";

       externalAdminTotalSql = replaceLanguage(externalAdminTotalSql, "LAN_i18N", strLanguageUser);
       externalAdminTotalStatement = conndbcenman.prepareStatement(externalAdminTotalSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       externalAdminTotalStatement.setMaxRows(0);
       // Uses the Oracle (+) outer-join marker on the contract price table and keeps only the
       // order's price link with FLG_DEFAULT = 1.
       String externalAdminSql =
        "SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO,   CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO,   CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA,   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA    FROM CENMAN_CONTR_CUADRO_PRECIOS, CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_PED_CUADRO_PRECIOS   WHERE   (CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO (+)= CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO) AND   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND   CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO AND   CENMAN_PED_CUADRO_PRECIOS.FLG_DEFAULT = 1";

       externalAdminSql = replaceLanguage(externalAdminSql, "LAN_i18N", strLanguageUser);
       externalAdminStatement = conndbcenman.prepareStatement(externalAdminSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       externalAdminStatement.setMaxRows(0);
       // Reads the CENMAN_EM_AC_MTO_TANTO_ALZADO rows for one action id, including NUM_HORAS,
       // NUM_HOMBRES, IMP_TOTAL and NUM_UUOO.
       String externalCashSettlementSql =
        "SELECT CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO ,        CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HORAS ,    \t CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HOMBRES ,    \t CENMAN_EM_AC_MTO_TANTO_ALZADO.IMP_TOTAL ,    \t CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_UUOO ,    \t CENMAN_EM_AC_MTO_TANTO_ALZADO.OPTIMIST_LOCK     FROM  CENMAN_EM_AC_MTO_TANTO_ALZADO ,    \t CENMAN_EM_ACCION_MANTENIMIENTO     WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO ) AND     \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";

       externalCashSettlementSql = replaceLanguage(externalCashSettlementSql, "LAN_i18N", strLanguageUser);
       externalCashSettlementStatement = conndbcenman.prepareStatement(externalCashSettlementSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       externalCashSettlementStatement.setMaxRows(0);
       // A scalar subquery adds the unit description for U_MEDIDA, and the rows are sorted by
       // COD_RPTO and then COD_ALMACEN.
       String sparePartsSql =
        "SELECT CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO ,   \t CENMAN_REPUESTO.DES_RPTO ,   CENMAN_REPUESTO.DES_RPTO_ALT,   \t CENMAN_EM_AC_MTO_REPUESTOS.IMP_UNITARIO ,   \t CENMAN_EM_AC_MTO_REPUESTOS.CAN_PREVISTA ,   \t CENMAN_EM_AC_MTO_REPUESTOS.ID_REPUESTO ,    CENMAN_EM_AC_MTO_REPUESTOS.COD_ALMACEN ,   \t CENMAN_EM_AC_MTO_REPUESTOS.OPTIMIST_LOCK,   CENMAN_REPUESTO.U_MEDIDA,   ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA,   CENMAN_EM_AC_MTO_REPUESTOS.COD_CENTRO   FROM CENMAN_REPUESTO , CENMAN_EM_AC_MTO_REPUESTOS , CENMAN_EM_ACCION_MANTENIMIENTO   WHERE ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_REPUESTOS.ID_ACCION_MTO ) AND   \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND   \t ( CENMAN_EM_AC_MTO_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO )   ORDER BY COD_RPTO , COD_ALMACEN";

       sparePartsSql = replaceLanguage(sparePartsSql, "LAN_i18N", strLanguageUser);
       // Unlike the other queries, the spare-parts parameter is read and bound here in prepare, so
       // executeQuerys only runs this statement. Its block at index 5 must hold exactly one value.
       Vector vQueryArgument = (Vector) vArguments.get(5);
       //Number of values check
       if (vQueryArgument.size()!=1) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       boolean bArrayExpected = false;
       try {
        bArrayExpected = false;
        // The String cast is inside the try. Because bArrayExpected is false at this point, a
        // value that is not a String raises code 12 with "A primitive value was expected".
        String sparePartsValue = (String)(vQueryArgument.get(0));
        // This is prepared with traversalType, like the other statements, so it follows the mode
        // execute was given.
        sparePartsStatement = conndbcenman.prepareStatement(sparePartsSql, traversalType, ResultSet.CONCUR_READ_ONLY);
        sparePartsStatement.setMaxRows(0);
        // The value is bound as a String, with no numeric conversion, unlike most ID_ACCION_MTO
        // parameters.
        sparePartsStatement.setString(1, sparePartsValue);
       } catch(ClassCastException ex) {
         throw new GcqsQuerySystemException(bArrayExpected?11:12, (bArrayExpected?"An array value":"A primitive value") + " was expected");
       }
       // Reads the material table directly with no join and compares COD_AMBITO exactly, so the
       // case of the argument must match the stored value.
       String ownMaterialSql =
        "SELECT CENMAN_EM_AC_MTO_MATERIAL.IMP_TOTAL,                        CENMAN_EM_AC_MTO_MATERIAL.DES_MATERIAL,                        CENMAN_EM_AC_MTO_MATERIAL.ID_MATERIAL,                        CENMAN_EM_AC_MTO_MATERIAL.OPTIMIST_LOCK           FROM CENMAN_EM_AC_MTO_MATERIAL           WHERE ( CENMAN_EM_AC_MTO_MATERIAL.ID_ACCION_MTO = ? ) AND   ( CENMAN_EM_AC_MTO_MATERIAL.COD_AMBITO = ? )";

       ownMaterialSql = replaceLanguage(ownMaterialSql, "LAN_i18N", strLanguageUser);
       ownMaterialStatement = conndbcenman.prepareStatement(ownMaterialSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       ownMaterialStatement.setMaxRows(0);
       // Compares UPPER(COD_AMBITO) with the argument, and the argument is not upper-cased in
       // Java. An argument with lower-case letters therefore matches no rows.
       String externalMaterialSql =
        "SELECT CENMAN_EM_AC_MTO_MATERIAL.ID_MATERIAL ,        CENMAN_EM_AC_MTO_MATERIAL.DES_MATERIAL ,     \t CENMAN_EM_AC_MTO_MATERIAL.IMP_UNITARIO ,     \t CENMAN_EM_AC_MTO_MATERIAL.CAN_PREVISTA ,     \t CENMAN_EM_AC_MTO_MATERIAL.OPTIMIST_LOCK     FROM  CENMAN_EM_AC_MTO_MATERIAL ,     \t CENMAN_EM_ACCION_MANTENIMIENTO     WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_MATERIAL.ID_ACCION_MTO ) AND     \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND     \t ( UPPER ( CENMAN_EM_AC_MTO_MATERIAL.COD_AMBITO ) = ? )";

       externalMaterialSql = replaceLanguage(externalMaterialSql, "LAN_i18N", strLanguageUser);
       externalMaterialStatement = conndbcenman.prepareStatement(externalMaterialSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       externalMaterialStatement.setMaxRows(0);
       // Keeps only the rows of CENMAN_EM_AC_MTO_OTROS whose COD_CONCEPTO is null. The external
       // query below has no concept filter, and the transport query needs a given concept.
       String otherOwnCostSql =
        "SELECT CENMAN_EM_AC_MTO_OTROS.ID_RECURSO,     CENMAN_EM_AC_MTO_OTROS.TIPO_OTROS,     CENMAN_EM_AC_MTO_OTROS.CAN_PREVISTA,     CENMAN_EM_AC_MTO_OTROS.CTE_UNITARIO,     CENMAN_EM_AC_MTO_OTROS.OBSERVACIONES,     CENMAN_EM_AC_MTO_OTROS.OPTIMIST_LOCK   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_OTROS   WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_OTROS.ID_ACCION_MTO) AND     (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND     (UPPER(CENMAN_EM_AC_MTO_OTROS.COD_AMBITO) = ? ) AND   \t\t\t CENMAN_EM_AC_MTO_OTROS.COD_CONCEPTO IS NULL";

       otherOwnCostSql = replaceLanguage(otherOwnCostSql, "LAN_i18N", strLanguageUser);
       otherOwnCostStatement = conndbcenman.prepareStatement(otherOwnCostSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       otherOwnCostStatement.setMaxRows(0);
       // Same columns and filters as the query above, but without the COD_CONCEPTO condition, so
       // rows with any concept, or none, are returned.
       String otherExternalCostSql =
        "SELECT CENMAN_EM_AC_MTO_OTROS.ID_RECURSO,                   CENMAN_EM_AC_MTO_OTROS.TIPO_OTROS,                       CENMAN_EM_AC_MTO_OTROS.CAN_PREVISTA,                       CENMAN_EM_AC_MTO_OTROS.CTE_UNITARIO,                       CENMAN_EM_AC_MTO_OTROS.OBSERVACIONES,                       CENMAN_EM_AC_MTO_OTROS.OPTIMIST_LOCK         FROM    CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_OTROS         WHERE  (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  CENMAN_EM_AC_MTO_OTROS.ID_ACCION_MTO) AND                       (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND                       (UPPER(CENMAN_EM_AC_MTO_OTROS.COD_AMBITO) = ? )";

       otherExternalCostSql = replaceLanguage(otherExternalCostSql, "LAN_i18N", strLanguageUser);
       otherExternalCostStatement = conndbcenman.prepareStatement(otherExternalCostSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       otherExternalCostStatement.setMaxRows(0);
       // The (+) outer join keeps work-unit rows with null totals when the action has no total
       // row. CONNECT BY starts at the work unit's element and climbs through cod_funcional_padre,
       // and the order's ID_NODO_GESTION must be that element or one of its ancestors.
       String workUnitDataSql =
        "SELECT CENMAN_EM_AC_MTO_UNIDADES_OBRA.ID_UNIDAD_OBRA ,   \t CENMAN_EM_AC_MTO_UNIDADES_OBRA.COD_UNIDAD_OBRA ,   \t CENMAN_EM_AC_MTO_UNIDADES_OBRA.NUM_UUOO ,   \t CENMAN_EM_AC_MTO_UNIDADES_OBRA.IMP_UNIDAD ,   \t CENMAN_EM_AC_MTO_UNIDADES_OBRA.OPTIMIST_LOCK AS OPTIMIST_LOCK_UNIDADES_OBRA ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_PERSONAS ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_HORAS ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.IMP_TOTAL ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO ,   \t CENMAN_EM_AC_MTO_TOTAL_UUOO.OPTIMIST_LOCK AS OPTIMIST_LOCK_TOTAL_UUOO ,   \t CENman_UNIDADES_OBRA.DES_uuoo AS DES_UNIDAD_OBRA \t   FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA , CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_TOTAL_UUOO ,   \t CENman_UNIDADES_OBRA, CENMAN_PEDIDO   WHERE ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_UNIDADES_OBRA.ID_ACCION_MTO ) AND   \t ( CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND   \t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND   \t ( CENMAN_EM_AC_MTO_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )    AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO    and CENMAN_PEDIDO.ID_NODO_GESTION IN (    select id_secuencial_elementos from cenbde_v_elementos    connect by prior cod_funcional_padre = cod_funcional    start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos)";

       workUnitDataSql = replaceLanguage(workUnitDataSql, "LAN_i18N", strLanguageUser);
       workUnitDataStatement = conndbcenman.prepareStatement(workUnitDataSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       workUnitDataStatement.setMaxRows(0);
       // Takes two parameters, the action id and then an order id. The UNION merges the price rows
       // reached through the action's order with those for the order id given directly, and it
       // drops duplicate rows.
       String workUnitSql =
        "SELECT       DISTINCT        CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO,                 CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO,                 CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA,               CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD                 FROM   CENMAN_CONTR_CUADRO_UUOO, CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_PEDIDO           WHERE   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND               (CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO) AND                 (CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO= CENMAN_PEDIDO.ID_PEDIDO)       UNION       SELECT DISTINCT       CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO,       CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO,                 CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA,               CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD                 FROM   CENMAN_CONTR_CUADRO_UUOO          WHERE                 (CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO = ? )";

       workUnitSql = replaceLanguage(workUnitSql, "LAN_i18N", strLanguageUser);
       workUnitStatement = conndbcenman.prepareStatement(workUnitSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       workUnitStatement.setMaxRows(0);
       // Reads the total row of CENMAN_EM_AC_MTO_TOTAL_UUOO for one action. The same table is
       // outer-joined in the work-unit data query.
       String workUnitTotalSql =
        "SELECT   NUM_PERSONAS,   NUM_HORAS,    IMP_TOTAL    FROM CENMAN_EM_AC_MTO_TOTAL_UUOO    WHERE ID_ACCION_MTO = ?";

       workUnitTotalSql = replaceLanguage(workUnitTotalSql, "LAN_i18N", strLanguageUser);
       workUnitTotalStatement = conndbcenman.prepareStatement(workUnitTotalSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       workUnitTotalStatement.setMaxRows(0);
       // Same filters as the other-own-cost query, except that COD_CONCEPTO must equal a third
       // parameter.
       String otherTransportCostSql =
        "SELECT CENMAN_EM_AC_MTO_OTROS.ID_RECURSO,    CENMAN_EM_AC_MTO_OTROS.TIPO_OTROS,    CENMAN_EM_AC_MTO_OTROS.CAN_PREVISTA,    CENMAN_EM_AC_MTO_OTROS.CTE_UNITARIO,    CENMAN_EM_AC_MTO_OTROS.OBSERVACIONES,    CENMAN_EM_AC_MTO_OTROS.OPTIMIST_LOCK   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_OTROS   WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_OTROS.ID_ACCION_MTO) AND    (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND    (UPPER(CENMAN_EM_AC_MTO_OTROS.COD_AMBITO) = ? ) AND   \t\t\t CENMAN_EM_AC_MTO_OTROS.COD_CONCEPTO = ?";

       otherTransportCostSql = replaceLanguage(otherTransportCostSql, "LAN_i18N", strLanguageUser);
       otherTransportCostStatement = conndbcenman.prepareStatement(otherTransportCostSql, traversalType, ResultSet.CONCUR_READ_ONLY);
       otherTransportCostStatement.setMaxRows(0);

    }

    /**
     * Replaces every non-overlapping occurrence of the old pattern, from left to right. For
     * example, ("SELECT LAN_i18N", "LAN_i18N", "ES") gives "SELECT ES".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // An empty pattern returns the input unchanged. Otherwise indexOf would match an empty
      // pattern at startIdx on every pass, startIdx would never move, and the loop would not end.
      if ( aOldPattern.equals("") ) {
        return aInput;
      }
      final StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        // Scanning resumes after the match, so inserted text is never searched again. For example,
        // "LAN_i18NLAN_i18N" becomes "ESES" after two passes.
        startIdx = idxOld + aOldPattern.length();
      }
      // Appends the text after the last match, or the whole input when nothing matched.
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }

    /**
    * Open the connection. It is taken from the pool only if it
    * was not set externally and is not already open.
    */
    private boolean openConnections() {
      boolean bOk = true;
      strError = new String();
      // A connection set from outside is used as it is, with no open or validity check.
      if (!bSetConnection) {
        try {
          // A pool connection that is still held is reused, so repeated prepares do not take a
          // second one.
          if (conndbcenman == null) {
            conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BDI_PlanificationResourceQuery");
          }
        } catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
      }
      return bOk;
    }

    /**
    * Close the connections. Note that DOES NOT close the statements or results sets.
    * We free the connections, but ONLY IF THEY WERE NOT SET FIXED FROM THE EXTERNAL
    * MODULE, because in this case they will be used again.
    */
    private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      // A connection set from outside is never released here and stays in the field.
      if (!bSetConnection) {
        try {
          if(conndbcenman != null) {
            refPool.freeConnection("dbcenman","CENMAN_EM_BDI_PlanificationResourceQuery",conndbcenman);
          }
        } catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        // The field is cleared even if freeConnection threw, so the next openConnections asks the
        // pool for a new connection.
        conndbcenman = null;
      }
      return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
       // Results build up in a local vector and are published only after all fourteen queries have
       // run. A failure partway through leaves vResultSet holding the previous run's results.
       Vector vResultSetAux = new Vector(14);

       Vector ownCostArgs = (Vector)vArguments.get(0);
       if(ownCostArgs.size() != 1) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       // Numeric arguments arrive as Strings and are parsed as Double, then truncated to long. For
       // example, "1234" binds 1234 and "12.9" binds 12; text that is not a number raises code -2.
       ownCostStatement.setLong(1,new Double((String)(ownCostArgs.get(0))).longValue());
       Vector ownCostEntry = new Vector(2);
       ownCostEntry.add(0, "CENMAN_EM_OWNCOSTQUERY");
       ownCostEntry.add(1, ownCostStatement.executeQuery());
       vResultSetAux.add(0,ownCostEntry);

       Vector externalAdminDataArgs = (Vector)vArguments.get(1);
       if(externalAdminDataArgs.size() != 1) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       // This block's single value is bound as a String, not parsed as a number like its
       // neighbours.
       externalAdminDataStatement.setString(1,((String)(externalAdminDataArgs.get(0))));
       Vector externalAdminDataEntry = new Vector(2);
       externalAdminDataEntry.add(0, "CENMAN_EM_EXTERNALADMINISTRATIVECOSTDATAQUERY");
       externalAdminDataEntry.add(1, externalAdminDataStatement.executeQuery());
       vResultSetAux.add(1,externalAdminDataEntry);

       Vector externalAdminTotalArgs = (Vector)vArguments.get(2);
       if(externalAdminTotalArgs.size() != 1) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       externalAdminTotalStatement.setLong(1,new Double((String)(externalAdminTotalArgs.get(0))).longValue());
       Vector externalAdminTotalEntry = new Vector(2);
       externalAdminTotalEntry.add(0, "CENMAN_EM_EXTERNALADMINISTRATIVECOSTTOTALQUERY");
       externalAdminTotalEntry.add(1, externalAdminTotalStatement.executeQuery());
       vResultSetAux.add(2,externalAdminTotalEntry);

       Vector externalAdminArgs = (Vector)vArguments.get(3);
       if(externalAdminArgs.size() != 1) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       externalAdminStatement.setLong(1,new Double((String)(externalAdminArgs.get(0))).longValue());
       Vector externalAdminEntry = new Vector(2);
       externalAdminEntry.add(0, "CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY");
       externalAdminEntry.add(1, externalAdminStatement.executeQuery());
       vResultSetAux.add(3,externalAdminEntry);

       Vector externalCashSettlementArgs = (Vector)vArguments.get(4);
       if(externalCashSettlementArgs.size() != 1) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       externalCashSettlementStatement.setLong(1,new Double((String)(externalCashSettlementArgs.get(0))).longValue());
       Vector externalCashSettlementEntry = new Vector(2);
       externalCashSettlementEntry.add(0, "CENMAN_EM_EXTERNALCASHSETTLEMENTCOSTQUERY");
       externalCashSettlementEntry.add(1, externalCashSettlementStatement.executeQuery());
       vResultSetAux.add(4,externalCashSettlementEntry);

       // No argument check is needed here, because prepare already checked and bound block 5.
       Vector sparePartsEntry = new Vector(2);
       sparePartsEntry.add(0, "CENMAN_EM_SPAREPARTSMATERIALCOSTQUERY");
       sparePartsEntry.add(1, sparePartsStatement.executeQuery());
       vResultSetAux.add(5,sparePartsEntry);

       Vector ownMaterialArgs = (Vector)vArguments.get(6);
       if(ownMaterialArgs.size() != 2) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       // Block 6 holds two values: the action id, parsed as a number, and the COD_AMBITO string.
       // The external-material and both other-cost blocks use the same layout.
       ownMaterialStatement.setLong(1,new Double((String)(ownMaterialArgs.get(0))).longValue());
       ownMaterialStatement.setString(2,((String)(ownMaterialArgs.get(1))));
       Vector ownMaterialEntry = new Vector(2);
       ownMaterialEntry.add(0, "CENMAN_EM_OWNMATERIALCOSTQUERY");
       ownMaterialEntry.add(1, ownMaterialStatement.executeQuery());
       vResultSetAux.add(6,ownMaterialEntry);

       Vector externalMaterialArgs = (Vector)vArguments.get(7);
       if(externalMaterialArgs.size() != 2) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       externalMaterialStatement.setLong(1,new Double((String)(externalMaterialArgs.get(0))).longValue());
       externalMaterialStatement.setString(2,((String)(externalMaterialArgs.get(1))));
       Vector externalMaterialEntry = new Vector(2);
       externalMaterialEntry.add(0, "CENMAN_EM_EXTERNALMATERIALCOSTQUERY");
       externalMaterialEntry.add(1, externalMaterialStatement.executeQuery());
       vResultSetAux.add(7,externalMaterialEntry);

       Vector otherOwnCostArgs = (Vector)vArguments.get(8);
       if(otherOwnCostArgs.size() != 2) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       otherOwnCostStatement.setLong(1,new Double((String)(otherOwnCostArgs.get(0))).longValue());
       otherOwnCostStatement.setString(2,((String)(otherOwnCostArgs.get(1))));
       Vector otherOwnCostEntry = new Vector(2);
       otherOwnCostEntry.add(0, "CENMAN_EM_OTHEROWNCOSTQUERY");
       otherOwnCostEntry.add(1, otherOwnCostStatement.executeQuery());
       vResultSetAux.add(8,otherOwnCostEntry);

       Vector otherExternalCostArgs = (Vector)vArguments.get(9);
       if(otherExternalCostArgs.size() != 2) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       otherExternalCostStatement.setLong(1,new Double((String)(otherExternalCostArgs.get(0))).longValue());
       otherExternalCostStatement.setString(2,((String)(otherExternalCostArgs.get(1))));
       Vector otherExternalCostEntry = new Vector(2);
       otherExternalCostEntry.add(0, "CENMAN_EM_OTHEREXTERNALCOSTQUERY");
       otherExternalCostEntry.add(1, otherExternalCostStatement.executeQuery());
       vResultSetAux.add(9,otherExternalCostEntry);

       Vector workUnitDataArgs = (Vector)vArguments.get(10);
       if(workUnitDataArgs.size() != 1) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       workUnitDataStatement.setLong(1,new Double((String)(workUnitDataArgs.get(0))).longValue());
       Vector workUnitDataEntry = new Vector(2);
       workUnitDataEntry.add(0, "CENMAN_EM_WORKUNITDATAQUERY");
       workUnitDataEntry.add(1, workUnitDataStatement.executeQuery());
       vResultSetAux.add(10,workUnitDataEntry);

       Vector workUnitArgs = (Vector)vArguments.get(11);
       if(workUnitArgs.size() != 2) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       // Both values in block 11 are numeric: the action id and then the order id used by the
       // second half of the UNION.
       workUnitStatement.setLong(1,new Double((String)(workUnitArgs.get(0))).longValue());
       workUnitStatement.setLong(2,new Double((String)(workUnitArgs.get(1))).longValue());
       Vector workUnitEntry = new Vector(2);
       workUnitEntry.add(0, "CENMAN_EM_WORKUNITQUERY");
       workUnitEntry.add(1, workUnitStatement.executeQuery());
       vResultSetAux.add(11,workUnitEntry);

       Vector workUnitTotalArgs = (Vector)vArguments.get(12);
       if(workUnitTotalArgs.size() != 1) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       workUnitTotalStatement.setLong(1,new Double((String)(workUnitTotalArgs.get(0))).longValue());
       Vector workUnitTotalEntry = new Vector(2);
       workUnitTotalEntry.add(0, "CENMAN_EM_WORKUNITTOTALQUERY");
       workUnitTotalEntry.add(1, workUnitTotalStatement.executeQuery());
       vResultSetAux.add(12,workUnitTotalEntry);

       Vector otherTransportCostArgs = (Vector)vArguments.get(13);
       // Block 13 needs three values: the action id, the COD_AMBITO and the COD_CONCEPTO to match.
       if(otherTransportCostArgs.size() != 3) {
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       }
       otherTransportCostStatement.setLong(1,new Double((String)(otherTransportCostArgs.get(0))).longValue());
       otherTransportCostStatement.setString(2,((String)(otherTransportCostArgs.get(1))));
       otherTransportCostStatement.setString(3,((String)(otherTransportCostArgs.get(2))));
       Vector otherTransportCostEntry = new Vector(2);
       otherTransportCostEntry.add(0, "CENMAN_EM_OTHERTRANSPORTCOSTQUERY");
       otherTransportCostEntry.add(1, otherTransportCostStatement.executeQuery());
       vResultSetAux.add(13,otherTransportCostEntry);

       // All queries have run at this point, so the new set of fourteen pairs replaces the
       // previous results in one step.
       vResultSet = vResultSetAux;
       return true;
      } catch(SQLException sqlex) {
        // Driver failures while binding or running a query are passed on as code -1.
        throw new GcqsQuerySystemException(-1, sqlex.toString());
      } catch(GcqsQuerySystemException ex) {
        //We just throw it
        throw ex;
      } catch(Exception ex) {
        // Any other exception gives code -2 with its text, such as a ClassCastException from an
        // argument that is not a String or a NumberFormatException from a numeric argument.
        throw new GcqsQuerySystemException(-2, ex.toString());
      }
    }
}
