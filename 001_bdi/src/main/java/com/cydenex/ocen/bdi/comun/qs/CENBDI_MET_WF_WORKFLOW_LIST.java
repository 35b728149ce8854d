/*
 * Lists workflow graphs for one module code by running a single parameterised SQL query against
 * the pooled "dbcenbdi" connection, or a connection the caller supplies. A call to init or
 * execute(String, Vector) stores the arguments. prepare then checks the argument shape, opens a
 * connection and builds the statement. executeQuery binds the module code and stores the live
 * ResultSet under the query name, where getResultSet and getResults read it. closeStatements
 * closes the statement and returns any pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MET_WF_WORKFLOW_LIST
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once setConnection receives a non-null connection; from then on openConnections and
   * closeConnections bypass the pool, so that connection is never fetched from or returned to it
   * by this class.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement statement = null;
  private Pool		 refPool 		= Pool.getInstance();
  private Connection conndbcenbdi = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    // Only replaceLanguage reads the upper-cased language, and a null language makes this line
    // throw NullPointerException.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Returns any connection taken from the pool before this object switches to the caller's
      // connection, so it is not left checked out.
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    // Always a single entry of zero, one per query this method runs.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords; }

  /**
   * Valid only after a successful execute, because vResultSet is null until then; slot 0 of the
   * stored pair holds the query name and slot 1 holds the ResultSet.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_QRY_WF_WORKFLOW_LIST")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, the result-set type passed to
    // prepareStatement.
    return execute(1003);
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
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing the previous statement also closes its ResultSet, so any result obtained earlier
      // is unusable after this overload runs; the no-argument execute skips this step.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException {
    this.strError = new String();

    boolean bError = false;

    try
    {
      if (this.statement != null)
        this.statement.close();
    }
    catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }

    this.statement = null;
    // Because of the short-circuit, the connection is released only when the statement closed
    // without error; otherwise the SQLException carries the statement error text.
    if ((!bError) && (closeConnections())) {
      return;
    }
    throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // The argument vector must hold exactly one block, one per query; a mismatch raises code 6.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    
    String query = "SELECT ID_GRAPH, GRAPH_NAME, GRAPH_DESC, FIRST_STEP, OPTIMIST_LOCK," +
    "EXPIRATION_DAYS, C.ID_SECUENCIAL_ELEMENTOS AS NODO," +
    "    (SELECT ELEM.NOM_FUNCIONAL AS DES_NODO FROM CENBDE_ELEMENTOS ELEM WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = C.ID_SECUENCIAL_ELEMENTOS) AS DES_NODO," +
    "    (SELECT DECODE(COUNT(*),0,0,1) FROM CENBDT_WF_STEP_ACTION A,CENBDT_WF_ACTION B" +
    "    WHERE A.COD_ACTION=B.COD_DEVELOP AND B.ACTION_TYPE='ACTTYP0001' AND A.ID_GRAPH=C.ID_GRAPH) PERMISO," +
    "    (SELECT DECODE(COUNT(*),0,0,1) FROM CENBDT_WF_STEP_ACTION A,CENBDT_WF_ACTION B" +
    "    WHERE A.COD_ACTION=B.COD_DEVELOP AND B.ACTION_TYPE='ACTTYP0002' AND A.ID_GRAPH=C.ID_GRAPH) TAREA," +
    "    (SELECT DECODE(COUNT(*),0,0,1) FROM CENBDT_WF_STEP_ACTION A,CENBDT_WF_ACTION B" +
    "    WHERE A.COD_ACTION=B.COD_DEVELOP AND B.ACTION_TYPE='ACTTYP0005' AND A.ID_GRAPH=C.ID_GRAPH) CONDICIONES" +
    "   FROM CENBDT_WF_STEP_GRAPH C WHERE ID_GRAPH <> -1 AND COD_MODULE = ? ORDER BY GRAPH_NAME"; 
    			
    query=replaceLanguage(query, "LAN_i18N", this.strLanguageUser);
    // The last two arguments are the result-set type and concurrency; 1007 is
    // ResultSet.CONCUR_READ_ONLY.
    this.statement = this.conndbcenbdi.prepareStatement(query, nBrowseMode, 1007);

    // Zero means the driver applies no row limit.
    this.statement.setMaxRows(0);
  }

  /**
   * Replaces every occurrence of aOldPattern from left to right without rescanning inserted text;
   * for example, ("A_X_B", "X", "EN") finds X at index 2, appends "A_" and "EN", moves startIdx to
   * 3, finds nothing more and appends "_B", giving "A_EN_B".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at startIdx forever without advancing, so the input is returned
    // unchanged.
    if (aOldPattern.equals(""))
      return aInput;
    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }

    result.append(aInput.substring(startIdx));

    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        // A connection already held is reused, so repeated execute() calls do not take extra pool
        // connections.
        if (this.conndbcenbdi == null)
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_WORKFLOW_LIST");
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenbdi != null)
          this.refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_WORKFLOW_LIST", this.conndbcenbdi);
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when release fails, so the next openConnections fetches a fresh connection.
      this.conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The block must contain exactly the module code; any other size raises code 1.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      this.statement.setString(1, (String)vQueryArgument.get(0));

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENBDI_QRY_WF_WORKFLOW_LIST");

      vResultSetQuery.add(1, this.statement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Catches errors outside JDBC, such as a ClassCastException when the argument block or its
      // element has the wrong type, and reports them as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
}
