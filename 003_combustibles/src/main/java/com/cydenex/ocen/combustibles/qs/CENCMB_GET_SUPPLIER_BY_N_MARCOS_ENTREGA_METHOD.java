/*
 * Fetches the CC-type rows of CENCMB_CONCEPTOS_MARCO for one N_MARCOS_ENTREGA, joined to
 * CENBDT_V_SUMINISTRADORES on the supplier code, through the IExecutorMethod contract. init stores
 * the arguments and the upper-cased user language. prepare opens a connection, passes the query
 * text through replaceLanguage and prepares it. executeQuerys converts the single argument to a
 * long, binds it, runs the query and stores the ResultSet under
 * CENCMB_GET_SUPPLIER_BY_N_MARCOS_ENTREGA. Connections come from the shared Pool under "dbcencom"
 * unless setConnection supplied one, which is then never freed here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_SUPPLIER_BY_N_MARCOS_ENTREGA_METHOD
    implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Set only by init, so a later execute with new arguments keeps the earlier language.
   */
  private String strLanguageUser = null;
  private PreparedStatement preparedStatement = null;
  private Pool refPool;
  private Connection conndbcencom;

  public CENCMB_GET_SUPPLIER_BY_N_MARCOS_ENTREGA_METHOD() {

    refPool = Pool.getInstance();
    conndbcencom = null;
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {

    strMethodName = strMethod;
    // strLanguage must not be null, since it is upper-cased without a check.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * @param conn datatype:java.sql.Connection.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      // The pool connection is returned while bSetConnection is still false; after the flag is
      // set, closeConnections would skip it.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * @return java.util.Vector
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * @param strQueryName datatype:java.lang.String
   * @return java.sql.ResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Needs a successful execute first, because vResultSet is null until executeQuerys assigns it.
    // Other names give code 13.
    if (strQueryName.equals("CENCMB_GET_SUPPLIER_BY_N_MARCOS_ENTREGA")) {
     return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    } else {
      throw new NameNotFoundException((long)13,strQueryName);
    }
  }

  /**
   * @return boolean
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * @return boolean
   * @param nBrowseMode int
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException( (long) -1, ex.toString());
    }
  }

  /**
   * @return boolean
   * @param strMethod java.lang.String
   * @param vArgumentsParam java.util.Vector
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * @return boolean
   * @param strMethod java.lang.String
   * @param vArgumentsParam java.util.Vector
   * @param nBrowseMode int
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Drops the old statement and any pool connection so that prepare starts from a fresh one; a
      // close failure aborts as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException( (long) -1, ex.toString());
    }
  }

  /**
   * @return java.util.Vector
   */
  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (preparedStatement != null)
        preparedStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
          ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;
    // Because of short-circuit evaluation, the connection is released only when the statement
    // closed without error.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  /**
   * @param nBrowseMode int
   */
  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException( (long) 6,
          "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    String queryText = "SELECT    *   FROM    CENCMB_CONCEPTOS_MARCO " +
        "CONCEPTOS_MARCO,    " +
        "CENBDT_V_SUMINISTRADORES SUMINISTRADORES   WHERE    " +
        "SUMINISTRADORES.COD_CONTRATA = CONCEPTOS_MARCO.N_SUMIN    " +
        "AND N_MARCOS_ENTREGA = ?    AND COD_TIPO_CONCEPTO = 'CC'";

    // Any LAN_i18N token in the text is replaced by the language code from init before the
    // statement is prepared.
    queryText = replaceLanguage(queryText,"LAN_i18N",strLanguageUser);
    preparedStatement = conndbcencom.prepareStatement(queryText,
  			            nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    preparedStatement.setMaxRows(0);

  }

  /**
   * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
     // An empty pattern returns the input unchanged. Without this check, indexOf would keep
     // matching at startIdx and the loop would never advance.
     if ( aOldPattern.equals("") ){
       return aInput;
     }

     StringBuffer result = new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     // Scans left to right for non-overlapping matches and copies the text between them. For
     // "T_LAN_i18N" with "ES": the match is at 2, so "T_" and "ES" are appended and startIdx
     // becomes 10. No further match is found, and the empty tail leaves "T_ES".
     while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0){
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
    // With a caller-supplied connection nothing is opened. Otherwise a pool connection is taken
    // only if none is held, and failures return false with the message in strError.
    if (!bSetConnection) {
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom",
                                                  "CENCMB_GET_SUPPLIER_BY_N_MARCOS_ENTREGA_METHOD");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // Only a pool connection is freed, and the field is cleared even when freeing fails.
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom",
                                 "CENCMB_GET_SUPPLIER_BY_N_MARCOS_ENTREGA_METHOD",
                                 conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * @return boolean
   */
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      Vector vQueryArgument;
      vQueryArgument = (Vector) vArguments.get(0);
      // The block must hold exactly one value; otherwise code 1.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException( (long) 1,
            "Invalid number of arguments");
      // Parsed through Double, so decimal text is accepted and truncated toward zero: "12.9" and
      // "12" both bind 12. Unparsable text throws NumberFormatException, reported below as code
      // -2.
      preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).
                                longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_BY_N_MARCOS_ENTREGA");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }catch (SQLException sqlex) {
        throw new GcqsQuerySystemException( (long) -1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      // Rethrown unchanged so the code 1 above is not turned into -2 by the catch-all.
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException( (long) -2, ex.toString());
    }
  }
}
