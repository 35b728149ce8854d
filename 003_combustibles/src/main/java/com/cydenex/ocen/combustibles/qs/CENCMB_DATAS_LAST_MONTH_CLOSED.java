/*
 * Runs two read-only aggregate SQL queries over one database connection and hands back their open
 * ResultSets. The first sums fuel stock per plant, and the second sums fuel consumption per plant
 * and group. Each reports physical, economic and energy units. Callers pass arguments through init
 * or the execute overload that takes them, run execute, then read the ResultSets through
 * getResults or getResultSet by query name, and finally call closeStatements. The connection comes
 * from the pool under "dbcencom" unless one was supplied through setConnection; in that case the
 * caller keeps ownership and the close paths leave it open.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Statements, connection, arguments and results all live in instance fields, so one instance
 * serves one execution at a time.
 */
public class CENCMB_DATAS_LAST_MONTH_CLOSED implements IExecutorMethod {

  // Global variables
  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly two Vectors of Strings: index 0 is [ratio id, differentiator] for the
   * existences query, and index 1 is [subtype code, ratio id] for the consumes query.
   */
  private Vector vArguments = null;
  /**
   * Stays null until executeQuerys finishes both queries, and is then replaced as a whole, never
   * filled in part.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once an external connection is supplied; after that, openConnections and
   * closeConnections never touch the pool, and nothing shown resets it.
   */
  private boolean bSetConnection = false;

  // Global variables for methods and querys
  private PreparedStatement existencesStatement = null;
  private PreparedStatement consumesStatement = null;

  // Global variables for pool management
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  /**
  Init Method: Initialize global data for the execute method
  */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // The user, profile, language and country arguments are not kept.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
  Set Connection Method: Set the connection to work within a execute transaction
  */
  public void setConnection(Connection conn) {
    // A null connection is ignored, and the current connection stays in use.
    if (conn != null) {
      // Runs while bSetConnection is still false, so a connection taken from the pool earlier is
      // returned before the field is overwritten; setting the flag first would skip that release.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
  Returns the Max Number of records in the block
  @return Vector The Max number records to populate the block. 
          The Integer value 0 means infinite records
  */
  public Vector getMaxNumberOfRecords() {
    // One entry per query, in the same order as the result pairs; 0 means no limit, matching
    // setMaxRows(0) in prepare.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
  Returns the ResultSet active in the last execute query
  @return ResultSet
  */
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

    // Query names map to the fixed positions built by executeQuerys; within each pair, index 1 is
    // the ResultSet and index 0 the name.
    if (strQueryName.equals("CENCMB_DATAS_EXISTENCES_MONTH_CLOSED"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    if (strQueryName.equals("CENCMB_DATAS_CONSUMES_MONTH_CLOSED"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);

    // Any other name raises code 13 with the requested name.
    throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
  }

  /**
  Method called to execute the querys contained in the method
  @return boolean if execution was Ok or not
  @exception GcqsQuerySystemException Error Creating Statements and/or Binding and Query in the database
  */
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    // Forward-only by default, so each ResultSet can be walked once from start to end.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
  Method called to execute the querys contained in the method
  @param nBrowseMode The browse mode of the querys
  @return boolean if execution was Ok or not
  @exception GcqsQuerySystemException Error Creating Statements and/or Binding and Query in the database
  */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      // Unlike the overload that takes a method name, this path does not call closeStatements
      // before preparing.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex){
      throw ex;
    } catch (java.sql.SQLException ex) {
      // Driver errors reach the caller as code -1 carrying the SQLException text.
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      // Closing also returns a pooled connection, so prepare's openConnections fetches a fresh
      // one; if closing fails, nothing new is executed and the error surfaces as code -1.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex){
      throw ex;
    } catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /* Get the results of the last execution
  @return Vector with one entry per query, each a Vector holding the query name and its ResultSet
   */
  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    // Both statements are attempted and both fields are nulled even when the first close fails;
    // JDBC closes each statement's ResultSet with it, so earlier results become unreadable.
    strError = new String();
    boolean bError = false;

    try {
      if (existencesStatement != null)
        existencesStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    existencesStatement = null;

    try {
      if (consumesStatement != null)
        consumesStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    consumesStatement = null;

    // The connection is released even after a statement failed to close, and either kind of
    // failure ends in one SQLException.
    if (bError || !closeConnections()) {
      throw new java.sql.SQLException(strError);
    }
  }

  /**
  Method called to prepare all for the query
  @param nBrowseMode The Browse mode for the execution
  @exception SQLException and GcqsQuerySystemException in case of error in database
  */
  private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {

    // The argument count is checked before any connection is opened, so a mismatch fails with code
    // 6 and takes nothing from the pool.
    if (vArguments.size() != 2) {
      throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // Open connections
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // Prepare statements
    existencesStatement = conndbcencom.prepareStatement(
                             "SELECT CD.COD_CENTRAL, " +
                             "   0 COD_GRUPO, " +
                             "   CD.N_TIPO_COMBUSTIBLE, " +
                             "   CD.N_SUBTIPO_COMBUSTIBLE, " +
                             "   CE.N_COMBUSTIBLE, " +
                             "   NA.COD_UNIDAD_ENT COD_UNIDAD, " +
                             "   SUM(CE.CANT_EXISTENCIAS) UNIDADES_FISICAS, " +
                             "   SUM(CE.CANT_EXISTENCIAS * CE.VALOR_UNIT_EXISTENCIAS) UNIDADES_ECONOMICAS, " +
                             "   SUM(CE.CANT_EXISTENCIAS * (DECODE(CR.VALOR, NULL, CD.VALOR_PARAM_ENERG, CR.VALOR)) * CD.FACTOR_CONVERSION) UNIDADES_ENERGETICAS "+
                             "  FROM CENCMB_VALOR_CONS_EXIST CE, " +
                             "   CENCMB_CALIDAD_RATIOS CR, " +

                             "   (SELECT DISTINCT DES.N_TIPO_COMBUSTIBLE, " +
                             "   DES.N_SUBTIPO_COMBUSTIBLE, " +
                             "   DES.COD_CENTRAL, " +
                             "   DES.COD_PARAM_ENERG, " +
                             "   DES.VALOR_PARAM_ENERG, " +
                             "   DES.FACTOR_CONVERSION " +
                             "   FROM CENCMB_CONFIG_DESPACHO DES, " +
                             "   CENCMB_RATIOS_CONSUMO RAC " +
                             "   WHERE RAC.N_RATIOS_CONSUMO = ? AND " +
                             "   RAC.COD_CENTRAL = DES.COD_CENTRAL) CD, " +

                             "   CENCMB_RATIOS_CONSUMO RC, " +
                             "   CENCMB_DATOS_NIVEL_AGR NA " +
                             "  WHERE RC.N_RATIOS_CONSUMO = ? AND " +
                             "   CE.N_RATIOS_CONSUMO = RC.N_RATIOS_CONSUMO AND " +
                             "   CE.N_VALOR_CONS_EXIST = CR.N_VALOR_CONS_EXIST(+) AND " +
                             "   CR.DIFERENCIADOR(+) = ? AND " +
                             "   CD.N_TIPO_COMBUSTIBLE = CE.COD_TIPO_COMBUSTIBLE AND " +
                             "   CD.N_SUBTIPO_COMBUSTIBLE = CE.COD_SUBTIPO_COMBUSTIBLE AND " +
                             "   RC.COD_CENTRAL = CD.COD_CENTRAL AND " +
                             "   CR.COD_PARAMETRO(+) = CD.COD_PARAM_ENERG AND " +
                             "   CD.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE AND " +
                             "   (CD.N_SUBTIPO_COMBUSTIBLE = NA.COD_SUBTIPO_COMBUSTIBLE OR NA.COD_SUBTIPO_COMBUSTIBLE IS NULL) " +
                             "  GROUP BY CD.COD_CENTRAL, CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, CE.N_COMBUSTIBLE, NA.COD_UNIDAD_ENT " +
                             "  ORDER BY CD.COD_CENTRAL, CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, CE.N_COMBUSTIBLE, NA.COD_UNIDAD_ENT",
                             nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // The existences query above binds the ratio id twice, once in the CD subquery and once in the
    // outer filter, plus a differentiator for the outer join to the quality ratios. Energy is
    // quantity × (the ratio VALOR, or VALOR_PARAM_ENERG when no ratio row joins) ×
    // FACTOR_CONVERSION. For example, 10 units with no ratio, parameter 4 and factor 0.5 give 20.
    // COD_GRUPO is always 0 here, and max rows 0 means unlimited.
    existencesStatement.setMaxRows(0);

    consumesStatement = conndbcencom.prepareStatement(
                           "SELECT CD.COD_CENTRAL, " +
                           "   RCG.COD_GRUPO, " +
                           "   DRC.COD_TIPO_COMBUSTIBLE, " +
                           "   DRC.COD_SUBTIPO_COMBUSTIBLE, " +
                           "   DRC.N_COMBUSTIBLE, " +
                           "   NA.COD_UNIDAD_CON COD_UNIDAD, " +
                           "   SUM(DRC.CANTIDAD_TOTAL_CONSUMO) UNIDADES_FISICAS, " +
                           "   SUM(DRC.COSTE_TOTAL_CONSUMO) UNIDADES_ECONOMICAS, " +
                           "   SUM(DECODE(CD.N_SUBTIPO_COMBUSTIBLE, ? , DRC.ENERGIA_CONSUMO_PCS, DRC.ENERGIA_CONSUMO_PCI) * CD.FACTOR_CONVERSION) UNIDADES_ENERGETICAS "+
                           "  FROM CENCMB_CONFIG_DESPACHO CD, " +
                           "   CENCMB_RATIOS_CONSUMO RC, " +
                           "   CENCMB_RATIOS_CONSUMO_GRUPO RCG, " +
                           "   CENCMB_DET_RATIOS_CONSUMO DRC, " +
                           "   CENCMB_DATOS_NIVEL_AGR NA " +
                           "  WHERE RC.N_RATIOS_CONSUMO = ? AND " +
                           "   RCG.N_RATIOS_CONSUMO = RC.N_RATIOS_CONSUMO AND " +
                           "   RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO AND " +
                           "   CD.N_TIPO_COMBUSTIBLE = DRC.COD_TIPO_COMBUSTIBLE AND " +
                           "   CD.N_SUBTIPO_COMBUSTIBLE = DRC.COD_SUBTIPO_COMBUSTIBLE AND " +
                           "   CD.COD_CENTRAL = RC.COD_CENTRAL AND " +
                           "   CD.COD_GRUPO = RCG.COD_GRUPO AND " +
                           "   CD.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE AND " +
                           "   (CD.N_SUBTIPO_COMBUSTIBLE = NA.COD_SUBTIPO_COMBUSTIBLE OR NA.COD_SUBTIPO_COMBUSTIBLE IS NULL) " +
                           "  GROUP BY CD.COD_CENTRAL, RCG.COD_GRUPO, DRC.COD_TIPO_COMBUSTIBLE, DRC.COD_SUBTIPO_COMBUSTIBLE, DRC.N_COMBUSTIBLE, NA.COD_UNIDAD_CON " +
                           "  ORDER BY CD.COD_CENTRAL, RCG.COD_GRUPO, DRC.COD_TIPO_COMBUSTIBLE, DRC.COD_SUBTIPO_COMBUSTIBLE, DRC.N_COMBUSTIBLE, NA.COD_UNIDAD_CON",
                           nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // The consumes query above binds a subtype code first: rows whose CD subtype equals it sum
    // ENERGIA_CONSUMO_PCS, and all others sum ENERGIA_CONSUMO_PCI, each times FACTOR_CONVERSION.
    // The ratio id comes second. Unlike existences, rows are also split by RCG.COD_GRUPO.
    consumesStatement.setMaxRows(0);
  }

  /**
  Method called to open all connections needed
  @return boolean if opening all connections was successful
  */
  private boolean openConnections() {
    // A connection already held is reused; only when none is held and none was supplied is one
    // taken from the pool.
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
	      if (conndbcencom == null)
	        conndbcencom = refPool.getConnection("dbcencom", "CENCMB_DATAS_LAST_MONTH_CLOSED");
	    } catch (Exception excp) {
	      // Pool failures are not thrown here: the message is stored in strError and false is
	      // returned, and prepare turns that into an SQLException.
	      strError += "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
	    }
    }

    return bOk;
  }

  /**
  Method called to close all opened connections
  @return boolean if closing all connections was successful
  */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // An externally supplied connection is neither freed nor cleared; only a pooled one is
    // returned.
    if (!bSetConnection) {
      try {
      	if (conndbcencom != null)
      		refPool.freeConnection("dbcencom", "CENCMB_DATAS_LAST_MONTH_CLOSED", conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
	    }

	    // The field is cleared even if freeing failed, so a later openConnections always asks the
	    // pool again.
	    conndbcencom = null;
    }

    return bOk;
  }

  /**
  Method called to execute the querys
  @return boolean if execution of querys was done successful
  @exception GcqsQuerySystemException if any exception occourred binding the arguments or executing the querys
  */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
      // Results build up in a local Vector and become visible to getResults only after both
      // queries have run.
      Vector vResultSetAux = new Vector(2);
      Vector vExistencesArgument = (Vector)vArguments.get(0);
      // Each block must hold exactly two values; otherwise code 1 is raised before anything is
      // bound.
      if (vExistencesArgument.size() != 2) {
      	throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Strings are parsed as Double and then truncated, so "12.7" binds 12; the same ratio id
      // fills parameters 1 and 2.
      existencesStatement.setLong(1 , (new Double((String)vExistencesArgument.get(0))).longValue());
      existencesStatement.setLong(2 , (new Double((String)vExistencesArgument.get(0))).longValue());
      // The differentiator is bound as text, unparsed.
      existencesStatement.setString(3 , (String)vExistencesArgument.get(1));
      Vector vExistencesResultSetQuery = new Vector(2);
      vExistencesResultSetQuery.add(0, "CENCMB_DATAS_EXISTENCES_MONTH_CLOSED");
      vExistencesResultSetQuery.add(1, existencesStatement.executeQuery());
      vResultSetAux.add(0, vExistencesResultSetQuery);

      Vector vConsumesArgument = (Vector)vArguments.get(1);
      if (vConsumesArgument.size() != 2) {
      	throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The order is reversed from the existences block: the subtype code comes first, then the
      // ratio id.
      consumesStatement.setLong(1 , (new Double((String)vConsumesArgument.get(0))).longValue());
      consumesStatement.setLong(2 , (new Double((String)vConsumesArgument.get(1))).longValue());
      Vector vConsumesResultSetQuery = new Vector(2);
      vConsumesResultSetQuery.add(0, "CENCMB_DATAS_CONSUMES_MONTH_CLOSED");
      vConsumesResultSetQuery.add(1, consumesStatement.executeQuery());
      vResultSetAux.add(1, vConsumesResultSetQuery);

      // Installed only here, so a failure at any earlier step leaves the previous results, or
      // null, in place.
      vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      // SQLExceptions from binding or executing become code -1.
      throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
	} catch (Exception ex) {
      // Other failures, such as a non-String argument (ClassCastException) or non-numeric text
      // (NumberFormatException), become code -2.
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
	}
  }

}
