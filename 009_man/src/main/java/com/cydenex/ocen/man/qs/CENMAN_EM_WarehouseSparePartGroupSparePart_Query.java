/*
 * Runs two read-only Oracle queries for one spare part and returns their cursors by name. Both
 * keep spare part groups whose node lies in the subtree below one element or on the ancestor chain
 * of another, and that are linked to the given spare part through the kit table. The first query
 * returns the groups; the second returns their inventory rows with functional and inventory
 * details. Callers pass argument blocks through init or an execute overload, run execute, read
 * cursors with getResultSet or getResults, and then call closeStatements to close both statements
 * and hand back a pooled connection.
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

public class CENMAN_EM_WarehouseSparePartGroupSparePart_Query implements IExecutorMethod {
  /**
   * Collects error text from the latest open or close step; each of those steps starts by
   * resetting it to empty, so it never carries messages across calls.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied its own connection; from then on openConnections and
   * closeConnections leave conndbcenman alone, so the caller owns that connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psSpare = null;
  private PreparedStatement psInventory = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_WarehouseSparePartGroupSparePart_Query() {
  }
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  /**
   * A null argument is ignored. Otherwise any pooled connection is handed back first, while
   * bSetConnection is still false, so it is not lost when conndbcenman is overwritten.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  /**
   * One Integer 0 per query, in the same order as the result pairs (spare first, inventory
   * second).
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * Maps each query name to its slot in vResultSet. This only works after a successful execute,
   * because vResultSet stays null until then.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPARE_PART_GROUP_SPARE"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPARE_PART_GROUP_INVENTORY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * SQLException from prepare is wrapped with code -1, while GcqsQuerySystemException from
   * argument checks or executeQuerys passes through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
  }
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Closes the previous statements and returns a pooled connection before taking the new
   * arguments, so one instance can be run again with fresh parameters.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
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
  public Vector getResults() {
    return vResultSet;
  }
  /**
   * Each statement is closed in its own try, so a failure on the first still lets the second be
   * closed; both fields are nulled either way.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (psSpare != null)
        psSpare.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSpare = null;
    try {
      if (psInventory != null)
        psInventory.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psInventory = null;
    // Because of short-circuit evaluation, the pooled connection is only handed back when both
    // closes succeeded; the thrown message then holds either the statement errors or the pool
    // error.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // vArguments must hold exactly one argument block per query: block 0 for the spare query and
    // block 1 for the inventory query.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // Parameters are 1 for the element whose descendants are walked, 2 for the element whose
    // ancestors are walked, and 3 for the spare part id. The UNION merges both walks into one node
    // set, and rows are sorted by group code.
    psSpare = conndbcenman.prepareStatement(
"SELECT   " + 
"CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,   " + 
"CENMAN_GRUPO_RPTO.COD_GRUPO ,   " + 
"CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO   " + 
"FROM CENMAN_GRUPO_RPTO , CENMAN_RPTO_KIT   " + 
"WHERE   " + 
"CENMAN_GRUPO_RPTO.ID_NODO IN ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   " + 
"\t\tFROM CENBDE_V_ELEMENTOS   " + 
"\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " + 
"\t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION   " + 
"\t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   " + 
"\t\tFROM CENBDE_V_ELEMENTOS   " + 
"\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " + 
"\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) )   " + 
"AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO   " + 
"AND CENMAN_RPTO_KIT.ID_RPTO = ?   " + 
"ORDER BY COD_GRUPO",
  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no JDBC row limit, so every matching group is returned.
    psSpare.setMaxRows(0);
    // Same node filter and parameter order as the spare query. Each inventory row's functional
    // code and name and its inventory code, name and item come from scalar subqueries keyed on
    // ID_SECUENCIAL_INVENTARIO; no ORDER BY is applied.
    psInventory = conndbcenman.prepareStatement(
"SELECT   " + 
"CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO AS ID_GRUPO_RPTO ,    " + 
"( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AS COD_FUNCIONAL ,    " +
"( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AS NOM_FUNCIONAL ,    " +
"( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTARIO ,    " +
"( SELECT CENBDE_V_INVENTARIO.NOM_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AS NOM_INVENTARIO ,    " +
"( SELECT CENBDE_V_INVENTARIO.ITEM FROM CENBDE_V_INVENTARIO WHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AS ITEM   " + 
"FROM   " + 
"CENMAN_GRUPO_RPTO ,   " + 
"CENMAN_RPTO_KIT ,   " + 
"CENMAN_INV_GRUPO_RPTO   " + 
"WHERE   " + 
"CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO AND   " + 
"CENMAN_GRUPO_RPTO.ID_NODO IN (    " + 
"( SELECT ID_SECUENCIAL_ELEMENTOS   " + 
"\t\tFROM CENBDE_V_ELEMENTOS   " + 
"\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " + 
"\t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION   " + 
"\t\t ( SELECT ID_SECUENCIAL_ELEMENTOS   " + 
"\t\tFROM CENBDE_V_ELEMENTOS   " + 
"\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " + 
"\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) )   " + 
"AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO   " + 
"AND CENMAN_RPTO_KIT.ID_RPTO = ?",
  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psInventory.setMaxRows(0);
  }
  /**
   * Borrows a connection from the pool only when none is supplied and none is already held; a pool
   * failure is reported through the false result and strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WarehouseSparePartGroupSparePart_Query");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  /**
   * Hands a pooled connection back and clears it; a connection set by the caller is neither freed
   * nor cleared.
   */
  private boolean closeConnections () {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartGroupSparePart_Query", conndbcenman);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }
  private boolean executeQuerys() throws GcqsQuerySystemException {
    boolean bOk = false;
    try {
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Each argument must be a String and is parsed as a Double and then truncated, so "42" binds
      // 42 and "7.9" binds 7; a non-numeric string or a non-String element ends up as error code
      // -2.
      psSpare.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
      psSpare.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
      psSpare.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPARE_PART_GROUP_SPARE");
      vResultSetQuery.add(1, psSpare.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgumentInventory = (Vector)vArguments.get(1);
      if (vQueryArgumentInventory.size() != 3)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      psInventory.setLong(1, (new Double((String)vQueryArgumentInventory.get(0))).longValue());
      psInventory.setLong(2, (new Double((String)vQueryArgumentInventory.get(1))).longValue());
      psInventory.setLong(3, (new Double((String)vQueryArgumentInventory.get(2))).longValue());
      Vector vResultSetQueryInventory = new Vector(2);
      vResultSetQueryInventory.add(0, "CENMAN_EM_WAREHOUSE_SPARE_PART_GROUP_INVENTORY");
      vResultSetQueryInventory.add(1, psInventory.executeQuery());
      vResultSetAux.add(1, vResultSetQueryInventory);
      // Results are published only after both queries have run, so a failure in the inventory
      // query leaves the earlier vResultSet in place.
      vResultSet = vResultSetAux;
      bOk = true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
			throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return bOk;
  }
}
