/*
 * Runs one read-only Oracle query that lists spare part groups with their node name, filtered by
 * node hierarchy, by the functional code of linked inventory elements, and optionally by spare
 * part and group code pattern. init or an execute overload supplies one argument block of eight
 * strings. execute prepares the statement on a pooled or supplied connection and binds the block
 * to nine placeholders. The cursor is read by name through getResultSet or through getResults, and
 * closeStatements releases the statement and any pooled connection.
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

public class CENMAN_EM_WarehouseSparePartGroupsWNode_Query implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement psGroups = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_WarehouseSparePartGroupsWNode_Query() {
  }
  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  /**
   * Non-null connections replace the current one after a pooled connection is handed back; from
   * then on the caller owns the connection and the pool is not touched.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  /**
   * A single zero entry, matching the single query.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * Valid only after a successful execute; before that, vResultSet is null.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WNODE"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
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
   * Clears the previous statement and pooled connection so the instance can be reused with new
   * arguments.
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
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (psGroups != null)
        psGroups.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psGroups = null;
    // The pooled connection is handed back only if closing the statement succeeded.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is allowed because there is only one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // ELES holds inventory ids of elements below one start node, filtered by a functional code
    // pattern unless the flag is 0. ELEMENTOS holds node ids below and above a second start node.
    // Because UNION ALL lists that start node twice and a group can have several inventory rows,
    // DISTINCT is needed to remove repeated groups. The outer join on CENMAN_RPTO_KIT keeps groups
    // without kits, but only when the spare part test is switched off.
    psGroups = conndbcenman.prepareStatement(
"SELECT DISTINCT   " + 
"\t CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,   " + 
"\t CENMAN_GRUPO_RPTO.COD_GRUPO ,   " + 
"\t CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO ,   " + 
"\t CENMAN_GRUPO_RPTO.OPTIMIST_LOCK\t, \t   " + 
"\t (SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_GRUPO_RPTO.ID_NODO ) AS DES_NODO ,   " + 
"\t CENMAN_GRUPO_RPTO.ID_NODO \t   " + 
"FROM CENMAN_GRUPO_RPTO ,   " + 
"\t CENMAN_RPTO_KIT ,   " + 
"\t CENMAN_INV_GRUPO_RPTO,   " + 
"\t ( SELECT ID_SECUENCIAL_INVENTARIO   " + 
"\t \t FROM CENBDE_V_ELEMENTOS   " + 
"\t\t WHERE (0 = ? OR COD_FUNCIONAL LIKE ? )   " + 
"\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " + 
"\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " + 
"\t ) ELES,\t   " + 
"\t (SELECT ID_SECUENCIAL_ELEMENTOS    " + 
"\t FROM CENBDE_V_ELEMENTOS   " + 
"\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " + 
"\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   " + 
" UNION ALL   " + 
"\t SELECT ID_SECUENCIAL_ELEMENTOS    " + 
"\t FROM CENBDE_V_ELEMENTOS   " + 
"\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " + 
"\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL )\tELEMENTOS   " + 
"WHERE   " + 
"(CENMAN_GRUPO_RPTO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)   " + 
"AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ( + )   " + 
"AND ( CENMAN_RPTO_KIT.ID_RPTO = ? OR 0=? )   " + 
"AND ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? OR 0=? )   " + 
"AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_INV_GRUPO_RPTO.id_tipo_grupo_rpto   " + 
"AND CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ELES.ID_SECUENCIAL_INVENTARIO   " + 
"ORDER BY COD_GRUPO",
  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psGroups.setMaxRows(0);
  }
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WarehouseSparePartGroupsWNode_Query");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  private boolean closeConnections () {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_WarehouseSparePartGroupsWNode_Query", conndbcenman);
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
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Eight values fill nine placeholders because argument 3 is bound twice.
      if (vQueryArgument.size() != 8)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Argument 0 is the code filter flag: "0" makes 0 = ? true, so argument 1, a LIKE pattern
      // bound as a raw string, is ignored. Argument 2 starts the descendant walk for ELES. Numeric
      // values are parsed as Double and truncated, so "5.0" binds 5.
      psGroups.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
      psGroups.setString(2, (String)vQueryArgument.get(1));
      psGroups.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
      // the same node id starts both the descendant and the ancestor walk
      psGroups.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
      psGroups.setLong(5, (new Double((String)vQueryArgument.get(3))).longValue());
      // Argument 4 is the spare part id, and argument 5 switches it off when "0". For example,
      // arguments 4="17" and 5="1" keep only groups whose kit contains spare part 17.
      psGroups.setLong(6, (new Double((String)vQueryArgument.get(4))).longValue());
      psGroups.setLong(7, (new Double((String)vQueryArgument.get(5))).longValue());
      // Argument 6 is a LIKE pattern for the group code, and argument 7 disables that test when it
      // is "0".
      psGroups.setString(8, (String)vQueryArgument.get(6));
      psGroups.setLong(9, (new Double((String)vQueryArgument.get(7))).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_GROUPS_WNODE");
      vResultSetQuery.add(1, psGroups.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Results are published only after the query has run; any failure leaves the previous
      // vResultSet unchanged.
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
