/*
 * Runs one parameterised hierarchical SQL query against the pooled "dbcenemi" database and hands
 * back its open ResultSet through the IExecutorMethod contract. Arguments arrive as a Vector
 * holding one block, itself a two-element Vector of strings, stored by init or by the
 * argument-taking execute overloads. prepare checks the block count, opens or reuses a connection
 * and prepares the statement, then executeQuerys binds the parameters and runs it. The result is
 * kept in vResultSet as a list of [query name, ResultSet] pairs that getResultSet looks up by
 * name. The connection is either borrowed from the pool and returned by closeStatements, or
 * supplied through setConnection and then left to the caller.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_LOAD_NODE_TYPES_METHOD implements IExecutorMethod {
  /**
   * Collects messages from the last close, open or free attempt; closeStatements, openConnections
   * and closeConnections each reset it to empty first.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied the connection; from then on openConnections and
   * closeConnections neither fetch nor free conndbcenemi, so the caller owns its lifetime.
   */
  private boolean bSetConnection = false;
  private PreparedStatement nodeTypesStatement = null;
  private Pool refPool;
  /**
   * Holds either a pooled connection, kept across executes until closeStatements frees it, or the
   * caller's connection.
   */
  private Connection conndbcenemi = null;

  public CENEMI_LOAD_NODE_TYPES_METHOD() {
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    // A null argument is ignored and pool mode stays on. closeConnections runs before the flag is
    // set, so a connection already taken from the pool goes back to it before being replaced.
    if (conn != null) {
      closeConnections();
      conndbcenemi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    // One entry per query in query order, here a single 0, the same value prepare passes to
    // setMaxRows.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws
                                                         NameNotFoundException {
    // Valid only after a successful execute, because vResultSet is null until then. Matching is
    // exact and case-sensitive; any other name raises NameNotFoundException with code 13.
    if (strQueryName.equals("CENEMI_LOAD_NODE_TYPES_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13L,
                                      strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    // Defaults to a forward-only cursor; the browse mode becomes the ResultSet type given to
    // prepareStatement.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws
                                                  GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,
                   ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      // Closing first releases the previous statement, which by JDBC rules also closes the
      // ResultSet it produced, and frees a pooled connection that prepare then takes again.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (nodeTypesStatement != null)
        nodeTypesStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                  "\r\n";
      bError = true;
    }
    // The reference is cleared even when close fails, so the same statement is never closed twice.
    nodeTypesStatement = null;
    // closeConnections still runs after a failed statement close; either failure ends in one
    // SQLException.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {
    // exists arguments for any query?
    if (vArguments.size() != 1) {
      // With any block count other than one, no connection is opened and code 6 is raised.
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // The connection is needed before preparing; a pool failure surfaces as an SQLException built
    // from strError.
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // Oracle hierarchical SQL: the inner CONNECT BY walks cenemi_management_criteria downward from
    // parentless criteria whose type belongs to the named panel and whose id_seq_element lies in
    // the virtual-tree subtree under the given element, and the outer query keeps sort criteria of
    // the panel's sort types. Placeholders 1, 3 and 4 take the panel name and 2 the starting
    // element id; the returned nivel column is SORT_ORDER, not the computed LEVEL - 1.
    nodeTypesStatement = conndbcenemi.prepareStatement(
        "SELECT   /*decode( cenemi_sort_criteria.id_parent_sort_criteria , null, 0, tabla_nodos_aux.nivel) as nivel,*/" +
        "   cenemi_sort_criteria.SORT_ORDER as nivel," +
        "   cenemi_sort_criteria.description, " +
        "   cenemi_sort_criteria.id_sort_criteria AS id_manage_criteria, " +
        "   tabla_nodos_aux.id_seq_element, " +
        "   cenemi_sort_criteria.id_parent_sort_criteria AS id_parent_manage_criteria, " +
        "   cenemi_sort_criteria.id_sort_type AS id_criteria_type " +
        "   FROM cenemi_sort_criteria, " +
        "   (SELECT description, id_manage_criteria, id_parent_manage_criteria, " +
        "   id_seq_element, LEVEL - 1 AS nivel, id_criteria_type " +
        "   FROM cenemi_management_criteria " +
        "   START WITH id_manage_criteria IN ( " +
        "   SELECT cenemi_management_criteria.id_manage_criteria " +
        "   FROM cenemi_management_criteria " +
        "   WHERE id_criteria_type IN ( " +
        "   SELECT cenemi_sort_type.id_criteria_type " +
        "   FROM cenemi_type_info_manage, " +
        "   cenemi_sort_type, " +
        "   cenemi_info_management, " +
        "   cenemi_group_info_panel, " +
        "   cenemi_group_info_manage, " +
        "   cenemi_panel_configuration " +
        "   WHERE cenemi_panel_configuration.id_panel_configuration = " +
        "   cenemi_group_info_panel.id_panel_configuration " +
        "   AND cenemi_group_info_panel.id_group_info = " +
        "   cenemi_group_info_manage.id_group_info " +
        "   AND cenemi_group_info_manage.id_info_management = " +
        "   cenemi_info_management.id_info_management " +
        "   AND cenemi_type_info_manage.id_type_info_manage = " +
        "   cenemi_info_management.id_type_info_manage " +
        "   AND cenemi_sort_type.id_sort_type = " +
        "   cenemi_type_info_manage.id_sort_type " +
        "   AND cenemi_panel_configuration.name_panel = " +
        "   ? ) " +
        "   AND ( id_seq_element IN ( " +
        "   SELECT id_elemento " +
        "   FROM cenbdt_v_arbol_virtual_elem " +
        "   START WITH id_elemento = " +
        "   ? " +
        "   AND id_arbol = " +
        "   (SELECT id_virtual_tree " +
        "   FROM cenemi_panel_configuration " +
        "   WHERE name_panel = " +
        "   ? ) " +
        "   CONNECT BY PRIOR id_elem_arbol = " +
        "   id_elem_arbol_padre) " +
        "   AND id_parent_manage_criteria IS NULL " +
        "   ) " +
        "   START WITH id_parent_manage_criteria IS NULL " +
        "   CONNECT BY PRIOR id_manage_criteria = " +
        "   id_parent_manage_criteria) " +
        "   CONNECT BY PRIOR id_manage_criteria = id_parent_manage_criteria) tabla_nodos_aux " +
        "   WHERE tabla_nodos_aux.id_manage_criteria = " +
        "   cenemi_sort_criteria.id_manage_criteria " +
        "   AND id_sort_type IN ( " +
        "   SELECT cenemi_sort_type.id_sort_type " +
        "   FROM cenemi_type_info_manage, " +
        "   cenemi_sort_type, " +
        "   cenemi_info_management, " +
        "   cenemi_group_info_panel, " +
        "   cenemi_group_info_manage, " +
        "   cenemi_panel_configuration " +
        "   WHERE cenemi_panel_configuration.id_panel_configuration = " +
        "   cenemi_group_info_panel.id_panel_configuration " +
        "   AND cenemi_group_info_panel.id_group_info = " +
        "   cenemi_group_info_manage.id_group_info " +
        "   AND cenemi_group_info_manage.id_info_management = " +
        "   cenemi_info_management.id_info_management " +
        "   AND cenemi_type_info_manage.id_type_info_manage = " +
        "   cenemi_info_management.id_type_info_manage " +
        "   AND cenemi_sort_type.id_sort_type = " +
        "   cenemi_type_info_manage.id_sort_type " +
        "   AND cenemi_panel_configuration.name_panel = ? )",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero tells the JDBC driver to apply no row limit.
    nodeTypesStatement.setMaxRows(0);

  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is used as is; otherwise the pool is asked only when no
    // connection is held, so repeated opens reuse the same one.
    if (!bSetConnection) {
      try {
        if (conndbcenemi == null) {
          conndbcenemi =
              refPool.getConnection("dbcenemi", "CENEMI_LOAD_NODE_TYPES_METHOD");
        }
      } catch (Exception excp) {
        // A pool failure becomes a false return with its message in strError instead of
        // propagating.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenemi != null) {
          refPool.freeConnection("dbcenemi", "CENEMI_LOAD_NODE_TYPES_METHOD",
                                 conndbcenemi);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next open asks the pool for a fresh connection.
      conndbcenemi = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // number of argument blocks and number of queries have
      // the same value. They are corresponded by index value
      Vector vResultSetAux = new Vector(1);
      // Block 0 must hold exactly two strings: element 0 is the starting element id and element 1
      // the panel name.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // validate the number of arguments of any query
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
      nodeTypesStatement.setString(1, (String)vQueryArgument.get(1));
      // The id is parsed as a Double and truncated, so "42.9" binds 42 and "7" binds 7;
      // non-numeric text throws NumberFormatException, reported below with code -2.
      nodeTypesStatement.setLong(2,
                                 new Double((String)vQueryArgument.get(0)).
                                 longValue());
      // The same panel name also fills the third and fourth placeholders.
      nodeTypesStatement.setString(3, (String)vQueryArgument.get(1));
      nodeTypesStatement.setString(4, (String)vQueryArgument.get(1));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENEMI_LOAD_NODE_TYPES_QUERY");
      // The ResultSet stays open and tied to nodeTypesStatement until closeStatements closes it.
      vResultSetQuery.add(1, nodeTypesStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Published only after the query succeeds, so a failure leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Anything else, such as a ClassCastException from a block that is not a Vector or a value
      // that is not a String, becomes code -2.
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }

}
