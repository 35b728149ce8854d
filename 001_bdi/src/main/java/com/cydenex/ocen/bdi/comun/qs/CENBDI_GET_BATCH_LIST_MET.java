/*
 * Reads the id, command, description and module columns of CENBDT_BATCH_LIST through the
 * IExecutorMethod contract and stores the rows under the query name CENBDI_GET_BATCH_LIST_QRY.
 * Arguments come from init or from the argument-taking execute. prepare checks the block count,
 * opens a pooled or caller-supplied connection and prepares the query, then executeQuerys binds
 * the single value and leaves the open ResultSet in vResultSet. Statement, connection, ownership
 * flag and error text are per-instance state, so one instance runs one query at a time, and
 * closeStatements must follow use to release them.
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

public class CENBDI_GET_BATCH_LIST_MET
    implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Upper-cased language from init, used only to fill LAN_i18N tokens in the query text; init
   * needs a non-null language.
   */
  private String strLanguageUser = null;
  private PreparedStatement ps0   = null;  
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;
  public CENBDI_GET_BATCH_LIST_MET()
  {
  }
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }
  public void setConnection(Connection conn)
  {
    if(conn!=null) {
      // Returns any pooled connection first; once bSetConnection is true, the caller's connection
      // is never freed or nulled here.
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
    // Callers must ask for CENBDI_GET_BATCH_LIST_QRY, the name executeQuerys stores, not the class
    // name; any other name raises code 13.
    if(strQueryName.equals("CENBDI_GET_BATCH_LIST_QRY")) {
      return( (ResultSet)((Vector)vResultSet.get(0)).get(1) );
    }
    else
      throw new NameNotFoundException(13L, strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException
  {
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
      // Releases the previous statement and pooled connection before the new arguments take
      // effect.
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
          // Cleared even after a failed close; that failure throws below, before closeConnections
          // releases the connection.
          ps0 = null;

    // close connections
    if(bError)
      throw new SQLException(strError);


    if(!closeConnections())
      throw new SQLException(strError);
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted; otherwise error code 6.
    if(this.vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

    // open connections
    if(!openConnections())
      throw new SQLException(strError);

// The single bind value is compared with 1, so it acts as a switch: "1" returns every row and any
// other number, such as "0", returns none.
String  sQueryToken0 = 
"select ID_BATCH_LIST, COMANDO, DESCRIPCION, MODULO from CENBDT_BATCH_LIST where (? ) = 1"; 
// Changes the text only where it contains LAN_i18N.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);
  }
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    if (aOldPattern.equals("")){
      // With an empty pattern, indexOf would keep matching at startIdx without advancing, so the
      // input is returned unchanged.
      return aInput;
     }
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Each match appends the text before it plus the new value, then resumes after the match;
    // replacing "X" with "EN" in "aXbX" gives "aENbEN".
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
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_BATCH_LIST_MET");
        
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
          refPool.freeConnection("dbcenbdi", "CENBDI_GET_BATCH_LIST_MET", conndbcenbdi);

        
      }
      catch (Exception excp) {
        strError = strError.concat("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      
    // Dropped even if freeing failed, so the next open takes a new pool connection.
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
// The block must hold exactly the one switch value; otherwise error code 1.
if(vQueryArgument.size() != 1)
  throw new GcqsQuerySystemException(1L, 
                                     "Invalid number of arguments");
// The text is parsed as a double and truncated, so "1.9" binds 1 and still returns the rows;
// non-numeric text fails with code -2.
ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
Vector vResultSetQuery = new Vector(2);
vResultSetQuery.add(0, "CENBDI_GET_BATCH_LIST_QRY");
// The ResultSet stays open for the caller and is closed along with ps0 by closeStatements.
vResultSetQuery.add(1, ps0.executeQuery());
vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;

    }
    catch (SQLException sqlex) {
      // SQL errors map to -1, framework errors pass through, and other failures, such as a cast or
      // number-format error, map to -2.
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
