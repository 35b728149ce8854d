package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Lists the incidences of one work order, optionally filtered by type and by date range, ordered
 * by NUM_INCIDENCIA. The ResultSet is named CENMAN_EM_FILTER_INCIDENCE_OT. A connection given to
 * setConnection is never freed here; a pooled one from dbcenman is released by closeStatements.
 */
public class CENMAN_EM_Filter_Incidence_Ot_Query implements IExecutorMethod {
  //Error string
  private String strError = null;

  //Name of the method
  private String strMethodName = null;

  //Vector of values of arguments
  private Vector vArguments = null;

  //Vector of Pair<String, ResultSet> in that wich we save the ResultSet of each Query of the Method
  private Vector vResultSet = null;

  //True if we have a Connection, and false on the contrary
  private boolean bSetConnection = false;

  //Language of the user passed on init
  private String strLanguageUser = null;

  //PrepareStatement of this method with all his queries
  private PreparedStatement preparedStatement = null;

  //Reference to the Pool dbcenman
  private Pool refPool = Pool.getInstance();

  //Connection dbcenman of the Pool
  private java.sql.Connection conndbcenman = null;

  //Initialize all the variables for our method
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // A null language throws NullPointerException here, before any query is built.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  //Replace the existing Connection of the this class
  public void setConnection(Connection conn) {
    if (conn != null) {
      // A pooled connection still held is returned first. Once a connection has been supplied,
      // later calls free nothing.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  //Method that obtains the number of records for each Query of our Method
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  //Method that get the jdbc ResultSet from our Method
  //Parameter:
  // -1nd: Query name
  //Return: The jdbc ResultSet named
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Valid only after a successful execute; before that vResultSet is null.
    if (strQueryName.equals("CENMAN_EM_FILTER_INCIDENCE_OT")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  //Method that execute this Method
  //Parameter:
  // -1nd: Mode of browsing
  //Return: true if success
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  //Method that execute this Method with the values of arguments passed by parameter
  //Parameters:
  // -1nd: Name of the method
  // -2nd: Vector of values of arguments
  //Return: true if success
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  //Method that execute this Method with the values of arguments passed by parameter
  //Parameters:
  // -1nd: Name of the method
  // -2nd: Vector of values of arguments
  // -3nd: Mode of browsing
  //Return: true if success
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Releases the old statement and pooled connection before preparing again. A close failure
      // aborts as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  //Method that get the ResultSet of this Method
  //Return: Vector os Pair <String, ResultSet> where each position is a ResultSet
  public Vector getResults() {
    return vResultSet;
  }

  //Method that close every statement of this class and its Connection
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;
    if (bError || !closeConnections()) {
      throw new java.sql.SQLException(strError);
    }
  }

  //Method that initialices the PreparedStatement of this Method
  //Parameter:
  // -1nd: Mode of browsing
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is allowed, matching the one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new java.sql.SQLException(strError);

    // Six placeholders, in order: work order id, incidence type, type switch, date from, date to,
    // date switch. Each "OR 0 = ?" turns its filter off when the switch is 0. With switches 0 and
    // 1, every type is returned, but only dates within the inclusive BETWEEN range. The (+) outer
    // join keeps incidences with no matching user, and for those NOMBRE is null.
    String query = "SELECT DISTINCT "
        + "   CENMAN_EM_OT_INCIDENCIAS.ID_INCIDENCIA , "
        + "   CENMAN_EM_OT_INCIDENCIAS.NUM_INCIDENCIA , "
        + "   CENMAN_EM_OT_INCIDENCIAS.FEC_INCIDENCIA , "
        + "   CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA AS COD_TIPO_INCIDENCIA , "
        + "   CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA, 'LAN_i18N') AS TIPO_INCIDENCIA , "
        + "   CENMAN_EM_OT_INCIDENCIAS.DES_INCIDENCIA , "
        + "   CENMAN_EM_OT_INCIDENCIAS.COD_RESPONSABLE , "
        + "   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE , "
        + "   CENMAN_EM_OT_INCIDENCIAS.OPTIMIST_LOCK "
        + "  FROM "
        + "   CENMAN_EM_OT_INCIDENCIAS , "
        + "   CENBDT_V_USUARIOS "
        + "  WHERE "
        + "   ( CENMAN_EM_OT_INCIDENCIAS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO(+) ) AND "
        + "   ( CENMAN_EM_OT_INCIDENCIAS.ID_OT = ? ) AND "
        + "   ( CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA = ? OR 0 = ? ) AND "
        + "   ( CENMAN_EM_OT_INCIDENCIAS.FEC_INCIDENCIA BETWEEN ? AND ? OR 0 = ? ) "
        + "  ORDER BY CENMAN_EM_OT_INCIDENCIAS.NUM_INCIDENCIA";
    // The language goes inside a quoted SQL literal, so its quotes are doubled
    query = replaceLanguage(query, "LAN_i18N", this.strLanguageUser.replace("'", "''"));

    preparedStatement = conndbcenman.prepareStatement(query
        ,nBrowseMode
        ,ResultSet.CONCUR_READ_ONLY);
    // 0 means no row limit.
    preparedStatement.setMaxRows(0);
  }

  //Replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String replaceLanguage(String aInput,
                                String aOldPattern,
                                String aNewPattern){
    // indexOf with an empty pattern would match at startIdx forever without moving on, so the
    // input is returned unchanged.
    if ( aOldPattern.equals("") ) {
    return aInput;
    }

    final StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    // Matching is case-sensitive, runs left to right without overlap, and never searches the
    // inserted text again. For example, ("a X b X", "X", "ES") gives "a ES b ES".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append( aInput.substring(startIdx, idxOld) );
        result.append( aNewPattern );

      startIdx = idxOld + aOldPattern.length();
    }
   result.append( aInput.substring(startIdx) );
   return result.toString();
  }


  //Method that open the connection, if not exist
  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();
    // A supplied connection is never swapped for a pooled one.
    if (!bSetConnection) {
      try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_Filter_Incidence_Ot_Query");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  //Method that close all the Connection, if exist
  private boolean closeConnections() {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman","CENMAN_EM_Filter_Incidence_Ot_Query",conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing fails, so the next open borrows a fresh connection.
      conndbcenman = null;
    }

    return bOk;
  }

  //Method that execute the Querys of this method and obtain the ResultSet to store the data
  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vResultSetAux, vResultSetQuery, vQueryArgument;

    try {
      vResultSetAux = new Vector(1);
      vQueryArgument = (Vector)vArguments.get(0);
      // Exactly six strings, in placeholder order.
      if (vQueryArgument.size() != 6)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    preparedStatement.setLong(1, (new Double((String)vQueryArgument.get( 0 ))).longValue() );
    preparedStatement.setString(2, (String)vQueryArgument.get( 1 ));
    // Parsed through Double, so "0" and "0.0" both switch the type filter off.
    preparedStatement.setLong(3, (new Double((String)vQueryArgument.get( 2 ))).longValue() );
    // Both dates are converted on every run, even when the date switch turns that filter off, so
    // they must always be supplied. Any failure here is reported as code -2.
    preparedStatement.setDate(4, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get( 3 ))).getTime()) ));
    preparedStatement.setDate(5, new java.sql.Date( ((DateConverse.stringToDate((String)vQueryArgument.get( 4 ))).getTime()) ));
    preparedStatement.setLong(6, (new Double((String)vQueryArgument.get( 5 ))).longValue() );

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_FILTER_INCIDENCE_OT");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only on success, so a failed run keeps the earlier results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex) {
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
