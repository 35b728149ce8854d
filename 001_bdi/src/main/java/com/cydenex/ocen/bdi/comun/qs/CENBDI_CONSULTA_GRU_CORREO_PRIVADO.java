/*
 * Lists mail groups in the dbcenbdi database by private flag and optional type with one read-only
 * query. execute prepares the statement on a pooled or caller-supplied connection, binds the two
 * arguments and keeps the ResultSet under the query name for getResultSet and getResults.
 * closeStatements closes the statement and hands back a pooled connection, unless the connection
 * came from setConnection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

public class CENBDI_CONSULTA_GRU_CORREO_PRIVADO implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  /**
   * Exactly one block is expected, holding the private flag and the type as Strings.
   */
  private Vector vArguments = null;
  /**
   * Stays null until a run succeeds, so getResultSet throws NullPointerException if called
   * earlier.
   */
  private Vector vResultSet = null;
  /**
   * Marks a caller-owned connection, which this class neither fetches nor frees.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private java.sql.PreparedStatement ps0 = null;
  private Pool refPool = null;
  private Connection conndbcenbdi = null;

  public CENBDI_CONSULTA_GRU_CORREO_PRIVADO() {
    refPool = Pool.getInstance();
  }

  public void init(
    String strMethod,
    Vector vArgumentValues,
    long lUserId,
    String strUserName,
    long lProfileId,
    String strLanguage,
    String strCountry) {

    this.strMethodName = strMethod;
    // The upper-cased language is only used to fill LAN_i18N tokens, and strLanguage must not be
    // null.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      // Frees any pooled connection while bSetConnection is still false, before adopting the
      // caller's connection.
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords() {
    // A single zero for the single query, matching setMaxRows(0), which means no limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_CONSULTA_GRU_CORREO_PRIVADO")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      // Runs with the arguments from init and leaves any earlier statement open.
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {throw ex;}
    catch (java.sql.SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());}
  }

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the earlier statement and releases a pooled connection so new arguments start
      // clean.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {throw ex;}
    catch (java.sql.SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());}
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {if (ps0 != null) ps0.close();} catch (java.sql.SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
    ps0 = null;
    // Thrown before closeConnections, so the messages from closing the statement are what the
    // caller sees.
    if (bError) throw new java.sql.SQLException(strError);
    if (!closeConnections()) {
      throw new java.sql.SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
    // One block because there is one query.
    if (vArguments.size()!=1) {
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new java.sql.SQLException(strError);
    }

    // The self-comparison on ID_CORREO_GRUPO matches each row whose id is not null, so the filter
    // rests on PRIVADO and TIPO.
    String sQueryToken0 =
    "SELECT " +
    "ID_CORREO_GRUPO , " +
    "NOMBRE_GRUPO , " +
    "PRIVADO , " +
    "USER_ID , " +
    "OPTIMIST_LOCK, " +
    "TIPO " +
    " FROM CENBDT_CORREO_GRUPOS   WHERE ID_CORREO_GRUPO = ID_CORREO_GRUPO AND    PRIVADO = ? AND    (? = -1 OR ? = TIPO)";
    // The text has no LAN_i18N token, so the query is unchanged.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }


        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
       // Guard against an empty pattern, which indexOf would find at the same place endlessly.
       if (aOldPattern.equals("")) {
        return aInput;
       }

       final StringBuffer result = new StringBuffer();
       //startIdx and idxOld delimit various chunks of aInput; these
       //chunks always end where aOldPattern begins
       int startIdx = 0;
       int idxOld = 0;
       // Scans left to right and skips past each match, so matches never overlap.
       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //grab a part of aInput which does not include aOldPattern
        result.append(aInput.substring(startIdx, idxOld));
        //add aNewPattern to take place of aOldPattern
        result.append(aNewPattern);

        //reset the startIdx to just after the current match, to see
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
       }
       //the final chunk will go to the end of aInput
       result.append(aInput.substring(startIdx));
       return result.toString();
      }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
        try {
          if (conndbcenbdi == null) {
            conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_CONSULTA_GRU_CORREO_PRIVADO");
          }
        }
        catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // A caller-owned connection is kept open and still referenced.
    if (!bSetConnection) {
        try {
          if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_CONSULTA_GRU_CORREO_PRIVADO",conndbcenbdi);
        }
        catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        // Dropped even when freeing fails, so openConnections fetches a new one next time.
        conndbcenbdi=null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1); // to store results of the query
      Vector vResultSetQuery;
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly the private flag and then the type.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      ps0.setString(1, (String)vQueryArgument.get(0));
      // The type is parsed through Double and truncated, so "3.0" binds 3 and "-1" binds -1, which
      // matches every TIPO; the same value also fills the third placeholder.
      ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
      ps0.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue());
      vResultSetQuery = new Vector(2); // to store the query name and its results
      vResultSetQuery.add(0,"CENBDI_CONSULTA_GRU_CORREO_PRIVADO");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Replaced only once the query has run, so earlier results survive a failure.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex) {throw new GcqsQuerySystemException(-1,sqlex.toString());}
    catch (GcqsQuerySystemException ex) {throw ex;}
    catch (Exception ex) {throw new GcqsQuerySystemException(-2,ex.toString());}
  }

}
