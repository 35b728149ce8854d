/*
 * Runs two read-only SQL queries for one inventory sequence id on a "dbcenman" connection: one
 * reads the reference date and two cost columns from the alarm maintenance cost table, and the
 * other adds up the cost of work parts dated on or after that reference date. Callers either call
 * init and then execute(), or pass the arguments straight to execute(method, args). Both paths go
 * through prepare, which checks there are two argument blocks, opens or reuses the connection and
 * prepares both statements. executeQuerys then binds each block's single value and stores both
 * result sets in vResultSet, which getResultSet and getResults read. closeStatements closes both
 * statements and hands a pooled connection back; a connection given to setConnection is never
 * opened or released here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//**************************************************************************
/**
 *
 * Query executor for the alarm maintenance cost and the equipment cost
 * of an inventory item.
 *
 */
//**************************************************************************
public class CENMAN_INV_Alarm_Cost_Maintenance_Query implements IExecutorMethod {

  // Error message string
  private String strError = null;

  // QueryExecutor fields.

  // Executor Name and arguments
  private String strMethodName = null;
  /**
   * Must hold exactly two Vectors, in the order alarm cost then equipment cost, and each must hold
   * one String that parses as a number.
   */
  private Vector vArguments = null;

  // Resultset.
  private Vector vResultSet = null;

  // Connection indicator
  private boolean bSetConnection = false;

  // Statements.
  private PreparedStatement alarmCostStatement = null;
  /**
   * Both statements are built again by prepare on each execute and set to null by closeStatements,
   * which skips any that are already null.
   */
  private PreparedStatement equipmentCostStatement = null;

  // DB Connection & Pool
  private Pool refPool = Pool.getInstance();
  /**
   * Comes either from the pool through openConnections or from setConnection; in the second case
   * bSetConnection stops this class from returning it to the pool.
   */
  private Connection conndbcenman = null;

  //************************************************************************
  /**
   * Initialize method. Set the Executor name and arguments.
   */
  //************************************************************************
  public void init (String strMethod, Vector vArgumentValues, long lUserId,
                    String strUserName, long lProfileId,
                    String strLanguage, String strCountry) {

    // The user, profile and locale arguments are not kept; only the method name and argument
    // blocks are used.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  //************************************************************************
  /**
   * setConnection method. Release the local connection and use the given
   * connection instead of one taken from the pool.
   */
  //************************************************************************
  public void setConnection (Connection conn) {

    // A null argument is ignored, so the current connection and mode stay as they were.
    if (conn != null) {
      // closeConnections runs while bSetConnection is still false, so a pooled connection already
      // held is handed back rather than overwritten; its boolean result is not checked here.
      closeConnections();
      conndbcenman = conn;
      // The flag is never reset, so from here on the caller owns this connection and must close it
      // itself.
      bSetConnection = true;
    }
  }

  //************************************************************************
  /**
   * getMaxNumberOfRecords method. Get the max number of records of each
   * query.
   */
  //************************************************************************
  public Vector getMaxNumberOfRecords () {

    // One entry per query, in the same order as the result sets; 0 matches the setMaxRows(0) calls
    // in prepare, which under JDBC means no row limit.
    Vector vMaxNumberOfRecords = new Vector(2);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;
  }

  //************************************************************************
  /**
   * getResultSet method. Get a specified resultset of the method.
   * There are two resultsets:
   *
   * CENMAN_INV_ALARM_MAINT_COST_QUERY : Alarm maintenance cost.
   * CENMAN_INV_EQUIPMENT_COST         : Equipment cost.
   */
  //************************************************************************
  public ResultSet getResultSet (String strQueryName) throws
                                         NameNotFoundException {

    // Only valid after a successful execute, since vResultSet is null until then; a null name
    // throws NullPointerException because equals is called on it.
    if (strQueryName.equals("CENMAN_INV_ALARM_MAINT_COST_QUERY") == true) {

      // Each entry of vResultSet is a {name, ResultSet} pair, so element 1 is the result set and
      // index 0 is the alarm cost query.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

    } else if (strQueryName.equals("CENMAN_INV_EQUIPMENT_COST") == true) {

      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);

    } else {

      // Any name other than the two query names gives error code 13.
      throw new NameNotFoundException(13L, strQueryName);
    }
  }

  //************************************************************************
  /**
   * execute method (normal). Execute the query method.
   */
  //************************************************************************
  public boolean execute () throws GcqsQuerySystemException {

    // A forward-only result set can be read once, from first row to last.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  //************************************************************************
  /**
   * execute method (with nBrowseMode argument). Execute the query method.
   */
  //************************************************************************
  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {

    try {

      // Uses the arguments stored by init, so init must be called first or prepare hits a null
      // vArguments.
      prepare(nBrowseMode);
      return executeQuerys();

    } catch (GcqsQuerySystemException ex) {

      // Rethrown unchanged so that its own error code (such as 6 or 1) is not replaced by -1.
      throw ex;

    } catch (SQLException ex) {

      // SQL failures from prepare become code -1, including a failed connection open, whose text
      // comes from strError.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  //************************************************************************
  /**
   * execute method (with strMethod and vArgumentsParam arguments).
   */
  //************************************************************************
  public boolean execute (String strMethod, Vector vArgumentsParam)
                                          throws GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  //************************************************************************
  /**
   * execute method (with strMethod vArgumentsParam and nBrowseMode arguments).
   */
  //************************************************************************
  public boolean execute (String strMethod, Vector vArgumentsParam,
                          int nBrowseMode) throws GcqsQuerySystemException {

    try {

      // Closes the statements of any earlier run and releases a pooled connection before prepare
      // reopens one; if closing fails, the SQLException becomes code -1 and the new query is not
      // run.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();

    } catch (GcqsQuerySystemException ex) {

      throw ex;

    } catch (SQLException ex) {

      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  //************************************************************************
  /**
   * getResults method. Get all resultsets.
   * Return a vector of vectors of the form:
   * {
   *     {CENMAN_INV_ALARM_MAINT_COST_QUERY,       ResultSet alarmCostResultSet},
   *     {CENMAN_INV_EQUIPMENT_COST,               ResultSet equipmentCostResultSet}
   * }
   */
  //************************************************************************
  public Vector getResults () {

    // Returns the same vector that getResultSet reads, so it is null before the first successful
    // execute.
    return vResultSet;
  }

  //************************************************************************
  /**
   * closeStatements method. Close all statements.
   */
  //************************************************************************
  public void closeStatements () throws SQLException {

    // bError lets the second statement still be closed when closing the first one fails, and
    // strError gathers the messages of both.
    boolean bError = false;
    strError = new String();

    try {

      //Code that could cause the exception
      if (alarmCostStatement != null)
        alarmCostStatement.close();

    } catch (SQLException sqlex) {

      // Putting all errors into a String
      strError += "Msg=" + sqlex.getMessage() + ", " +
                 "Error code=" + sqlex.getErrorCode() + ", " +
                 "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Cleared even when close failed, so a later call does not try to close it again.
    alarmCostStatement = null;

    //************************************************************************

    try {

      //Code that could cause the exception
      if (equipmentCostStatement != null)
        equipmentCostStatement.close();

    } catch (SQLException sqlex) {

      // Putting all errors into a String
      strError += "Msg=" + sqlex.getMessage() + ", " +
                 "Error code=" + sqlex.getErrorCode() + ", " +
                 "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    equipmentCostStatement = null;

    //************************************************************************

    if (bError || (!closeConnections())) {

      // Because || short-circuits, the connection is released only when both statements closed
      // without error. The message is then either the statement errors or, if they are absent, the
      // pool error written by closeConnections, which resets strError first.
      throw new SQLException(strError);
    }
  }

  //************************************************************************
  /**
   * prepare method. Prepare all query methods statements.
   */
  //************************************************************************
  private void prepare (int nBrowseMode) throws SQLException,
                                                GcqsQuerySystemException {

    // Reused for both SQL texts; each is handed to prepareStatement before the next text is
    // assigned.
    String strQuery;

    // Only the number of blocks is checked here; executeQuerys checks the size of each block.
    if (vArguments.size() != 2) {

      throw new GcqsQuerySystemException(6L,
                   "Arguments blocks and number queries do not match");
    }

    // openConnections leaves its failure message in strError, and execute turns this exception
    // into code -1.
    if (!openConnections()) {

      throw new SQLException(strError);
    }

    //************************************************************************

    strQuery = "SELECT " +
               "     FEC_REFERENCIA, " +
               "    CTE_MTO_AMA, " +
               "    CTE_MTO_ROJ " +
               "     FROM CENMAN_INV_ALARM_COSTE_MTO " +
               "    WHERE " +
               "    ID_SECUENCIAL_INVENTARIO = ?";

    // Binds one parameter, the inventory sequence id, and returns FEC_REFERENCIA with the two cost
    // columns for each matching row. The browse mode chosen by the caller sets the scroll type,
    // while concurrency stays read-only.
    alarmCostStatement = conndbcenman.prepareStatement(strQuery, nBrowseMode,
                                           ResultSet.CONCUR_READ_ONLY);
    // Zero means JDBC applies no row limit.
    alarmCostStatement.setMaxRows(0);

    //************************************************************************

    // Total cost of the work parts dated on or after the reference date
    strQuery = "SELECT "
               +  "   ( SELECT "
               +  " 	  ( SELECT "
               +  " 	 		 NVL ( SUM ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL ) , 0 ) "
               +  "	FROM "
               +  " 	 		 CENMAN_EM_PARTE_ADMIN "
               +  "	WHERE "
               +  " 	 		 CENMAN_EM_PARTE_ADMIN.ID_PARTE IN ( "
               +  " 	 				 		 		 "
               +  " 	 									SELECT "
               +  " 			 		 				"
               +  "										  CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "
               +  "										FROM "
               +  "								 		"
               + " 	 			 						 CENMAN_EM_OT_PARTE_TRABAJO "
               + " 	 			 						WHERE "
               +  " 	 					 		"
               + " 	 			 							CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND "
               + " 	 					 		"
               + " 	 			 							CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "
               +  "										"
               +  "										)"
               +  " 	 )"
               +  " 	 + "
               +  " 		 ( SELECT "
               + "		 	 	 NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) "
               + "	 	 FROM "
               + "	 	 	 CENMAN_EM_PARTE_TANTO_ALZADO "
               + "	 	 WHERE "
               + "	 	 	 CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE IN ( "
               + "	 	 				"
               + " 	 			 	\t	SELECT "
               + " 	 			 		 	 CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "
               +  "							FROM "
               +  "					 			  CENMAN_EM_OT_PARTE_TRABAJO "
               + " 	 			 			WHERE "
               +  " 	 					 		"
               + " 	 			 			 	CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND "
               + " 	 					 		"
               + " 	 			 			 	CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "
               +  "						 		 			 	  "
               +  "					 				)"
               +  "	 )"
               +  "+ 	"
               +  " 	 ( SELECT "
               + "		 	 	 NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS * CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA ) , 0 ) "
               + "	FROM "
               + " 	 	 	CENMAN_EM_PARTE_RRHH_PROPIO "
               + " 	 	WHERE "
               + " 	 	 	CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE IN ( "
               + " 	 	 				 		 		"
               + " 	 			 				 	SELECT "
               + " 	 			 	 	 	 				 CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "
               + " 	 			 					FROM "
               + " 	 			 					 		 CENMAN_EM_OT_PARTE_TRABAJO "
               + " 	 			 					WHERE "
               + " 	 			 					 		 "
			   + "								 	 		 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND  "
               + " 	 			 	 	 				 	 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "
               + " 	 			 	 	 				 					"
               + "	 	 			 	 	 				 )"
               +  "	\t )"
               +  "+	 	"
               +  "		 ( SELECT "

               + "	 	 	 NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) "
               + "	FROM "
               + " 	 CENMAN_EM_PARTE_TOTAL_UUOO "
               + "	WHERE "
               + " 	 CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE IN ( "
               + " 	 				\tSELECT "
               + " 	 			 		 CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "
               + "				FROM "
               + "				 		 CENMAN_EM_OT_PARTE_TRABAJO "
               + "				WHERE "
               + "				 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND  "
               + " 	 			 		 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "
               + "				 				 					"
               + "				)"
               +  "		)"
               +  "+"
               + " 	 ( SELECT "
               + "	 	NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) "
               + "	FROM "
               + " 	 CENMAN_EM_PARTE_OTROS "
               + "	WHERE "
               + " 	 CENMAN_EM_PARTE_OTROS.ID_PARTE IN ( "
               + " 	 				"
               + " 	 				SELECT "
               + " 	 			 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "
               + "					FROM "
               + "					 		 CENMAN_EM_OT_PARTE_TRABAJO "
               + "					WHERE "
               + "					 		 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND  "
               + " 	 			 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "
               + "					 				 					 "
               + "					 	)"
               + " 	 )"
               +  "+ ( SELECT "
               + "	 	NVL ( SUM ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO ) , 0 ) "
               + "	FROM "
               + " 	 CENMAN_EM_PARTE_REPUESTOS "
               + "	WHERE "
               + " 	 CENMAN_EM_PARTE_REPUESTOS.ID_PARTE IN ( "
               + " 	 				"
               + " 	 				SELECT "
               + " 	 			 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "
               + "					FROM "
               + "					 		 CENMAN_EM_OT_PARTE_TRABAJO "
               + "					WHERE "
               + "					 		 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND  "
               + " 	 			 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "
               + "					 				 					 "
               + "					 \t)"
               + " \t ) \t\t\t\t\t\t\t\t\t\t\t "
               +  "  +"
               +  "	\t ( SELECT "
               + "	 	 	NVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO ) , 0 ) "
               + "	FROM "
               + " 	 CENMAN_EM_PARTE_MATERIAL "
               + "	WHERE "
               + " 	 CENMAN_EM_PARTE_MATERIAL.ID_PARTE IN ( "
               + " 	 				"
               + " 	 				"
               + " 	 				SELECT "
               + " 	 			 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "
               + "					FROM "
               + "					 		 CENMAN_EM_OT_PARTE_TRABAJO "
               + "					WHERE "
               + "					 		 CENMAN_INV_ALARM_COSTE_MTO.FEC_REFERENCIA <= CENMAN_EM_OT_PARTE_TRABAJO.FEC_PARTE AND"
			   + "\t\t\t   "
               + " 	 			 			 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO= CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO "
               + "					 				 					 "
               + "					 \t)"
               + " \t ) \t\t\t\t   "
			   + "FROM DUAL "

               /////////////////////////////////////////////////////////////////////////////
               + "  ) AS COSTE "

               + "FROM CENMAN_INV_ALARM_COSTE_MTO "
               + "WHERE CENMAN_INV_ALARM_COSTE_MTO.ID_SECUENCIAL_INVENTARIO= ?";

    // For each alarm cost row of the id, a scalar subquery from DUAL adds seven sums over parts
    // from CENMAN_EM_OT_PARTE_TRABAJO that have the same inventory id and a FEC_PARTE on or after
    // that row's FEC_REFERENCIA. NVL turns an empty sum into 0, so one table with no rows does not
    // make COSTE null. For example, admin totals of 100, no lump-sum rows, and 3 own-staff hours
    // at 20 give 100 + 0 + 60, plus the other four sums.
    equipmentCostStatement = conndbcenman.prepareStatement(strQuery,
                                    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // No row limit here either, matching the zeros in getMaxNumberOfRecords.
    equipmentCostStatement.setMaxRows(0);

    //************************************************************************

  }

  //************************************************************************
  /**
   * openConnections method. Open a dbcenman connection.
   */
  //************************************************************************
  private boolean openConnections () {

    boolean bOk = true;
    // Reset so the caller's SQLException carries only this attempt's message.
    strError = new String();

    // With a caller-supplied connection this returns true without checking that connection.
    if (!bSetConnection) {

      try {

        // A pooled connection is fetched once and reused across runs until closeConnections sets
        // the field back to null.
        if (conndbcenman == null)
          conndbcenman =
          refPool.getConnection("dbcenman",
                "CENMAN_INV_Alarm_Cost_Maintenance_Query");

      } catch (Exception excp) {

        strError += "Msg=" + excp.getMessage() + "\r\n";
        // Any exception from the pool, not only SQLException, is reported as a false result.
        bOk = false;
      }
    }

    return bOk;
  }

  //************************************************************************
  /**
   * closeConnections method. Close a dbcenman connection.
   */
  //************************************************************************
  private boolean closeConnections () {

    boolean bOk = true;
    strError = new String();

    // Only a pooled connection is released; a supplied one is left open and stays in the field.
    if (!bSetConnection) {

      try {

        if (conndbcenman != null)
          refPool.freeConnection("dbcenman",
                "CENMAN_INV_Alarm_Cost_Maintenance_Query", conndbcenman);

      } catch (Exception excp) {

        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when freeConnection failed, so the next openConnections asks the pool for a
      // new connection.
      conndbcenman = null;
    }

    return bOk;
  }

  //************************************************************************
  /**
   * executeQuerys method. Execute all querys. If the number of parameters
   * of a query is different than the expected generate an exception.
   */
  //************************************************************************
  private boolean executeQuerys () throws GcqsQuerySystemException {

    try {

      Vector vQueryArgument;
      // Built locally and stored in vResultSet only after both queries have run, so a failure
      // part-way leaves the previous results in place.
      Vector vResultSetAux = new Vector(2);

      vQueryArgument = (Vector) vArguments.get(0);
      // Each block must hold exactly one value; any other count gives error code 1 before the
      // query runs.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // The String is parsed as a Double and truncated, so "42.9" binds 42. A non-numeric string
      // or a non-String element throws, and that exception is reported as code -2.
      alarmCostStatement.setLong(1,
                         new Double((String) vQueryArgument.get(0)).longValue());
      Vector vAlarmCostResultSetQuery = new Vector(2);
      vAlarmCostResultSetQuery.add(0, "CENMAN_INV_ALARM_MAINT_COST_QUERY");
      // Under JDBC this result set belongs to alarmCostStatement and is closed when
      // closeStatements closes that statement.
      vAlarmCostResultSetQuery.add(1, alarmCostStatement.executeQuery());
      vResultSetAux.add(0, vAlarmCostResultSetQuery);

      vQueryArgument = (Vector) vArguments.get(1);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      equipmentCostStatement.setLong(1,
                         new Double((String) vQueryArgument.get(0)).longValue());
      Vector vEquipmentResultSetQuery = new Vector(2);
      vEquipmentResultSetQuery.add(0, "CENMAN_INV_EQUIPMENT_COST");
      // The second pair goes at index 1, which is the position getResultSet reads for
      // CENMAN_INV_EQUIPMENT_COST.
      vEquipmentResultSetQuery.add(1, equipmentCostStatement.executeQuery());
      vResultSetAux.add(1, vEquipmentResultSetQuery);

      vResultSet = vResultSetAux;

      return true;

    } catch (SQLException sqlex) {

      // Driver errors from binding or running either query are reported as code -1.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());

    } catch (GcqsQuerySystemException ex) {

      // The argument-count errors thrown above keep their code 1 rather than falling into the
      // general handler below.
      throw ex;

    } catch (Exception ex) {

      // Number parsing, casting and index errors on malformed arguments end up here as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }

}
