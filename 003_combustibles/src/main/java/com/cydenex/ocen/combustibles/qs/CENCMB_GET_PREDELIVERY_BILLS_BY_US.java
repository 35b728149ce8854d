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

 /**
  * Runs one query over CENCMB_FACTURAS for a single N_UNIDAD_SUMIN value. The caller must supply
  * exactly one argument block, and that block must hold exactly one numeric string.
  */
 public class CENCMB_GET_PREDELIVERY_BILLS_BY_US implements IExecutorMethod {
  // Declaration of class' attributes.
  
  // Attribute that stores error definition and description.
  private String strError = null;

  // Attribute that stores the method name.
  private String strMethodName = null;

  // Attribute that stores arguments' blocks received.
  private Vector vArguments = null;

  // Attribute that stores resultset obtained when the queries were executed.
  private Vector vResultSet = null;

  // Attribute that indicates whether the connection was supplied by the caller.
  private boolean bSetConnection = false;

  // Attribute that stores the user's language.
  private String strLanguageUser = null;

  // Attribute that stores the prepared statement of the queries.
  private PreparedStatement ps = null;

  // Attribute that stores the connections pool.
  private Pool refPool = Pool.getInstance();

  // Attribute that stores the connection to the database.
  private Connection conndbcencom = null;

  // Initialization method.
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // Upper-casing makes the stored language independent of how the caller spells it. A null
    // language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  // Method that assigns an opened connection to the query.
  public void setConnection(Connection conn) {
    // A null connection is ignored. Any pooled connection already held is returned to the pool
    // before the caller's connection replaces it. After that, bSetConnection makes openConnections
    // and closeConnections leave the connection alone.
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  // Method that returns maximum amount of records retrieved by the query.
  public Vector getMaxNumberOfRecords() {
    // The 0 matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  // Method that returns the resultset corresponding with the query name that is passed.
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only the name stored in executeQuerys is accepted. Before a successful execute, vResultSet
    // is null and this throws NullPointerException. In the inner vector, element 0 is the query
    // name and element 1 is the ResultSet.
    if (strQueryName.equals("CENCMB_GET_PREDELIVERY_BILLS_BY_US_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13, strQueryName);
  }

  // Method that executes queries of the method with forward-only resultset support.
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // Method that executes queries of the method with the requested resultset type support.
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  // Method that performs a new execution of queries of the method with forward-only resultset support receiving new arguments.
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  // Method that performs a new execution of queries of the method with the requested resultset type support receiving new arguments.
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement and, for pooled connections, releases the connection, so
      // that prepare fetches a fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  // Method that returns resultsets where the results obtained when the queries were executed.
  public Vector getResults() {
    return vResultSet;
  }

  // Method that closes the prepared statement of the query.
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps != null)
        ps.close();
    } catch (SQLException sqlex) {
      strError =
          strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    // closeConnections runs only if the statement closed without error. Either failure surfaces as
    // one SQLException carrying strError.
    if (bError == false && closeConnections() == true)
      return;
    throw new SQLException(strError);
  }

  // Method prepares the query's prepared statement.
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is accepted, matching the single query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (openConnections() != true)
      throw new SQLException(strError);
    // A row with a null COD_ESTADO is excluded as well, because comparing null with 'ANU' is never
    // true.
    String sQuery = "SELECT * FROM CENCMB_FACTURAS  "
        + " WHERE N_UNIDAD_SUMIN = ?  "
        + " AND PRE_DELIVERY = 1 AND COD_ESTADO <> 'ANU'";
    // This is a plain, case-sensitive text substitution of the LAN_i18N token. A query without the
    // token passes through unchanged.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
    ps = conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }
  
	/**
	 * Replaces the language variable for the specified language.
	 * <p>
	 * Replaces all occurrences of aOldPattern with aNewPattern in aInput
	 * </p>
	 *
	 * @param	aInput					original SQL string
	 * @param	aOldPattern				pattern to replace
	 * @param	aNewPattern				pattern to replace with
	 * @return	String					String with the corresponding replacements
	 */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
  	// An empty pattern must return early. indexOf("") matches at startIdx without advancing it, so
  	// the loop would never end.
  	if (aOldPattern.equals("")) {
  		return aInput;
  	}
  	StringBuffer result = new StringBuffer();
  	int startIdx = 0;
  	int idxOld = 0;
  	// Replaces matches left to right without overlap. For example, ("X LAN_i18N Y", "LAN_i18N",
  	// "ES") gives "X ES Y".
  	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
  		result.append(aInput.substring(startIdx, idxOld));
  		result.append(aNewPattern);
  		startIdx = idxOld + aOldPattern.length();
  	}
  	result.append(aInput.substring(startIdx));
  	return result.toString();
  }

  // Method that opens the necessary connection entrusted by the connections pool.
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection != true) {
      try {
        // A connection already held is reused rather than fetched again. With a caller-supplied
        // connection, this returns true without touching it.
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PREDELIVERY_BILLS_BY_US");
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  // Method that closes the connections used by the method.
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection != true) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_GET_PREDELIVERY_BILLS_BY_US", conndbcencom);
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing fails, so the next openConnections asks the pool for a new
      // connection.
      conndbcencom = null;
    }
    return bOk;
  }

  // Method that executes the queries defined in the prepared statement.
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // The string is parsed as a double and then truncated. "42" and "42.9" both bind 42, and
      // "1E3" binds 1000. Non-numeric, null or non-String values end up as error code -2.
      ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PREDELIVERY_BILLS_BY_US_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after executeQuery succeeds, so a failure leaves the earlier results in
      // place.
      vResultSet = vResultSetAux;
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
