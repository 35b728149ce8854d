/*
 * Finds which entities from a caller-supplied list are flagged as sent in
 * CENCMB_ENVIOS_SISTEMA_ECON_DET for a given document type, and returns each with a COD_FACTURA
 * read from one of two invoice tables. The SQL text is first passed through replaceLanguage with
 * the user's language, then filled by PatternTemplateSQL with the argument values, and no
 * parameters are bound on the statement afterwards. Calls follow the IExecutorMethod order of
 * init, an execute overload, getResultSet or getResults, and closeStatements. The connection and
 * the statement stay in instance fields between those calls.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_CHECK_SEND_SAP_PRE_DELIVERY implements IExecutorMethod {
  private String strError = null, strMethodName = null;
  private Vector vArguments = null, vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Uppercased language from init; replaceLanguage writes it over every LAN_i18N marker in the
   * query template.
   */
  private String strLanguageUser = null;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null here, since toUpperCase is called on it directly.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored; otherwise any pooled connection is released before the supplied
   * one is adopted and marked as caller-owned.
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * The ResultSet is read from index 1 of the first result entry; any other name gives
   * NameNotFoundException code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENCMB_CHECK_SEND_SAP_PRE_DELIVERY_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Closes the earlier statement, its ResultSet with it, and any pooled connection before storing
   * the new method name and arguments and preparing again.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return(vResultSet);
  }

  /**
   * ps is cleared even if closing it fails, and a failure in either step ends in a SQLException.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if(ps != null)
        ps.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
        sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;

    if(bError || !closeConnections())
      throw new SQLException(strError);
    return;
  }

  /**
   * Checks the block count, opens the connection, fills the template and prepares it; each check
   * fails before any statement exists.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if(!openConnections())
      throw new SQLException(strError);

    // DECODE compares the first argument with the VALOR stored under 'CMB_scheme_value_factura' in
    // CENBDT_GLOBAL_CTE: on a match COD_FACTURA comes from CENCMB_FACTURAS, otherwise from
    // CENCMB_FACT_MULTICONC_PADRE, both keyed by N_ENTIDAD. Only rows with FLAG_ENVIADO = 1 are
    // returned, each once because of DISTINCT.
    String sQuery = 
    "SELECT DISTINCT " +
    "   N_ENTIDAD, " +
    "   DECODE (? , " +
    "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_scheme_value_factura'), " +
    "   (SELECT COD_FACTURA FROM CENCMB_FACTURAS WHERE N_FACTURAS = N_ENTIDAD), " +
    "   (SELECT COD_FACTURA FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_FACT_MULTICONC_PADRE = N_ENTIDAD)) AS COD_FACTURA " +
    "  FROM " +
    "   CENCMB_ENVIOS_SISTEMA_ECON_DET " +
    "  WHERE " +
    "   COD_TIPO_DOCUMENTO = ? " +
    "   AND N_ENTIDAD IN (? ) " +
    "   AND FLAG_ENVIADO = 1";

    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

    Vector vQueryArgument = (Vector)vArguments.get(0);
    // The block holds exactly two items: a String for the document type and a String[] of entity
    // numbers for the IN list.
    if(vQueryArgument.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // bArrayExpected records which kind of value the current cast needs, so a ClassCastException
    // is reported as code 11 when an array was wanted and 12 when a single String was.
    boolean bArrayExpected = false;
    try {
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
      bArrayExpected = false;
      ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
      bArrayExpected = false;
      // The same String fills placeholder 1, so the document type both filters the rows and picks
      // the invoice table in DECODE.
      ptSQL.setArgument(1, (String)vQueryArgument.get(0), 0);
      bArrayExpected = true;
      // An empty array is rejected with code 19 before it reaches the template, since an SQL IN
      // list needs at least one value.
      if(((String[])vQueryArgument.get(1)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(2, (String[])vQueryArgument.get(1), 1);
      try {
        // The statement is executed without bound parameters and depends only on the text from
        // getCompleteForm. NotEnoughArgumentsException becomes a SQLException, which execute
        // reports with code -1.
        ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
        ps.setMaxRows(0);

      }
      catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ?
                                         11L :
                                         12L, (bArrayExpected ?
                                               "An array value" :
                                               "A primitive value") + " was expected");
    }
  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; inserted
   * text is not scanned again. For example ("A LAN_i18N B", "LAN_i18N", "ES") gives "A ES B", and
   * input without the pattern comes back unchanged.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at every position without moving startIdx forward, so the input
    // is returned as it is.
    if(aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput; these 
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      // grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);

      // reset the startIdx to just after the current match, to see 
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    // the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Takes a pool connection only when none was supplied and none is held, so repeated runs reuse
   * one connection until closeConnections releases it; failure is reported by the return value,
   * with the message in strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
      try {
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CHECK_SEND_SAP_PRE_DELIVERY");
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    return(bOk);
  }

  /**
   * A supplied connection stays open and attached; a pooled one is handed back and the field
   * cleared even when freeConnection fails.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_CHECK_SEND_SAP_PRE_DELIVERY", conndbcencom);
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return(bOk);
  }

  /**
   * The name stored with the ResultSet is the only one getResultSet accepts. Driver errors become
   * code -1 and anything else code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_CHECK_SEND_SAP_PRE_DELIVERY_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return(true);
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
