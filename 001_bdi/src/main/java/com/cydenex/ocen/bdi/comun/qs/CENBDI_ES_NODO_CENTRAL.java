/*
 * Counts the CENBDE_ELEMENTOS rows that match a given sequential element id and element type code,
 * and exposes the count through the IExecutorMethod contract under the query name
 * CENBDI_ES_NODO_CENTRAL. Arguments come from init or from the argument-taking execute. prepare
 * checks the block count and opens a pooled or caller-supplied connection, then executeQuerys
 * binds both values and stores the open ResultSet in vResultSet. The statement, connection and
 * ownership flag are per-instance state, so one instance serves one query at a time, and
 * closeStatements must follow use to close ps0 and return a pooled connection.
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

public class CENBDI_ES_NODO_CENTRAL
    implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection; from then on openConnections and
   * closeConnections leave the pool alone, and the caller owns the connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0   = null;  
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;
  public CENBDI_ES_NODO_CENTRAL()
  {
  }
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    // Upper-cased once here for replaceLanguage; a null language would fail at this call.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }
  public void setConnection(Connection conn)
  {
    if(conn!=null) {
      // Returns any connection this object took from the pool before adopting the caller's; once
      // bSetConnection is set, later closes neither free nor null it.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);    // One integer per query

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if(strQueryName.equals("CENBDI_ES_NODO_CENTRAL")) {
      // vResultSet holds one block of [query name, ResultSet], and index 1 is the open ResultSet,
      // so this works only after a successful execute.
      return( (ResultSet)((Vector)vResultSet.get(0)).get(1) );
    }
    else
      throw new NameNotFoundException(13L, strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException
  {
    // Uses the arguments given to init and does not close an earlier statement first; the
    // argument-taking overload does.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException
  {
    try {
      // Releases the old statement and any pooled connection before the new arguments are stored,
      // so prepare takes a connection again.
      closeStatements();   // close current statements objects

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public Vector getResults()
  {
    return vResultSet;
  }
  public void closeStatements() throws SQLException
  {
    strError = new String();

    boolean bError = false;

    try {
      if(ps0!=null)
        ps0.close();
    }

    catch (SQLException sqlex) {
      strError = strError.concat("Msg=" + sqlex.getMessage() + ", Error code=" +
                       sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
          // Cleared even when close failed; a failed close throws below before closeConnections
          // runs, so the connection is not released in that case.
          ps0 = null;

    // close connections
    if(bError)
      throw new SQLException(strError);


    if(!closeConnections())
      throw new SQLException(strError);
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block, one per query, is expected; any other count is error code 6.
    if(this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

    // open connections
    if(!openConnections())
      throw new SQLException(strError);

String  sQueryToken0 = 
"SELECT    COUNT(*) IS_A_CENTRAL   FROM    CENBDE_ELEMENTOS ELEM   WHERE    ELEM.ID_SECUENCIAL_ELEMENTOS = ?    AND ELEM.COD_TIPO_ELEMENTO = ?"; 
// Swaps each LAN_i18N token for the upper-cased language, so a language of es yields ES; text
// without the token comes back unchanged.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);
  }
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern would match at the same index forever without advancing startIdx, so the
    // input is returned as it is.
    if (aOldPattern.equals("")){
      return aInput;
     }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );
      //reset the startIdx to just after the current match,
      //to see if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  private boolean openConnections()
  {
    boolean  bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if(conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ES_NODO_CENTRAL");
        
      }
      catch (Exception excp) {
        strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
    
  }

  private boolean closeConnections()
  {
    boolean  bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {
        if(conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_ES_NODO_CENTRAL", conndbcenbdi);

        
      }
      catch (Exception excp) {
        strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      
    // Nulled even when freeing failed, so the next openConnections asks the pool for a new
    // connection.
    conndbcenbdi = null;
    }

    return bOk;
  }
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

Vector vQueryArgument = (Vector)vArguments.get(0);
// The block must hold exactly two values, the element id and then the type code; otherwise error
// code 1.
if(vQueryArgument.size() != 2)
  throw new GcqsQuerySystemException(1L, 
                                     "Invalid number of arguments");
// The id arrives as a string, is parsed as a double and then truncated, so "42.9" binds 42;
// non-numeric text throws NumberFormatException, which is reported below as code -2.
ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
ps0.setString(2, (String)vQueryArgument.get(1));
Vector vResultSetQuery = new Vector(2);
vResultSetQuery.add(0, "CENBDI_ES_NODO_CENTRAL");
// The ResultSet is left open for the caller and belongs to ps0, so closing the statement in
// closeStatements also closes it under JDBC rules.
vResultSetQuery.add(1, ps0.executeQuery());
vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;

    }
    catch (SQLException sqlex) {
      // SQL failures map to -1, framework errors pass through unchanged, and any other failure,
      // such as a bad cast or bad number, maps to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
