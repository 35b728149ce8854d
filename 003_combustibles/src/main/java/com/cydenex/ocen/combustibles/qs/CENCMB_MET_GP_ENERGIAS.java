/*
 * Runs two SQL queries on one database connection and returns their ResultSets under the names
 * CENCMB_QRY_GP_ENERGIAS_INCURRIDAS and CENCMB_QRY_GP_ENERGIAS_PREVISTAS. The caller passes a
 * Vector of two argument blocks, one per query, each holding six String values. Every execute call
 * runs in the same order: closeStatements releases the previous statements and any pooled
 * connection, prepare takes a connection and builds both statements, and executeQuerys binds the
 * arguments, runs both queries and stores them in vResultSet, which getResultSet and getResults
 * read. The connection comes from the "dbcencom" pool unless setConnection supplied one, and a
 * supplied connection is never opened or freed here.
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
 * Each execute closes the statements of the previous one, and closing a JDBC statement closes its
 * ResultSet, so results from an earlier execute must be consumed before the next call.
 */
public class CENCMB_MET_GP_ENERGIAS implements IExecutorMethod {

// Private variables.
  private String strError = null;
  private String strMethodName = null;
  /**
   * Outer Vector with exactly two blocks: index 0 holds the incurridas arguments and index 1 the
   * previstas arguments, each a Vector of six Strings.
   */
  private Vector vArguments = null;
  /**
   * Two entries, each a [query name, ResultSet] pair in the same order as vArguments; null until
   * the first successful executeQuerys.
   */
  private Vector vResultSet = null;

  /**
   * Once true, openConnections and closeConnections skip the pool entirely, so the caller owns the
   * connection's lifetime; nothing in this class sets it back to false.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psIncurridas = null;
  private PreparedStatement psPrevistas = null;
  private Pool refPool = null;

  /**
   * Holds either a pooled connection or the caller's connection, depending on bSetConnection.
   */
  private Connection conndbcencom = null;

// -------------------------------------------------------------------------------------------------------------------
// Constructor.
  public CENCMB_MET_GP_ENERGIAS() {
    refPool = Pool.getInstance();
  }

// -------------------------------------------------------------------------------------------------------------------
// Initializes the instance.
  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // Only the method name and argument blocks are kept; the user, profile and locale values are
    // not stored.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

// -------------------------------------------------------------------------------------------------------------------
// Sets the conexion.
  public void setConnection(Connection conn) {
    // A null connection is ignored, so the instance keeps borrowing from the pool.
    if (conn != null) {
      // Runs while bSetConnection is still false, so a pooled connection already held is returned
      // to the pool before being replaced; the open statements are not closed here.
      closeConnections();  // Lo cerramos por redundancia.
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

// -------------------------------------------------------------------------------------------------------------------
// Determines the maximum number of records to be read.
  public Vector getMaxNumberOfRecords () {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0)); // No restriction.
    vMaxNumberOfRecords.add(1, new Integer(0)); // A block less number of records to be retrieved.
    return vMaxNumberOfRecords;
  }

// -------------------------------------------------------------------------------------------------------------------
// Obtains the ResultSet to be returned to the external.
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Needs a prior successful execute, because vResultSet is only filled there; index 0 and 1
    // follow the order in which executeQuerys runs the two queries, and any other name raises
    // NameNotFoundException with code 13.
    if (strQueryName.equals("CENCMB_QRY_GP_ENERGIAS_INCURRIDAS"))
      return (ResultSet) ( ((Vector) vResultSet.get(0)).get(1) );
    else
    if (strQueryName.equals("CENCMB_QRY_GP_ENERGIAS_PREVISTAS"))
      return (ResultSet) ( ((Vector) vResultSet.get(1)).get(1) );
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

// -------------------------------------------------------------------------------------------------------------------
// Executes the queries in the block.
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

// -------------------------------------------------------------------------------------------------------------------
// Executes the queries in the block.
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first frees the previous statements and pooled connection, so each execute borrows
      // a fresh pooled connection in openConnections.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Rethrown unchanged so its own error code reaches the caller, while plain SQL errors are
      // wrapped with code -1.
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

// -------------------------------------------------------------------------------------------------------------------
// Executes the queries in the block, with arguments and connecting.
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

// -------------------------------------------------------------------------------------------------------------------
// Executes the queries in the block, with arguments and connecting.
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      // The new method name and arguments are set only after the old statements are closed, and
      // prepare checks them before any query runs.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

// -------------------------------------------------------------------------------------------------------------------
// Return a vector with the results of the query block.
  public Vector getResults() {
    // Null before the first successful execute.
    return vResultSet;
  }

// -------------------------------------------------------------------------------------------------------------------
// Closes the instances of the statements.
  public void closeStatements() throws SQLException {
    // Errors from both closes are appended here so the thrown SQLException reports them together.
    strError = new String();
    boolean bError = false;

// Closes the incurridas instances.
    try {
      if (psIncurridas != null)
        psIncurridas.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Set to null even when close failed, so prepare always builds a new statement.
    psIncurridas = null;

// Closes the previstas instances.
    try {
      if (psPrevistas != null)
        psPrevistas.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPrevistas = null;

    // When a statement failed to close, the short-circuit skips closeConnections and the
    // connection stays in conndbcencom, where openConnections reuses it; otherwise
    // closeConnections resets strError, so a failure there reports only the pool message.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

// -------------------------------------------------------------------------------------------------------------------
// Prepares the queries block.
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {
    // Must be exactly two blocks, one per query; executeQuerys then checks that each block has six
    // values.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // Gets the connection.
    if (! openConnections())
      throw new SQLException(strError);

    // Creates a PreparedStatement for the Query System query.
    psIncurridas = conndbcencom.prepareStatement("SELECT " + 
   "   PPT.FECHA_PRESUP, " + 
   "   PPT.COD_PRESUPUESTO, " + 
   "   PPT.ID_PRESUPUESTO, " + 
   "   CALC_CONS.ID_TIPO TIPO, " + 
   "   CALC_CONS.ID_SUBTIPO SUBTIPO, " + 
   "   CALC_CONS.ID_COMBUSTIBLE COMBUSTIBLE, " + 
   "   FECHA, " + 
   "   SUM(PPT_ENER_DAT.VALOR) VALOR, " + 
   "   DES_TIPO.DESCRIPCION DES_TIPO, " + 
   "   DES_SUBTIPO.DESCRIPCION DES_SUBTIPO, " + 
   "   COMB.DESCRIPCION DES_COMB " + 
   "  FROM " + 
   "   CENCMB_PPT_PRESUPUESTOS PPT, " + 
   "   CENCMB_PPT_CALC_CONSUMOS CALC_CONS, " + 
   "   CENCMB_PPT_ENERGIA PPT_ENER, " + 
   "   CENCMB_PPT_ENERGIA_DATOS PPT_ENER_DAT, " + 
   "   CENBDT_TIPO_COMBUSTIBLE DES_TIPO, " + 
   "   CENBDT_SUBTIPO_COMBUSTIBLE DES_SUBTIPO, " + 
   "   CENBDT_COMBUSTIBLE COMB, " + 
   "   CENBDE_ELEMENTOS ELEM " + 
   "  WHERE " + 
   "   PPT.COD_TIPO_PRESUP = ? AND " + 
   "   PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) " + 
   "   FROM CENCMB_PPT_PRESUPUESTOS P2 " + 
   "   WHERE P2.COD_TIPO_PRESUP = ? AND " + 
   "   TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY')) AND " + 
   "   PPT.ID_PRESUPUESTO = CALC_CONS.ID_PRESUPUESTO AND " + 
   "   CALC_CONS.ID_PRESUPUESTO = PPT_ENER.ID_PRESUPUESTO AND " + 
   "   PPT_ENER.ID_ENERGIA = PPT_ENER_DAT.ID_ENERGIA AND " + 
   "   (0 = ? OR PPT_ENER.ID_CFG_UNID_PRESUP = ? ) AND " + 
   "   (0 = ? OR PPT_ENER.CENTRAL = ? ) AND " + 
   "   (0 = ? OR PPT_ENER.GRUPO = ? ) AND " + 
   "   CALC_CONS.ID_TIPO = DES_TIPO.N_TIPO_COMBUSTIBLE AND " + 
   "   CALC_CONS.ID_SUBTIPO = DES_SUBTIPO.N_SUBTIPO_COMBUSTIBLE (+) AND " + 
   "   CALC_CONS.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+) AND " + 
   "   CALC_CONS.ID_CENTRAL = ELEM.ID_SECUENCIAL_ELEMENTOS (+) AND " + 
   "   PPT_ENER_DAT.COD_TIPO_ENERGIA = (SELECT VALOR "+
   "  \t \t\t \t \t FROM CENBDT_GLOBAL_CTE\t\t\t\t\t\t" +
   "   \t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_BUDGET_TYPE_ENERGY_ELECTRIC') AND " +
   "  CALC_CONS.ID_CFG_UNID_PRESUP = PPT_ENER.ID_CFG_UNID_PRESUP AND " +  
   "  CALC_CONS.ID_CENTRAL = PPT_ENER.CENTRAL AND " + 
   "  CALC_CONS.ID_GRUPO = PPT_ENER.GRUPO " + 
   "  GROUP BY " + 
   "  PPT.FECHA_PRESUP, " + 
   "  PPT.COD_PRESUPUESTO, " + 
   "  PPT.ID_PRESUPUESTO, " + 
   "  CALC_CONS.ID_TIPO, " + 
   "  CALC_CONS.ID_SUBTIPO, " + 
   "  CALC_CONS.ID_COMBUSTIBLE, " + 
   "  FECHA, " + 
   "  DES_TIPO.DESCRIPCION, " + 
   "  DES_SUBTIPO.DESCRIPCION, " + 
   "  COMB.DESCRIPCION " + 
   "  ORDER BY TIPO, SUBTIPO, COMBUSTIBLE, FECHA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A limit of zero means no row limit in JDBC.
    psIncurridas.setMaxRows(0); // All the rows.

    // Creates a PreparedStatement for the Query System query.

    psPrevistas = conndbcencom.prepareStatement("SELECT  " + 
   " PPT.COD_PRESUPUESTO, " + 
   "   PPT.ID_PRESUPUESTO, " + 
   "   CALC_CONS.ID_TIPO TIPO, " + 
   "   CALC_CONS.ID_SUBTIPO SUBTIPO, " + 
   "   CALC_CONS.ID_COMBUSTIBLE COMBUSTIBLE, " + 
   "   PPT_ENER_DAT.FECHA, " + 
   "   SUM(PPT_ENER_DAT.VALOR) VALOR " + 
   "  FROM " + 
   "   CENCMB_PPT_CALC_CONSUMOS CALC_CONS, " + 
   "   CENCMB_PPT_ENERGIA PPT_ENER, " + 
   "   CENCMB_PPT_ENERGIA_DATOS PPT_ENER_DAT, " + 
   "   CENCMB_PPT_PRESUPUESTOS PPT " + 
   "  WHERE " + 
   "  \t PPT.COD_TIPO_PRESUP = ? AND " + 
   "   PPT.VERSION = (SELECT MAX(VERSION) FROM CENCMB_PPT_PRESUPUESTOS PPT2 WHERE PPT2.COD_TIPO_PRESUP = ? AND " + 
   "   TO_CHAR(PPT2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY') AND PPT2.COD_ESTADO = ? ) AND " + 
   "   PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) " + 
   "   \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P2 " + 
   "  \t\t\t\t\t WHERE P2.COD_TIPO_PRESUP = ? AND " + 
   "   TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY') AND P2.COD_ESTADO = ? ) AND " + 
   "   PPT.COD_ESTADO = ? AND " + 
   "   PPT.ID_PRESUPUESTO = CALC_CONS.ID_PRESUPUESTO AND " + 
   "   CALC_CONS.ID_PRESUPUESTO = PPT_ENER.ID_PRESUPUESTO AND " + 
   "   PPT_ENER.ID_ENERGIA = PPT_ENER_DAT.ID_ENERGIA AND " + 
   "   (0 = ? OR PPT_ENER.ID_CFG_UNID_PRESUP = ? ) AND " + 
   "   (0 = ? OR PPT_ENER.CENTRAL = ? ) AND " + 
   "   (0 = ? OR PPT_ENER.GRUPO = ? ) AND " +
   "   PPT_ENER_DAT.COD_TIPO_ENERGIA = (SELECT VALOR "+
   "  \t \t\t \t \t FROM CENBDT_GLOBAL_CTE\t\t\t\t\t\t" +
   "   \t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_BUDGET_TYPE_ENERGY_TERMIC') AND " +   
   "  CALC_CONS.ID_CFG_UNID_PRESUP = PPT_ENER.ID_CFG_UNID_PRESUP AND " +  
   "  CALC_CONS.ID_CENTRAL = PPT_ENER.CENTRAL AND " + 
   "  CALC_CONS.ID_GRUPO = PPT_ENER.GRUPO " + 
   "  GROUP BY " + 
   "  PPT.COD_PRESUPUESTO, " + 
   "  PPT.ID_PRESUPUESTO, " + 
   "  CALC_CONS.ID_TIPO, " + 
   "  CALC_CONS.ID_SUBTIPO, " + 
   "  CALC_CONS.ID_COMBUSTIBLE, " + 
   "  FECHA " + 
   "  ORDER BY TIPO, SUBTIPO, COMBUSTIBLE, FECHA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psPrevistas.setMaxRows(0); // All the rows.
  }

// -------------------------------------------------------------------------------------------------------------------
// Gets a connection with the pool.
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    // A caller-supplied connection is used as is, and an already held pooled connection is reused
    // rather than borrowing a second one.
    if (!bSetConnection) {
      try {
        // Conexion dbcencom para CENCMB_MET_GP_ENERGIAS
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_ENERGIAS");
      }
      catch (Exception excp) {
        // Pool failures are collected as text, and prepare turns a false return into an
        // SQLException carrying this message.
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

// -------------------------------------------------------------------------------------------------------------------
// Frees a connection with the pool.
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // A caller-supplied connection is left open, since the caller owns it.
    if (!bSetConnection) {
      try  {
        // Conexion dbcencom para CENCMB_MET_GP_ENERGIAS
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_MET_GP_ENERGIAS", conndbcencom);
      }
      catch (Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections borrows a new connection.
      conndbcencom = null;
    }

    return bOk;
  }

// -------------------------------------------------------------------------------------------------------------------
// Execute each query in the block.
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;
      Vector vResultSetAux = new Vector(2);

      // Executes the CENCMB_QRY_GP_ENERGIAS_INCURRIDAS query.
      vQueryArgument = (Vector) vArguments.get(0);


      // A block with any other size stops execution with code 1 before any statement is bound.
      if (vQueryArgument.size() != 6)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


/*=============*
/  Rellena los parámetros de la consulta de energías incurridas. Los numéricos llegan como texto y se convierten a long pasando por Double.
 *=============*/

psIncurridas.setString(1, (String) vQueryArgument.get(0));
// Positions 1 and 2 take the budget type from value 0, for the outer query and its
// MAX(FECHA_PRESUP) subquery.
psIncurridas.setString(2, (String) vQueryArgument.get(0));
// Value 1 must be a 'YYYY-MM-DD' string; only its year is compared, so any day of a year selects
// the latest budget of that year. Value 2 is not used by this query.
psIncurridas.setString(3, (String) vQueryArgument.get(1));

// Each filter is written as "0 = ? OR column = ?", so both positions get the same number: a value
// of "0" binds 0 twice and matches every row, while "12.0" binds 12 and keeps only rows with 12.
// Parsing through Double truncates, so "12.7" becomes 12, and a non-numeric or null value throws
// and ends up as code -2.
psIncurridas.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
psIncurridas.setLong(5, (new Double((String) vQueryArgument.get(3))).longValue());
psIncurridas.setLong(6, (new Double((String) vQueryArgument.get(4))).longValue());
psIncurridas.setLong(7, (new Double((String) vQueryArgument.get(4))).longValue());
psIncurridas.setLong(8, (new Double((String) vQueryArgument.get(5))).longValue());
psIncurridas.setLong(9, (new Double((String) vQueryArgument.get(5))).longValue());

      // To return each query to its result.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GP_ENERGIAS_INCURRIDAS");
      // The ResultSet stays open until the next closeStatements closes its statement.
      vResultSetQuery.add(1, psIncurridas.executeQuery()); // Invokes like the query be prepared.
      vResultSetAux.add(0, vResultSetQuery);

      // Executes the CENCMB_QRY_GP_ENERGIAS_PREVISTAS query.
      vQueryArgument = (Vector) vArguments.get(1);


      if (vQueryArgument.size() != 6)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


 /*=============*
/  Rellena los parámetros de la consulta de energías previstas. Los numéricos llegan como texto y se convierten a long pasando por Double.
 *=============*/

psPrevistas.setString(1, (String) vQueryArgument.get(0));
// Binding order follows the placeholders: 1 and 2 are the budget type, 3 the date, 4 the state for
// the VERSION subquery, then 5 to 7 repeat type, date and state for the FECHA_PRESUP subquery.
psPrevistas.setString(2, (String) vQueryArgument.get(0));
psPrevistas.setString(3, (String) vQueryArgument.get(1));
psPrevistas.setString(4, (String) vQueryArgument.get(2));
psPrevistas.setString(5, (String) vQueryArgument.get(0));
psPrevistas.setString(6, (String) vQueryArgument.get(1));
psPrevistas.setString(7, (String) vQueryArgument.get(2));
// Position 8 binds the state a third time for the outer budget row.
psPrevistas.setString(8, (String) vQueryArgument.get(2));
// Positions 9 to 14 are the same three optional filter pairs as in the incurridas query, where 0
// disables a filter.
psPrevistas.setLong(9, (new Double((String) vQueryArgument.get(3))).longValue());
psPrevistas.setLong(10, (new Double((String) vQueryArgument.get(3))).longValue());
psPrevistas.setLong(11, (new Double((String) vQueryArgument.get(4))).longValue());
psPrevistas.setLong(12, (new Double((String) vQueryArgument.get(4))).longValue());
psPrevistas.setLong(13, (new Double((String) vQueryArgument.get(5))).longValue());
psPrevistas.setLong(14, (new Double((String) vQueryArgument.get(5))).longValue());

      // To return each query to its result.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GP_ENERGIAS_PREVISTAS");
      vResultSetQuery.add(1, psPrevistas.executeQuery()); // Invoke like the query be prepared.
      vResultSetAux.add(1, vResultSetQuery);

      // Assigned only after both queries run, so a failure in either leaves the earlier value,
      // whose statements closeStatements has already closed.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // SQL failures from binding or execution become code -1.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Any other failure, such as a bad number, a null value or a value of the wrong type in an
      // argument block, becomes code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
