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

/**
 * CENBDI_COMUN_CONSULTA_NODOS_USU_SYP QS class
 */
public class CENBDI_COMUN_CONSULTA_NODOS_USU_SYP implements IExecutorMethod {
  /**
   * Each of openConnections, closeConnections and closeStatements empties strError before
   * collecting messages, so it holds only the messages of the last such call.
   */
  private String       strError            = null;
  private String       strMethodName       = null;
  private Vector       vArguments          = null;
  private Vector       vResultSet          = null;
  private boolean      bSetConnection      = false;
  private PreparedStatement statement        = null;
  private Pool         refPool             = Pool.getInstance();
  private Connection   conndbcenbdi        = null;

  /**
 * Init Method
 * @param strMethod contains the name of the method that has to be executed
 * @param vArgumentValues vector of query argument blocks
 * @param lUserId User idenfitification
 * @param strUserName User Name
 * @param lProfileId Profile identifier
 * @param strLanguage Language
 * @param strCountry Country

 */
  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
    String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  /**
 * Set the connections
 * @param conn Connection

 */
  public void setConnection(Connection conn){
    // A null connection is ignored. Any pooled connection already held is released first. From
    // then on bSetConnection stops open and close from touching the pool, so the caller owns this
    // connection and must close it.
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
 * The maximum number of records of the query
 */
  public Vector getMaxNumberOfRecords () {
    Vector vMaxNumberOfRecords = new Vector(1);
    // Zero pairs with setMaxRows(0) in prepare, which in JDBC means no row limit.
    vMaxNumberOfRecords.add(0, new Integer (0));
    return vMaxNumberOfRecords;
  }

  /**
 * Get the result Set
 * @param strQueryName Name of the query
 */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only valid after a successful execute. Element 0 of the stored result is a Vector holding
    // the query name and then the ResultSet.
    if (strQueryName.equals("CENBDI_COMUN_CONSULTA_NODOS_USU_SYP")) {
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  /**
 * Execute the Query
 */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
 * Execute the query
 * @param nBrowseMode Can be one of the ResultSets. It has the
 * following values: TYPE_FORWARD_ONLY,TYPE_SCROLL_INSENSITIVE and
 * TYPE_SCROLL_SENSITIVE
 */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try { 
      // Runs with the arguments given to init, so init must be called first.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex){
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
 * Execute the query
 * @param strMethod Contains the name of the method that has to be executed
 * @param vArgumentsParam Vector of query argument blocks
 */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
 * Execute the query
 * @param strMethod Contains the name of the method that has to be executed
 * @param vArgumentsParam Vector of query argument blocks
 * @param nBrowseMode Can be one of the ResultSets. It has the
 * following values: TYPE_FORWARD_ONLY,TYPE_SCROLL_INSENSITIVE and
 * TYPE_SCROLL_SENSITIVE
 */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement and releases a pooled connection before preparing again;
      // prepare opens a connection again.
      closeStatements();
      strMethodName =strMethod;
      vArguments    =vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex){
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
 * Get the resultSet of the query
 */
  public Vector getResults() {
    return vResultSet;
  }

  /**
 * Close all statements and Connections
 * If one of the statemens or connections is not closed thens this is will be apended the end of
 * the string strError
 * @see closeConnections
 */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try { 
      if (statement != null) {statement.close();}
    } catch (SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
                    sqlex.getSQLState() + "\r\n";
        bError = true;
    }

    // Cleared even when close fails, so a later call does not try to close it again.
    statement = null;

    // Short-circuit: the connection is released only when the statement closed without error.
    // closeConnections resets strError, so the thrown message comes from whichever step failed.
    if (bError || !closeConnections()){
      throw new SQLException(strError);
    }
  }

    
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // One argument block per query, and this class runs exactly one query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException (strError);
    }


      // Binds are 1 level (NUM_NIVEL), 2 user and 3 entry. An element of that level is kept if it
      // or any ancestor is a node configured for one of the user's profile nodes and that entry.
      // Ancestors are reached by walking COD_FUNCIONAL up through COD_FUNCIONAL_PADRE.
      statement = conndbcenbdi.prepareStatement(
"SELECT"
+ "    ELEM.ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS,"
+ "    ELEM.COD_FUNCIONAL AS COD_FUNCIONAL"
+ "    FROM CENBDE_ELEMENTOS ELEM"
+ "    WHERE ELEM.NUM_NIVEL = ? AND"
+ "    EXISTS"
+ "    ("
+ "   \t\t\tSELECT 1"
+ "   \t\t\t FROM CENBDE_ELEMENTOS ELEM2"
+ "   \t\t\t WHERE EXISTS"
+ "   \t\t\t ("
+ "   \t\t\t SELECT 1"
+ "   \t\t\t FROM CENBDT_SYP_PERFIL_NODE_ENT"
+ "   \t\t WHERE ID_PERFIL_NODE IN"
+ "   \t\t ("
+ "SELECT ID_PERFIL_NODE"
+ "   \t\t FROM CENBDT_CONFIG_USU_SYP"
+ "   \t\t WHERE USER_ID = ? ) AND"
+ "   \t\t ID_ENTRADA = ? AND"
+ "   \t\t ID_NODO = ELEM2.ID_SECUENCIAL_ELEMENTOS"
+ "   \t\t\t )"
+ "   \t\t\t START WITH ELEM2.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS"
+ "   \t\t\t CONNECT BY ELEM2.COD_FUNCIONAL = PRIOR ELEM2.COD_FUNCIONAL_PADRE"
+ "    )"
, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Zero means no limit on returned rows.
      statement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();
    // A caller-supplied connection is used as is. A pooled connection already held is reused
    // rather than fetched again.
    if (!bSetConnection){
      try	{
        if(conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU_SYP"); 
        }
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // A caller-supplied connection is never freed here. The pooled reference is dropped even if
    // freeing it fails.
    if (!bSetConnection){
      try	{
        if (conndbcenbdi != null) {refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU_SYP", conndbcenbdi);}
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
     
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vQueryArgument   = null;
    Vector vResultSetAux    = null; 
    Vector vResultSetQuery  = null;

    try {
      vResultSetAux      = new Vector(1);
             
      vQueryArgument = (Vector) vArguments.get(0);
      // Exactly three values are needed, one per placeholder; otherwise error code 1.
      if (vQueryArgument.size() != 3) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // Each value must be a numeric String. It is parsed as a double and truncated, so "12.9"
      // binds 12 and "1e3" binds 1000. A non-numeric, null or non-String value ends as error code
      // -2.
      statement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
      statement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
      statement.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());

      vResultSetQuery    = new Vector(2); 
      vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_NODOS_USU_SYP");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after the query ran, so a failed run leaves the previous results in place.
      vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;
  }
}
