/*
 * Runs one parameterised query against CENBDM_MEDIDAS that returns a single text column,
 * XML_MEDIDA, for the row chosen by COD_MEDIDA. The column is built by concatenating that row's
 * columns and two caller-supplied strings between fixed fragments read from CENBDT_TABLA.
 * Arguments come from init or the three-argument execute. execute then calls prepare, which checks
 * the argument block and opens a connection, and executeQuerys, which binds the values and stores
 * the open ResultSet. The caller reads it by name through getResultSet or getResults, then calls
 * closeStatements to release the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_XML_MEASUIRE implements isf.domain.gcqs.IExecutorMethod {
	private String errorMessage = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  /**
   * True once a caller supplies its own connection. From then on openConnections and
   * closeConnections leave the pool alone, and this class never closes that connection.
   */
  private boolean connectionSet = false;
  private PreparedStatement statement = null;
  //Connection related fields.
  private isf.db.Pool pool = isf.db.Pool.getInstance();
  private Connection connection = null;
  public void init(String method, Vector argumentValues, long userId, 
    String userName, long profileId, String language, String country) {
      methodName = method;
      arguments = argumentValues;
  }
  /**
   * Any pool connection already held is returned before the caller's connection is adopted, so
   * switching does not hold two. A null argument changes nothing.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      connection = conn;
      connectionSet = true;
    }
	}
  /**
   * A single zero entry, matching setMaxRows(0) in prepare, which JDBC reads as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    maxNumberOfRecords.add (0, new Integer(0));
    return maxNumberOfRecords;
  }
  public ResultSet getResultSet(String queryName) throws
    isf.domain.gcqs.NameNotFoundException {
    // Only the name CENBDM_XML_MEASUIRE is served. The ResultSet sits at index 1 of the first
    // block built by executeQuerys, so this call must follow a successful execute.
    if (queryName.equals("CENBDM_XML_MEASUIRE"))
      return (ResultSet) ((Vector) resultSets.get(0)).get(1);
    throw new isf.domain.gcqs.NameNotFoundException(13, queryName);
  }
  public boolean execute() throws isf.util.GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);// Browse mode
  }
  public boolean execute(int browseMode) throws isf.util.GcqsQuerySystemException{
    try {
      prepare(browseMode);
      return executeQuerys();
    }catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
        throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }
  }
	public boolean execute(String method, Vector argumentsParam) throws isf.util.GcqsQuerySystemException{
    return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
	public boolean execute(String method, Vector argumentsParam, int browseMode) throws isf.util.GcqsQuerySystemException{
    try {
      // Releases the previous statement and any pooled connection before the new arguments are
      // used. Under JDBC, closing a statement also closes the ResultSet from the last run.
      closeStatements();
      methodName = method;
      arguments = argumentsParam;
      prepare(browseMode);
      return executeQuerys();
    }catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
        throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }
  }
  public Vector getResults() {
  	return resultSets;
	}
  public void closeStatements() throws SQLException {
  	// errorMessage is rebuilt on each call. If closing the statement fails, the short-circuit
  	// below skips closeConnections, so the thrown message holds only the statement error.
  	errorMessage = new String();
		boolean bError = false;
    try {
			if (statement != null)
        statement.close();
    } catch (SQLException sqlex) {
			errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
		}
		statement = null;
    if (!bError && closeConnections())
     	return;
    throw new SQLException(errorMessage);
	}
	private void prepare(int browseMode) throws SQLException, isf.util.GcqsQuerySystemException {
    // Exactly one argument block is accepted, for the one query this class runs, for example a
    // Vector holding one inner Vector of three Strings.
    if (arguments.size() != 1)
       				throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(errorMessage);

    // The three placeholders are, in order, a string spliced in after fragment 8, a string spliced
    // in after fragment 11, and the COD_MEDIDA filter. executeQuerys binds them in that order. The
    // statement uses the caller's browse mode and is read-only.
    statement = connection.prepareStatement(
                              "SELECT ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 1 )     || TO_CHAR ( COD_MEDIDA ) ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 2 )     || DES_MEDIDA ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 3 )     || TO_CHAR ( ID_UBICACION ) ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 4 )     || TO_CHAR ( COD_PARAM ) ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 5 )     || TO_CHAR ( COD_UNIDAD ) ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 6 )     || TO_CHAR ( COD_PERIODO ) ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 7 )     || TO_CHAR ( COD_TIPO_VALOR ) ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 8 )     || ? ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 9 )     || GESTION_CALENDARIO ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 10 )     || TO_CHAR ( OPTIMIST_LOCK ) ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 11 )     || ? ||     ( SELECT DES_LARGA FROM CENBDT_TABLA WHERE IDTAB = LOWER ( 'IGA' ) AND COD = 12 ) AS XML_MEDIDA   FROM CENBDM_MEDIDAS   WHERE COD_MEDIDA = ?",
                               browseMode, ResultSet.CONCUR_READ_ONLY);
    statement.setMaxRows(0);
  }
	private boolean openConnections() {
		boolean ok = true;
    errorMessage = new String();

		// A connection is taken from the pool only when none was supplied and none is held, so
		// repeated execute(int) calls reuse the same one.
		if (!connectionSet) {
			try {
					if (connection == null)
						connection = pool.getConnection("dbcenbdi","CENBDM_XML_MEASUIRE");
			}catch (Exception excp) {
				errorMessage += "Msg=" + excp.getMessage() + "\r\n";
				ok = false;
			}
		}
		return ok;
	}
	private boolean closeConnections() {
		boolean ok = true;
    errorMessage = new String();

	  // Caller-supplied connections are left open. Only pooled ones are returned, and the field is
	  // cleared so the next openConnections fetches a fresh one.
	  if (!connectionSet) {
		  try {
		  		if (connection != null)
				  		pool.freeConnection("dbcenbdi","CENBDM_XML_MEASUIRE", connection);
		  }catch (Exception excp) {
			  errorMessage += "Msg=" + excp.getMessage() + "\r\n";
			  ok = false;
		  }
      connection = null;
	  }
	  return ok;
  }
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
    try{
			Vector resultSetsAux = new Vector(1);
			Vector queryArguments;

      queryArguments = (Vector) arguments.get(0);
      if (queryArguments.size()!=3)
         throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
      statement.setString(1,((String) queryArguments.get(0)));
      statement.setString(2,((String) queryArguments.get(1)));
      // The third argument is parsed as a double and truncated, so "42" and "42.9" both select
      // COD_MEDIDA 42. A non-numeric string raises NumberFormatException, which is reported below
      // with code -2.
      statement.setLong(3,new Double((String) queryArguments.get(2)).longValue());
			// The stored block is [query name, ResultSet], the layout that getResultSet reads.
			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENBDM_XML_MEASUIRE");
			resultSetQuery.add(1, statement.executeQuery());
			resultSetsAux.add(0, resultSetQuery);
			resultSets = resultSetsAux;

      return true;
    }catch (SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
