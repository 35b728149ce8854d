/*
 * Loads one mail group and its member addresses from the dbcenbdi database by running two
 * read-only queries on the same connection. Both take the group id. The first returns the group
 * row. The second joins the group detail, mail address and user configuration tables and picks the
 * phone number according to a global setting. execute prepares both statements, binds one argument
 * block to each and stores both ResultSets in order. getResultSet returns each one by its query
 * name, and closeStatements closes the statements and hands back a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

public class CENBDI_CONSULTA_GRU_CORREO_INFO implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  /**
   * Needs exactly two blocks, the first for the group query and the second for the member query,
   * each holding a single group id.
   */
  private Vector vArguments = null;
  /**
   * After a run, element 0 holds the group query's name and ResultSet and element 1 the member
   * query's, each as a two-element Vector.
   */
  private Vector vResultSet = null;
  /**
   * Once true, the connection came from setConnection and is never fetched from or returned to the
   * pool here.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private java.sql.PreparedStatement ps0 = null;
  private java.sql.PreparedStatement ps1 = null;
  private Pool refPool = null;
  private Connection conndbcenbdi = null;

  public CENBDI_CONSULTA_GRU_CORREO_INFO() {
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
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      // Runs before bSetConnection is set, so any pooled connection held so far goes back to the
      // pool first.
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords() {
    // One zero per query, in the same order as the statements, matching the unlimited
    // setMaxRows(0) on each.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_CONSULTA_GRU_CORREO_INFO")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    // The member results are filed under this name, which differs in prefix from the class name,
    // so callers must pass it exactly.
    if (strQueryName.equals("CENBDT_CONSULTA_USU_CORREO_GRU")) {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      // Reuses the arguments from init without closing statements from a previous run.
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
      // Closes both earlier statements and releases a pooled connection, so the new prepare starts
      // from a fresh connection.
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
    // The second statement is still closed when the first fails, and both fields are nulled; the
    // collected messages are thrown only afterwards.
    try {if (ps1 != null) ps1.close();} catch (java.sql.SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
    ps1 = null;
    // A statement failure is thrown here, before the connection is handed back.
    if (bError) throw new java.sql.SQLException(strError);
    if (!closeConnections()) {
      throw new java.sql.SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
    // Two blocks are required because this class runs two queries, one block each.
    if (vArguments.size()!=2) {
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new java.sql.SQLException(strError);
    }

    String sQueryToken0 =
    "SELECT " +
    "ID_CORREO_GRUPO , " +
    "NOMBRE_GRUPO , " +
    "PRIVADO , " +
    "USER_ID , " +
    "OPTIMIST_LOCK, " +
    "TIPO " +
    "  FROM CENBDT_CORREO_GRUPOS   WHERE ID_CORREO_GRUPO = ?";
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);

    // DECODE reads the BDI_EmailManage_SMSOrigin setting: '1' takes the phone from the user
    // configuration row, '2' from the mail address row, and any other value gives NULL.
    String sQueryToken1 =
    "SELECT " +
    "A.ID_CORREO_ELECTRONICO AS ID_CORREO_ELECTRONICO , " +
    "   B.COD_USUARIO AS COD_USUARIO ,    B.NOMBRE_USUARIO AS NOMBRE_USUARIO ,    B.DIRECCION_CORREO AS DIRECCION_CORREO , " +
    " DECODE ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_EmailManage_SMSOrigin'),  " +
    " '1', U.NUM_TELEFONO,   " +
    " '2', B.NUM_TELEFONO,   " +
    " NULL) AS NUM_TELEFONO," +
    "  A.OPTIMIST_LOCK AS OPTIMIST_LOCK " +
    " ,  " +
    "B.TIPO " +
    "FROM " +
    "CENBDT_CORREO_GRUPOS_DET A , CENBDT_CORREO_ELECTRONICO B, CENBDT_CONFIG_USU U   WHERE A.ID_CORREO_GRUPO = ? AND    B.USER_ID = U.USER_ID AND    A.ID_CORREO_ELECTRONICO = B.ID_CORREO_ELECTRONICO";
    // Neither query contains LAN_i18N, so the text passes through unchanged.
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    ps1 = conndbcenbdi.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
  }


        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
       // An empty pattern would match at the same index without end, so the input is returned
       // untouched.
       if (aOldPattern.equals("")) {
        return aInput;
       }

       final StringBuffer result = new StringBuffer();
       //startIdx and idxOld delimit various chunks of aInput; these
       //chunks always end where aOldPattern begins
       int startIdx = 0;
       int idxOld = 0;
       // Each match is replaced once, scanning on from just past it, so "aLAN_i18Nb" with "EN"
       // gives "aENb".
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
          // Only an empty slot is filled, so repeated execute calls reuse the connection already
          // held.
          if (conndbcenbdi == null) {
            conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_CONSULTA_GRU_CORREO_INFO");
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
    if (!bSetConnection) {
        try {
          if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_CONSULTA_GRU_CORREO_INFO",conndbcenbdi);
        }
        catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        // Nulled even if freeing fails, so a stale connection is never reused.
        conndbcenbdi=null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(2); // to store results of the query
      Vector vResultSetQuery;
      // The group id is bound as a string, so the database converts it if the column is numeric.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      ps0.setString(1, (String)vQueryArgument.get(0));
      vResultSetQuery = new Vector(2); // to store the query name and its results
      vResultSetQuery.add(0,"CENBDI_CONSULTA_GRU_CORREO_INFO");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // The second block is checked on its own; a wrong size here throws after the first query has
      // already run, and vResultSet keeps its old value.
      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      if (vQueryArgument1.size() != 1) {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      ps1.setString(1, (String)vQueryArgument1.get(0));
      vResultSetQuery = new Vector(2); // to store the query name and its results
      vResultSetQuery.add(0,"CENBDT_CONSULTA_USU_CORREO_GRU");
      vResultSetQuery.add(1,ps1.executeQuery());
      // Index 1 must match the lookup in getResultSet for the member query's name.
      vResultSetAux.add(1,vResultSetQuery);

      vResultSet = vResultSetAux;
      // Any cast or other runtime error below is wrapped as code -2, and SQL errors as -1.
      return true;
    }
    catch (java.sql.SQLException sqlex) {throw new GcqsQuerySystemException(-1,sqlex.toString());}
    catch (GcqsQuerySystemException ex) {throw ex;}
    catch (Exception ex) {throw new GcqsQuerySystemException(-2,ex.toString());}
  }

}
