/*
 * Fetches the stored versions of the maintenance templates for one action code, most recently
 * created first, with the creating user's names looked up for each row, and returns them through
 * the IExecutorMethod calls. init or the three-argument execute stores the argument blocks,
 * setConnection may supply an outside Connection, and execute runs prepare and then executeQuerys.
 * The open ResultSet is kept in vResultSet for getResultSet and getResults. prepare borrows a
 * pooled "dbcenman" connection unless one was supplied, and closeStatements closes the statement
 * and frees that pooled connection.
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

public class CENMAN_EM_PLANTILLA_HISTORICO_METHOD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * The uppercased language from init; prepare passes it to replaceLanguage as the text that takes
   * the place of LAN_i18N in the SQL.
   */
  private String strLanguageUser = null;

  private PreparedStatement psQuery = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_PLANTILLA_HISTORICO_METHOD()
  {
  }

  // Initializes all the non-final variables for use in executeQuerys()
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) { 
    this.strMethodName   = strMethod;
    // The language must be non-null here, or toUpperCase throws a NullPointerException.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues; 
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // Frees any pooled connection before the field is replaced, while bSetConnection is still
      // false; afterwards the supplied connection is never returned to the pool.
      this.closeConnections();
      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords() {
    // Always a one-element Vector holding 0, the same value prepare passes to setMaxRows, which
    // JDBC reads as no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  // Returns a CENMAN_EM_PLANTILLA_HISTORICO_VERSION_QUERY ResultSet
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Any name other than this one throws code 13; the ResultSet is item 1 of the first stored
    // pair, so a successful execute must come first.
    if (strQueryName.equals("CENMAN_EM_PLANTILLA_HISTORICO_VERSION_QUERY"))
      return (java.sql.ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  // Executes the prepared queries with a forward-only result set
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY); }

  // Executes the prepared queries
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 
    try {
      // This form does not close an earlier statement and uses the arguments stored by init.
      prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString()); 
    } 
  }

  // Executes the prepared queries with a forward-only result set
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  { return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); }

  // Executes the prepared queries
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  { 
    try {
      // Releases the old statement and the pooled connection before prepare. prepare checks the
      // new arguments, since they are stored before it.
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments    = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString()); 
    }
  }

  // Returns a Vector of ResultSets
  // vResultSet
  // |
  // `- Query's Name -- ResultSet
  public java.util.Vector getResults()
  { return this.vResultSet; }

  // Closes the prepared statements and connection
  public void closeStatements() throws SQLException {
    // The statement reference is dropped even if closing it fails, and an SQLException follows if
    // either the close or the connection release failed.
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.psQuery != null)
        this.psQuery.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    this.psQuery = null;   

    // Close the connections.
    if (bError || !this.closeConnections()) throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block matches the one query; any other count fails with code 6 before a
    // connection is borrowed.
    if (this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // Open the Connections
    if (!this.openConnections()) 
      throw new SQLException(this.strError);

    // Each row is one template version for the action code bound to the ?. Both scalar subqueries
    // look up CENBDT_V_USUARIOS by the row's CREATE_USER and give null when no user matches.
    // ID_PLANTILLA is returned under the name ID_ACCION_MTO.
    String sQuery = "SELECT   " +
"(SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO= CREATE_USER ) DES_USUARIO,   " +
"(SELECT DES_LARGA FROM CENBDT_V_USUARIOS WHERE CODIGO= CREATE_USER) COD_USUARIO,   " +
"CREATE_DATE,   " +
"COD_ACCION_MTO,   " +
"NUM_TAREA,   " +
"NUM_VERSION,   " +
"ID_PLANTILLA AS ID_ACCION_MTO   " +
"FROM CENMAN_EM_PLANTILLAS   " +
"WHERE COD_ACCION_MTO = ?   "+
"ORDER BY CREATE_DATE DESC";
    // Replaces every occurrence of LAN_i18N with the user's language before the text is prepared.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
    
    psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    this.psQuery.setMaxRows(0);
  }

  public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern would match at every index without moving startIdx forward, so the loop
    // below would never end; the input is returned unchanged instead.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // For example, replacing "LAN_i18N" with "ES" in "A_LAN_i18N_B" finds a match at 2, appends
    // "A_" and "ES", moves startIdx to 10, finds nothing more, and then appends "_B", giving
    // "A_ES_B".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );
        startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  
  private boolean openConnections() { 
    boolean bOk = true;
    strError = new String();

    // Borrows from the pool only when no connection was supplied and none is held; a failure
    // returns false and leaves the message in strError for prepare to throw.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PLANTILLA_HISTORICO_METHOD");
      } catch (Exception excp) {
        this.strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null)
          refPool.freeConnection("dbcenman","CENMAN_EM_PLANTILLA_HISTORICO_METHOD", conndbcenman);
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing fails, so the next prepare borrows a fresh connection.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector     vResultSetAux;          // Holds the ResultSet of the Queries for this Block

      vResultSetAux = new Vector(1);
      
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The single block must hold exactly one value, or the call fails with code 1.
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      // The action code is bound as text, as given, with no numeric parsing; a non-String item
      // raises a ClassCastException, which the generic catch turns into code -2.
      psQuery.setString(1, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);      // Holds Query name and ResultSet
      vResultSetQuery.add(0,"CENMAN_EM_PLANTILLA_HISTORICO_VERSION_QUERY");
      vResultSetQuery.add(1,psQuery.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
  
      // Replaced only after executeQuery has returned, so a failed run keeps the earlier result.
      this.vResultSet = vResultSetAux;
      
      return true;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString()); 
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
